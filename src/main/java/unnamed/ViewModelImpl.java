package unnamed;

/**
 * The view model that keeps saved-state handles by key.
 */
public final class ViewModelImpl extends ViewModel {
}
