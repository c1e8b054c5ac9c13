/*
 * Swing action that checks the project in through the session's teamwork service. isEnabled only
 * restricts the previous IDE, where a current file must resolve. actionPerformed does nothing
 * unless the main application has started; otherwise it begins the sync state and calls checkIn.
 */
package project.actions;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JOptionPane;

import app.core.IdeSession;
import app.fileutil.IdeVersion;
import app.fileutil.ProjectFileHelper;
import app.project.sync.SyncServices;
import app.project.util.ProjectNodes;
import app.altalix.IconLoader;

/**
 * Command action for checking the project in to the teamwork server
 */
public class CommitProjectAction extends AbstractAction {
    
    public CommitProjectAction() {
        super("Commit Project", getIcon());
    }

    @Override
    public boolean isEnabled() {
        // Outside the previous IDE no file check is made and the action is always enabled.
        if (IdeVersion.isPreviousIde()) {
            File file = ProjectNodes.getInstance().toFile(ProjectNodes.getInstance().updateCurrentFile());		
            if (file == null) {
                return false;
            }
        }
        return true;
    }

    public void actionPerformed(ActionEvent event) {
        // If the main application has not started, the click does nothing and shows nothing.
        if (ProjectFileHelper.getInstance().isMainStarted()) {
            SyncServices.getSyncState().begin();
            try {
                IdeSession.getInstance().getTeamwork().checkIn();
            } catch (Exception e) {
                // On failure the sync state begun above is ended before the error dialog is shown.
                SyncServices.getSyncState().end();
                JOptionPane.showMessageDialog(null, "Commit Project failed: " + e.getMessage(),
                        "Commit Project", JOptionPane.ERROR_MESSAGE);
            }
        }
    }
    
    public static Icon getIcon() {
        return IconLoader.load("icons/teamworkserver/CheckIn.png");
    }
}
