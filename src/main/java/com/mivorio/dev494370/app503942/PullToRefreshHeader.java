/*
 * Inflates the pull-to-refresh header layout into itself and switches its label, arrow and
 * progress spinner between four states. reset shows the pull label and the arrow with the spinner
 * gone. releaseToRefresh turns the arrow to -180 degrees, pullToRefresh turns it back, and
 * showRefreshing swaps the arrow for the spinner. The label setters only store text, which appears
 * at the next state call. A mode value of 2 selects the up-arrow image.
 */
package com.mivorio.dev494370.app503942;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class PullToRefreshHeader
    extends FrameLayout
{
    private final TextView labelView;
    private final ImageView arrowView;
    private final ProgressBar progressView;

    private final Animation flipToReleaseAnimation;

    private final Animation flipToPullAnimation;

    private String pullLabel;
    private String refreshingLabel;
    private String releaseLabel;

    public PullToRefreshHeader(Context context, int mode, String releaseLabel, String pullLabel, String refreshingLabel) {
        super(context);
        // Passing this as the root attaches the layout to this FrameLayout and returns this same
        // view, so the lookups below search this header's children.
        ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);
        labelView = (TextView)header.findViewById(R.id.pull_to_refresh_text);
        arrowView = (ImageView)header.findViewById(R.id.pull_to_refresh_image);
        progressView = (ProgressBar)header.findViewById(R.id.pull_to_refresh_progress);

        final Interpolator interpolator = new LinearInterpolator();
        
        // Rotates about the arrow's own centre over 150 ms. fillAfter keeps the arrow at -180
        // after the animation ends, so it stays reversed until another animation replaces it or it
        // is cleared.
        flipToReleaseAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5F, RotateAnimation.RELATIVE_TO_SELF, 0.5F);
        flipToReleaseAnimation.setInterpolator(interpolator);
        flipToReleaseAnimation.setDuration(150);
        flipToReleaseAnimation.setFillAfter(true);

        // Mirror of the release flip, from -180 back to 0, so consecutive pull and release calls
        // swing the arrow back and forth.
        flipToPullAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5F, RotateAnimation.RELATIVE_TO_SELF, 0.5F);
        flipToPullAnimation.setInterpolator(interpolator);
        flipToPullAnimation.setDuration(150);
        flipToPullAnimation.setFillAfter(true);

        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;

        // Any mode other than 2, including 0, gets the down arrow.
        switch(mode) {
            case 2:
                arrowView.setImageResource(R.drawable.pulltorefresh_up_arrow);
                break;
            default:
                arrowView.setImageResource(R.drawable.pulltorefresh_down_arrow);
                break;
        }
    }

    public final void reset() {
        labelView.setText(pullLabel);
        arrowView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
    }

    public final void releaseToRefresh() {
        labelView.setText(releaseLabel);
        // Dropping the current or held animation first makes the new flip start cleanly from its
        // own starting angle.
        arrowView.clearAnimation();
        arrowView.startAnimation(flipToReleaseAnimation);
    }

    public final void showRefreshing() {
        labelView.setText(refreshingLabel);
        arrowView.clearAnimation();
        // INVISIBLE rather than GONE keeps the arrow's space in the layout while the spinner
        // shows.
        arrowView.setVisibility(View.INVISIBLE);
        progressView.setVisibility(View.VISIBLE);
    }

    public final void pullToRefresh() {
        labelView.setText(pullLabel);
        arrowView.clearAnimation();
        arrowView.startAnimation(flipToPullAnimation);
    }

    /**
     * Takes effect only at the next reset, pullToRefresh, releaseToRefresh or showRefreshing call,
     * not on the label already shown.
     */
    public final void setPullLabel(String pullLabel) {
        this.pullLabel = pullLabel;
    }

    public final void setRefreshingLabel(String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    public final void setReleaseLabel(String releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    public final void setTextColor(int color) {
        labelView.setTextColor(color);
    }
}
