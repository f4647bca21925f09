/*
 * Runs the action of the Settings row chosen by kind. Most kinds push a new screen onto the
 * activity's stack, 11 pops back, and 12 and 13 open system settings pages. Kind 14 shows a dialog
 * built from the settings page's two note lists. Any other kind, 10 included, throws
 * IllegalStateException.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;

import app.whereareyou.MainActivity;

import java.util.Iterator;

import kotlin.Unit;

/**
 * The Settings rows, each opening what its label names: 0 sign out, 1 delete account, 2 share with
 * someone, 3 sharing settings, 4 requests, 5 groups, 6 your code, 7 enter a code, 8 my places,
 * 9 alerts, 11 back, 12 battery settings, 13 the sharing notification's settings, 14 help and
 * privacy.
 */
public final class RowClick2 implements Task {
    public final SettingsPage page;
    public final byte kind;

    public RowClick2(SettingsPage page, byte kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        MainActivity activity = page.activity;
        switch (kind) {
            case 0:
                // Signs out once the locations not yet sent are counted (ResultCallback kind 2).
                activity.refreshAccount();
                break;
            case 1:
                // Every push passes true as the second argument, the same for all rows.
                activity.pushScreen(new DeleteAccountPage(activity, (byte) 0), true);
                break;
            case 2:
                activity.pushScreen(new ShareRequestPage(1, activity), true);
                break;
            case 3:
                activity.pushScreen(new SharingSettingsPage(activity), true);
                break;
            case 4:
                activity.pushScreen(new SharingPage(activity, (byte) 1), true);
                break;
            case 5:
                activity.pushScreen(new SharingPage(activity, (byte) 0), true);
                break;
            case 6:
                activity.pushScreen(new ShareCodeScreen(activity), true);
                break;
            case 7:
                activity.pushScreen(new InviteCodeScreen(activity, true), true);
                break;
            case 8: {
                // Uses the id and name from the loaded user state, and falls back to those kept in
                // the activity's prefs when no user state is set.
                UserProfile user = AppState.userState;
                String id = user != null ? user.id : activity.getPrefs().getUserId();
                String name = user != null ? user.name : activity.getPrefs().getName();
                activity.pushScreen(new PlaceSetupPage(activity, id, name), true);
                break;
            }
            case 9:
                activity.pushScreen(new AlertsScreen(activity), true);
                break;
            case 11:
                activity.popScreen();
                break;
            case 12:
                // This is the system list of apps and their battery optimization, not a prompt for
                // this app alone.
                activity.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
                break;
            case 13:
                // Makes sure the app's notification channels exist before the system settings page
                // for the sharing_quiet channel is opened.
                SharingController.createNotificationChannels(activity);
                activity.startActivity(new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName())
                        .putExtra(Settings.EXTRA_CHANNEL_ID, "sharing_quiet"));
                break;
            case 14: {
                // Builds two headed sections with each note on its own line after a dash, e.g.
                // "How sharing works", a blank line, "- note", then a blank line and "Privacy".
                StringBuilder text = new StringBuilder("How sharing works\n");
                for (Iterator it = SettingsPage.sharingNotes.iterator(); it.hasNext(); ) {
                    text.append("\n- ").append(it.next());
                }
                text.append("\n\nPrivacy\n");
                for (Iterator it = SettingsPage.privacyNotes.iterator(); it.hasNext(); ) {
                    text.append("\n- ").append(it.next());
                }
                // The shown dialog is kept on the activity in its dialog field.
                activity.dialog = new AlertDialog.Builder(activity).setTitle("Help and privacy").setMessage(text.toString())
                        .setPositiveButton("OK", null).show();
                break;
            }
            default:
                throw new IllegalStateException("RowClick2 kind " + kind);
        }
        // Every handled kind returns Unit.
        return Unit.INSTANCE;
    }
}
