/*
 * Builds the confirm dialog for a StopClick: the title and message depend on its kind (0 for
 * seeing, anything else for sharing) and on whether a group still links the two people.
 */
package unnamed;

/** Asks before ending a link with a person (kind 1), and runs the stop only on "Stop". */
public final class ConfirmClick implements Task {
    public final StopClick stop;
    public final byte kind;

    public ConfirmClick(StopClick stop, byte kind) {
        this.stop = stop;
        this.kind = kind;
    }

    @Override
    public Object call() {
        String name = stop.firstName;
        String title = stop.kind == 0 ? "Stop seeing " + name + "?" : "Stop sharing with " + name + "?";
        String message;
        // With groups, the message says the group link remains; without, it says undoing needs a
        // new request.
        if (stop.hasGroups) {
            message = stop.kind == 0 ? "You still see " + name + " through your group." : name + " still sees you through your group.";
        } else {
            message = stop.kind == 0 ? "Seeing " + name + " again needs a new request." : "Sharing with " + name + " again needs a new request.";
        }
        // The StopClick is handed to the dialog, so the stop itself runs from there, not from this
        // method.
        AlertDialogs.show(stop.screen.activity, title, message, "Stop", "Cancel", true, null, null, stop, 0);
        return kotlin.Unit.INSTANCE;
    }
}
