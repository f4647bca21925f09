/*
 * Static list of providers, built once when the class loads, that holds one BuiltInProvider.
 */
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
            // A failure while building the provider is rethrown as ServiceConfigurationError, so
            // class loading fails.
            throw new ServiceConfigurationError(ex.getMessage(), ex);
        }
        kotlin.sequences.Sequence sequence = kotlin.sequences.SequencesKt.asSequence(iterator);
        // constrainOnce lets the sequence be walked only once, and toList uses that single pass.
        providers = kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.constrainOnce(sequence));
    }
}
