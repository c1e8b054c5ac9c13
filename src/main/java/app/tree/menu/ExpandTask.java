/*
 * Posted to the Swing event thread by ExpandScheduler; expands the stored path in the owner's
 * tree.
 */
package app.tree.menu;

import javax.swing.tree.TreePath;

class ExpandTask
	implements Runnable
{
	final ExpandScheduler scheduler;
	final TreePath path;

	
	ExpandTask(ExpandScheduler scheduler, TreePath path)
	{
		this.scheduler = scheduler;
		this.path = path;
	}


	public void run()
	{
		scheduler.owner.tree.expandPath(path);
	}
}
