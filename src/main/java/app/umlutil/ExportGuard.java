/*
 * Decides whether an export may go ahead. ensureSaved returns true at once unless the sync session
 * is synced and the current project's plugin path appears among the model controller's file paths.
 * In that case it asks the user and, on yes, saves the current project through the sync session.
 */
package app.umlutil;

import javax.swing.JOptionPane;

import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;
import app.view.SdeApplication;
import app.dialog.Dialogs;
import app.util.Logger;

/**
 * Ensures the project is saved before exporting.
 */
public class ExportGuard {

    /**
     * A missing list, a missing path or an exception all count as not listed, so the save prompt
     * is skipped.
     */
    private static boolean isCurrentFileListed() {
        try {
            String[] filePaths = SdeApplication.getInstance().getUmlController().getModelController().getFilePaths();
            String pluginPath = IdeContext.getInstance().getJaltatorPathNoFallback(IdeContext.getInstance().getCurrentProject());
            if (filePaths == null || pluginPath == null) {
                return false;
            }
            for (String path : filePaths) {
                if (pluginPath.equals(path)) {
                    return true;
                }
            }
            return false;
        } catch (Exception ignored) {
            Logger.log(ignored);
            return false;
        }
    }

    public static boolean ensureSaved() {
        if (SyncPlugin.getInstance().isSessionSynced() && isCurrentFileListed()) {
            String message = LanguageManager.getInstance().translate("The project must be saved before exporting. \nDo you want to save it now?");
            int result = Dialogs.showConfirm(IdeContext.getInstance().getActiveFrame(), message, LanguageManager.getInstance().translate("Export Project"), JOptionPane.YES_NO_OPTION);
            // Any answer other than yes, closing the dialog included, stops the export by
            // returning false.
            if (result != JOptionPane.YES_OPTION) {
                return false;
            }
            saveCurrent();
        }
        return true;
    }

    private static void saveCurrent() {
        SyncPlugin.getInstance().getSession().save(IdeContext.getInstance().getCurrentProject());
    }
}
