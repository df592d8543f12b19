package unnamed;

/**
 * Stand-in for the analytics service's agent (not served): it keeps its two switches and sends
 * nothing.
 */
public final class StatsAgent {
    static boolean debugMode;

    static boolean logEnabled;

    private StatsAgent() {}

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
