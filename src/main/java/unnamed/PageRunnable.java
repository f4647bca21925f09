/*
 * A Runnable that calls proceed on its PlaceSetupPage when run; the kind byte picks a branch, but
 * every branch makes that same call.
 */
package unnamed;

public final class PageRunnable implements Runnable {
    public final byte kind;
    public final PlaceSetupPage target;

    public PageRunnable(PlaceSetupPage placeSetupPage, byte kind) {
        this.kind = kind;
        target = placeSetupPage;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                target.proceed();
                break;
            default:
                target.proceed();
                break;
        }
    }
}
