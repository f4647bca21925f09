package unnamed;

/** Timing of one auto-scroll: ramps the speed up from startTime, and down after endTime (bundled AppCompat code). */
public final class FlingState {
    public long startTime;
    public long endTime = -1;
    public long lastTime;
    public float scale;
    public int duration = 500;
    public float density = 1f;

    /** Progress 0..1 of the ramp at time (ms). */
    public float interpolate(long time) {
        float progress = (time - startTime) / (float) Math.max(duration, 1);
        return Math.max(0f, Math.min(1f, progress)) * scale * 2f;
    }
}
