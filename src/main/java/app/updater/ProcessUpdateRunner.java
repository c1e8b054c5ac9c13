/*
 * Runs the launcher's process on its own thread and marks the launcher started. If execution
 * throws, it clears that mark and logs the error, and it then wakes the launcher's blocked execute
 * call.
 */
package app.updater;

import app.process.LaunchedProcess;
import app.util.Logger;

class ProcessUpdateRunner extends Thread {
	private final UpdateLauncher owner;
	private final LaunchedProcess process;

	public ProcessUpdateRunner(UpdateLauncher owner, LaunchedProcess callback)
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
			owner.started = true;
			process.execute(true);
		} catch (Throwable t)
		{
			owner.started = false;
			Logger.log(">>> Failed to execute update process: " + owner); //$NON-NLS-1$
			Logger.log(t);
			owner.started = false;
		}

		owner.notifyWaiters();
	}
}
