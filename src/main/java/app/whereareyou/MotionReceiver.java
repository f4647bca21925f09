/*
 * Turns an activity-transition broadcast into a stored motion label. The result arrives as
 * serialized bytes. These are rebuilt into an ActivityTransitionResult, and only its last event is
 * used. That event's type is written as "motion" in the "whereareyou" preferences before two
 * re-checks run: the tracking controller's restart check, then any pending rest-tracker action.
 */
package app.whereareyou;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;

import java.util.List;

import unnamed.DelayedAction;
import unnamed.RestTracker;
import unnamed.TrackingHelpers;

// Fires on activity transitions. Records the latest one as the current motion state and has the
// trackers re-check right away.
public final class MotionReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
        if (!intent.hasExtra("com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT")) return;
        byte[] bytes = intent.getByteArrayExtra(
                "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT");
        // If the extra is present but holds no bytes, the result stays null and the broadcast is
        // dropped.
        ActivityTransitionResult result = bytes == null ? null : (ActivityTransitionResult) TrackingHelpers.deserialize(bytes, ActivityTransitionResult.CREATOR);
        if (result == null) return;
        List<?> events = result.transitionEvents;
        // An empty event list yields null and an early return; otherwise only the final list entry
        // counts.
        ActivityTransitionEvent last = (ActivityTransitionEvent) (events.isEmpty() ? null : events.get(events.size() - 1));
        if (last == null) return;
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences("whereareyou", Context.MODE_PRIVATE);
        int activityType = last.activityType;
        // Activity type 0 is in a vehicle and 3 is still; anything else counts as moving.
        String motion = activityType != 0 ? activityType != 3 ? "moving" : "still" : "vehicle";
        prefs.edit().putString("motion", motion).apply();
        TrackingService.controller.restartTrackingIfNeeded(context);
        // The static field is read once into a local, so the null check and runNow act on the same
        // object.
        DelayedAction action = RestTracker.pendingAction;
        if (action != null) {
            action.runNow();
        }
    }
}
