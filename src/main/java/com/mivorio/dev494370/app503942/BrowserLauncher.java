/*
 * Opens a URL in whatever app handles ACTION_VIEW, from an activity or from any other context.
 */
package com.mivorio.dev494370.app503942;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class BrowserLauncher {

    /** Opens url with ACTION_VIEW; ActivityNotFoundException goes to the caller. */
    static void open(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
