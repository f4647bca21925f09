/*
 * Holds the log tag that Logger2.tagFor builds from the name WorkerFactory.
 */
package unnamed;

public abstract class WorkerLogTag {

    public static final String TAG = Logger2.tagFor("WorkerFactory");
}
