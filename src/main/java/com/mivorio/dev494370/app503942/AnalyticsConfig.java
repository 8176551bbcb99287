package com.mivorio.dev494370.app503942;

public final class AnalyticsConfig {
    /**
     * Always false: the app has no analytics.
     */
    public static boolean isEnabled() {
        return false;
    }
}
