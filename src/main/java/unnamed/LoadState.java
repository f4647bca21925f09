package unnamed;

/** Where a DataSource stands; screens switch on the ordinal, so the order matters. */
public enum LoadState {
    LOADING,
    LOADED,
    FAILED
}
