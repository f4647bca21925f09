/*
 * Packs several zero-argument jobs into one function object, and call() chooses one by kind. Kind
 * 0 removes a file's absolute path from DataStoreRegistry.activeFiles under
 * DataStoreRegistry.lock, and kind 1 returns the held list. Kind 2 runs a wrapped Task and turns
 * an SSLPeerUnverifiedException into an empty list. Kind 3 resolves a file from a FileProvider and
 * accepts it only with the preferences_pb extension. Any other kind returns the ViewModelImpl kept
 * under a fixed key in an owner's ViewModelStore, creating it when absent. The type of value must
 * match kind, or call() fails with ClassCastException.
 */
package unnamed;

import kotlin.Unit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class DataStoreSupplier extends kotlin.jvm.internal.Lambda implements Task {
    /**
     * Branch selector for call(): values 0 to 3 have their own cases, and every other value falls
     * to the view-model case.
     */
    public final byte kind;
    /**
     * A File for kind 0, a List for 1, a Task for 2, a FileProvider for 3 and a ViewModelOwner
     * otherwise.
     */
    public final Object value;

    public DataStoreSupplier(Object value, byte kind) {
        // Arity 0 tells the Lambda base class that this function takes no arguments.
        super(0);
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                Object lock = DataStoreRegistry.lock;
                File file = (File) this.value;
                // The removal holds the registry's shared lock, so it is ordered against other
                // code that locks the same object while touching activeFiles.
                synchronized (lock) {
                    DataStoreRegistry.activeFiles.remove(file.getAbsolutePath());
                }
                return Unit.INSTANCE;
            }
            case 1:
                return (List) this.value;
            case 2: {
                List list;
                try {
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    // Only SSLPeerUnverifiedException is replaced by an empty list; any other
                    // exception from the wrapped task reaches the caller.
                    list = (List) ((Task) this.value).call();
                } catch (SSLPeerUnverifiedException e) {
                    list = kotlin.collections.CollectionsKt.emptyList();
                }
                return list;
            }
            case 3: {
                File file = (File) ((FileProvider) this.value).get();
                String name = file.getName();
                int index = StringSearch.lastIndexOf(name, '.', 0, 6);
                String extension;
                // Everything after the last dot is the extension: settings.preferences_pb yields
                // preferences_pb and passes, while a name with no dot yields an empty extension
                // and fails.
                if (index == -1) {
                    extension = "";
                } else {
                    extension = name.substring(index + 1, name.length());
                }
                Object result;
                if (extension.equals("preferences_pb")) {
                    result = file.getAbsoluteFile();
                } else {
                    // null becomes the result only if ComponentFactory.throwInvalidExtension
                    // returns normally.
                    ComponentFactory.throwInvalidExtension(file, " does not match required extension for Preferences file: preferences_pb", "File extension for file: ");
                    result = null;
                }
                return result;
            }
            default: {
                ViewModelOwner owner = (ViewModelOwner) this.value;
                // The initializer list holds exactly one entry, for ViewModelImpl, and it is
                // copied into an array that the creation loop scans.
                ArrayList initializers = new ArrayList();
                kotlin.reflect.KClass kotlinClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ViewModelImpl.class);
                initializers.add(new ClassRef(Objects.requireNonNull(kotlin.jvm.JvmClassMappingKt.getJavaClass(kotlinClass))));
                ClassRef[] refs = (ClassRef[]) initializers.toArray(new ClassRef[0]);
                ClassRef[] refsCopy = Arrays.copyOf(refs, refs.length);
                ViewModelStore store = owner.getViewModelStore();
                CreationExtras extras;
                // Owners without default extras fall back to EmptyCreationExtras.INSTANCE.
                if (owner instanceof DefaultFactoryProvider) {
                    extras = ((DefaultFactoryProvider) owner).getDefaultExtras();
                } else {
                    extras = EmptyCreationExtras.INSTANCE;
                }
                LinkedHashMap map = store.map;
                Object existing = (ViewModel) map.get("androidx.lifecycle.internal.SavedStateHandlesVM");
                // isInstance is false for a missing entry as well as for an entry of another type,
                // so both cases create a new ViewModelImpl.
                if (!ViewModelImpl.class.isInstance(existing)) {
                    Map mutableExtras = new LinkedHashMap();
                    mutableExtras.putAll(extras.map);
                    mutableExtras.put(ViewModelKeys.VIEW_MODEL_KEY, "androidx.lifecycle.internal.SavedStateHandlesVM");
                    Object created = null;
                    try {
                        // Any entry whose type equals ViewModelImpl.class triggers creation of a
                        // fresh ViewModelImpl.
                        for (int i = 0; i < refsCopy.length; i++) {
                            if (refsCopy[i].type.equals(ViewModelImpl.class)) {
                                created = new ViewModelImpl();
                            }
                        }
                        if (created == null) {
                            throw new IllegalArgumentException("No initializer set for given class "
                                    .concat(ViewModelImpl.class.getName()));
                        }
                    } catch (AbstractMethodError error) {
                        // An AbstractMethodError raised during creation is reported as an
                        // UnsupportedOperationException with the factory message.
                        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
                    }
                    // Replacing an entry calls clear() on the previous object before the new one is
                    // returned.
                    ViewModel previous = (ViewModel) map.put("androidx.lifecycle.internal.SavedStateHandlesVM", created);
                    if (previous != null) {
                        previous.clear();
                    }
                    existing = created;
                }
                return (ViewModelImpl) existing;
            }
        }
    }
}
