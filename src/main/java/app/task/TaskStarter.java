/*
 * Runnable that executes the runner's task, either inline or on the event thread, and logs any
 * exception. It then marks completion: a BackgroundTask through finish, and any other task through
 * setCompleted(true).
 */
package app.task;

import app.task.BackgroundTask;
import app.util.Logger;

class TaskStarter implements Runnable
{
	final TaskRunner runner;
	TaskStarter(TaskRunner r)
	{
		runner = r;
	}
	public void run()
	{
		runner.task.setCompleted(false);
		try
		{
			Thread.sleep(1);
			runner.task.execute();
		}
		catch (Exception e) 
		{
			Logger.logException(e);
		}
		if (runner.task instanceof BackgroundTask)
		{
			((BackgroundTask)runner.task).finish();
		}
		else
		{
			runner.task.setCompleted(true);
		}
	}

}
