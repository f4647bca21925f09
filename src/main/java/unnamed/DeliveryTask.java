/*
 * Runnable that hands a Delivery to the ActionRow that its owner currently targets. Kind 0 and
 * every other kind both call deliver.
 */
package unnamed;

public final class DeliveryTask implements Runnable {
    public final byte kind;

    public final DeliveryOwner owner;
    public final Delivery payload;

    public DeliveryTask(DeliveryOwner owner, Delivery payload, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        Delivery payload = this.payload;
        DeliveryOwner owner = this.owner;

        switch (kind) {
            case 0:
                // The target is looked up when the task runs, not when it is built, so the
                // delivery goes to whatever owner.target() returns at that moment.
                ActionRow text = (ActionRow) owner.target();
                text.deliver(payload);
                break;
            default:
                ActionRow input = (ActionRow) owner.target();
                input.deliver(payload);
                break;
        }
    }
}
