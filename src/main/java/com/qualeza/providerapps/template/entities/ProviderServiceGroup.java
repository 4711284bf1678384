/*
 * Holds a named group of services and makes it Parcelable. The name is written first, then a typed
 * list of services that is rebuilt through ProviderService's creator, and toString gives the row
 * label.
 */
package com.qualeza.providerapps.template.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProviderServiceGroup implements Parcelable {
    public String Name;
    public List<ProviderService> Services;

    public ProviderServiceGroup() {
    }

    protected ProviderServiceGroup(Parcel in) {
        Name = in.readString();
        // A list written as null reads back as null rather than empty. Each element is rebuilt in
        // ProviderService's own read order, so the two classes must stay in step.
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

    public static final Creator<ProviderServiceGroup> CREATOR = new Creator<ProviderServiceGroup>() {
        @Override
        public ProviderServiceGroup createFromParcel(Parcel in) {
            return new ProviderServiceGroup(in);
        }

        @Override
        public ProviderServiceGroup[] newArray(int size) {
            return new ProviderServiceGroup[size];
        }
    };
}
