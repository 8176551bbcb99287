/*
 * Runnable that starts an animation on a view held only weakly, so a delayed post does not keep
 * the view alive.
 */
package com.mivorio.dev494370.app503942;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable {
    private final Animation animation;
    private final WeakReference<View> viewRef;

    public AnimationStarter(View hostView, Animation animation) {
	this.viewRef = new WeakReference<>(hostView);
	this.animation = animation;
    }

    @Override
    public final void run() {
	final View hostView = viewRef.get();
	final Animation anim = this.animation;
	// Nothing runs once the view is collected or set to GONE.
	if ((hostView != null) && (anim != null) && (hostView.getVisibility() != View.GONE)) {
	    hostView.startAnimation(anim);
	}
    }
}
