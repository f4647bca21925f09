package unnamed;

/**
 * The map view's styleable attributes (MapLibre's R.styleable.maplibre_MapView), read by index
 * in PeopleMap. The app sets none of them in XML, so the 60 slots hold no attribute and every read
 * gives its default.
 */
public final class MapStyleable {
    public static final int[] MAP_VIEW = new int[60];

    private MapStyleable() {
    }
}
