package app.dock;

// resets the canceled flag once the pending popup events are processed
class ClearCanceledFlag implements Runnable
{
	/**
	 * Listener whose canceled flag this task resets.
	 */
	final PopupStateListener owner;
	
	ClearCanceledFlag(PopupStateListener owner)
	{
		this.owner = owner;
	}
	
	public void run()
	{
		owner.canceled = false;
	}
}
