/*
 * Action that imports the default project into the open diagram model, or opens it when no session
 * is opening. canRun disables it in three cases: the default path is unset, the path is already
 * among the panel's open project paths, or the current file is already the opening session's file.
 * performAction either calls importProject on the model or passes the event to a new
 * OpenProjectAction built with the same wrapped VPSDEAction.
 */
package app.debug2;

import com.vp.vpsde.nb.actions.VPSDEAction;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

import org.openide.filesystems.FileObject;

import actions2.MnemonicAction;
import app.config2.ProductEnvironment;
import app.fileutil.ProjectFileHelper;
import app.i18n.LanguageManager;
import app.menu3.ProjectSession;
import app.project.util.ProjectNodes;
import app.view.SdeApplication;
import app.util.Logger;
import app.altalix.IconLoader;

public class ImportProjectAction extends MnemonicAction {

    /**
     * Passed on to OpenProjectAction when importing falls back to opening.
     */
    private final VPSDEAction action;

    public ImportProjectAction(VPSDEAction action) {
        super(LanguageManager.getInstance().format("Import {0} Project", new String[]{ProductEnvironment.getProductDisplayName()}), IconLoader.loadIcon("icons/toolbar/Import.png"));
        this.action = action;
    }

    @Override
    protected boolean canRun() {
        if (ProjectFileHelper.getInstance().getDefaultProjectFile() == null) {
            return false;
        }
        String currentPath = ProjectFileHelper.getInstance().getDefaultProjectFile();

        // With no application or controller, all checks below are skipped and the method returns
        // true.
        if (SdeApplication.getInstance() != null && SdeApplication.getInstance().getUmlController() != null) {
            String[] paths = SdeApplication.getInstance().getUmlController().getPanel().getOpenProjectPaths();
            // For example, with a default path of a.vpp and open paths [a.vpp, b.vpp], the loop
            // returns false. A null array skips the loop.
            if (currentPath != null && paths != null) {
                for (String path : paths) {
                    if (currentPath.equals(path)) {
                        return false;
                    }
                }
            }

            FileObject fo = ProjectNodes.getInstance().updateCurrentFile();
            // A null current file disables the action.
            if (fo == null) {
                return false;
            } else {
                if (ProjectSession.getInstance().isOpening() && fo.equals(ProjectSession.getInstance().getCurrentFile())) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void performAction(ActionEvent e) {
        try {
            // This tests getProjectFile, which differs from the default project file that canRun
            // checks.
            if (ProjectFileHelper.getInstance().getProjectFile() != null) {
                // In the fallback, the new action's label stays the open label because the session
                // is not opening, so OpenProjectTask would start a session rather than close one.
                if (ProjectSession.getInstance().isOpening()) {
                    SdeApplication.getInstance().getUmlController().getModel().importProject();
                } else {
                    (new OpenProjectAction(action)).actionPerformed(e);
                }
            }
        } catch (Exception ex) {
            Logger.logException(ex);
        }
    }
    
 public static Icon importIcon() { 
        return IconLoader.loadIcon("icons/eclipse/Import.gif");
    }
}
