package unnamed;

/** Qualifier of the background executor among the components (bundled library code). */
public @interface BackgroundQualifier {
}
