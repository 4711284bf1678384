/*
 * Holds a provider's postal address as four strings and makes it Parcelable. writeToParcel writes
 * the fields in one fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order.
 */
package com.qualeza.providerapps.template.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class ProviderAddress implements Parcelable {
    public String Street;
    public String City;
    public String State;
    public String Zip;

    public ProviderAddress() {
    }

    /**
     * Reads must follow writeToParcel's order exactly. A field written as null reads back as null.
     */
    protected ProviderAddress(Parcel in) {
        Street = in.readString();
        City = in.readString();
        State = in.readString();
        Zip = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Street);
        dest.writeString(City);
        dest.writeString(State);
        dest.writeString(Zip);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to flag.
        return 0;
    }

    public static final Creator<ProviderAddress> CREATOR = new Creator<ProviderAddress>() {
        @Override
        public ProviderAddress createFromParcel(Parcel in) {
            return new ProviderAddress(in);
        }

        @Override
        public ProviderAddress[] newArray(int size) {
            return new ProviderAddress[size];
        }
    };
}
