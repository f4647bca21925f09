package unnamed;

/** Launching the credential selector UI (bundled AndroidX credentials code); callback hears the outcome. */
public final class SelectorLaunchTask {
    public Object callback;

    public Object callback() {
        return callback;
    }
}
