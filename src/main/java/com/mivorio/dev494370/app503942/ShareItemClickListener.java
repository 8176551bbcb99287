/*
 * Menu click listener that asks ShareIntentFactory, keyed by the provider's context and history
 * name, for an intent matching the clicked item's id, and starts it from that context.
 */
package com.mivorio.dev494370.app503942;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareItemClickListener implements MenuItem.OnMenuItemClickListener {
    final ShareActionProvider provider;

    private ShareItemClickListener(ShareActionProvider provider) {
        this.provider = provider;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    ShareItemClickListener(ShareActionProvider provider, byte unused) {
        this(provider);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Intent intent = ShareIntentFactory.get(this.provider.context, this.provider.historyName).createIntent(menuItem.getItemId());
        if (intent != null) {
            this.provider.context.startActivity(intent);
        }

        // The click is reported as handled even when no intent is produced and nothing starts.
        return true;
    }
}
