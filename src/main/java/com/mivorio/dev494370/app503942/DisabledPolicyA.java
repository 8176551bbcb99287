/*
 * A PromoView variant that never displays: canShow, prepareView and show all return false, and its
 * layout id is 0, so no layout resource is named.
 */
package com.mivorio.dev494370.app503942;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class DisabledPolicyA extends PromoView {
    @Override
    protected final boolean canShow() {
        return false;
    }

    @Override
    protected final boolean prepareView(Activity activity, View view) {
        return false;
    }

    @Override
    public final boolean show(Activity activity, ViewGroup viewGroup, ViewContext viewContext) {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return 0;
    }
}
