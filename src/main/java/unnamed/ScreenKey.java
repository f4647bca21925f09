package unnamed;

/** The key under which MainActivity caches a screen that is kept between visits. */
public enum ScreenKey {
    PEOPLE
}
