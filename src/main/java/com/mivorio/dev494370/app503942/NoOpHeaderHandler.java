/*
 * PromoView variant that does nothing. It reports layout 0, refuses in canShow and prepareView,
 * and its show leaves the container untouched and returns false.
 */
package com.mivorio.dev494370.app503942;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpHeaderHandler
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
