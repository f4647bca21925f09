package unnamed;

/**
 * An API of a remote service, the first part of its client keys.
 */
public class Namespace {
}
