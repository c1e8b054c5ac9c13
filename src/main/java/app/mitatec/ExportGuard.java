/*
 * Decides whether an export may go ahead. While a project session is opening and the explorer's
 * current project is among the registered project names, the user is asked to save first. Yes
 * saves by attaching the current document and closing the project's document, and No cancels the
 * export. In every other case the export proceeds without a prompt.
 */
package app.mitatec;

import javax.swing.JOptionPane;

import app.fileutil.ProjectFileHelper;
import app.menu3.DocumentSession;
import app.menu3.ProjectSession;
import app.view.SdeApplication;
import app.util.Logger;

public class ExportGuard {

    public static String savePrompt =
        "The project must be saved before exporting. \nDo you want to save it now?";

    private static boolean isProjectInList() {
        try {
            String[] names =
                SdeApplication.getInstance().getUmlController().getProjectRegistry().getProjectNames();
            String current = ExplorerItems.getInstance().getProjectName();
            if(names == null || current == null)
                return false;
            for(String validName : names) {
                if(current.equals(validName)) {
                    return true;
                }
            }
            return false;
        }
        catch (Exception e) {
            Logger.error(e);
        }
        return false;
    }

    public static boolean confirmExport() {
        /** Nothing to confirm unless a project session is opening */
        if(ProjectSession.getInstance().isOpening() == false)
            return true;
        /** Only when the project is listed, we ask for prompt.. */
        else
        if(isProjectInList()) {
            int result = JOptionPane.showConfirmDialog(
                ProjectFileHelper.getInstance().getMainFrame(),
                savePrompt,
                "Export Project",
                JOptionPane.YES_NO_OPTION);
            // Closing the dialog also counts as a refusal, since only YES_OPTION continues.
            if(result != JOptionPane.YES_OPTION)
                return false;
            else
                saveProject();
        }
        return true;
    }

    private static void saveProject() {
        DocumentSession.getInstance().attachDocument(DocumentSession.getInstance().getCurrentDoc());
        DocumentSession.getInstance().closeDocument(ExplorerItems.getInstance().getProjectName());
    }

}
