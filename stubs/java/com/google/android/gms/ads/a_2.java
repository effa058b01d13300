// Stand-in for Google's mobile ads SDK (not available here): the interstitial's listener. b() is
// told when an ad has loaded, c() when it is shown; the others are closed (d), failed (a(int)) and
// left application (a).
package com.google.android.gms.ads;

public class a_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
