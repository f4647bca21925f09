/*
 * Holds one shared log tag, built once through Logger2.makeTag.
 */
package unnamed;

public abstract class TrackerTags {
    public static final String TAG = Logger2.makeTag("BatteryNotLowTracker");
}
