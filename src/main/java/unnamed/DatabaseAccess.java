/*
 * Runs record reads and writes against one DatabaseSession by wrapping each request in a small
 * task object and passing it to SessionExecutor.run. Reads pass the flags true, false and writes
 * pass false, true. A byte code given to each task's constructor picks which operation that task
 * class performs. Callers get back whatever the task returned, cast to the expected type.
 */
package unnamed;

import java.util.List;

public final class DatabaseAccess {
   public final DatabaseSession backend;
   public final DatabaseSession database;
   public final RecordBuffer buffer;
   /** Inserts work specs (the Room DAO role of this name). */
   public InsertAdapter insertAdapter;

   /**
    * backend and database point to the same session; every method shown here uses backend.
    */
   public DatabaseAccess(DatabaseSession backend) {
      this.backend = backend;
      this.database = backend;
      this.buffer = new RecordBuffer((byte)4);
   }

   public StoredRecord loadFirst(String key) {
      // getClass() on a null key throws NullPointerException before any task is built. The other
      // key-taking methods use the same check.
      key.getClass();
      // Codes 10 and 9 select different QueryTask queries. The result is cast to StoredRecord here
      // and to RecordDetails in loadSecond, so each query must return that type or null.
      QueryTask task = new QueryTask(key, (byte)10);
      return (StoredRecord) SessionExecutor.run(backend, true, false, task);
   }

   public RecordDetails loadSecond(String key) {
      key.getClass();
      QueryTask task = new QueryTask(key, (byte)9);
      return (RecordDetails) SessionExecutor.run(backend, true, false, task);
   }

   public void saveLong(String key, long value) {
      key.getClass();
      // Apart from the code 0 here versus 1 in saveLongAsync, the two methods build the same task.
      // Only this one casts the result to Number, so a non-numeric result would throw.
      LongWriteTask task = new LongWriteTask(value, key, (byte)0);
      ((Number)SessionExecutor.run(backend, false, true, task)).intValue();
   }

   public void saveString(int value, String key) {
      key.getClass();
      // saveString uses the three-argument StringWriteTask constructor with code 1;
      // saveStringAsync uses the two-argument one with the arguments in the other order.
      StringWriteTask task = new StringWriteTask(key, value, (byte)1);
      SessionExecutor.run(backend, false, true, task);
   }

   public void saveLongAsync(String key, long value) {
      key.getClass();
      LongWriteTask task = new LongWriteTask(value, key, (byte)1);
      SessionExecutor.run(backend, false, true, task);
   }

   public void updateRecord(StoredRecord record, String tag) {
      tag.getClass();
      ActionCallback task = new ActionCallback(record, tag, (byte)23);
      ((Number)SessionExecutor.run(backend, false, true, task)).intValue();
   }

   public void saveStringAsync(int value, String key) {
      key.getClass();
      StringWriteTask task = new StringWriteTask(value, key);
      SessionExecutor.run(backend, false, true, task);
   }

   /** The state of the work with this id, or null when there is none. */
   public WorkStatus getState(String id) {
      // Unlike the key-taking methods, getState and dependentIds pass id through without a null
      // check.
      return (WorkStatus) SessionExecutor.run(backend, true, false, new WorkLambda(id, (byte) 13));
   }

   /** The ids of the work that waits for the work with this id. */
   public List dependentIds(String id) {
      return (List) SessionExecutor.run(backend, true, false, new WorkLambda(id, (byte) 14));
   }
}
