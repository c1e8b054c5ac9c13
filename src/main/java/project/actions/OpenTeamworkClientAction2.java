/*
 * Swing action that opens the teamwork client. If the main application has not started,
 * actionPerformed starts it first, stops when startup fails, and marks it started and active. It
 * then wraps openClient in a begin/end of the sync state.
 */
package project.actions;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import app.codegen.sync.ActionState;
import app.codegen.sync.SessionState;
import app.core.IdeSession;
import app.fileutil.IdeVersion;
import app.fileutil.ProjectFileHelper;
import app.project.sync.SyncServices;
import app.project.util.ProjectNodes;
import app.altalix.IconLoader;

/**
 * Command action for opening teamwork client
 */
public class OpenTeamworkClientAction2 extends AbstractAction {
    public OpenTeamworkClientAction2() {
        super("Open Teamwork Client...", getIcon());
    }

    @Override
    public boolean isEnabled() {
        if (IdeVersion.isPreviousIde()) {
            File file = ProjectNodes.getInstance().toFile(ProjectNodes.getInstance().updateCurrentFile());
            if (file == null) {
                return false;
            }
        }    
        return true;
    }

    public void actionPerformed(ActionEvent event) {
        // Startup runs only once; later clicks skip straight to opening the client.
        if (!ProjectFileHelper.getInstance().isMainStarted()) {
            SessionState.getInstance().getProject();
            if (!ProjectFileHelper.getInstance().startApplication()) {
                // A failed start leaves the main-started flag unset, so the next click tries
                // again.
                return;
            }

            ProjectFileHelper.getInstance().setMainStarted(true);
            ActionState.getInstance().setActive(true);
        }
        
        SyncServices.getSyncState().begin();
        try {
            IdeSession.getInstance().getTeamwork().openClient();
        } finally {
            // end sits in finally, so the sync state is closed even when openClient throws.
            SyncServices.getSyncState().end();
        }
    }
    
    public static Icon getIcon() {
        return IconLoader.load("icons/teamworkserver/TeamworkClient16.png");
    }
}
