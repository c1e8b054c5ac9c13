package app.ui;

import java.awt.Component;

import app.progress.DefaultTaskOptions;
import app.progress.TaskOptions;
import app.task.Task;

/**
 * Runs a long task (an import, a generation, a comparison) for a window: the task is started
 * through {@link app.task.TaskRunner}, and the call returns once the task has ended or was
 * cancelled, so the caller may read the task's result. On the event thread the wait is a modal
 * dialog, so the window keeps painting. The parent is the window that asked for the task. Callers
 * name the run in several ways; the names share one body.
 */
public final class TaskRunner {

	private TaskRunner() {
	}

	public static void runWithDialog(Component parent, Task task, TaskOptions options) {
		app.task.TaskRunner.run(task, new Object(), "", true, options);
	}

	public static void run(Component parent, Task task) {
		runWithDialog(parent, task, new DefaultTaskOptions());
	}

	public static void runTask(Component parent, Task task) {
		run(parent, task);
	}

	public static void execute(Component parent, Task task) {
		run(parent, task);
	}

	public static void runWithProgress(Component parent, Task task) {
		run(parent, task);
	}

	public static void runInDialog(Component parent, Task task) {
		run(parent, task);
	}

	public static void runInBackground(Component parent, Task task) {
		run(parent, task);
	}

	public static void runInBackground(Component parent, Task task, TaskOptions options) {
		runWithDialog(parent, task, options);
	}
}
