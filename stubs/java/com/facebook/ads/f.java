// Stand-in for Facebook's ad network SDK (not available here): a banner size.
package com.facebook.ads;

public class f {
    /** The standard banner. */
    public static final f a = new f();
}
