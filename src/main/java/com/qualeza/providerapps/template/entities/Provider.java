/*
 * Holds a provider's contact and booking details and makes them Parcelable so they can travel in
 * fragment argument Bundles. Its six string fields are written and read in one fixed order.
 */
package com.qualeza.providerapps.template.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class Provider implements Parcelable {
    public String Name;
    public String Phone;
    public String PhoneFormatted;
    public String Website;
    public String Email;
    public String BookAppointmentUrl;

    public Provider() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a field added or moved in
     * one method but not the other shifts every later value.
     */
    protected Provider(Parcel in) {
        Name = in.readString();
        Phone = in.readString();
        PhoneFormatted = in.readString();
        Website = in.readString();
        Email = in.readString();
        BookAppointmentUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name);
        dest.writeString(Phone);
        dest.writeString(PhoneFormatted);
        dest.writeString(Website);
        dest.writeString(Email);
        dest.writeString(BookAppointmentUrl);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    /**
     * Parcel looks up this static CREATOR to rebuild Provider objects and arrays of them.
     */
    public static final Creator<Provider> CREATOR = new Creator<Provider>() {
        @Override
        public Provider createFromParcel(Parcel in) {
            return new Provider(in);
        }

        @Override
        public Provider[] newArray(int size) {
            return new Provider[size];
        }
    };
}
