/*
 * Swing action that exports the default project file. isEnabled requires the application to be
 * unlocked and the default project path to name an existing file. actionPerformed checks the lock
 * again, asks for confirmation and a destination, has the teamwork service export the project,
 * then copies the project file to the destination with a ".vpp" extension.
 */
package project.actions;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JFrame;

import app.codegen.sync.AppState;
import app.codegen.sync.DebugTrace;
import app.config2.ProductEnvironment;
import app.core.IdeSession;
import app.fileutil.FileUtil2;
import app.fileutil.ProjectExport;
import app.fileutil.ProjectFileHelper;
import app.util.Logger;
import app.altalix.IconLoader;

/**
 * Command action for exporting project
 */
public class ExportProjectAction extends AbstractAction {

    
    public ExportProjectAction() {
        super("Export " + ProductEnvironment.getProductDisplayName() + " Project", getIcon());
    }

    public static Icon getIcon() {
        return IconLoader.load("icons/eclipse/Export.gif");
    }

    @Override
    public boolean isEnabled() {
        if (AppState.getInstance().isLocked()) {
            return false;
        }

        // The null check must come first, since constructing a File from a null path throws
        // NullPointerException.
        if (ProjectFileHelper.getInstance().getDefaultProjectFile() == null) {
            return false;
        }
        File projectFile = new File(ProjectFileHelper.getInstance().getDefaultProjectFile());

        if (!projectFile.exists()) {
            return false;
        }
        return true;
    }

    public void actionPerformed(ActionEvent event) {
        // The lock is tested again because the action can be invoked without going through
        // isEnabled.
        if (AppState.getInstance().isLocked()) {
            return;
        }

        if (!ProjectExport.confirmExport()) {
            return;
        }

        File destinationFile = FileUtil2.chooseSaveFile(new File(""), (JFrame)ProjectFileHelper.getInstance().getMainFrame());

        // A null destination ends the action before any export or copy.
        if (destinationFile == null) {
            return;
        }

        String projectFile = ProjectFileHelper.getInstance().getDefaultProjectFile();

        try {
            IdeSession.getInstance().getTeamwork().exportProject(projectFile);
        } catch (Exception ex) {
            Logger.error(ex);
        }

        new FileUtil2();
        String extension = ".vpp";
        String destination = destinationFile.getAbsolutePath();
        
        // The test is case-insensitive, so "backup" becomes "backup.vpp" while "Backup.VPP" is
        // kept as is.
        if (!destination.toLowerCase().endsWith(extension)) {
            destination = destination + extension;
        }

        // A failed copy is only written to the debug trace; the user gets no message.
        if (!FileUtil2.copyFile(new File(projectFile), new File(destination))){
            DebugTrace.log("CopyFailed make sure all path is correct");
        }

    }
    
    
    
}
