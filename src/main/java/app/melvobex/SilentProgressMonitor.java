package app.melvobex;

import app.task.BackgroundTask;

/**
 * The progress of an export that runs with no window, such as one started from the command line:
 * it keeps the title, note and value the exporter sets, and nobody shows them.
 */
final class SilentProgressMonitor extends BackgroundTask {
}
