package unnamed;

import android.widget.TextView;

import app.whereareyou.MainActivity;

/**
 * The people tab's actions, by kind: 0 and 1 pick the people or the sharing list, 2 reviews the
 * waiting requests, 3 turns sharing on, 4 and 13 retry loading people and sharing, 5 opens the
 * groups, 6 invites someone, 7 starts a group, 8 enters a code, 11 shows everyone on the map,
 * 12 fixes what may stop sharing, 14 makes the count badge of the profile button.
 */
public final class TabAction implements Task {
    public final PeopleTab tab;
    public final byte kind;

    public TabAction(PeopleTab tab, byte kind) {
        this.tab = tab;
        this.kind = kind;
    }

    @Override
    public Object call() {
        MainActivity activity = tab.activity;
        switch (kind) {
            case 0:
                tab.setSharing(false);
                break;
            case 1:
                tab.setSharing(true);
                break;
            case 2:
                activity.pushScreen(new SharingPage(activity, (byte) 1), true);
                break;
            case 3:
                activity.setSharing(true);
                break;
            case 4:
                AppState.loadSources(activity, DataSource.PEOPLE);
                break;
            case 5:
            case 7:
                activity.pushScreen(new SharingPage(activity, (byte) 0), true);
                break;
            case 6:
                activity.pushScreen(new ShareRequestPage(1, activity), true);
                break;
            case 8:
                activity.pushScreen(new InviteCodeScreen(activity, true), true);
                break;
            case 11:
                tab.fitMapToPeople(true);
                break;
            case 12:
                activity.pushScreen(new SharingSettingsPage(activity), true);
                break;
            case 13:
                AppState.loadSources(activity, DataSource.SHARING);
                break;
            case 14: {
                TextView badge = activity.getUi().createCountBadge(0, false);
                badge.setVisibility(android.view.View.GONE);
                return badge;
            }
            default:
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
