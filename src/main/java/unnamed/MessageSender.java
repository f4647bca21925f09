/*
 * Forwards each readiness change to the owner's Handler as a message with what 1 and the boolean
 * as obj, so it is handled on that Handler's thread rather than the caller's.
 */
package unnamed;

import android.os.Handler;

public final class MessageSender implements ReadyListener {
    public final SenderHost owner;

    public MessageSender(SenderHost owner) {
        this.owner = owner;
    }

    @Override
    public void setReady(boolean ready) {
        Handler handler = owner.handler;
        handler.sendMessage(handler.obtainMessage(1, ready));
    }
}
