package unnamed;

import android.view.View;
import android.widget.TextView;

import app.whereareyou.MainActivity;

/**
 * MainActivity's posted jobs; kind selects one. 0 fades the snackbar out, 1 shows the offline banner,
 * 2 builds the map that the next person screen takes (posted once the people tab is up), 3 removes
 * the faded snackbar from the layout.
 */
public final class ActivityRunnable implements Runnable {
    public final MainActivity activity;
    public final byte kind;

    public ActivityRunnable(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                TextView snack = activity.snackbar;
                if (snack == null) {
                    RuntimeChecks.throwUninitialized("snack");
                    throw null;
                }
                snack.animate().cancel();
                snack.animate().alpha(0.0f).translationY(activity.getUi().dpFloat(12.0f)).setDuration(180L).withLayer()
                        .withEndAction(new ActivityRunnable(activity, (byte) 3)).start();
                return;
            }
            case 1: {
                OfflineOverlay offline = activity.offlineBanner;
                if (offline == null) {
                    RuntimeChecks.throwUninitialized("offline");
                    throw null;
                }
                if (offline.shown || activity.offlineDismissed) {
                    return;
                }
                offline.shown = true;
                // The screens underneath are hidden from screen readers while the banner covers them.
                offline.setContentHidden(true);
                offline.pinView.active = false;
                offline.pinView.invalidate();
                View view = offline.root;
                view.animate().cancel();
                view.setVisibility(View.VISIBLE);
                view.animate().alpha(1.0f).setStartDelay(0L).setDuration(220L).withLayer().start();
                return;
            }
            case 2: {
                // Only while the activity still shows something; onDestroy destroys the map.
                if (!activity.isFinishing() && CachedMapHolder.sharedMap == null) {
                    CachedMapHolder.sharedMap = new PeopleMap(activity, activity.getUi());
                }
                return;
            }
            case 3: {
                TextView snack = activity.snackbar;
                // A message shown during the fade (its hide is queued again) keeps the snackbar visible.
                boolean newMessage = android.os.Build.VERSION.SDK_INT >= 29 && activity.mainHandler.hasCallbacks(activity.hideSnackRunnable);
                if (snack != null && snack.getAlpha() == 0.0f && !newMessage) {
                    snack.setVisibility(View.GONE);
                }
                return;
            }
            default:
                throw new IllegalStateException("No job for kind " + this.kind);
        }
    }
}
