/*
 * Runs a Rational model import from start to end. It shows RationalImportDialog with the recent
 * paths, and if a file is chosen it records that file as recent. It then imports the file through
 * XmiImporter with the given loader and the platform URI parameters the dialog filled in, and
 * shows the message log. Cancelling the dialog returns without importing.
 */
package rational.importer;

import java.awt.Component;
import java.io.File;
import java.util.HashMap;

import app.util.Logger;
import app.project.Project2;
import app.importer.ImportCallback;
import app.messages.ImportLogger;
import app.report.LogMessage;
import app.message.MessageLog;
import app.i18n.LanguageManager;
import app.xmi.importer.ModelLoader;
import app.xmi.importer.XmiImporter;

public class RationalImporter {

    public static void runImport(Project2 project, Component parent,
            ImportCallback callback, ModelLoader emxLoader) {

        // These recent paths become the path box items, the last one first and selected.
        String[] selectedPathItems = app.settings2.OptionsRegistry.getInstance().getRecentRationalImports()
                .getPaths();

        // chooseFile fills this with the two platform URIs only when the user confirms.
        HashMap<String, String> parameters = new HashMap<String, String>();

        File file = RationalImportDialog.chooseFile(parent, selectedPathItems, parameters);

        if (file != null) {
            Object[] uiState = Logger.beginTrace();

            app.settings2.OptionsRegistry.getInstance().getRecentRationalImports()
                    .addPath(file.getAbsolutePath());

            MessageLog messageLog = new MessageLog();
            new XmiImporter(callback, emxLoader).importFileWithOptions(project,
                    file, parent, LanguageManager.getInstance().translate(
                            "Import Rational Model"), messageLog, parameters);

            // A completion message is added when the import logged nothing, so the log shown has
            // at least one entry.
            if (messageLog.getMessageCount() == 0) {
                messageLog.add(new LogMessage(1, LanguageManager.getInstance()
                        .translate("Import Rational Model completed.")));
            }
            
            ImportLogger.show(
                    parent,
                    messageLog,
                    callback,         
                    project,         
                    "rationalimporter.SoftwareArchitect.log", 
                    LanguageManager.getInstance().translate("Rational Model Importer"));
            

            Logger.endTrace("Import Rational Model", uiState);
        }
    }
}
