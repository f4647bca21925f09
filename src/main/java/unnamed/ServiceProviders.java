package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

public abstract class ServiceProviders {
    public static final List providers;

    static {
        Iterator iterator;
        try {
            BuiltInProvider[] elements = {new BuiltInProvider()};
            List elementList = Arrays.asList(elements);
            iterator = elementList.iterator();
        } catch (Throwable ex) {
            throw new ServiceConfigurationError(ex.getMessage(), ex);
        }
        IteratorSequence sequence = new IteratorSequence(iterator, (byte) 0);
        providers = Sequences.toList(new OnceSequence(sequence));
    }
}
