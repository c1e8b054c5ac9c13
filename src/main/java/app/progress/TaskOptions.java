package app.progress;

import app.task.Task;

/**
 * How TaskRunner starts a task that it does not run through the Swing event queue.
 */
public interface TaskOptions
{
	void setTask(Task task);

	void start();
}
