/*
 * Ensures a project session exists and then opens the teamwork client from the diagram panel,
 * between beginSync and endSync.
 */
package app.debug2;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.config2.PlatformFlags;
import app.fileutil.ProjectFileHelper;
import app.i18n.LanguageManager;
import app.menu3.ProjectSession;
import app.project.sync.SyncServices;
import app.view.SdeApplication;
import app.icon.WorkspaceModule;
import app.altalix.IconLoader;

/**
 * Launch the Teamwork dialog.
 */
public class OpenTeamworkClientAction2 extends MnemonicAction {

    public OpenTeamworkClientAction2() {
        super(LanguageManager.getInstance().translate("Open Teamwork Client..."),
                IconLoader.loadIcon("icons/teamworkserver/TeamworkClient16.png"));
    }

    /**
     * When no project is open, a failed session start aborts the action, as does a missing diagram
     * controller. endSync is in finally, so the sync state closes even if refreshTrees or
     * openTeamworkClient throws.
     */
    @Override
    protected void performAction(ActionEvent e) {
        if (!ProjectSession.getInstance().isProjectOpen()) {
            if (!ProjectSession.getInstance().ensureSessionStarted()) {
                return;
            }
        }

        if (SdeApplication.getInstance().getUmlController() == null) {
            return;
        }

        SyncServices.getSyncState().beginSync();
        try {
            // Trees are refreshed before the client opens.
            WorkspaceModule.refreshTrees(false);            
            SdeApplication.getInstance().getUmlController().getPanel().openTeamworkClient();
        } finally {
            SyncServices.getSyncState().endSync();
        }

    }

    /**
     * Needs both a default project file and the enabledAA2 flag; no session state is checked here,
     * since performAction starts a session when needed.
     */
    @Override
    protected boolean canRun() {
        if (ProjectFileHelper.getInstance().getDefaultProjectFile() == null) {
            return false;
        }
        
        if (PlatformFlags.enabledAA2) {            
            return true;
        }         
        
        return false;
    }
}
