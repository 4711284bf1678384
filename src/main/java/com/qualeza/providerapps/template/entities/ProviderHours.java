/*
 * Holds one day's opening time as a day label and a time string, made Parcelable by writing the
 * two strings and reading them back through CREATOR in the same order.
 */
package com.qualeza.providerapps.template.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class ProviderHours implements Parcelable {
    public String Day;
    public String Time;

    public ProviderHours() {
    }

    /**
     * Day must be read before Time, mirroring writeToParcel, or the two values swap.
     */
    protected ProviderHours(Parcel in) {
        Day = in.readString();
        Time = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Day);
        dest.writeString(Time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProviderHours> CREATOR = new Creator<ProviderHours>() {
        @Override
        public ProviderHours createFromParcel(Parcel in) {
            return new ProviderHours(in);
        }

        @Override
        public ProviderHours[] newArray(int size) {
            return new ProviderHours[size];
        }
    };
}
