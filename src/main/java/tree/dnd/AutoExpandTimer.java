package tree.dnd;

import javax.swing.tree.TreePath;

/**
 * The AutoExpandTimer provides the behavior that as dragging a node over a sub-element node
 * (i.e., a node without currently displayed children), should expand that element.
 */
public class AutoExpandTimer implements Runnable
{

	/**
	 * The path currently being dragged over
	 */
	private TreePath path;

	/**
	 * Whether this timer is not canceled
	 */
	private volatile boolean expandPending;

	/**
	 * Handler whose expandPath is called when the delay ends.
	 */
	final TreeDragHandler owner;
	
	/**
	 * Create a new time for the given drag path.
	 * 
	 * @param path The path currently being dragged to.
	 */
	public AutoExpandTimer(TreeDragHandler owner, TreePath path)
	{
		this.owner = owner;
		expandPending = true;
		this.path = path;
	}

	/**
	 * Run the expansion event after the sleep period has terminated
	 */
	public void run()
	{
		try
		{
			// Runs on its own thread, so expandPath is called off the event thread.
			Thread.sleep(TreeDragHandler.AUTO_EXPAND_DELAY);
			// The flag is set from another thread, so a cancel can still race
			// with this check.
			if (expandPending)
			{
				owner.expandPath(path);
			}
			expandPending = false;
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Set whether or not this expansion is pending
	 * 
	 * @param expandPath Whether the path should be expanded
	 */
	public void setExpandPending(boolean expandPath)
	{
		this.expandPending = expandPath;
	}

	/**
	 * Determine whether the expansion is pending
	 */
	public boolean isExpandPending()
	{
		return expandPending;
	}

	/**
	 * Return the path being expanded
	 */
	public TreePath getPath()
	{
		return path;
	}
}
