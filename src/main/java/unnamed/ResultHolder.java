package unnamed;

/** The last download percent reported for an update, so only changes are shown. */
public final class ResultHolder {
    public int value;
}
