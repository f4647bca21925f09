package unnamed;

/** A work spec id with its generation (bundled WorkManager code). */
public final class e31 {
    public final String a;
    public final int b;

    public e31(String a, int b) {
        this.a = a;
        this.b = b;
    }
}
