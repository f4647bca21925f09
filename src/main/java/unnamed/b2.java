package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.ActivityTransitionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * An activity-transition result as MotionReceiver is sent it (serialized with Parcel bytes): d holds
 * the transition events (ActivityTransitionEvent), oldest first.
 */
public final class b2 implements Parcelable {
    public final List<ActivityTransitionEvent> d;

    public b2(List<ActivityTransitionEvent> events) {
        this.d = events;
    }

    public static final Parcelable.Creator<b2> CREATOR = new Parcelable.Creator<b2>() {
        @Override
        public b2 createFromParcel(Parcel source) {
            ArrayList<ActivityTransitionEvent> events = new ArrayList<>();
            source.readTypedList(events, ActivityTransitionEvent.CREATOR);
            return new b2(events);
        }

        @Override
        public b2[] newArray(int size) {
            return new b2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(d);
    }
}
