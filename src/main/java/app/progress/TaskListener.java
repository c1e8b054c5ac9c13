package app.progress;

import app.task.Task;

/**
 * Receives the events of a running task: its start, updates, steps, messages, the end and a cancel.
 */
public interface TaskListener
{
	void onStarted(Task task);

	void onIdle(Task task);

	void onUpdated(Task task);

	void onStepStarted(Task task);

	void onStepFinished(Task task);

	void onStepCanceled(Task task);

	void onFinishedLog(Task task);

	void onCanceled(Task task);

	void onPaused(Task task);

	void onMessage(Task task, String message);

	void onWarning(Task task, String message);

	void onFlag(Task task, boolean warning);
}
