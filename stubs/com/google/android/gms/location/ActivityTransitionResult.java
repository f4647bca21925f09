/*
 * Wraps transition events so they can be sent in a Parcel. Play services checks that the list is
 * non-null and in time order; this stub keeps the list unchecked.
 */
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play services' ActivityTransitionResult: an activity-transition result as
 * MotionReceiver is sent it (serialized with Parcel bytes); transitionEvents holds the transition
 * events (ActivityTransitionEvent), oldest first.
 */
public final class ActivityTransitionResult implements Parcelable {
    public final List<ActivityTransitionEvent> transitionEvents;

    public ActivityTransitionResult(List<ActivityTransitionEvent> events) {
        this.transitionEvents = events;
    }

    public static final Parcelable.Creator<ActivityTransitionResult> CREATOR = new Parcelable.Creator<ActivityTransitionResult>() {
        @Override
        public ActivityTransitionResult createFromParcel(Parcel source) {
            ArrayList<ActivityTransitionEvent> events = new ArrayList<>();
            source.readTypedList(events, ActivityTransitionEvent.CREATOR);
            return new ActivityTransitionResult(events);
        }

        @Override
        public ActivityTransitionResult[] newArray(int size) {
            return new ActivityTransitionResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(transitionEvents);
    }
}
