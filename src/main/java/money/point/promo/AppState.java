package money.point.promo;

/**
 * State shared by the screens while the app runs.
 */
public class AppState {
    // Ad networks shown so far by ActivityMain's rotation timer
    public static int adsShown;
    // Set by ShowtimeChecker when the server allows rewarded videos
    public static boolean enabled;
    // Rewarded videos watched in this run
    public static int counter;
    // A Facebook video has been shown for 60 seconds
    public static boolean videoWatched;
    // ShowtimeReporter's report was accepted
    public static boolean showtimeReported;
}
