/*
 * PromoView subclass that shows nothing: its layout id is 0, canShow and prepareView answer false,
 * and show returns false without touching the container.
 */
package com.mivorio.dev494370.app503942;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpFooterHandler
    extends PromoView
{
    @Override
    protected final int getLayoutId() {
        return 0;
    }

    @Override
    protected final boolean canShow() {
        return false;
    }

    @Override
    protected final boolean prepareView(Activity activity, View v) {
        return false;
    }

    @Override
    public final boolean show(Activity activity, ViewGroup container, ViewContext viewContext) {
        return false;
    }
}
