package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import app.whereareyou.MainActivity;

/**
 * A row of the people tab bound to an item, by kind: 0 the invite row (to the selected group, or
 * to me when none), 1 a person who sees me (their screen, else the sharing settings), 2 a group of
 * the picker (null is Everyone), which becomes the map's and the list's filter.
 */
public final class TabItemClickListener implements View.OnClickListener {
    public final PeopleTab tab;
    public final Object item;
    public final byte kind;

    public TabItemClickListener(PeopleTab tab, Object item, byte kind) {
        this.tab = tab;
        this.item = item;
        this.kind = kind;
    }

    public TabItemClickListener(GroupInfo group, PeopleTab tab, byte kind) {
        this(tab, group, kind);
    }

    @Override
    public void onClick(View view) {
        MainActivity activity = tab.activity;
        switch (kind) {
            case 0:
                if (item != null) {
                    activity.pushScreen(new InviteSheet(activity, ((GroupInfo) item).id, ((GroupInfo) item).name), true);
                } else {
                    activity.pushScreen(new ShareRequestPage(1, activity), true);
                }
                break;
            case 1: {
                String personId = ((Permission) item).userId;
                UserProfile user = AppState.userState;
                if (user != null && user.findPerson(personId) != null) {
                    activity.pushScreen(new PersonScreen(activity, personId), true);
                } else {
                    activity.pushScreen(new SharingSettingsPage(activity), true);
                }
                break;
            }
            default: {
                SharedPreferences.Editor editor = activity.getPrefs().sharedPreferences.edit();
                if (item == null) {
                    editor.remove("group_filter");
                } else {
                    editor.putString("group_filter", (String) item);
                }
                editor.apply();
                tab.hidePicker();
                tab.refresh();
                break;
            }
        }
    }
}
