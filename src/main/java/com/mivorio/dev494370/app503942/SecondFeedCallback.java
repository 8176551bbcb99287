/*
 * Passes each refresh request to the Rss71067 screen it was built with, calling its refresh with
 * true.
 */
package com.mivorio.dev494370.app503942;

/**
 * Refresh callback that reloads Rss71067.
 */
final class SecondFeedCallback implements RefreshCallback {
    final Rss71067 feedScreen;

    SecondFeedCallback(Rss71067 feedScreen) {
        this.feedScreen = feedScreen;
    }

    @Override
    public final void onRefresh() {
        feedScreen.refresh(true);
    }
}
