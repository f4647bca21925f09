package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Play services location's ActivityTransitionEvent, one activity transition:
 * activityType (0 in a vehicle, 3 still, others moving), transitionType (0 enter, 1 exit) and
 * elapsedRealtimeNanos, when it happened. Play services can't run here.
 */
public final class ActivityTransitionEvent implements Parcelable {
    public final int activityType;
    public final int transitionType;
    public final long elapsedRealtimeNanos;

    public ActivityTransitionEvent(int activityType, int transitionType, long elapsedRealtimeNanos) {
        this.activityType = activityType;
        this.transitionType = transitionType;
        this.elapsedRealtimeNanos = elapsedRealtimeNanos;
    }

    public static final Parcelable.Creator<ActivityTransitionEvent> CREATOR = new Parcelable.Creator<ActivityTransitionEvent>() {
        @Override
        public ActivityTransitionEvent createFromParcel(Parcel source) {
            return new ActivityTransitionEvent(source.readInt(), source.readInt(), source.readLong());
        }

        @Override
        public ActivityTransitionEvent[] newArray(int size) {
            return new ActivityTransitionEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(activityType);
        dest.writeInt(transitionType);
        dest.writeLong(elapsedRealtimeNanos);
    }
}
