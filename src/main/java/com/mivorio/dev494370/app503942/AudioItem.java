package com.mivorio.dev494370.app503942;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries no fields: nothing is written, and AudioItemCreator reads nothing back.
 */
final class AudioItem implements Parcelable {
    public static final Parcelable.Creator CREATOR = new AudioItemCreator();

    AudioItem(byte unused) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
    }
}
