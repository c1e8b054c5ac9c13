/*
 * Runs an UpdateProcess's child process on its own thread, marking it started and clearing the
 * mark if execution throws. When the process ends, it wakes the owner unless a chained process is
 * pending. In that case, waking is left to the chained process, whose notifyWaiters reaches the
 * owner through its parent link.
 */
package app.updater;

import app.process.LaunchedProcess;
import app.util.Logger;

public class UpdateRunner extends Thread {
	private final UpdateProcess owner;
	private final LaunchedProcess process;

	public UpdateRunner(UpdateProcess owner, LaunchedProcess callback)
	{
		this.owner = owner;
		this.process = callback;
	}

	@SuppressWarnings("synthetic-access")
	@Override
	public void run()
	{
		try
		{
			owner.processStarted = true;
			process.execute(true);
		} catch (Throwable t)
		{
			owner.processStarted = false;
			Logger.log(">>> Failed to execute update process: " + owner); //$NON-NLS-1$
			Logger.log(t);
			owner.processStarted = false;
		}

		if (owner.nextProcess == null)
			owner.notifyWaiters();
	}
}
