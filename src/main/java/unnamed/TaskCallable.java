/*
 * Callable with two jobs chosen by mode. Mode 0 submits a callable, wrapped in a TaskRunner with
 * its completion target, to a pool's executor and returns what submit gives back. Any other mode
 * adds the result of a SpecIdsCallable for an id to a list, then returns that id's dependent ids.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {
   public final byte mode;
   /**
    * The fields are untyped; their real types depend on mode and are cast in call.
    */
   public final Object owner;
   public final Object items;
   public final Object name;

   public TaskCallable(Object owner, Object items, Object name, byte mode) {
      super();
      this.mode = mode;
      this.owner = owner;
      this.items = items;
      this.name = name;
   }

   @Override
   public final Object call() {
      switch (this.mode) {
         case 0: {
            PoolHolder pool = (PoolHolder) this.owner;
            Callable callable = (Callable) this.items;
            CompletionTarget target = (CompletionTarget) this.name;
            return pool.executor.submit(new TaskRunner(callable, target, (byte) 14));
         }
         default: {
            DatabaseHolder holder = (DatabaseHolder) this.owner;
            ArrayList list = (ArrayList) this.items;
            String id = (String) this.name;
            WorkDatabase database = holder.database;
            WorkSpecDaoWrapper dao = (WorkSpecDaoWrapper) database.w();
            dao.getClass();
            // These calls throw on a null dao or id before any database work.
            id.getClass();
            list.addAll((List) SessionExecutor.run(dao.roomDatabase, true, false, new SpecIdsCallable(id, (byte) 19)));
            // The list is filled before dependentIds is read, so the caller gets both results.
            return database.v().dependentIds(id);
         }
      }
   }
}
