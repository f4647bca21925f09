package unnamed;

import android.app.AlertDialog;
import android.view.View;

import java.util.List;

/**
 * The people tab's callbacks, by kind: 0 a tapped map pin (a person id, or a cluster key whose
 * people are listed in a dialog), 1 a loaded photo (the list and pins are redrawn), 2 the places
 * drawn on the map.
 */
public final class TabCallback implements Callback {
    public final PeopleTab tab;
    public final byte kind;

    public TabCallback(PeopleTab tab, byte kind) {
        this.tab = tab;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0: {
                String id = (String) value;
                List members = tab.clusters.get(id);
                if (members == null) {
                    tab.activity.pushScreen(new PersonScreen(tab.activity, id), true);
                    break;
                }
                String placeName = ((Person) members.get(0)).status.placeName;
                AlertDialog dialog = new AlertDialog.Builder(tab.activity)
                        .setTitle(id.startsWith("place:") && placeName != null ? "At " + placeName : members.size() + " people here")
                        .create();
                View list = (View) new ActionCallback(tab, members, (byte) 15).invoke(dialog);
                list.setPadding(tab.activity.getUi().dp(20), tab.activity.getUi().dp(8), tab.activity.getUi().dp(20), tab.activity.getUi().dp(8));
                dialog.setView(list);
                tab.activity.dialog = dialog;
                dialog.show();
                break;
            }
            case 1:
                tab.refreshTick++;
                tab.refresh();
                break;
            default: {
                ApiResult result = (ApiResult) value;
                if (result.isSuccessful()) {
                    tab.pins = ActivityCounter.parsePeople(result.json);
                    tab.updateMapPins();
                }
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
