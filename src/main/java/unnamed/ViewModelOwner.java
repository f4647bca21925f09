package unnamed;

/**
 * Owner of a store of view models.
 */
public interface ViewModelOwner {
    k11 getViewModelStore();
}
