package com.mivorio.dev494370.app503942;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class SlidingPanel$SavedState extends View.BaseSavedState {
      int value;

      private SlidingPanel$SavedState(Parcel parcel) {
            super(parcel);

            // Restore state from parcel
            value = parcel.readInt();
      }

      /**
       * The extra byte only gives this package-visible constructor a different signature. It
       * delegates to the private one.
       */
      SlidingPanel$SavedState(Parcel parcel, byte unused) {
            this(parcel);
      }

      @Override
      public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // Written after the superclass state, and read back in the same order by the
            // constructor.
            out.writeInt(value);
      }

      public static final Parcelable.Creator CREATOR = new SavedStateCreator();
}
