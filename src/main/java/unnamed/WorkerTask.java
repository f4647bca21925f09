/*
 * Runs one of two actions for a sharing page, chosen by kind, and returns Unit.
 */
package unnamed;

import kotlin.Unit;

import java.util.concurrent.ExecutorService;

public final class WorkerTask implements Task {
    public final byte kind;
    public final SharingPage owner;

    
    public WorkerTask(SharingPage screenController, byte b) {
        this.kind = b;
        this.owner = screenController;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                ExecutorService executor = AppState.executor;
                // Kind 0 loads the requests data source for the page's activity.
                AppState.loadSources(this.owner.activity, DataSource.REQUESTS);
                break;
            }
            default: {
                // Any other kind pops the current screen from the page's activity.
                this.owner.activity.popScreen();
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
