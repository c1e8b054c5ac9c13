/*
 * Keeps two separate lists of callbacks, immediate and deferred, and runs each list on demand in
 * the order the callbacks were added. Callbacks are never removed, so each notify call runs every
 * callback registered so far.
 */
package app.events4;

import java.util.ArrayList;
import java.util.Collection;

import app.message.MessageLog;

@Deprecated
public class Notifier
{
	private final Collection<Callback> listeners = new ArrayList<Callback>();
	private final Collection<Callback> deferredListeners = new ArrayList<Callback>();
	public final MessageLog context;

	public Notifier(MessageLog context)
	{
		this.context = context;
	}

	public void addListener(Callback listener)
	{
		listeners.add(listener);
	}

	public void notifyListeners()
	{
		// Runs a snapshot of the list, so a callback that adds a listener during the run does not
		// break the loop, and the new listener first runs on the next call.
		Callback[] list = listeners.toArray(new Callback[listeners.size()]);
		for(Callback listener : list)
			listener.run();
	}

	public void addDeferredListener(Callback listener)
	{
		deferredListeners.add(listener);
	}

	public void notifyDeferredListeners()
	{
		Callback[] list = deferredListeners.toArray(new Callback[deferredListeners.size()]);
		for(Callback listener : list)
			listener.run();
	}
}
