package unnamed;

import java.util.ArrayList;

/**
 * DayPage's results. Kind 0: the person's places arrived; they are kept for the map made later
 * and drawn on the map when it exists. Kind 1: a photo arrived; the day is drawn again with it.
 */
public final class CallbackListener implements Callback {
    public final DayPage page;
    public final byte kind;

    public CallbackListener(DayPage page, byte kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 0) {
            ApiResult result = (ApiResult) value;
            if (result.isSuccessful()) {
                ArrayList places = ActivityCounter.parsePeople(result.json);
                page.trips = places;
                if (page.mapController != null) {
                    page.mapController.setPlaces(places);
                }
            }
        } else if (page.tripSnapshot != null) {
            page.drawTrips(page.tripSnapshot);
        }
        return kotlin.Unit.INSTANCE;
    }
}
