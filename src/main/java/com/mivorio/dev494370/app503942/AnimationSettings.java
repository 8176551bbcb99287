package com.mivorio.dev494370.app503942;

import android.app.Activity;
import android.provider.Settings;

final class AnimationSettings {
    /**
     * False when the device's animator duration scale is 0 (animations off).
     */
    static boolean isEnabled(Activity activity) {
        return Settings.Global.getFloat(activity.getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f;
    }
}
