// Stand-in for Facebook's ad network SDK (not available here): an ad error.
package com.facebook.ads;

public class c {
    public final String message;

    public c(String message) {
        this.message = message;
    }
}
