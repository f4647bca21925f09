package unnamed;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.OnMapReadyCallback;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Style;

/**
 * Readies a PeopleMap once its map exists: loads the style with the app's five GeoJSON sources,
 * runs the map work queued meanwhile, spreads the pins again after each camera move (the spread
 * is in screen pixels) and turns a tap near a pin into a call of the map's listener with its id.
 */
public final class MapLoadListener implements OnMapReadyCallback, Style.OnStyleLoaded, MapLibreMap.OnCameraMoveListener, View.OnTouchListener {
    /**
     * A street base map under the people pins, the place circles and their names, the day's
     * track and one's own location.
     */
    public static final String STYLE = "{\"version\":8,\"glyphs\":\"https://demotiles.maplibre.org/font/{fontstack}/{range}.pbf\","
            + "\"sources\":{\"osm\":{\"type\":\"raster\",\"tiles\":[\"https://tile.openstreetmap.org/{z}/{x}/{y}.png\"],\"tileSize\":256,\"maxzoom\":19,"
            + "\"attribution\":\"\u00A9 OpenStreetMap contributors\"},"
            + "\"places\":{\"type\":\"geojson\",\"data\":{\"type\":\"FeatureCollection\",\"features\":[]}},"
            + "\"place-labels\":{\"type\":\"geojson\",\"data\":{\"type\":\"FeatureCollection\",\"features\":[]}},"
            + "\"track\":{\"type\":\"geojson\",\"data\":{\"type\":\"FeatureCollection\",\"features\":[]}},"
            + "\"me\":{\"type\":\"geojson\",\"data\":{\"type\":\"FeatureCollection\",\"features\":[]}},"
            + "\"people\":{\"type\":\"geojson\",\"data\":{\"type\":\"FeatureCollection\",\"features\":[]}}},"
            + "\"layers\":[{\"id\":\"osm\",\"type\":\"raster\",\"source\":\"osm\"},"
            + "{\"id\":\"places\",\"type\":\"fill\",\"source\":\"places\",\"paint\":{\"fill-color\":\"#2563EB\",\"fill-opacity\":0.12,\"fill-outline-color\":\"#2563EB\"}},"
            + "{\"id\":\"place-labels\",\"type\":\"symbol\",\"source\":\"place-labels\",\"layout\":{\"text-field\":[\"get\",\"name\"],\"text-size\":12,\"text-anchor\":\"bottom\"}},"
            + "{\"id\":\"track\",\"type\":\"line\",\"source\":\"track\",\"layout\":{\"line-cap\":\"round\",\"line-join\":\"round\"},\"paint\":{\"line-color\":[\"get\",\"color\"],\"line-width\":4}},"
            + "{\"id\":\"me\",\"type\":\"circle\",\"source\":\"me\",\"paint\":{\"circle-radius\":7,\"circle-color\":\"#2563EB\",\"circle-stroke-width\":3,\"circle-stroke-color\":\"#FFFFFF\"}},"
            + "{\"id\":\"people\",\"type\":\"symbol\",\"source\":\"people\",\"layout\":{\"icon-image\":[\"get\",\"icon\"],\"icon-allow-overlap\":true,\"icon-anchor\":\"bottom\"}}]}";

    public final PeopleMap peopleMap;
    /** Where the finger went down, for telling a tap from a drag. */
    public float downX;
    public float downY;

    public MapLoadListener(PeopleMap peopleMap) {
        this.peopleMap = peopleMap;
    }

    @Override
    public void onMapReady(MapLibreMap map) {
        peopleMap.map = map;
        map.cameraChangeDispatcher.onCameraMove.add(this);
        map.setStyle(STYLE, this);
    }

    @Override
    public void onStyleLoaded(Style style) {
        peopleMap.style = style;
        peopleMap.mapView.setOnTouchListener(this);
        ArrayList actions = new ArrayList(peopleMap.pendingActions);
        peopleMap.pendingActions.clear();
        for (Object action : actions) {
            ((Callback) action).invoke(peopleMap.map);
        }
    }

    @Override
    public void onCameraMove() {
        if (peopleMap.style != null && peopleMap.people.size() >= 2) {
            peopleMap.setPeople(peopleMap.people);
        }
    }

    /** A tap within 32 dp of a pin calls the listener with the pin's id (a person or a cluster key). */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (peopleMap.listener == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return false;
        }
        float slop = peopleMap.uiFactory.dpFloat(8.0F);
        if (event.getActionMasked() != MotionEvent.ACTION_UP || Math.hypot(event.getX() - downX, event.getY() - downY) > slop
                || peopleMap.map == null) {
            return false;
        }
        MapPin nearest = null;
        double best = peopleMap.uiFactory.dpFloat(32.0F);
        for (MapPin pin : (List<MapPin>) peopleMap.people) {
            PointF point = peopleMap.map.projection.toScreenLocation(new LatLng(pin.lat, pin.lng));
            double distance = Math.hypot(point.x - event.getX(), point.y - event.getY());
            if (distance < best) {
                best = distance;
                nearest = pin;
            }
        }
        if (nearest != null) {
            peopleMap.listener.invoke(nearest.id);
        }
        return true;
    }
}
