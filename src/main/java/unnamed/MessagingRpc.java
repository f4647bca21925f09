package unnamed;

/** The messaging request channel; counter numbers its requests. */
public final class MessagingRpc {
    public static int counter;

    private MessagingRpc() {
    }
}
