/*
 * Runs a listener register or unregister as a remote call on a ClientConnection, whose listeners
 * map ties each TaggedListener to its ListenerRegistration. A register adds the map entry that a
 * later unregister removes by the same key. execute sends remote and runtime failures to completer
 * and rethrows only DeadObjectException.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * kind 0 registers the listener held in `key`. kind 1 unregisters the one stored under the
 * TaggedListener in `key`. Every outcome ends up on `completer`.
 */
public final class ApiTaskOperation extends RemoteCall
{
	public final TaskResultSource completer;
	public byte kind;
	public Object key;
	
	/**
	 * Passes 4 as the call number and sets kind 1, so each switch below takes its default branch
	 * and reads key as a TaggedListener.
	 */
	public ApiTaskOperation(TaggedListener key, TaskResultSource completer) {
		this(4, completer);
		kind = 1;
		this.key = key;
	}
	
	public ApiTaskOperation(ListenerRegistration registration, TaskResultSource completer) {
		this(3, completer);
		kind = 0;
		key = registration;
	}
	
	/**
	 * Leaves kind at 0 and key null; the two constructors above set both after delegating here.
	 */
	public ApiTaskOperation(int number, TaskResultSource completer) {
		super(number);
		this.completer = completer;
	}
	
	private final void onAfterCall(CallState state, boolean flag) {}
	
	private final void onBeforeCall(CallState state, boolean flag) {}
	
	@Override
	public final void setStatusFailure(Status status) {
		StatusException exception = new StatusException(status);
		this.completer.setException(exception);
	}
	
	@Override
	public final void setFailure(Exception exception) {
		completer.setException(exception);
	}
	
	@Override
	public final void onResultPrepared(CallState state, boolean flag) {
		byte b = kind;
	}
	
	@Override
	public final void execute(ClientConnection connection) throws DeadObjectException
	{
		try
		{
			doExecute(connection);
		} catch (DeadObjectException e) {
			setStatusFailure(StatusUtils.fromRemoteException(e));
			throw e;
		} catch (RemoteException e) {
			setStatusFailure(StatusUtils.fromRemoteException(e));
		} catch (RuntimeException e){
			completer.setException(e);
		}
	}
	
	@Override
	public final ApiFeature[] getFeatures(ClientConnection connection) {
		switch (kind) {
			case 0:
				break;
			default: {
				ListenerRegistration localRegistration = (ListenerRegistration) connection.listeners.get((TaggedListener) key);
				break;
			}
		}
		return null;
	}
	
	@Override
	public final boolean hasFeature(ClientConnection connection) {
		boolean supported = true;
		// The default branch falls through into case 0, so kind 0 always counts as supported and
		// kind 1 only while its key is still in connection.listeners.
		switch (kind) {
			default:
				if (((ListenerRegistration) connection.listeners.get((TaggedListener) key)) == null) {
					supported = false;
				}
			case 0:
				break;
		}
		return supported;
	}
	
	@Override
	public final int getFeatureVersion(ClientConnection connection) {
		switch (kind) {
			case 0:
				return ((ListenerRegistration) key).register.version;
			default: {
				ListenerRegistration localRegistration = (ListenerRegistration) connection.listeners.get((TaggedListener) key);
				// Returns -1 when the key has no registration, such as after it was already
				// unregistered.
				return localRegistration != null ? localRegistration.register.version : -1;
			}
		}
	}
	
	public final void doExecute(ClientConnection connection) throws RemoteException {
		switch (kind) {
			case 0: {
				ListenerRegistration localRegistration = (ListenerRegistration) key;
				RegisterMethod register = localRegistration.register;
				com.google.android.gms.common.internal.GmsClient client = connection.client;
				// The consumer gets completer, so completing the task is left to it; the
				// registration is mapped only when the holder has a non-null key.
				register.call.consumer.accept(client, completer);
				TaggedListener listenerKey = (TaggedListener) register.holder.registration;
				if (listenerKey != null) {
					connection.listeners.put(listenerKey, localRegistration);
				}
				return;
			}
			default: {
				// Removing first means a second unregister for the same key finds nothing and
				// completes with FALSE instead of calling unregister again.
				ListenerRegistration localRegistration = (ListenerRegistration) connection.listeners.remove((TaggedListener) key);
				if (localRegistration != null) {
					localRegistration.unregister.call.consumer.accept(connection.client, completer);
					localRegistration.register.holder.registration = null;
				} else {
					completer.setResult(Boolean.FALSE);
				}
				return;
			}
		}
	}
}
