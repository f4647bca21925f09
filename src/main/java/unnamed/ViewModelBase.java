package unnamed;

/**
 * Base of the view-model factories: the live data source and the owner of the view models.
 */
public abstract class ViewModelBase {
    public final androidx.lifecycle.LiveData source;
    public final ViewModelOwner owner;

    public ViewModelBase(androidx.lifecycle.LiveData source, ViewModelOwner owner) {
        this.source = source;
        this.owner = owner;
    }
}
