package unnamed;

/** Qualifier of the blocking executor among the components (bundled library code). */
public @interface BlockingQualifier {
}
