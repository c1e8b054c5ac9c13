package app.quatebex;

import app.task.BackgroundTask;

/**
 * An Listener, that is notified about Import success.
 */
interface ImportListener
{
    /**
     * Called only when startImport returns true and the task was not cancelled.
     */
    public void onSucceeded( BackgroundTask importer);
    /**
     * Called from cancel, so it can come before the import itself ends.
     */
    public void onCancelled( BackgroundTask importer);
    /**
     * Called when startImport returns false and the task was not cancelled.
     */
    public void onFailed( BackgroundTask importer);
}
