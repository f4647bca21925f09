package org.maplibre.android.style.sources;

import org.maplibre.geojson.FeatureCollection;

/**
 * Stand-in for MapLibre Android's GeoJsonSource. It keeps the last FeatureCollection set, which
 * is what the stand-in map holds for each source id.
 */
public final class GeoJsonSource {
    private volatile FeatureCollection geoJson;

    public GeoJsonSource(String id) {
    }

    public void setGeoJson(FeatureCollection featureCollection) {
        this.geoJson = featureCollection;
    }

    /** The features last set, or null before any. */
    public FeatureCollection getGeoJson() {
        return geoJson;
    }
}
