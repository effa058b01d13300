// Stand-in for the AdColony SDK (not available here): an ad zone.
package com.adcolony.sdk;

public class AdColonyZone {
    public final String zoneId;

    AdColonyZone(String zoneId) {
        this.zoneId = zoneId;
    }
}
