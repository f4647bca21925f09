/*
 * Callback that handles one finished request or image load for the person and join-request
 * screens, choosing its branch by kind and returning Unit on every path. Kind 20 handles the
 * share-now result. Kind 0 takes a Bitmap, and kinds 1, 2 and any other take an ApiResult,
 * rejecting null through getClass().
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kotlin.Unit;

public final class ResultHandler implements Callback {
    public final byte kind;
    public final PersonScreen owner;

    /** Set only for the "Share now" result on JoinRequestScreen (kind 20). */
    public final EmailHolder shareButton;
    public final JoinRequestScreen joinScreen;
    public final String firstName;
    public final LinearLayout shareCard;

    /**
     * Leaves the share-now fields null; the branches other than 20 read only owner.
     */
    public ResultHandler(PersonScreen ui , byte b) {
        this.kind = b;
        this.owner = ui;
        this.shareButton = null;
        this.joinScreen = null;
        this.firstName = null;
        this.shareCard = null;
    }

    /** "Share now" on JoinRequestScreen: on success the offer card goes away, as I now share with them. */
    public ResultHandler(EmailHolder shareButton, JoinRequestScreen joinScreen, String firstName, LinearLayout shareCard) {
        this.kind = 20;
        this.owner = null;
        this.shareButton = shareButton;
        this.joinScreen = joinScreen;
        this.firstName = firstName;
        this.shareCard = shareCard;
    }

    @Override
    public final Object invoke(Object object) {
        byte control = this.kind;
        Unit unit = Unit.INSTANCE;
        // ui is null for kind 20, but only the other branches use it.
        PersonScreen ui = this.owner;
        switch (control) {
            case 20: {
                ApiResult result = (ApiResult) object;
                // The busy text is reset before the success check, so this also happens on
                // failure.
                TrackingHelpers.setBusyText((TextView) this.shareButton.value, null);
                if (!result.isSuccessful()) {
                    this.joinScreen.page.showMessage(result.errorMessage(), true);
                    break;
                }
                this.shareCard.setVisibility(View.GONE);
                AppState.loadSources(this.joinScreen.activity, DataSource.SHARING);
                this.joinScreen.activity.showSnack(this.firstName.concat(" can see you now."), false);
                break;
            }
            case 0:
                // A null Bitmap leaves the screen alone; otherwise lastState is cleared before
                // refresh.
                if ((Bitmap) object != null) {
                    ui.lastState = null;
                    ui.refresh();
                }
                break;
            case 1:
                ((ApiResult) object).getClass();
                // PEOPLE is reloaded whether or not the request succeeded.
                AppState.loadSources(ui.activity, DataSource.PEOPLE);
                break;
            case 2:
                ((ApiResult) object).getClass();
                if (((ApiResult) object).isSuccessful()) {
                    object = ActivityCounter.parsePeople(((ApiResult) object).json);
                    // The parsed places are kept in mapPins even when there is no map controller
                    // yet, and passed to the controller when one exists.
                    ui.mapPins = (ArrayList) object;
                    if (ui.mapController != null) {
                        ui.mapController.setPlaces((ArrayList) object);
                    }
                    break;
                }
                break;
            // Any kind other than 0, 1, 2 and 20 lands here and reads the result as day stats.
            default:
                ((ApiResult) object).getClass();
                if (((ApiResult) object).isSuccessful()) {
                    ui.dayStats = ActivityCounter.parseDayStats(((ApiResult) object).json);
                    ui.refresh();
                }
                break;
        }
        return unit;
    }
}
