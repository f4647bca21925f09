package androidx.work.impl;

import unnamed.DatabaseAccess;

/**
 * Stand-in for AndroidX WorkManager's WorkDatabase (its Room database). Only bundled library code
 * names it: v, q and w are DAO getters; b, o and l begin, mark successful and end a transaction.
 */
public abstract class WorkDatabase {
    public abstract DatabaseAccess v();

    public abstract DatabaseAccess q();

    public abstract Object w();

    public abstract void b();

    public abstract void o();

    public abstract void l();
}
