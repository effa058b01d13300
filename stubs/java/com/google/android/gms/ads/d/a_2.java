// Stand-in for Google's mobile ads SDK (not available here): a reward.
package com.google.android.gms.ads.d;

public class a_2 {
    private final int amount;

    a_2(int amount) {
        this.amount = amount;
    }

    /** The amount rewarded. */
    public int b() {
        return amount;
    }
}
