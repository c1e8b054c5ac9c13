package app.progress;

import app.task.BackgroundTask;
import app.task.Task;

/**
 * Starts the task on a thread of its own and completes it there, as TaskStarter does on the event thread.
 */
public class DefaultTaskOptions implements TaskOptions
{
	private Task task;

	public void setTask(Task task)
	{
		this.task = task;
	}

	public void start()
	{
		final Task work = task;
		Thread thread = new Thread(new Runnable()
		{
			public void run()
			{
				work.setCompleted(false);
				try
				{
					work.execute();
				}
				finally
				{
					if (work instanceof BackgroundTask)
					{
						((BackgroundTask) work).finish();
					}
					else
					{
						work.setCompleted(true);
					}
				}
			}
		}, task.getName() == null ? "Task" : task.getName());
		thread.setDaemon(true);
		thread.start();
	}
}
