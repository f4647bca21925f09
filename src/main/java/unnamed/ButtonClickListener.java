/*
 * Runs one of three LocationPermissionStep actions as a Task, chosen by kind. Each case reads the
 * step's activity and views only when call() runs, not when the listener is built.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import app.whereareyou.MainActivity;

/**
 * LocationPermissionStep buttons: 0 "Continue" asks for location (code 30) with the step card
 * shown, 1 "Open settings" opens this app's settings page, 2 "Not now" skips the location step.
 */
public final class ButtonClickListener implements Task {
    public final byte kind;
    public final LocationPermissionStep step;

    public ButtonClickListener(LocationPermissionStep step, byte kind) {
        this.kind = kind;
        this.step = step;
    }

    @Override
    public final Object call() {
        LocationPermissionStep step = this.step;
        MainActivity activity = step.activity;
        switch (this.kind) {
            case 0:
                step.stepCard.setVisibility(View.VISIBLE);
                step.sheet.setVisibility(View.GONE);
                // Fine and coarse location are asked for in one request, so the user can grant
                // either. The 30 comes back as the request code with the user's answer.
                activity.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 30);
                break;
            case 1:
                // The flag is set before the settings page opens, so it is already true when the
                // app is left.
                step.awaitingSettings = true;
                // Uri.fromParts builds a package URI from this app's name, so the settings action
                // opens this app's own details page.
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null)));
                break;
            // Every kind other than 0 and 1 lands here, so an unknown kind also skips the location
            // step.
            default:
                MainActivity.refreshStatus(2, activity);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
