/*
 * Provides static entry points that host the XMI import and export dialogs in a DialogWindow and
 * show import results. importXmi shows the import dialog and hands back its progress log.
 * exportXmi builds ExportXmiDialog from the caller's format, options, encoding and dependency
 * mode. showResults passes a log to ImportLogger under the "xmisupport.log" key with a translated
 * title.
 */
package app.xmi.ui;

import java.awt.Component;
import java.io.File;

import app.i18n.LanguageManager;
import app.importer.ImportCallback;
import app.message.MessageLog;
import app.project.Project2;
import app.messages.ImportLogger;
import app.dialog.DialogWindow;
import app.melvobex.ImportHost;
import app.melvobex.ImportOptions;
import app.xmi.importer.MelvoBexContext;

public class XmiDialogs {
    public static MessageLog importXmi(Component parent, File file, MelvoBexContext context) {
        DialogWindow dialog = DialogWindow.create(parent, true, 4);
        XmiImportDialog content = new XmiImportDialog(parent, file, context);
        dialog.setContent(content);
        content.setDialogTitle(LanguageManager.getInstance().translate("Import XMI"));
        dialog.pack();
        dialog.showDialog();
        // The log is read after showDialog returns, so it holds whatever the dialog recorded.
        return content.getProgressLog();
    }

    public static void exportXmi(
        Component parent,
        File file,
        char exportAs,
        ImportOptions importOptions,
        String encoding,
        int exportMode,
        ImportHost exportOptions
    ) {
        DialogWindow dialog = DialogWindow.create(parent, true, 4);
        ExportXmiDialog content = new ExportXmiDialog(
            parent,
            file,
            exportAs,
            importOptions,
            encoding,
            exportMode,
            exportOptions
        );
        dialog.setContent(content);
        content.setDialogTitle(LanguageManager.getInstance().translate("Export to XMI"));
        // Instead of being packed, the export dialog has its components updated before it is
        // shown.
        content.updateComponents();
        dialog.showDialog();
    }

    public static void showResults(Component parent, MessageLog log, ImportCallback callback, Project2 project) {
        ImportLogger.show(
            parent,
            log,
            callback,
            project,
            "xmisupport.log",
            LanguageManager.getInstance().translate("XMI Results")
        );
    }
}
