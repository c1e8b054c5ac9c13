/*
 * Copies the default project file to a location the user picks, adding a .vpp extension when it is
 * missing. canRun enables the action only while the default project path is set and names an
 * existing file. performAction asks ExportGuard to confirm, shows a save chooser, copies the file
 * with FileUtil2 and logs an error when the copy reports failure.
 */
package app.debug2;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.Icon;
import javax.swing.JFrame;

import actions2.MnemonicAction;
import app.config2.ProductEnvironment;
import app.fileutil.ProjectFileHelper;
import app.i18n.LanguageManager;
import app.mitatec.ExportGuard;
import app.mitatec.FileUtil2;
import app.util.Logger;
import app.altalix.IconLoader;
import app.mitatec.ErrorLogger;

public class ExportProjectAction extends MnemonicAction {

    public ExportProjectAction() {
        super(LanguageManager.getInstance().format("Export {0} Project", new String[]{ProductEnvironment.getProductDisplayName()}), IconLoader.loadIcon("icons/toolbar/Export.png"));
    }
    
   /**
    * Alternate export icon for other callers; the constructor loads the toolbar icon instead.
    */
   public static Icon exportIcon() { 
        return IconLoader.loadIcon("icons/eclipse/Export.gif");
    }

    @Override
    protected boolean canRun() {
        // The null test must come first, because the File constructor throws NullPointerException
        // for a null path.
        if (ProjectFileHelper.getInstance().getDefaultProjectFile() == null) {
            return false;
        } else {
            File file = new File(ProjectFileHelper.getInstance().getDefaultProjectFile());
            if (!file.exists()) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    protected void performAction(ActionEvent e) {
        try {
            if (!ExportGuard.confirmExport()) {
                return;
            }
            // A null result means the chooser was dismissed, and nothing is copied.
            File chosen = FileUtil2.chooseSaveFile(new File(""), (JFrame) ProjectFileHelper.getInstance().getMainFrame());
            if (chosen != null) {
                String projectPath = ProjectFileHelper.getInstance().getDefaultProjectFile();
                FileUtil2 copy = new FileUtil2();
                String exportPath = chosen.getAbsolutePath();
                // The test ignores case, so "model.VPP" is kept as is while "model" becomes
                // "model.vpp".
                if (!exportPath.toLowerCase().endsWith(".vpp")) {
                    exportPath += ".vpp";
                }

                File inputFile = new File(projectPath);
                File outputFile = new File(exportPath);
                
                // A false return from copyFile is logged and not otherwise reported.
                if (!copy.copyFile(inputFile, outputFile)) {
                    ErrorLogger.log("CopyFailed make sure all path is correct");
                }
            }

        } catch (Exception ex) {
            // Any exception, from the guard, the chooser or the copy, is logged here and not
            // passed back to the caller.
            Logger.logError(ex);
        }
    }
}
