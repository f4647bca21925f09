package unnamed;

import java.util.List;

import org.maplibre.android.camera.CameraUpdate;
import org.maplibre.android.geometry.LatLng;

/**
 * Fits the camera to points: the box around them is centred in the map view less topPadding and
 * bottomPadding (kept as the camera's padding), at the largest zoom that shows all of them, at most maxZoom
 * (a single point is centred at maxZoom). Animated when animate, else a jump. No points, no move.
 */
public final class MapCameraAction implements Callback {
    public final List points;
    public final PeopleMap peopleMap;
    public final int topPadding;
    public final int bottomPadding;
    public final double maxZoom;
    public final boolean animate;

    public MapCameraAction(List points, PeopleMap peopleMap, int topPadding, int bottomPadding, double maxZoom, boolean animate) {
        this.points = points;
        this.peopleMap = peopleMap;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
        this.maxZoom = maxZoom;
        this.animate = animate;
    }

    /** Web Mercator x of a longitude, 0..1 across the world. */
    private static double worldX(double lng) {
        return (lng + 180.0) / 360.0;
    }

    /** Web Mercator y of a latitude, 0..1 from north to south. */
    private static double worldY(double lat) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, lat))));
        return 0.5 - Math.log((1.0 + sin) / (1.0 - sin)) / (4.0 * Math.PI);
    }

    @Override
    public Object invoke(Object value) {
        org.maplibre.android.maps.MapLibreMap map = (org.maplibre.android.maps.MapLibreMap) value;
        if (points.isEmpty()) {
            return kotlin.Unit.INSTANCE;
        }
        double minX = 1.0;
        double maxX = 0.0;
        double minY = 1.0;
        double maxY = 0.0;
        for (Object item : points) {
            LatLng point = (LatLng) item;
            minX = Math.min(minX, worldX(point.getLongitude()));
            maxX = Math.max(maxX, worldX(point.getLongitude()));
            minY = Math.min(minY, worldY(point.getLatitude()));
            maxY = Math.max(maxY, worldY(point.getLatitude()));
        }
        float density = peopleMap.context.getResources().getDisplayMetrics().density;
        int width = peopleMap.mapView.getWidth();
        int height = peopleMap.mapView.getHeight();
        if (width <= 0 || height <= 0) {
            width = peopleMap.context.getResources().getDisplayMetrics().widthPixels;
            height = peopleMap.context.getResources().getDisplayMetrics().heightPixels;
        }
        // 48 dp of margin round the box, and the padded-away strips, leave this much room.
        double margin = 48.0 * density;
        double roomX = Math.max(1.0, width - 2.0 * margin);
        double roomY = Math.max(1.0, height - topPadding - bottomPadding - 2.0 * margin);
        // At zoom z the world is 512 dp * 2^z wide.
        double tile = 512.0 * density;
        double zoom = maxZoom;
        if (maxX > minX) {
            zoom = Math.min(zoom, Math.log(roomX / ((maxX - minX) * tile)) / Math.log(2.0));
        }
        if (maxY > minY) {
            zoom = Math.min(zoom, Math.log(roomY / ((maxY - minY) * tile)) / Math.log(2.0));
        }
        zoom = Math.max(0.0, zoom);
        // The box centre becomes the camera target, drawn in the middle of the area the paddings
        // leave.
        double centreY = (minY + maxY) / 2.0;
        double lng = (minX + maxX) / 2.0 * 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * centreY))));
        CameraUpdate update = new CameraTarget(new LatLng(lat, lng), zoom, -1.0, -1.0, -1.0, -1.0, -1.0, new double[]{0.0, topPadding, 0.0, bottomPadding});
        if (animate) {
            map.animateCamera(update, 600);
        } else {
            map.notifyDeveloperAnimationListeners();
            map.transform.moveCamera(map, update);
        }
        return kotlin.Unit.INSTANCE;
    }
}
