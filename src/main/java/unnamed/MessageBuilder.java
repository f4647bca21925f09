package unnamed;

/** Builds one ProtoMessage in place (bundled library code). */
public final class MessageBuilder {
    public final ProtoMessage instance;

    public MessageBuilder(ProtoMessage instance) {
        this.instance = instance;
    }

    /** A built message is never shared with another builder here, so there is nothing to copy. */
    public void ensureMutable() {
    }

    public ProtoMessage build() {
        return instance;
    }
}
