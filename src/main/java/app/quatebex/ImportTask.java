/*
 * Imports an EA file into a project as a background task. runImport puts the global edit state
 * into updating, locked and silent mode and turns diagram auto-arrange off. It then lets
 * EaImporter convert the file, reports success or failure to the listener, writes the message log
 * and finally runs the importer's finish tasks. Each global setting is restored in its own finally
 * block, so a failing conversion still leaves them as they were. cancel may be called from another
 * thread and stops the running importer.
 */
package app.quatebex;

import java.io.File;

import app.task.BackgroundTask;
import app.model.EditState;
import app.model.ModelRepository2;
import app.importer.ImportCallback;
import app.messages.ImportLogger;
import app.message.MessageLog;
import app.settings2.OptionsRegistry;

/**
 * Background task for importing an EA File.
 */
final class ImportTask extends BackgroundTask
{
	///////////////////////////////
	// private members

    private volatile EaImporter importer = null;
    /**
     * Set by cancel and read by runImport after conversion to decide whether an outcome is still
     * reported.
     */
    private volatile boolean cancelled;			// if import was cancelled
    final ModelRepository2 project;
    final File file;
    final boolean overwrite;
    final ImportListener listener;
    final ImportCallback progress;

    ///////////////////////////////
    // constructors

    ImportTask(final ModelRepository2 project, final File file, final boolean overwrite, final ImportListener listener, final ImportCallback progress)
    {
		this.project = project;
        this.file = file;
        this.overwrite = overwrite;
        this.listener = listener;
        this.progress = progress;
    }
  
    /**
     * Run this background task for importing.
     */
    @Override
	public void runImport()
    {
        this.markStarted();
        final boolean old = EditState.isUpdating();
        EditState.setUpdating(true);
        try
        {
            final boolean oldLock = EditState.isLocked();
            EditState.setLocked(true);
            try 
            {
                final boolean oldSilent = EditState.isSilent();
                EditState.setSilent(true);
                try 
                {
                    final boolean oldAutoArrange = OptionsRegistry.getInstance().getDiagramOptions().isAutoArrange();
                    OptionsRegistry.getInstance().getDiagramOptions().setAutoArrange(false);
                    try 
                    {
                        final MessageLog log = new MessageLog();

                        // Stored in the volatile field before conversion starts, so a concurrent
                        // cancel can ask this importer to stop.
                        this.importer = new EaImporter();
                        boolean result = this.importer.convertProject(this.file, this.overwrite, this.project, this, log);

                        // cancel has already sent onCancelled, so a cancelled run sends no second
                        // outcome.
                        if (this.listener != null && !cancelled)
                        {
                            if (result)
                            {
                                this.listener.onSucceeded(this);
                            }
                            else 
                            {
                                this.listener.onFailed(this);
                            }
                        }

                        // The log is written after success, failure and cancellation alike.
                        ImportLogger.writeLog(getOwner(), log, progress, project.getProject(), "quatebex.EA.log", "EA Importer");

                    }
                    finally 
                    {
                        OptionsRegistry.getInstance().getDiagramOptions().setAutoArrange(oldAutoArrange);
                    }
                }
                finally 
                {
                    EditState.setSilent(oldSilent);
                }
            }
            finally 
            {
                EditState.setLocked(oldLock);
            }
        }
        finally 
        {
            EditState.setUpdating(old);
        }
        this.markFinished();

        // Runs only after every global setting is restored and the task is marked finished; an
        // exception from the conversion skips this call.
        this.importer.runFinishTasks();
    }

    /**
     * Cancel this Task.
     */
    @Override
	public synchronized void cancel()
    {
        // The flag is set first, so a conversion that returns after this point will not also
        // report success or failure.
        cancelled = true;
        if (this.importer != null)
        {
            this.importer.requestCancel();
        }
        if (this.listener != null)
        {
            this.listener.onCancelled(this);
        }
        this.notifyCancel();
    }
}
