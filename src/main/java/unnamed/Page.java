package unnamed;

public final class Page {
}
