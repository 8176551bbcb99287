/*
 * Parcelable creator that rebuilds a SlidingPanel.SavedState from a parcel and makes typed arrays
 * of it when state is unparcelled.
 */
package com.mivorio.dev494370.app503942;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new SlidingPanel.SavedState[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new SlidingPanel.SavedState(parcel, (byte) 0);
    }
}
