package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;

public final class ResultHandler implements Callback {
    public final byte kind;
    public final PersonScreen owner;

    public ResultHandler(PersonScreen ui , byte b) {
        this.kind = b;
        this.owner = ui;
    }

    @Override
    public final Object invoke(Object object) {
        byte control = this.kind;
        Unit unit = Unit.INSTANCE;
        PersonScreen ui = this.owner;
        switch (control) {
            case 0:
                // 0: a non-null bitmap clears lastState and refreshes the screen.
                if ((Bitmap) object != null) {
                    ui.lastState = null;
                    ui.refresh();
                }
                break;
            case 1:
                ((ApiResult) object).getClass();
                SourceLoader.loadSources(ui.context, DataSource.PEOPLE);
                break;
            case 2:
                ((ApiResult) object).getClass();
                // 2: failed results leave the pins untouched; the map is updated only when a
                // controller exists.
                if (((ApiResult) object).isSuccessful()) {
                    object = ActivityCounter.parsePeople(((ApiResult) object).json);
                    ui.mapPins = (ArrayList) object;
                    if (ui.mapController != null) {
                        ui.mapController.setPeople((ArrayList) object);
                    }
                    break;
                }
                break;
            default:
                ((ApiResult) object).getClass();
                // Other kinds: a failed result keeps the previous dayStats.
                if (((ApiResult) object).isSuccessful()) {
                    ui.dayStats = ActivityCounter.parseDayStats(((ApiResult) object).json);
                    ui.refresh();
                }
                break;
        }
        return unit;
    }
}
