/*
 * Parcelable creator for DiscreteSeekBar.CustomState: rebuilds a state through its Parcel
 * constructor and allocates null-filled arrays of the requested size.
 */
package com.telmebex.seekbar;

import android.os.Parcel;
import android.os.Parcelable;

final class CustomStateCreator implements Parcelable.Creator<DiscreteSeekBar.CustomState> {
    @Override
    public DiscreteSeekBar.CustomState createFromParcel(Parcel in) {
        return new DiscreteSeekBar.CustomState(in);
    }

    @Override
    public DiscreteSeekBar.CustomState[] newArray(int size) {
        return new DiscreteSeekBar.CustomState[size];
    }
}
