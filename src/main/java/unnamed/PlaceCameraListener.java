package unnamed;

import org.maplibre.android.maps.MapLibreMap;

/** Redraws PlaceEditor's preview circle under the pin whenever the map moves. */
public final class PlaceCameraListener implements MapLibreMap.OnCameraMoveListener {
    public final PlaceEditor editor;

    public PlaceCameraListener(PlaceEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onCameraMove() {
        editor.showPreview();
    }
}
