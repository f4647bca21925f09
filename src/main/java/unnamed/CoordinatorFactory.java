package unnamed;

import java.io.File;

/**
 * Makes the single-process coordinator of a data file.
 */
public final class CoordinatorFactory implements Callback {
    public static final CoordinatorFactory INSTANCE = new CoordinatorFactory();

    @Override
    public final Object invoke(Object file) {
        return new ProcessCoordinator((File) file);
    }
}
