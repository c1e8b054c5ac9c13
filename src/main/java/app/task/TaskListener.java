package app.task;

/**
 * Hears a task as a dialog shows it: its start, the end it came to, its range, progress and status.
 * A task hands its own events (app.progress.TaskListener) on to these.
 */
public interface TaskListener extends app.progress.TaskListener
{
	void taskStarted(Task task);

	void taskSucceeded(Task task);

	void taskFailed(Task task);

	void taskInterrupted(Task task);

	void messageAdded(Task task, String value);

	void errorAdded(Task task, String value);

	void maximumChanged(Task task);

	void minimumChanged(Task task);

	void progressChanged(Task task);

	void statusChanged(Task task);

	void titleChanged(Task task);

	void cancellableChanged(Task task, boolean value);

	default void onStarted(Task task)
	{
		taskStarted(task);
	}

	default void onUpdated(Task task)
	{
		maximumChanged(task);
		minimumChanged(task);
		progressChanged(task);
	}

	default void onFinishedLog(Task task)
	{
		if (task instanceof BackgroundTask && ((BackgroundTask) task).isFailed())
		{
			taskFailed(task);
		}
		else
		{
			taskSucceeded(task);
		}
	}

	default void onCanceled(Task task)
	{
		taskInterrupted(task);
	}

	default void onMessage(Task task, String message)
	{
		statusChanged(task);
		messageAdded(task, message);
	}

	default void onWarning(Task task, String message)
	{
		errorAdded(task, message);
	}

	default void onIdle(Task task)
	{
	}

	default void onStepStarted(Task task)
	{
	}

	default void onStepFinished(Task task)
	{
	}

	default void onStepCanceled(Task task)
	{
	}

	default void onPaused(Task task)
	{
	}

	default void onFlag(Task task, boolean warning)
	{
	}
}
