// Stand-in for the Facebook SDK (not available here): the SDK's exception.
package com.facebook;

public class i extends RuntimeException {
    public i(String message) {
        super(message);
    }
}
