package unnamed;

/**
 * A preferences key, by name (a).
 */
public class gh0 {
    public final String a;

    public gh0(String name) {
        this.a = name;
    }
}
