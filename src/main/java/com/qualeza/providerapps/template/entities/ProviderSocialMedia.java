/*
 * Holds the provider's eight social profile links as plain strings and makes them Parcelable.
 * writeToParcel writes all eight in declaration order, and the Parcel constructor, used by
 * CREATOR, reads them back in that order, so a field left null stays null.
 */
package com.qualeza.providerapps.template.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class ProviderSocialMedia implements Parcelable {
    public String FacebookUrl;
    public String TwitterUrl;
    public String PinterestUrl;
    public String InstagramUrl;
    public String GooglePlusUrl;
    public String LinkedInUrl;
    public String YelpUrl;
    public String YouTubeUrl;

    public ProviderSocialMedia() {
    }

    /**
     * Each read pairs with the write at the same position in writeToParcel. Adding, removing or
     * reordering a field on only one side shifts every later value into the wrong field.
     */
    protected ProviderSocialMedia(Parcel in) {
        FacebookUrl = in.readString();
        TwitterUrl = in.readString();
        PinterestUrl = in.readString();
        InstagramUrl = in.readString();
        GooglePlusUrl = in.readString();
        LinkedInUrl = in.readString();
        YelpUrl = in.readString();
        YouTubeUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(FacebookUrl);
        dest.writeString(TwitterUrl);
        dest.writeString(PinterestUrl);
        dest.writeString(InstagramUrl);
        dest.writeString(GooglePlusUrl);
        dest.writeString(LinkedInUrl);
        dest.writeString(YelpUrl);
        dest.writeString(YouTubeUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProviderSocialMedia> CREATOR = new Creator<ProviderSocialMedia>() {
        @Override
        public ProviderSocialMedia createFromParcel(Parcel in) {
            return new ProviderSocialMedia(in);
        }

        @Override
        public ProviderSocialMedia[] newArray(int size) {
            return new ProviderSocialMedia[size];
        }
    };
}
