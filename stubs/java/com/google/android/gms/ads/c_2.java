// Stand-in for Google's mobile ads SDK (not available here): an ad request and its builder.
package com.google.android.gms.ads;

public class c_2 {

    public static class a_2 {
        /** Builds the request. */
        public c_2 a() {
            return new c_2();
        }
    }
}
