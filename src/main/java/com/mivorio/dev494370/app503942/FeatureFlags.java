/*
 * Global static settings; isEnabled ignores mode and count and always returns false.
 */
package com.mivorio.dev494370.app503942;

public final class FeatureFlags {
    public static int mode = 0;
    public static int count = 0;

    public static boolean isEnabled() {
        return false;
    }
}
