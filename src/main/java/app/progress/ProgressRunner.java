package app.progress;

import java.awt.Component;

import app.task.BackgroundTask;
import app.task.TaskRunner;

/**
 * Runs a background task for a window with its progress shown, and returns once it has ended.
 */
public class ProgressRunner {

    public static void run(Component owner, BackgroundTask task) {
        TaskRunner.runWithProgress(owner, task);
    }
}
