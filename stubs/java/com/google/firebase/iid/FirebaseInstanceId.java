// Stand-in for Firebase Instance ID (not available here): a token made once at random.
package com.google.firebase.iid;

import java.math.BigInteger;
import java.security.SecureRandom;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = new BigInteger(130, new SecureRandom()).toString(32);

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
