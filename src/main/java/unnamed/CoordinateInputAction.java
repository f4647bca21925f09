/*
 * Runs one of two actions chosen by kind, and each call returns Unit. Kind 0 parses the input text
 * as a latitude and longitude pair. If the pair is valid, it clears the screen message and moves
 * the map camera with an update from CameraTracker.createCenteredRegion for that point and 16.0;
 * otherwise it shows an example of the expected format. Any other kind switches the screen's
 * coordinatesRow between visible and gone, focusing the input and asking for the keyboard when it
 * becomes visible. The screen's map or coordinatesRow must be set before its branch runs, or
 * RuntimeChecks.throwUninitialized is called.
 */
package unnamed;

import kotlin.Unit;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.regex.Matcher;

import org.maplibre.android.camera.CameraUpdate;
import org.maplibre.android.geometry.LatLng;

/** Moves the map to typed coordinates, or shows and hides the coordinate box. */
public final class CoordinateInputAction implements Task {

    public final byte kind;
    public final PlaceEditor screen;
    public final EditText input;

    public CoordinateInputAction(PlaceEditor screen, EditText input, byte kind) {
        this.kind = kind;
        this.screen = screen;
        this.input = input;
    }

    @Override
    public final Object call() {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        boolean shouldShow = true;
        final EditText input = this.input;
        final PlaceEditor screen = this.screen;
        switch (kind) {
            case 0: {
                // Degree signs are removed and the ends trimmed first, so "12.9716°, 77.5946°"
                // parses the same as "12.9716, 77.5946".
                String raw = kotlin.text.StringsKt.trim((CharSequence) input.getText().toString().replace("\u00B0", "")).toString();
                // Split on commas, semicolons and whitespace.
                Matcher matcher = LayoutUtils.compileMatcher("[,;\\s]+", raw, raw);
                Iterable parts;
                // With no separator match, the whole trimmed text becomes one part, which later
                // fails the two-part check.
                if (!matcher.find()) {
                    parts = RuntimeChecks.singletonList(raw.toString());
                } else {
                    ArrayList list = new ArrayList(10);
                    int start = 0;
                    do {
                        // Each match appends the text before it and returns the index just past
                        // it, which is where the next segment starts. The tail after the last
                        // match is appended afterwards.
                        start = LayoutUtils.addSplitSegment(matcher, raw, start, list);
                    } while (matcher.find());
                    LayoutUtils.addSubstringFrom(start, raw, list);
                    parts = list;
                }
                // Empty pieces are dropped, so ",12,77" still gives two parts, and an empty input
                // gives zero parts and is rejected.
                ArrayList filtered = new ArrayList();
                for (Object item : parts) {
                    Object s = item;
                    if (((String) s).length() > 0) {
                        filtered.add(s);
                    }
                }
                LatLng point = null;
                // Needs exactly two parts, latitude first. Bounds are inclusive: "12.9716,
                // 77.5946" is accepted, "95, 10" fails the ±90 latitude check, and "12, 77, 3" has
                // three parts and is rejected. A null from toDoubleOrNull for either part also rejects the
                // input.
                if (filtered.size() == 2) {
                    Double latValue = kotlin.text.StringsKt.toDoubleOrNull((String) filtered.get(0));
                    if (latValue != null) {
                        double lat = latValue.doubleValue();
                        Double lonValue = kotlin.text.StringsKt.toDoubleOrNull((String) filtered.get(1));
                        if (lonValue != null) {
                            double lon = lonValue.doubleValue();
                            boolean inRange;
                            if (-90.0 <= lat && lat <= 90.0 && -180.0 <= lon && lon <= 180.0) {
                                inRange = true;
                            } else {
                                inRange = false;
                            }
                            if (inRange) {
                                point = new LatLng(lat, lon);
                            }
                        }
                    }
                }
                // Any rejection, whether wrong count, unparsable number or out of range, shows the
                // same format hint.
                if (point == null) {
                    screen.showMessage("Enter latitude and longitude, like 12.9716, 77.5946.");
                } else {
                    // An empty message replaces any earlier hint once the input is accepted.
                    screen.showMessage("");
                    PeopleMap mapView = screen.map;
                    if (mapView == null) {
                        RuntimeChecks.throwUninitialized("map");
                        throw null;
                    }
                    org.maplibre.android.maps.MapLibreMap mapLibreMap = mapView.map;
                    // If the map view has no MapLibreMap yet, the input is accepted and the
                    // message cleared, but the camera stays where it is.
                    if (mapLibreMap != null) {
                        CameraUpdate cameraUpdate = CameraTracker.createCenteredRegion(point, 16.0);
                        // Developer animation listeners are notified before the camera is moved
                        // through the map's transform.
                        mapLibreMap.notifyDeveloperAnimationListeners();
                        mapLibreMap.transform.moveCamera(mapLibreMap, cameraUpdate);
                    }
                }
                return unit;
            }
            default: {
                View coordsBox = screen.coordinatesRow;
                if (coordsBox == null) {
                    RuntimeChecks.throwUninitialized("coordsBox");
                    throw null;
                }
                // A visible box is hidden; otherwise it is
                // shown, focused, and the keyboard is asked to open.
                if (coordsBox.getVisibility() == View.VISIBLE) {
                    shouldShow = false;
                }
                View coordsBoxView = screen.coordinatesRow;
                if (coordsBoxView == null) {
                    RuntimeChecks.throwUninitialized("coordsBox");
                    throw null;
                }
                coordsBoxView.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
                if (shouldShow) {
                    input.requestFocus();
                    // The keyboard request comes after requestFocus, so it is made for the input
                    // that now holds focus.
                    screen.activity.getSystemService(InputMethodManager.class).showSoftInput(input, 0);
                }
                return unit;
            }
        }
    }
}
