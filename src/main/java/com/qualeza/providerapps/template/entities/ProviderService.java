/*
 * Holds one service: its name, whether it can be booked online, and its booking page. It is
 * Parcelable so it can travel inside group and staff lists, and toString gives the row label.
 */
package com.qualeza.providerapps.template.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class ProviderService implements Parcelable {
    public String Name;
    public boolean CanBookOnline;
    public String BookAppointmentUrl;

    public ProviderService() {
    }

    protected ProviderService(Parcel in) {
        Name = in.readString();
        // The flag travels as an int, 1 for true and 0 for false, so it sits between the two
        // strings in both methods. Any non-zero value reads back as true.
        CanBookOnline = in.readInt() != 0;
        BookAppointmentUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name);
        dest.writeInt(CanBookOnline ? 1 : 0);
        dest.writeString(BookAppointmentUrl);
    }

    /** The name, as the list rows show it. */
    @Override
    public String toString() {
        return Name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProviderService> CREATOR = new Creator<ProviderService>() {
        @Override
        public ProviderService createFromParcel(Parcel in) {
            return new ProviderService(in);
        }

        @Override
        public ProviderService[] newArray(int size) {
            return new ProviderService[size];
        }
    };
}
