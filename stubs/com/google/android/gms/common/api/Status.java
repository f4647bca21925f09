/*
 * Carries a status code, message and resolution intent through a Parcel. This stub drops the
 * connectionResult argument, unlike Play services' Status, which keeps it.
 */
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Play services' Status (the result code of a Play services call). Only bundled
 * library code names it; Play services can't run here.
 */
public final class Status implements Parcelable {
    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel source) {
            int statusCode = source.readInt();
            String statusMessage = source.readString();
            PendingIntent resolution = PendingIntent.readPendingIntentOrNullFromParcel(source);
            return new Status(statusCode, statusMessage, resolution, null);
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };

    private final int statusCode;
    private final String statusMessage;
    private final PendingIntent resolution;

    public Status(int statusCode, String statusMessage, PendingIntent resolution, Object connectionResult) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.resolution = resolution;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public PendingIntent getResolution() {
        return this.resolution;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.statusCode);
        dest.writeString(this.statusMessage);
        PendingIntent.writePendingIntentOrNullToParcel(this.resolution, dest);
    }
}
