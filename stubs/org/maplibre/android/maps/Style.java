package org.maplibre.android.maps;

import android.graphics.Bitmap;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.maplibre.android.style.sources.GeoJsonSource;

/**
 * Stand-in for MapLibre Android's Style. It is made from a style JSON: each source of type
 * "geojson" there becomes a GeoJsonSource kept by its id; the images added are kept by name. It
 * draws nothing (no layers, no tiles).
 */
public final class Style {
    private final HashMap<String, GeoJsonSource> sources = new HashMap<>();
    private final HashMap<String, Bitmap> images = new HashMap<>();

    Style(String styleJson) {
        try {
            JSONObject sourcesJson = new JSONObject(styleJson).optJSONObject("sources");
            if (sourcesJson != null) {
                for (String id : (Iterable<String>) sourcesJson::keys) {
                    if ("geojson".equals(sourcesJson.getJSONObject(id).optString("type"))) {
                        this.sources.put(id, new GeoJsonSource(id));
                    }
                }
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Bad style JSON", e);
        }
    }

    /** The source with this id, or null; the stand-in keeps GeoJSON sources only. */
    public GeoJsonSource getSourceAs(String id) {
        return this.sources.get(id);
    }

    public void addImage(String name, Bitmap bitmap) {
        this.images.put(name, bitmap);
    }

    public void removeImage(String name) {
        this.images.remove(name);
    }

    /** The image added under this name, or null. */
    public Bitmap getImage(String name) {
        return this.images.get(name);
    }

    /** Called once a style set with MapLibreMap.setStyle is loaded. */
    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }
}
