package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The proto field number of an encoded field.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ProtoTag {
    int tag();
}
