package com.mivorio.dev494370.app503942;

import android.content.Context;
import android.view.View;

/**
 * Opens the maker's link of the about dialog in the browser.
 */
final class MivorioClickListener implements View.OnClickListener {
    static final String URL = "http://developer.example/profile";

    private final Context context;

    MivorioClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        BrowserLauncher.open(context, URL);
    }
}
