package app.cylelia;

import app.importer.ImportCallback;
import app.alvotor.importer.AlvotorExporter;
import app.alvotor.importer2.ExportRequest;
import app.i18n.Translator;
import app.messages.ImportLogger;
import app.report.LogMessage;
import app.message.MessageLog;
import app.model.ModelRepository2;
import app.task.BackgroundTask;

/**
 * Background task that writes the model to the file described by an ExportRequest. perform creates
 * a fresh MessageLog and AlvotorExporter and runs the export, passing the task itself. It then
 * shows the log and calls finish. begin and finish bracket this work.
 */
final class ExportTask extends BackgroundTask
{
    final ModelRepository2 project;
    final ExportRequest file;
    final ImportCallback options;
    /**
     * Volatile so that cancel, which does not take the lock, sees the exporter that perform
     * created. Until perform creates it, the field is null and cancel only notifies.
     */
    private volatile AlvotorExporter exporter;

    ExportTask(ModelRepository2 modelProject, ExportRequest exportRequest, ImportCallback cb)
    {
        project = modelProject;
        file = exportRequest;
        options = cb;
    }

    @Override
    public synchronized void perform()
    {
        begin();

        // Create message log
        MessageLog log = new MessageLog();

        // Create exporter
        exporter = new AlvotorExporter(project, log);

        // Run exporter
        boolean success = exporter.export(file, this);

        // Completion message
        if (success && log.getMessageCount() == 0)
        {
            // Added only when the export succeeded and logged nothing, so a log that already has
            // messages shows just those.
            log.add(new LogMessage(1, Translator.translate("AlvoTor Model Exchange File Format Exporting Completed.")));
        }

        // Show log
        ImportLogger.showLog(getOwnerComponent(), log, options, project.getModel(), "archimximport.log", "AlvoTor Model Exchange File Format Exporter");

        finish();
    }

    /**
     * Not synchronized, so cancel does not wait while perform holds the lock.
     */
    @Override
    public void cancel()
    {
        // Stops a running exporter first, then signals the task's own cancellation.
        if (exporter != null)
        {
            exporter.cancel();
        }
        notifyCancel();
    }
}
