/*
 * Asks for project login values through a modal login dialog whose server field is disabled, and
 * moves values between a ProjectInfo and the host's ConnectionSettings. applyProject writes the
 * name, url and local path into the settings. promptProject reads the settings back once the
 * dialog closes with result 0.
 */
package app.svn2;

import java.awt.Component;

import javax.swing.SwingUtilities;

import app.dialog.DialogWindow;
import client.login.LoginDialog;
import teamwork.update.ProjectContext;
import app.vcs.model.ConnectionSettings;

/**
 * Default implementation that asks for the project through the login dialog.
 */
public class ProjectPromptImpl implements ProjectPrompt {

    private final ProjectContext host;


    public ProjectPromptImpl(ProjectContext host) {
        this.host = host;
    }

    public Component getComponent() {
        return host.getParentComponent();
    }

    public void applyProject(ProjectInfo vp) {
        ConnectionSettings sp = host.getProject();
        sp.setSalt(vp.getName());
        sp.setRealm(vp.getUrl());
        sp.setLocale(vp.getLocalPath());
    }

    public ProjectInfo promptProject(String folder)  {

        ConnectionSettings sp = host.getProject();
        // modal dialog

        LoginDialog ld = new LoginDialog(sp, true, host);

        ld.setServerEnabled(false);
        DialogWindow dw = DialogWindow.
                create(SwingUtilities.getRoot(host.getParentComponent()), true);

        dw.setContent(ld);
        
        int handle = dw.showModal();

        // Only a dialog result of 0 yields values; every other result returns null, which callers
        // must handle.
        if (handle == 0) {
            sp = host.getProject();
            ProjectInfo r = new ProjectInfo();
            r.setName(sp.getSalt());
            r.setUrl(sp.getFolder());
            r.setLabel(sp.getCharset());
            r.setLocalPath(sp.getLocale());

            return r;
        } else {
            return null;
        }
    }

}
