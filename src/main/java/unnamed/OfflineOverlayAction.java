/*
 * Runs one offline-banner button chosen by kind, and each call returns Unit.
 */
package unnamed;

/** The offline banner's buttons: 0 tries the connection again, 1 opens the network settings, 2 continues offline. */
public final class OfflineOverlayAction implements Task {
    public final OfflineOverlay overlay;
    public final byte kind;

    public OfflineOverlayAction(OfflineOverlay overlay, byte kind) {
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        OfflineOverlay overlay = this.overlay;
        switch (this.kind) {
            case 0:
                // The watcher's Boolean result decides the outcome: on a connection the activity
                // is told it is online, otherwise the retry button announces the failure to
                // accessibility services.
                if (((Boolean) overlay.connectivityWatcher.call()).booleanValue()) {
                    overlay.activity.updateOnlineState(true);
                } else {
                    overlay.retryButton.announceForAccessibility("Still no connection");
                }
                break;
            case 1:
                overlay.pendingBackup.call();
                break;
            // Any kind other than 0 or 1 goes to onBack.
            default:
                overlay.onBack.call();
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
