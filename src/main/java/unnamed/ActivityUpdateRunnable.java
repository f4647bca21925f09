/*
 * Stores an integer progress into AppState.downloadPercent and then always asks the activity's
 * refresh runnable to refresh.
 */
package unnamed;

import app.whereareyou.MainActivity;

public final class ActivityUpdateRunnable implements Runnable
{
	public final int value;
	public final MainActivity activity;
	
	public ActivityUpdateRunnable(int value, MainActivity activity)
	{
		this.value = value;
		this.activity = activity;
	}
	
	@Override
	public final void run()
	{
		int value = this.value;
		MainActivity activity = this.activity;
		// The value is written only when the field already holds one, so a null field stays null.
		if (AppState.downloadPercent != null) {
			int idle = MainActivity.INITIAL_STATE;
			AppState.downloadPercent = value;
		}
		activity.refreshRunnable.refresh();
	}
}
