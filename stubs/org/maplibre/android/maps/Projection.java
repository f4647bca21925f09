package org.maplibre.android.maps;

import android.graphics.PointF;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;

/**
 * Stand-in for MapLibre Android's Projection: Web Mercator between LatLng and the map view's
 * pixels, from the camera in Transform. The world is 512 dp wide at zoom 0; the camera target
 * sits at the centre of the view's padded area and the bearing turns the map about it.
 * toScreenLocation and fromScreenLocation are inverses.
 */
public final class Projection {
    private static final double MAX_LATITUDE = 85.05112877980659;
    private final MapView view;
    private final Transform transform;

    Projection(MapView view, Transform transform) {
        this.view = view;
        this.transform = transform;
    }

    public PointF toScreenLocation(LatLng latLng) {
        CameraPosition camera = this.transform.invalidateCameraPosition();
        double size = worldSize(camera);
        double dx = (mercatorX(latLng.getLongitude()) - mercatorX(camera.target.getLongitude())) * size;
        double dy = (mercatorY(latLng.getLatitude()) - mercatorY(camera.target.getLatitude())) * size;
        double angle = Math.toRadians(-camera.bearing);
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        return new PointF((float) (centerX(camera) + dx * cos - dy * sin), (float) (centerY(camera) + dx * sin + dy * cos));
    }

    public LatLng fromScreenLocation(PointF point) {
        CameraPosition camera = this.transform.invalidateCameraPosition();
        double size = worldSize(camera);
        double sx = point.x - centerX(camera);
        double sy = point.y - centerY(camera);
        double angle = Math.toRadians(-camera.bearing);
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        double x = mercatorX(camera.target.getLongitude()) + (sx * cos + sy * sin) / size;
        double y = mercatorY(camera.target.getLatitude()) + (sy * cos - sx * sin) / size;
        double longitude = x * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * y))));
        return new LatLng(latitude, longitude);
    }

    private double worldSize(CameraPosition camera) {
        return 512.0 * this.view.getResources().getDisplayMetrics().density * Math.pow(2.0, camera.zoom);
    }

    private double centerX(CameraPosition camera) {
        double[] p = camera.padding;
        return p[0] + (this.view.getWidth() - p[0] - p[2]) / 2.0;
    }

    private double centerY(CameraPosition camera) {
        double[] p = camera.padding;
        return p[1] + (this.view.getHeight() - p[1] - p[3]) / 2.0;
    }

    /** 0 at 180°W to 1 at 180°E. */
    private static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** 0 at the north edge to 1 at the south edge. */
    private static double mercatorY(double latitude) {
        double phi = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude)));
        return (1.0 - Math.log(Math.tan(Math.PI / 4.0 + phi / 2.0)) / Math.PI) / 2.0;
    }
}
