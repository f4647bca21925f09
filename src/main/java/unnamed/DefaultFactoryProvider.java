package unnamed;

/**
 * A view-model owner that supplies default creation extras.
 */
public interface DefaultFactoryProvider {
    CreationExtras getDefaultExtras();
}
