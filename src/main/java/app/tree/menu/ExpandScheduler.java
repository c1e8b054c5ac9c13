package app.tree.menu;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import app.util.Logger;

/**
 * The class that starts the delayed expand of the current tree path
 * (when hovering the mouse over a node in a tree in search of drop target).
 */
class ExpandScheduler
	implements Runnable
{
	final TreeDragHandler owner;
	
	
	ExpandScheduler(TreeDragHandler owner)
	{
		this.owner = owner;
	}


	/**
	 * Polls once per second and expands the pending path on the Swing thread once its deadline has
	 * passed. The loop stops when owner.expandLock becomes null.
	 */
	public void run()
	{
		Object lock = owner.expandLock;

		// Wait up to 500 milliseconds on the lock before the first check
		if (lock != null)
		{
			synchronized (lock)
			{
				try
				{
					lock.wait(500);
				}
				catch (Exception x)
				{
					Logger.logException(x);
				}
			}
		}
		
		// Keep running until stopped
		while (owner.expandLock != null)
		{
			try
			{
				Thread.sleep(1000);
			}
			catch (Exception x)
			{
				Logger.logException(x);
			}
			
			TreePath path = owner.pendingExpandPath;

			if (path != null)
			{
				long systemTime = System.currentTimeMillis();
				
				if (systemTime >= owner.expandDeadline)
				{
					SwingUtilities.invokeLater(new ExpandTask(this,
						path));
				}
			}
			
			// Just in case the lock was removed while waiting
			lock = owner.expandLock;

			// If it is still here enter the wait for the
			// lock/monitor indefinitely
			if (lock != null)
			{
				synchronized (lock)
				{
					// now wait indefinitely
					try
					{
						// Each pass ends in an untimed wait, so the next poll only happens after
						// scheduleExpand or resetState calls notifyAll.
						lock.wait();
					}
					catch (Exception x)
					{
						Logger.logException(x);
					}
				}
			}
		}
	}
}
