/*
 * Forwards a Google Play services Status result to the holder's task source, where AppUtils sets
 * it either as a result or as an API exception.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class StatusCallbackAdapter extends StatusCallbackStub {
	public final CompletionTarget holder;

	public StatusCallbackAdapter(CompletionTarget holder) {
		this.holder = holder;
	}

	@Override
	public final void onResult(Status status) {
		AppUtils.setResultOrApiException(status, null, (TaskResultSource) this.holder.source);
	}
}
