// Stand-in for a banner ad SDK (not available here): its settings, kept as given.
package com.vfmxrqrg.cryjbffd106551;

/**
 * Setters only store their argument in static fields; among these, Main's banner log reads appId
 * alone.
 */
public class AdConfig {
    public enum EulaLanguage { ENGLISH }

    static int appId;
    static String apiKey;
    static EulaListener eulaListener;
    static boolean cachingEnabled;
    static int placementId;
    static EulaLanguage eulaLanguage;

    public static void setAppId(int appId) {
        AdConfig.appId = appId;
    }

    public static void setApiKey(String apiKey) {
        AdConfig.apiKey = apiKey;
    }

    public static void setEulaListener(EulaListener listener) {
        eulaListener = listener;
    }

    public static void setCachingEnabled(boolean enabled) {
        cachingEnabled = enabled;
    }

    public static void setPlacementId(int placementId) {
        AdConfig.placementId = placementId;
    }

    public static void setEulaLanguage(EulaLanguage language) {
        eulaLanguage = language;
    }
}
