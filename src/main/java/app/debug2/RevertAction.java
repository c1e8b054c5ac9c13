/*
 * Menu action that reverts the project open in the diagram controller's panel by calling the
 * panel's rebase. canRun requires the enabledAA2 flag, a loaded project with a non-empty name, an
 * opening session, the panel's canRevert, and a current file equal to the session's file.
 * performAction brackets the call with beginSync/endSync and then refreshes the wrapped
 * VPSDEAction.
 */
package app.debug2;

import com.vp.vpsde.nb.actions.VPSDEAction;

import java.awt.event.ActionEvent;

import org.openide.filesystems.FileObject;

import actions2.MnemonicAction;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.menu3.ProjectSession;
import app.project.sync.SyncServices;
import app.project.util.ProjectNodes;
import app.view.DiagramController;
import app.view.SdeApplication;
import app.util.Logger;
import app.altalix.IconLoader;
import app.project.Project2;
import app.project.ProjectInfo;

public class RevertAction extends MnemonicAction {

    /**
     * Optional peer action refreshed after reverting; null is skipped.
     */
    private final VPSDEAction action;

    public RevertAction(VPSDEAction action) {
        super(LanguageManager.getInstance().translate("Revert..."),
                IconLoader.loadIcon("icons/teamworkserver/Revert.png"));
        this.action = action;
    }

    /**
     * Acts only after the session has started. Placing endSync in finally closes the sync state
     * even if rebase throws. updateState failures are logged and do not propagate.
     */
    @Override
    protected void performAction(ActionEvent e) {
        if (ProjectSession.getInstance().isStarted()) {
            SyncServices.getSyncState().beginSync();
            try {
                SdeApplication.getInstance().getUmlController().getPanel().rebase();
                try {
                    if (action != null) {
                        action.updateState();
                    }
                } catch (Exception ex) {
                    Logger.logException(ex);
                }
            } finally {
                SyncServices.getSyncState().endSync();
            }
        }
    }

    /**
     * Each test must pass for true; every other path reaches the final false.
     */
    @Override
    protected boolean canRun() {
        if (!PlatformFlags.enabledAA2) {
            return false;
        }

        if ((SdeApplication.getInstance() != null) && (SdeApplication.getInstance().getUmlController() != null)) {
            DiagramController c = SdeApplication.getInstance().getUmlController();
            Project2 project = c.getModel();

            if (project != null) {
                ProjectInfo info = project.getProjectInfo();
                // A null info yields a null name, which the check below rejects.
                String name = (info != null) ? info.getName() : null;
                if ((info != null) && (name != null) && !name.equals("")
                        && ProjectSession.getInstance().isOpening()) {
                    // canRevert is checked before the file lookup, so updateCurrentFile runs only
                    // when reverting is possible.
                    if (c.getPanel().canRevert()) {
                        FileObject fo = ProjectNodes.getInstance().updateCurrentFile();
                        // A null or different current file keeps the action disabled.
                        if (fo != null && fo.equals(ProjectSession.getInstance().getCurrentFile())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
