/*
 * Keeps one share intent per history name in a static map, so every caller passing the same name
 * sees the intent last set. Targets are resolved anew on each call by querying the package
 * manager, and createIntent copies the intent aimed at one of them.
 */
package com.mivorio.dev494370.app503942;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.HashMap;
import java.util.List;

/** The current share intent of one share history, and the activities that take it. */
final class ShareIntentFactory {
    private static final HashMap<String, ShareIntentFactory> FACTORIES = new HashMap<String, ShareIntentFactory>();
    private Context context;
    Intent intent;

    static ShareIntentFactory get(Context context, String historyName) {
        ShareIntentFactory factory = FACTORIES.get(historyName);
        if (factory == null) {
            factory = new ShareIntentFactory();
            FACTORIES.put(historyName, factory);
        }
        // Every get rebinds to the application context, which outlives any activity that passed
        // its own context.
        factory.context = context.getApplicationContext();
        return factory;
    }

    List<ResolveInfo> targets() {
        return context.getPackageManager().queryIntentActivities(intent, 0);
    }

    /** The share intent aimed at the index-th target, or null. */
    Intent createIntent(int index) {
        List<ResolveInfo> targets = targets();
        // The list is queried again here, so an index taken from an earlier query yields null if
        // the targets have shrunk since.
        if (index >= targets.size()) {
            return null;
        }
        ActivityInfo info = targets.get(index).activityInfo;
        // Copying leaves the stored intent without a component, so later queries still match every
        // target.
        return new Intent(intent).setComponent(new ComponentName(info.packageName, info.name));
    }
}
