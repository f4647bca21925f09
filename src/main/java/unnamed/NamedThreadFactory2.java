/*
 * Thread factory that builds threads from the platform default factory. It wraps each runnable in
 * a TaskRunner and names each thread with a prefix and a running count.
 */
package unnamed;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory2 implements ThreadFactory {
   public final String namePrefix;
   public final byte priority;
   public final StrictMode.ThreadPolicy threadPolicy;
   public final AtomicLong threadCount = new AtomicLong();
   public static final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

   public NamedThreadFactory2(String namePrefix, int priority, StrictMode.ThreadPolicy threadPolicy) {
      super();
      this.namePrefix = namePrefix;
      // The priority is narrowed to a byte, so values outside -128..127 wrap.
      this.priority = (byte)priority;
      this.threadPolicy = threadPolicy;
   }

   @Override
   public final Thread newThread(Runnable runnable) {
      Thread thread = defaultFactory.newThread(new TaskRunner(this, runnable, (byte) 13));
      Locale loc = Locale.ROOT;
      // getAndIncrement gives each thread a distinct number starting at 0, so the first thread is
      // named prefix + " Thread #0".
      long count = this.threadCount.getAndIncrement();
      StringBuilder name = new StringBuilder(this.namePrefix);
      thread.setName(name.append(" Thread #").append(count).toString());
      return thread;
   }
}
