package unnamed;

import android.widget.TextView;

/**
 * kind 6: the answer of saving my name on PlaceSetupPage. The name is stored; during setup the next
 * step follows (a pending invite code, then the permission steps), otherwise the page closes.
 */
public final class ViewTask implements Callback {
    public final byte kind;
    public final TextView button;
    public final PlaceSetupPage page;
    public final String name;

    public ViewTask(byte kind, TextView button, PlaceSetupPage page, String name) {
        this.kind = kind;
        this.button = button;
        this.page = page;
        this.name = name;
    }

    @Override
    public final Object invoke(Object value) {
        ApiResult result = (ApiResult) value;
        PlaceSetupPage page = this.page;
        TrackingHelpers.setBusyText(this.button, null);
        if (!result.isSuccessful()) {
            ((Page) page.page).showMessage(result.errorMessage(), true);
            return kotlin.Unit.INSTANCE;
        }
        page.activity.getPrefs().sharedPreferences.edit().putString("name", this.name).apply();
        AppState.loadSources(page.activity, DataSource.PEOPLE);
        if (page.editMode) {
            page.activity.handlePendingCode();
        } else {
            page.activity.popIfTop(page);
        }
        return kotlin.Unit.INSTANCE;
    }
}
