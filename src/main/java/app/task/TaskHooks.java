/*
 * Static holder for a single TaskHookListener, which TaskRunner notifies at the start and end of
 * each run. Anything a hook throws is caught and logged, so a hook does not stop a task. canRunNow
 * tells TaskRunner when to skip the event-queue path.
 */
package app.task;

import javax.swing.SwingUtilities;

import app.task.Task;
import app.util.Logger;

public final class TaskHooks
{
	private TaskHooks()
	{		
	}
	private static TaskHookListener hooks;
	public static void setHooks(TaskHookListener h)
	{
		hooks = h;
	}
	public static TaskHookListener getHooks()
	{
		return hooks;
	}
	
	static void fireStart(Task task)
	{
		if (hooks != null)
		{
			try
			{
				hooks.onStart(task);
			}
			catch( Throwable err ) 
			{
				Logger.logException(err);
			}
		}	
	}

	static void fireEnd(Task task)
	{
		if (hooks != null)
		{
			try
			{
				hooks.onEnd(task);
			}
			catch( Throwable err ) 
			{
				Logger.logException(err);
			}
		}	
	}
	
	static boolean canRunNow()
	{
		return SwingUtilities.isEventDispatchThread() || (hooks != null && hooks.isBusy());
	}
}
