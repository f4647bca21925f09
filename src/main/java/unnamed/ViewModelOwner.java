package unnamed;

/**
 * Owner of a store of view models.
 */
public interface ViewModelOwner {
    ViewModelStore getViewModelStore();
}
