package unnamed;

/**
 * The host of an activity's fragments: the activity and the fragments' manager.
 */
public class FragmentHost {
    public android.app.Activity activity;
    public Object fragmentManager;
}
