package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The producer block of a constraint controller's stream: it follows the controller's tracker;
 * kind picks the controller type.
 */
public final class ProduceFunction {
    public final BaseChannelProducer controller;
    public final Continuation completion;
    public final byte kind;

    public ProduceFunction(BaseChannelProducer controller, Continuation completion, byte kind) {
        this.controller = controller;
        this.completion = completion;
        this.kind = kind;
    }
}
