package unnamed;

/** Qualifier of the lightweight executor among the components (bundled library code). */
public @interface LightweightQualifier {
}
