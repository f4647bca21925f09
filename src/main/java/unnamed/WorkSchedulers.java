/*
 * Passes work entries to schedulers in two groups. scheduleEligible reads three WorkEntry lists
 * through DaoQuery and saves the current time against each entry of the first two. It then gives
 * the combined first two lists to schedulers whose hasLimitedSlots is true, and the third list to
 * the rest.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.Iterator;
import java.util.List;

public abstract class WorkSchedulers {
   public static final String TAG = Logger2.tagWithPrefix("Schedulers");

   /**
    * Each entry is stamped through saveLong under its id, and all entries share one timestamp read
    * once before the loop.
    */
   public static void updateLastScheduled(DatabaseAccess access, SharingController clock, List work) {
	  if (work.size() > 0) {
	      long now = System.currentTimeMillis();
	      Iterator iterator = work.iterator();

	      while(iterator.hasNext()) {
	         WorkEntry spec = (WorkEntry)iterator.next();
	         access.saveLong(spec.id, now);
	      }
	   }
   }

   public static void scheduleEligible(RawInput input, WorkDatabase workDatabase, List schedulers) {
	  // A null or empty scheduler list returns before the database is touched.
	  if (schedulers != null && !schedulers.isEmpty()) {
	      DatabaseAccess access = workDatabase.v();
	      workDatabase.b();

	      List eligibleWorkForScheduled;
	      List enqueuedWork;
	      try {
	         List scheduledWork = (List) SessionExecutor.run(access.database, true, false, new DaoQuery((byte) 20));
	         updateLastScheduled(access, (SharingController) input.clock, scheduledWork);
	         eligibleWorkForScheduled = (List) SessionExecutor.run(access.database, true, false, new DaoQuery((byte) 18));
	         updateLastScheduled(access, (SharingController) input.clock, eligibleWorkForScheduled);
	         // The merge happens after both lists are stamped, and the entries from the second
	         // query come first in the array.
	         eligibleWorkForScheduled.addAll(scheduledWork);
	         enqueuedWork = (List) SessionExecutor.run(access.database, true, false, new DaoQuery((byte) 23));
	         workDatabase.o();
	      } finally {
	         // l runs in finally, so it happens even when a query throws, while o is reached only
	         // after all three queries succeed.
	         workDatabase.l();
	      }

	      WorkEntry[] enqueued;
	      // An empty list skips both the array and the scheduler loop.
	      if (eligibleWorkForScheduled.size() > 0) {
	         enqueued = (WorkEntry[])eligibleWorkForScheduled.toArray(new WorkEntry[eligibleWorkForScheduled.size()]);
	         Iterator iterator = schedulers.iterator();

	         while(iterator.hasNext()) {
	            WorkScheduler scheduler = (WorkScheduler)iterator.next();
	            if (scheduler.hasLimitedSlots()) {
	               scheduler.schedule(enqueued);
	            }
	         }
	      }

	      if (enqueuedWork.size() > 0) {
	         enqueued = (WorkEntry[])enqueuedWork.toArray(new WorkEntry[enqueuedWork.size()]);
	         Iterator iterator = schedulers.iterator();

	         while(iterator.hasNext()) {
	            WorkScheduler scheduler = (WorkScheduler)iterator.next();
	            if (!scheduler.hasLimitedSlots()) {
	               scheduler.schedule(enqueued);
	            }
	         }
	      }
	   }
   }
}
