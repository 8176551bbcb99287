/*
 * Base for promotional views that are inflated into a parent and may later slide out of sight.
 * show inflates the subclass layout only when canShow allows, lets prepareView fill or reject it,
 * and adds it to the parent. For UP or DOWN placements with animations enabled, it also schedules
 * a slide-out. Subclasses can override show, and the attach, resume and pause hooks do nothing
 * here.
 */
package com.mivorio.dev494370.app503942;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public abstract class PromoView {
    PromoHost host;

    boolean visible = false;
    private boolean hidden = false;

    protected abstract int getLayoutId();
    protected abstract boolean canShow();
    protected abstract boolean prepareView(Activity activity, View view);

    protected void onAttach(Activity activity) { }

    public boolean show(Activity activity, ViewGroup parentView, ViewContext placement) {
	boolean result = false;
	View resultView = null;

	if ((activity != null) && (parentView != null)) {
	    final LayoutInflater inflater = activity.getLayoutInflater();
	    final int layoutId = getLayoutId();
	    if (canShow()) {
		if (inflater != null) {
		    // Inflating with no root ignores the layout's own root layout parameters, so the
		    // parent's defaults apply.
		    resultView = inflater.inflate(layoutId, null);
		    if (resultView != null) {
			if (!prepareView(activity, resultView)) {
			    resultView = null;
			}
		    }
		}
	    }

	    if (resultView != null) {
		parentView.addView(resultView);
		result = true;

		// Slide the view out of sight after a delay, if animations are enabled
		switch (placement) {
		case UP:
		    if (AnimationSettings.isEnabled(activity)) {
			final Handler hideHandler = new Handler();
			final Animation slideUp = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
			slideUp.setDuration(500);
			slideUp.setInterpolator(new AccelerateInterpolator(1f));
			slideUp.setAnimationListener(new HideOnAnimationEnd(resultView));
			// After 20000 ms, the view moves up by its own height over 500 ms, and the listener
			// built with the view is notified when the animation ends.
			hideHandler.postDelayed(new AnimationStarter(resultView, slideUp), 20000);
		    }
		    break;

		  case DOWN:
                      if (AnimationSettings.isEnabled(activity)) {
			final Handler hideHandler = new Handler();
			final Animation slideDown = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
			slideDown.setDuration(500);
			slideDown.setInterpolator(new AccelerateInterpolator(1f));
			slideDown.setAnimationListener(new HideOnAnimationEnd(resultView));
			hideHandler.postDelayed(new AnimationStarter(resultView, slideDown), 20000);
		    }
		    break;
		}
	    }
	}

	return result;
    }

    protected void onResume(Activity activity) { }
    protected void onPause(Activity activity) { }
}
