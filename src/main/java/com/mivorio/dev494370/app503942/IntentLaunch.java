/*
 * Wraps one startActivity call in a Runnable, with the activity and intent fixed at construction,
 * so it can be passed to LaunchCoordinator.launch and run there.
 */
package com.mivorio.dev494370.app503942;

import android.app.Activity;
import android.content.Intent;

final class IntentLaunch implements Runnable {
    private final Activity activity;
    private final Intent intent;

    IntentLaunch(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        activity.startActivity(intent);
    }
}
