package unnamed;

/** Told of a place being entered or left (SwitchTask kind 24; no kind-24 task is built in this app). */
public interface PlaceMonitor {
    void processPlace(Place place, boolean entered);
}
