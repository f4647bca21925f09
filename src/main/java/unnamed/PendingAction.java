package unnamed;

import java.util.regex.Pattern;

/**
 * A queued topic operation, saved as "operation!topic"; key is the saved string.
 */
public final class PendingAction {
    public static final Pattern PATTERN = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");
    public final String operation;
    public final String topic;
    public final String key;

    public PendingAction(String operation, String topic) {
        this.operation = operation;
        this.topic = topic;
        this.key = operation + "!" + topic;
    }
}
