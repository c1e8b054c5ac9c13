package app.task;

import app.progress.TaskListener;

/**
 * A unit of work that TaskRunner starts: it executes, reports its status and progress to its
 * listeners, and is completed when it has run.
 */
public interface Task extends Runnable
{
	void execute();

	void setCompleted(boolean completed);

	String getName();

	String getStatus();

	String getStatusText();

	int getProgress();

	int getMinimum();

	int getMaximum();

	void addTaskListener(TaskListener listener);
}
