package app.cylelia;

import java.io.File;

import app.importer.ImportCallback;
import app.alvotor.importer.ModelImporter;
import app.i18n.Translator;
import app.messages.ImportLogger;
import app.report.LogMessage;
import app.message.MessageLog;
import app.model.EditState;
import app.model.ModelRepository2;
import app.task.BackgroundTask;

/**
 * Background task that imports a file into the project's model. perform turns on three EditState
 * flags and turns off the model's lazy loading, saving each previous value first. Nested finally
 * blocks restore them in reverse order even if the import throws. Inside, a fresh MessageLog and
 * ModelImporter run importFile with the task as argument, and the log is shown. cancel stops the
 * importer if one exists, then notifies.
 */
final class ImportTask extends BackgroundTask
{
    final ModelRepository2 project;
    final File file;
    final ImportCallback options;
    /**
     * Volatile so that cancel, which is not synchronized, sees the importer that perform created;
     * while it is null, cancel only notifies.
     */
    private volatile ModelImporter importer;

    ImportTask(ModelRepository2 modelProject, File file, ImportCallback cb)
    {
        project = modelProject;
        this.file = file;
        options = cb;
    }

    @Override
    public synchronized void perform()
    {
        begin();

        // Set the flags for the import, restoring the previous values afterwards
        boolean existingL = EditState.isImporting();
        // Each value is saved just before it is set, and its try begins right after, so a finally
        // restores only what was changed. For example, if importing was already true when perform
        // started, it stays true afterwards rather than being cleared.
        EditState.setImporting(true);
        try
        {
            boolean existingN = EditState.isSuppressingEvents();
            EditState.setSuppressingEvents(true);
            try
            {
                boolean existingR = EditState.isDeferringRefresh();
                EditState.setDeferringRefresh(true);
                try
                {
                    // Lazy loading is switched off for the whole import and set back to the saved
                    // value afterwards.
                    boolean existingEZ = project.getModel().isLazyLoading();
                    project.getModel().setLazyLoading(false);
                    try
                    {

                        // Create message log
                        MessageLog log = new MessageLog();

                        // Create importer
                        importer = new ModelImporter(project, log);

                        // Run importer
                        boolean success = importer.importFile(file, this);

                        // Completion message
                        if (success && log.getMessageCount() == 0)
                        {
                            // Added only when importFile succeeded and logged nothing, so warnings
                            // or errors are not followed by a completion message.
                            log.add(new LogMessage(1, Translator.translate("AlvoTor Model Exchange File Format Importing Completed.")));
                        }

                        // Show log
                        ImportLogger.showLog(getOwnerComponent(), log, options, project.getModel(), "archimximport.log", "AlvoTor Model Exchange File Format Importer");

                    }
                    finally
                    {
                        // Restore
                        project.getModel().setLazyLoading(existingEZ);
                    }
                }
                finally
                {
                    // Restore
                    EditState.setDeferringRefresh(existingR);
                }
            }
            finally
            {
                // Restore
                EditState.setSuppressingEvents(existingN);
            }
        }
        finally
        {
            // Restore
            EditState.setImporting(existingL);
        }

        // Reached only after all four values are restored.
        finish();
    }

    @Override
    public void cancel()
    {
        // Stops a running importer first, then signals the task's own cancellation.
        if (importer != null)
        {
            importer.cancel();
        }
        notifyCancel();
    }
}
