// Stand-in for Facebook's ad network SDK (not available here): an ad.
package com.facebook.ads;

public interface Ad {
}
