/*
 * Backs a Share menu item with a sub-menu of the activities that accept the current share intent.
 * setShareIntent stores the intent in the ShareIntentFactory kept under historyName, and
 * onPrepareSubMenu asks that same factory for its targets each time the menu opens. It adds one
 * item per target, showing that target's label and icon.
 */
package com.mivorio.dev494370.app503942;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

import java.util.List;

/** The Share item: a sub-menu of the apps that take the current share intent. */
final class ShareActionProvider extends ActionProvider {
    final Context context;
    final String historyName = "share_history.xml";
    ActionAvailability actionAvailability;
    final ShareVisibilityHost visibility = new ShareVisibilityAdapter(this, (byte) 0);

    ShareActionProvider(Context context) {
        super(context);
        this.context = context;
    }

    void setShareIntent(Intent intent) {
        ShareIntentFactory.get(context, historyName).intent = intent;
    }

    /** No action view: the item shows its title and opens the sub-menu. */
    @Override
    public final View onCreateActionView() {
        return null;
    }

    @Override
    public final boolean hasSubMenu() {
        return true;
    }

    @Override
    public final void onPrepareSubMenu(SubMenu subMenu) {
        // Cleared first so items from an earlier opening don't pile up.
        subMenu.clear();
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> targets = ShareIntentFactory.get(context, historyName).targets();
        for (int i = 0; i < targets.size(); i++) {
            ResolveInfo target = targets.get(i);
            // Item id and order are the target's index, so the first target gets id 0.
            subMenu.add(0, i, i, target.loadLabel(pm)).setIcon(target.loadIcon(pm))
                    .setOnMenuItemClickListener(new ShareItemClickListener(this, (byte) 0));
        }
    }
}
