package unnamed;

/**
 * A view model: state kept for an owner across configuration changes; a() clears it when the
 * owner is gone for good.
 */
public abstract class i11 {
    public boolean cleared;

    public final void a() {
        cleared = true;
        onCleared();
    }

    public void onCleared() {
    }
}
