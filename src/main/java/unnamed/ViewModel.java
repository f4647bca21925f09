package unnamed;

/**
 * A view model: state kept for an owner across configuration changes; clear() clears it when the
 * owner is gone for good.
 */
public abstract class ViewModel {
    public boolean cleared;

    public final void clear() {
        cleared = true;
        onCleared();
    }

    public void onCleared() {
    }
}
