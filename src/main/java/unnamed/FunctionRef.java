/*
 * Acts as a Task that runs one no-argument method on its receiver, chosen by kind. Kinds 0 and 1
 * cast the receiver to MainActivity, and kinds 5 and 6 cast it to SharingSettingsPage. Arity,
 * owner, name and flags are stored, but call() does not read them.
 */
package unnamed;

import app.whereareyou.MainActivity;

/**
 * A reference to a no-argument method of receiver, called through Task. The arity, owner class, name,
 * signature and flags describe the method; kind selects it.
 */
public final class FunctionRef implements Task {
    public final int arity;
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;
    public final byte kind;

    public FunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        this.arity = arity;
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        // A receiver of the wrong class for its kind fails with ClassCastException when it is
        // cast.
        switch (this.kind) {
            case 0:
                // Kind 0 is the only case that returns a value, the boxed online check. The other
                // kinds return Unit.
                return Boolean.valueOf(((MainActivity) this.receiver).isOnlineNow());
            case 1:
                ((MainActivity) this.receiver).dismissOffline();
                return kotlin.Unit.INSTANCE;
            case 5:
                ((SharingSettingsPage) this.receiver).openAppSettings();
                return kotlin.Unit.INSTANCE;
            case 6:
                ((SharingSettingsPage) this.receiver).turnOn();
                return kotlin.Unit.INSTANCE;
            default:
                // Any kind without a case, such as 2, throws, and the message names the kind and
                // the stored signature.
                throw new IllegalStateException("No function for kind " + this.kind + ": " + this.signature);
        }
    }
}
