/*
 * Empty PromoView implementation in which every hook declines: getLayoutId gives 0, canShow,
 * prepareView and show give false, and no view is added.
 */
package com.mivorio.dev494370.app503942;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpScrollHandler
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
