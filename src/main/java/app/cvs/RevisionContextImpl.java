/*
 * Connects the CVS commands to the project frame. It stores and reads connection settings through
 * the frame's ConnectionSettings and keeps options keyed by a root's CVS string. It asks the user
 * for login details with a modal dialog.
 */
package app.cvs;

import java.awt.Component;
import java.util.Map;

import javax.swing.SwingUtilities;

import teamwork.update.ProjectContext;
import client.login.LoginDialog;

import app.dialog.DialogWindow;
import app.vcs.model.ConnectionSettings;

public class RevisionContextImpl implements RevisionContext {
    private final ProjectContext frame;
    private final CvsProvider context;

    public RevisionContextImpl(CvsProvider context) {
        this.context = context;
        frame = context.getProjectContext();
    }

    public Map getSettingsMap() {
        return context.getOptions(true);
    }

    public Component getComponent() {
        return frame.getComponent();
    }

// sets to frame
    public void storeRevision(CvsSettings ccs, boolean doChange) {
        // Fields are mapped crosswise: project name to salt, module to realm, branch to host,
        // connection type to user, repository path to port and relative path to proxy.
        // loadRevision reads them back with the inverse mapping, so the two must change together.
        ConnectionSettings cons = frame.getConnectionSettings();
        cons.setSalt(ccs.getProjectName());
        cons.setRealm(ccs.getModuleName());
        cons.setPassword(ccs.getPassword());
        cons.setHost(ccs.getBranchName());
        cons.setUser(ccs.getConnectionType());
        cons.setPort(ccs.getRepositoryPath());
        cons.setProxy(ccs.getRelativePath());

        // Only when requested, the frame's folder is stored as an option under the CVS string of
        // the root built from these settings.
        if (doChange) {
            CvsRoot root = new CvsRoot(ccs.getBranchName(), ccs.getProjectName(), ccs.getConnectionType(),
                    ccs.getRelativePath(), ccs.getRepositoryPath());
            context.putOption(root.toCvsString(), cons.getFolder());
        }
    }

    public CvsSettings loadRevision(CvsRoot v, boolean[] remember) {

        ConnectionSettings settings = frame.getConnectionSettings();

        // The dialog edits the frame's settings object directly, with the server field disabled,
        // so the values read back after OK come from that same object.
        LoginDialog dlg = new LoginDialog(settings, true, frame);
        dlg.setServerEnabled(false);

        DialogWindow dlgwin;
        dlgwin= DialogWindow.create(SwingUtilities.getRoot(frame.getComponent()), true);
        dlgwin.setContent(dlg);

        // Only an OK result yields settings; any other result returns null and leaves
        // remember untouched.
        if(dlgwin.showDialog() == DialogWindow.OK) {

            // Fills a new CvsSettings from the frame's settings using the inverse of
            // storeRevision's mapping.
            ConnectionSettings cons = frame.getConnectionSettings();

            CvsSettings ccs = new CvsSettings();
            ccs.setProjectName(cons.getSalt());
            ccs.setModuleName(cons.getRealm());
            ccs.setPassword(cons.getPassword());
            ccs.setBranchName(cons.getHost());
            ccs.setConnectionType(cons.getUser());
            ccs.setRepositoryPath(cons.getPort());
            ccs.setRelativePath(cons.getProxy());

            if (remember != null) remember[0] = dlg.isRememberPassword();
            return ccs;
        }

        return null;
    }
}
