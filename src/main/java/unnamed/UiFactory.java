package unnamed;

public final class UiFactory {
    public UiFactory(Object owner, byte kind) {
    }
}
