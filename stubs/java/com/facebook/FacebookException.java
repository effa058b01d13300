// Stand-in for the Facebook SDK (out of reach here): the SDK's exception.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
