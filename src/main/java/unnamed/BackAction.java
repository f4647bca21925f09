package unnamed;

/** Back actions, by kind: 2 DeleteAccountPage, 3 ShareRequestPage, 6 SignInScreen pop their screen; 4 opens a DatabaseOpenHelper's delegate; 9 runs a warning's (MapState) action. */
public final class BackAction implements Task {
    public final byte kind;
    public final Object owner;

    public BackAction(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 2:
            case 3:
            case 6: {
                BaseScreen screen = (BaseScreen) this.owner;
                screen.activity.popIfTop(screen);
                return kotlin.Unit.INSTANCE;
            }
            case 9:
                // The sharing settings warning's button runs the warning's own action.
                return ((Task) ((MapState) this.owner).fourth).call();
            case 4: {
                // Opens the framework helper of a no-backup database, in the no-backup directory.
                DatabaseOpenHelper helper = (DatabaseOpenHelper) this.owner;
                String path = new java.io.File(helper.context.getNoBackupFilesDir(), helper.databaseName).getAbsolutePath();
                SupportDatabaseDelegate delegate = new SupportDatabaseDelegate(helper.context, path, helper.callback);
                delegate.setWriteAheadLoggingEnabled(helper.writeAheadLogging);
                return delegate;
            }
            default:
                throw new IllegalStateException("BackAction kind " + this.kind);
        }
    }
}
