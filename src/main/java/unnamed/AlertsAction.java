/*
 * Runs one alerts-screen button on call(), the action fixed by the kind byte given at construction
 * and carried out through the screen and its hosting activity.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;

import kotlin.Unit;

/** The alerts screen's buttons: 0 goes back, 1 opens this app's notification settings, 2 loads the settings again. */
public final class AlertsAction implements Task {
    public final AlertsScreen screen;
    public final byte kind;

    public AlertsAction(AlertsScreen screen, byte kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                screen.activity.popScreen();
                break;
            case 1:
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, screen.activity.getPackageName());
                screen.activity.startActivity(intent);
                break;
            // Any kind other than 0 or 1, not only 2, reloads the alerts.
            default:
                screen.loadAlerts();
                break;
        }
        // Every branch returns Kotlin's Unit, so the result of this Task carries no value.
        return Unit.INSTANCE;
    }
}
