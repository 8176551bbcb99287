/*
 * Decides once whether home-as-up applies and caches the answer for every later call.
 */
package com.mivorio.dev494370.app503942;

import android.app.Activity;

public final class HomeUpChecker {
    private boolean homeUpChecked;
    private boolean homeUpEnabled;

    public final boolean shouldUseHomeAsUp(Activity activity, String homeIcon) {
        // After the first call, the cached value is returned even if a different activity or icon
        // is passed.
        if (!this.homeUpChecked) {
            if (!"none".equals(homeIcon)) {
                this.homeUpEnabled = true;
            } else {
                // With the icon "none", home-as-up is enabled only when AboutDialog finds
                // something for the activity; otherwise it stays false.
                if (AboutDialog.forActivity(activity) != null) {
                    this.homeUpEnabled = true;
                }
            }

            this.homeUpChecked = true;
        }

        return this.homeUpEnabled;
    }
}
