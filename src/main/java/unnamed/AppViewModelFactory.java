package unnamed;

/**
 * Adds nothing to ViewModelBase; both arguments go straight to its constructor.
 */
public final class AppViewModelFactory extends ViewModelBase {
    public AppViewModelFactory(androidx.lifecycle.a source, ViewModelOwner owner) {
        super(source, owner);
    }
}
