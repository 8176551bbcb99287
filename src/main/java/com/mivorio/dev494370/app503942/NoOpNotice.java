/*
 * Notice variant whose show always returns false without inflating or adding a view; canShow and
 * prepareView refuse as well, and the layout id is 0.
 */
package com.mivorio.dev494370.app503942;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpNotice extends PromoView {

	@Override
	protected final int getLayoutId() {
		return 0;
	}

    @Override
    protected final boolean canShow() {
	return false; }

    @Override
    protected final boolean prepareView(Activity activity, View view) {
	return false;
    }

    @Override
    public final boolean show(Activity activity, ViewGroup parentView, ViewContext placement) {
        return false;
    }
}
