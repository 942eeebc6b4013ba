/*
 * Stand-in for the AdMob SDK's AdRequest: keeps the targeting its Builder was given (location,
 * gender, birthday, child-directed flag) so tests can read what went into a request.
 */
package com.google.android.gms.ads;

import android.location.Location;

import java.util.Date;

public final class AdRequest {
    public static final int GENDER_UNKNOWN = 0;
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    private final Location location;
    private final int gender;
    private final Date birthday;
    private final boolean tagForChildDirectedTreatment;

    private AdRequest(Builder builder) {
        location = builder.location;
        gender = builder.gender;
        birthday = builder.birthday;
        tagForChildDirectedTreatment = builder.tagForChildDirectedTreatment;
    }

    public Location getLocation() {
        return location;
    }

    public int getGender() {
        return gender;
    }

    public Date getBirthday() {
        return birthday;
    }

    public boolean isTagForChildDirectedTreatment() {
        return tagForChildDirectedTreatment;
    }

    public static final class Builder {
        private Location location = null;
        private int gender = GENDER_UNKNOWN;
        private Date birthday = null;
        private boolean tagForChildDirectedTreatment = false;

        public Builder setLocation(Location location) {
            this.location = location;
            return this;
        }

        public Builder setGender(int gender) {
            this.gender = gender;
            return this;
        }

        public Builder setBirthday(Date birthday) {
            this.birthday = birthday;
            return this;
        }

        public Builder tagForChildDirectedTreatment(boolean tagForChildDirectedTreatment) {
            this.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
            return this;
        }

        /**
         * Unlike the SDK's builder, which also takes keywords, test devices and network extras,
         * this one keeps only the four values above, and build just copies them into the request.
         */
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
