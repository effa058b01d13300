// Stand-in for Facebook's ad network SDK (not available here): the interstitial's listener.
package com.facebook.ads;

public interface j {
    /** Loaded. */
    void a(a_2 ad);

    /** Clicked. */
    void b(a_2 ad);

    /** Displayed. */
    void c(a_2 ad);

    /** Dismissed. */
    void d(a_2 ad);

    /** Failed to load. */
    void a(a_2 ad, c error);
}
