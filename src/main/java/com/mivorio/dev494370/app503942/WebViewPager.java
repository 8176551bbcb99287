package com.mivorio.dev494370.app503942;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class WebViewPager extends ViewPager {

	public WebViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final boolean canScroll(View v, boolean checkV, int dx,
			int x, int y) {
		// A WebView decides by itself whether it can scroll in this direction
  		if(v instanceof ExtendedWebView) {
  			// dx is negated before the call. For these views, the view's own answer replaces the
  			// superclass check.
  			return ((ExtendedWebView)v).canScrollBy(-dx);
  		}

		return super.canScroll(v, checkV, dx, x, y);
	}
}
