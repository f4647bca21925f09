package unnamed;

/**
 * A class of several roles (merged by the shrinker):
 * - four values (first..fourth), such as a warning's title, text, button label and action;
 * - a constraint tracker's settings: the executor listeners are told on;
 * - a notification style's target: the platform Notification.Builder (builder);
 * - a map gesture state: the animator, the camera and the pending focus reset;
 * - the transport runtime's work queue (worker).
 */
public class MapState {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object executor;
    public Object builder;
    public Object animator;
    public Object camera;
    public Object pendingReset;
    public Object worker;

    public MapState() {
    }

    public MapState(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
