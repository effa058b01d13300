// Stand-in for Google's mobile ads SDK (not available here): the rewarded video listener.
package com.google.android.gms.ads.d;

public interface c {
    /** Loaded. */
    void a();

    /** Opened. */
    void b();

    /** Started. */
    void c();

    /** Closed. */
    void d();

    /** Rewarded. */
    void a(a_2 rewardItem);

    /** Left the application. */
    void e();

    /** Failed to load. */
    void a(int errorCode);
}
