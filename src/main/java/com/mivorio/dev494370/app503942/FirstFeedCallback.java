/*
 * Passes each refresh request to the Rss71066 screen it was built with, calling its refresh with
 * true.
 */
package com.mivorio.dev494370.app503942;

/**
 * Refresh callback that reloads Rss71066.
 */
final class FirstFeedCallback implements RefreshCallback {
    final Rss71066 feedScreen;

    FirstFeedCallback(Rss71066 feedScreen) {
        this.feedScreen = feedScreen;
    }

    @Override
    public final void onRefresh() {
        feedScreen.refresh(true);
    }
}
