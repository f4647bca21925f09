package unnamed;

/**
 * Builder of a ConfigValue: the timeout flag and the poll id it is made from.
 */
public final class PendingCallback {
    public Object timeoutFlag;
    public Object pollId;
}
