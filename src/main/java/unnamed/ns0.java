package unnamed;

/**
 * Data read from a data store's file, with the version it was read at (a).
 */
public class ns0 {
    public final int a;

    public ns0(int version) {
        this.a = version;
    }
}
