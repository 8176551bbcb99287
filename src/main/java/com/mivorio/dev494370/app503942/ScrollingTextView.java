package com.mivorio.dev494370.app503942;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

// TextView that always reports being focused so its marquee keeps scrolling
public class ScrollingTextView extends TextView {

	//Required Constructors
	    public ScrollingTextView(Context context, AttributeSet attrs, int defStyle){
	            super(context, attrs, defStyle);
	    }

	    public ScrollingTextView(Context context, AttributeSet attrs){
	            super(context,attrs);
	    }

	    // Do not change this we need it true for marque
	    @Override
	    public boolean isFocused()
	    {
	        return true;
	    }

	    @Override
	    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect)
	    {
	        // Focus loss is not passed to the superclass, so the marquee keeps scrolling.
	        if(focused)
	                super.onFocusChanged(focused, direction, previouslyFocusedRect);
	    }

	    @Override
	    public void onWindowFocusChanged(boolean focused)
	    {
	        // Window focus loss is ignored for the same reason, which keeps the marquee running.
	        if(focused)
	                super.onWindowFocusChanged(focused);
	    }
}
