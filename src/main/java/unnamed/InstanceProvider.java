package unnamed;

/** Supplies a component instance (bundled Firebase components code). */
public interface InstanceProvider {
    Object get();
}
