package unnamed;

import java.util.AbstractList;

/**
 * Base of read-only lists whose size is given by a().
 */
public abstract class r extends AbstractList {
    public r(int kind) {
    }

    public abstract int a();

    @Override
    public final int size() {
        return a();
    }
}
