package unnamed;

/** Launching the credential creation UI (bundled AndroidX credentials code); callback hears the outcome. */
public final class SelectorCreateTask {
    public Object callback;

    public Object callback() {
        return callback;
    }
}
