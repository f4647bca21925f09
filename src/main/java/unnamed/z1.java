package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One activity transition: d is the activity type (0 in a vehicle, 3 still, others moving), e the
 * transition (0 enter, 1 exit), f when it happened in elapsed-realtime nanoseconds.
 */
public final class z1 implements Parcelable {
    public final int d;
    public final int e;
    public final long f;

    public z1(int activityType, int transitionType, long elapsedRealtimeNanos) {
        this.d = activityType;
        this.e = transitionType;
        this.f = elapsedRealtimeNanos;
    }

    public static final Parcelable.Creator<z1> CREATOR = new Parcelable.Creator<z1>() {
        @Override
        public z1 createFromParcel(Parcel source) {
            return new z1(source.readInt(), source.readInt(), source.readLong());
        }

        @Override
        public z1[] newArray(int size) {
            return new z1[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(d);
        dest.writeInt(e);
        dest.writeLong(f);
    }
}
