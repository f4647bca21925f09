/*
 * Mutable boolean holder whose text form is "true" or "false".
 */
package unnamed;

import java.io.Serializable;

public final class BooleanFlag implements Serializable {

    public boolean enabled;

    @Override
    public final String toString() {
        Boolean value = this.enabled;
        return String.valueOf(value);
    }
}
