/*
 * Parcelable creator for AudioItem: arrays are AudioItem-typed, and each item is built fresh
 * without reading the parcel.
 */
package com.mivorio.dev494370.app503942;

import android.os.Parcel;
import android.os.Parcelable;

final class AudioItemCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new AudioItem[size];
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        return new AudioItem((byte) 0);
    }
}
