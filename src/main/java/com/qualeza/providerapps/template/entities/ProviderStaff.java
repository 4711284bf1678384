/*
 * Holds a staff member with the services they offer and makes it Parcelable. The name is written
 * first, then a typed list rebuilt through ProviderService.CREATOR, and toString gives the row
 * label.
 */
package com.qualeza.providerapps.template.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProviderStaff implements Parcelable {
    public String Name;
    public List<ProviderService> Services;

    public ProviderStaff() {
    }

    protected ProviderStaff(Parcel in) {
        Name = in.readString();
        // The layout matches ProviderServiceGroup. A null Services list round-trips as null, and
        // the read order must match writeToParcel.
        Services = in.createTypedArrayList(ProviderService.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name);
        dest.writeTypedList(Services);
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

    public static final Creator<ProviderStaff> CREATOR = new Creator<ProviderStaff>() {
        @Override
        public ProviderStaff createFromParcel(Parcel in) {
            return new ProviderStaff(in);
        }

        @Override
        public ProviderStaff[] newArray(int size) {
            return new ProviderStaff[size];
        }
    };
}
