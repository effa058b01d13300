// Stand-in for Facebook's ad network SDK (not available here): an ad error.
package com.facebook.ads;

public class AdError {
    public final String message;

    public AdError(String message) {
        this.message = message;
    }
}
