/*
 * A LinearLayout subclass holds an animation duration read from styled attributes, an open flag
 * and a fade animation loaded once at construction. A PanelHideListener is bound to the panel, and
 * SavedState parcels a single int value.
 */
package com.mivorio.dev494370.app503942;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

public class SlidingPanel extends LinearLayout {
	
	// Default duration
	private int duration = 300;
	private boolean isOpen = false;
	   
	private Animation fadeAnimation = null;
	
	public SlidingPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		final TypedArray a = context.obtainStyledAttributes(attrs, Styleables.SlidingPanel, 0, 0);
		// Index 0 of the styleable is taken as the duration, falling back to 300 when the
		// attribute is absent; a must not be used after recycle.
		duration = a.getInt(0, 300);
		a.recycle();
		     
		fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
	}

	Animation.AnimationListener animationListener = new PanelHideListener(this);

static class SavedState extends View.BaseSavedState {
      int value;

      /**
       * Reads must mirror writeToParcel: superclass state first, then the int.
       */
      private SavedState(Parcel parcel) {
            super(parcel);

            // Restore state from parcel
            value = parcel.readInt();
      }

      SavedState(Parcel parcel, byte unused) {
            this(parcel);
      }

      @Override
      public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(value);
      }

      /**
       * The Parcelable framework uses CREATOR to rebuild SavedState instances.
       */
      public static final Parcelable.Creator CREATOR = new SavedStateCreator();
}
}
