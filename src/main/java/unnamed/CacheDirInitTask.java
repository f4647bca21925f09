/*
 * Runs off the main thread to prime FileSource's cache paths from the Context passed as the first
 * parameter.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.util.concurrent.locks.ReentrantLock;

import org.maplibre.android.storage.FileSource;

public final class CacheDirInitTask extends AsyncTask {
	@Override
	public final Object doInBackground(Object[] params) {
		Context[] contexts = (Context[]) params;
		FileSource.getResourcesCachePath(contexts[0]);
		Context context = contexts[0];
		ReentrantLock lock = FileSource.internalCachePathLoaderLock;
		lock.lock();

		try {
			// The check and the assignment both happen under FileSource's shared lock, so a path
			// that is already set is kept and two runs of this task cannot both assign it.
			if (FileSource.internalCachePath == null) {
				FileSource.internalCachePath = context.getCacheDir().getAbsolutePath();
			}
		} finally {
			lock.unlock();
		}

		return null;
	}
}
