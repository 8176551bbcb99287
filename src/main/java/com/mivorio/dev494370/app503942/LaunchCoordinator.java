package com.mivorio.dev494370.app503942;

import android.app.Activity;

/**
 * The app shows no interstitial (NoOpInterstitial), so nothing is prepared and a launch runs at once.
 */
final class LaunchCoordinator {
    static void prepare() {
    }

    static void launch(Activity activity, IntentLaunch launch) {
        launch.run();
    }
}
