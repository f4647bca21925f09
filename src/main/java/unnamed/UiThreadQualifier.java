package unnamed;

/** Qualifier of the main-thread executor among the components (bundled library code). */
public @interface UiThreadQualifier {
}
