/*
 * Menu action that commits the project open in the diagram controller's panel. canRun requires all
 * of these: the enabledAJ flag, a loaded project with a non-empty name, an opening session, the
 * panel's canCommit, and the current file matching the session's file. performAction wraps the
 * commit in beginSync/endSync and then refreshes the wrapped VPSDEAction.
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

public class CommitAction extends MnemonicAction {

    /**
     * Optional peer action whose state is refreshed after a commit; null is tolerated.
     */
    private final VPSDEAction action;

    public CommitAction(VPSDEAction action) {
        super(LanguageManager.getInstance().translate("Commit..."),
                IconLoader.loadIcon("icons/teamworkserver/CheckIn.png"));
        this.action = action;
    }

    /**
     * Skips everything until the session has started. Because endSync is in finally, a throwing
     * commit still closes the sync state. An exception from updateState is logged and swallowed,
     * so endSync still runs normally.
     */
    @Override
    protected void performAction(ActionEvent e) {
        if (ProjectSession.getInstance().isStarted()) {
            SyncServices.getSyncState().beginSync();
            try {
                SdeApplication.getInstance().getUmlController().getPanel().commit();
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
     * Each condition must hold in turn; any miss falls through to the trailing false.
     */
    @Override
    protected boolean canRun() {
        if (!PlatformFlags.enabledAJ) {
            return false;
        }

        if ((SdeApplication.getInstance() != null) && (SdeApplication.getInstance().getUmlController() != null)) {

            DiagramController c = SdeApplication.getInstance().getUmlController();
            Project2 project = c.getModel();
            if (project != null) {
                ProjectInfo info = project.getProjectInfo();
                // getName is called only when info is present.
                String name = (info != null) ? info.getName() : null;
                if ((info != null) && (name != null) && !name.equals("")
                        && ProjectSession.getInstance().isOpening()) {
                    // canCommit is consulted before the file lookup, so updateCurrentFile is not
                    // called when the panel refuses.
                    if (c.getPanel().canCommit()) {
                        FileObject fo = ProjectNodes.getInstance().updateCurrentFile();
                        // A null current file or one that differs from the session's file keeps
                        // the action disabled.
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
