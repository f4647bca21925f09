/*
 * Passes a LiveData source and an owner straight to ViewModelBase, adding nothing.
 */
package unnamed;

public final class AppViewModelFactory extends ViewModelBase {
    public AppViewModelFactory(androidx.lifecycle.LiveData source, ViewModelOwner owner) {
        super(source, owner);
    }
}
