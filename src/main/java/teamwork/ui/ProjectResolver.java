/*
 * Decides whether an opened project is managed by the teamwork server and finds its server project
 * item. isManagedProject needs the platform flag and a non-empty repository name. isEditable also
 * needs the project to be writable and handleOpenedFile to return false. findProject looks the
 * item up by the session's project path. Depending on the auto-connect and auto-login flags, it
 * reports a missing listing, connects or shows the login dialog, then looks again.
 */
package teamwork.ui;

import java.awt.Component;

import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.config2.PlatformFlags;
import app.connection.LoginDialog;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import app.model8.ModuleChange;
import app.model8.VcsModule;
import app.project.Project2;
import app.util.Logger;
import app.sync2.TeamworkManager;

public class ProjectResolver {

    public ProjectResolver(TeamworkManager tm) {
        this.context = tm;
    }

    

    public boolean isEditable(Project2 project) {
        // The checks short-circuit, so handleOpenedFile runs only for a managed, writable project.
        return this.isManagedProject(project) && project.isWritable()
            && !this.context.handleOpenedFile(project);
    }
    
    private boolean hasRepositoryName(Project2 project) {
        if (project != null) {
            String name = project.getRepositoryInfo().getName();
            if (name != null && name.length() > 0) { return true; }
        }
        return false;
    }
    
    public boolean isManagedProject(Project2 project) {
        return PlatformFlags.enabledEL2 && hasRepositoryName(project);
    }

    public boolean canOpen(Project2 project, Component component) {

        // Auto-connects without prompting for login; true only when the server's project item is found.
        return this.findProject(component, project, true, false) instanceof app.vcs.sync.ProjectItem;
    }

    private void showNotListedError(Component component) {
        LanguageManager lm = LanguageManager.getInstance();
        Dialogs.showMessage(component, lm.translate(
            "This project is not listed in the manageable project list."), lm
            .translate("Error"), JOptionPane.ERROR_MESSAGE);
    }

    private boolean isListed(Component component) {
    	// True only when connectServer returns a change that is source based; a null change counts
    	// as not listed.
    	VcsModule module = context.getState();
        ModuleChange change = this.context.connectServer(module, component);
        if (change != null) {
            if (change.isSourceBased()) {
                return true;
            }
        }
        return false;
    }

    public ProjectItem findProject(Component component, Project2 openedProject,
        boolean autoConnect, boolean autoLogin) {
        
        String lProjectPath = this.context.getSession().getProjectPath(openedProject);
        Logger.log("lProjectPath " + lProjectPath);
        
        ProjectItem ii = this.context.findProjectByPath(lProjectPath);
        
        // Keeps the not-listed error from appearing twice when the lookup fails both before and
        // after the login step.
        boolean reported = false;
        
        // When the item is not found, a logged-in caller without autoConnect is told at once. With
        // autoLogin the server is connected, falling back to the login dialog, and the lookup is
        // retried once logged in.
        if (ii == null) {
            if (this.context.isLoggedIn()) {
                if (!autoConnect) {
                    reported = true;
                    showNotListedError(component);
                }
            }
            if (autoLogin) {
                // connect, asking for the login when that fails
                if (!this.isListed(component)) {
                    this.confirmAccess(component);
                }

                if (this.context.isLoggedIn()) {
                    ii = this.context.findProjectByPath(lProjectPath);
                    if (ii == null && !reported && !autoConnect) {
                        showNotListedError(component);
                    }
                }
                
            }
        }
        else if (!this.context.isLoggedIn()) {
            // When the item is found while logged out, it is dropped, so without autoLogin the
            // result is null even though the path matched.
            ii = null;
            if (autoLogin) {
                boolean connected = this.isListed(component);
                if (!connected) {
                    // A confirmed login dialog counts as connected, so the lookup is retried.
                    if (this.confirmAccess(component)) {
                        connected = true;
                    }
                }
                if (connected) {
                    ii = this.context.findProjectByPath(lProjectPath);
                }
            }
        }
        
        // Non-null only from a lookup made while logged in, or after a connect or a confirmed
        // login.
        return ii;
    }

    public boolean confirmAccess(Component parent) {
        LoginDialog dialog = new LoginDialog(this.context, this.context.getState(), parent, 1, true);	        
        DialogWindow iDlg = DialogWindow.create(parent, true, 4);
        iDlg.setContent(dialog);
        
        dialog.showDialog();
       
        // OK means the login dialog was confirmed.
        return DialogWindow.OK == iDlg.getResult();
    }
    
    public boolean confirmAccessMode(Component parent, boolean passwordOnly) {
        // Same as confirmAccess, but passes passwordOnly on to the login dialog.
        LoginDialog dialog = new LoginDialog(this.context, this.context.getState(), parent, 1, true, passwordOnly);
        DialogWindow iDlg = DialogWindow.create(parent, true, 4);
        iDlg.setContent(dialog);
        
        dialog.showDialog();
       
        return DialogWindow.OK == iDlg.getResult();
    }

	private final TeamworkManager context;
    
}
