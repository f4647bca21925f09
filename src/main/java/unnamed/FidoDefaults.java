/*
 * When first loaded, builds a FIDO NamedFeature and a default Flag holding false.
 */
package unnamed;

public final class FidoDefaults {
    public static final Flag defaultFlag;

    static {
        int sharedValue = IntHolder.value;
        Object[] sharedValues = ArrayHolder.values;
        new NamedFeature("FIDO");
        defaultFlag = new Flag(Boolean.FALSE);
    }
}
