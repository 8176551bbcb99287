package com.mivorio.dev494370.app503942;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ExtendedWebView extends WebView {

    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the page can still scroll horizontally in the direction of dx. */
    final boolean canScrollBy(int dx) {
        return canScrollHorizontally(dx);
    }
}
