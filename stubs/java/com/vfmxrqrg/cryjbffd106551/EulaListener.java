// Stand-in for a banner ad SDK (not available here): the listener for its user agreement.
package com.vfmxrqrg.cryjbffd106551;

public interface EulaListener {
    void optinResult(boolean optinResult);

    void showingEula();
}
