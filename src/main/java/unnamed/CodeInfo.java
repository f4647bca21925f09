package unnamed;

/** My personal share code and whether it is on. */
public final class CodeInfo {
    public final String value;
    public final boolean enabled;

    public CodeInfo(String value, boolean enabled) {
        this.value = value;
        this.enabled = enabled;
    }
}
