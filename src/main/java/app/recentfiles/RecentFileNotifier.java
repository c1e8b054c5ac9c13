/*
 * Keeps RecentFileListener registrations for one RecentFiles owner. On fire, it passes one shared
 * event to every listener in registration order.
 */
package app.recentfiles;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RecentFileNotifier
{
	private final RecentFiles owner;
	private List listeners = new ArrayList();

	public RecentFileNotifier(RecentFiles owner)
	{
		this.owner = owner;
	}

	public void addListener(RecentFileListener listener)
	{
		// Duplicates are not rejected, so a listener added twice is called twice per fire.
		listeners.add(listener);
	}

	public void removeListener(RecentFileListener listener)
	{
		listeners.remove(listener);
	}

	public void fire(String path)
	{
		// With no listeners, no event object is built.
		if(listeners.size()<=0)
			return;

		RecentFileEvent event = new RecentFileEvent(owner,path);

		for(Iterator it = listeners.iterator(); it.hasNext();)
		{
			RecentFileListener listener = (RecentFileListener)it.next();
			listener.onRecentFilesChanged(event);
		}
	}
}
