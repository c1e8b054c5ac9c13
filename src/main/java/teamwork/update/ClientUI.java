package teamwork.update;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.checkin.ProjectComparator;
import app.dialog.Dialogs;
import app.teamwork2.ElementIdCollector;
import app.teamwork2.TeamworkClientActions;
import app.vcs.model.ConnectionSettings;
import app.vcs.model.RemoteItem;
import app.vcs.model.RevisionRef;
import app.branch.DialogUtils;
import app.branch.TeamworkPanel;
import client.login.LoginDialog;
import app.dialog.BaseDialog2;
import app.i18n.LanguageManager;
import app.util.Logger;
import app.project.Project2;
import app.model.ModelElement3;
import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.diagram.DiagramElement;
import app.settings2.OptionsRegistry;
import app.diagram7.NamedBounds;
import app.config2.PlatformFlags;

/**
 * A dialog for the Teamwork Client.
 */
public class ClientUI extends BaseDialog2 {

    /** Cache and connections. */
    private final ProjectContext client;

    /** Calls to the Dialog. */
    private TeamworkClientActions teamworkDispatcher;

    /**
     * Null until showClientWindow runs, and openClientWindow and getClientPanel rely on that
     * order.
     */
    private TeamworkPanel clientPanel;

    public ClientUI(ProjectContext aClient) {
        super();
        client = aClient;
        // One dispatcher per dialog, bound to this dialog and the shared context.
        teamworkDispatcher = new TeamworkClientActions(this, client);
        setBorder(BorderFactory.createEmptyBorder());
    }

    /**
     * Shows the client, logging in first if necessary.
     */
    public void showDialog(Component c) {
        // Three paths. With no project and no project file, a login is required, and a cancelled
        // login returns without showing anything. With no project but an existing file, the stored
        // settings go through disconnectProject before the window is built. With a project, the
        // window opens directly. Every path except a cancelled login ends by showing the dialog.
        if (!client.hasProject()) {
            ProjectFiles pf = new ProjectFiles(client);
            if (!pf.projectFileExists()) {
                if (!login(c)) {
                    return;
                }
                openClientWindow(c);
            } else {
                ConnectionSettings cs = pf.loadOrCreateProjectInfo();
                pf.disconnectProject(cs, c);
                showClientWindow();
            }
        } else {
            openClientWindow(c);
        }
        DialogUtils.showDialog(c, this);
    }

    /**
     * Get a parent window and show error in a friendly way.
     */
    public void showError(Component c, String aMsg) {
        // Null or empty messages are logged with a stack trace instead of being shown.
        if (aMsg == null || aMsg.length() == 0) {
            Logger.error("empty error message");
            Logger.trace();
        } else {
            // Falls back to this dialog's root window as the parent.
            if (null == c) {
                c = SwingUtilities.getRoot(this);
            }
            LanguageManager lm = LanguageManager.getInstance();
            Dialogs.showMessage(c, aMsg, lm.translate("Error"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /** A status message, under the name the client actions' message handler shows it by. */
    public void showInfo(Component c, String aMsg) {
        reportStatus(c, aMsg);
    }

    /**
     * Just display a status message.
     */
    public void reportStatus(Component c, String aMsg) {
        // While the dialog shows a TeamworkPanel, the message goes to its status line. Otherwise a
        // non-blank message is translated and shown in a box, and a blank one shows nothing.
        if (isVisible() && getComponentCount() > 0 && getComponent(0) instanceof TeamworkPanel) {
            ((TeamworkPanel) getComponent(0)).setStatus(aMsg);
        }
        // just a message box
        else if (aMsg != null && !aMsg.trim().equals("")) {
            if (null == c) {
                c = SwingUtilities.getRoot(this);
            }
            Dialogs.showMessage(c, LanguageManager.getInstance().translate(aMsg));
        }
    }

    /**
     * Finds the listed project for the given project, logging in if necessary.
     * 
     * @return the listed project or null
     */
    private RemoteItem resolveProject(Component c, Project2 project) {
        // Returns the listed project for the built path, or null.
        String vp = client.getClientService().buildProjectName(project);
        Logger.info("lProjectPath " + vp);
        ProjectFiles fs = new ProjectFiles(client);
        RemoteItem proj = fs.findProjectByPath(vp);
        if (null == proj) {
            boolean message_shown = false;

            // With a project already set, the not-listed error appears at once, and message_shown
            // keeps it from appearing twice.
            if (client.hasProject()) {
                message_shown = true;
                showNotListedError(c);
            }

            // The result of login is not used here. hasProject() below decides whether the lookup
            // is repeated.
            if (!checkRootAccess(c)) {
                login(c);
            }
            if (client.hasProject()) {
                fs = new ProjectFiles(client);
                proj = fs.findProjectByPath(vp);

                if (proj == null) {
                    // the project is still not listed
                    if (!message_shown) {
                        showNotListedError(c);
                    }
                }
            }
        } else {
            // A match found before any project is set is discarded, and it is looked up again only
            // after a connection check or a login succeeds.
            if (!client.hasProject()) {
                proj = null;
                boolean b = checkRootAccess(c);
                if (!b) {
                    if (login(c)) {
                        b = true;
                    }
                }
                if (b) {
                    fs = new ProjectFiles(client);
                    proj = fs.findProjectByPath(vp);
                }
            }
        }
        return proj;
    }

    private void showNotListedError(Component c) {
        LanguageManager lm = LanguageManager.getInstance();
        Dialogs.showMessage(c, lm.translate("This project is not listed in the manageable project list."), lm
                .translate("Error"), JOptionPane.ERROR_MESSAGE);

    }

    /**
     * Connects with the backup or the stored project settings.
     * 
     * @param c the parent component
     * @return true if the connection is valid.
     */
    private boolean checkRootAccess(Component c) {
        // Prefers the backup settings and falls back to the stored or newly created project info.
        // The connection counts only when connectProject returns a non-null, valid revision.
        ProjectFiles fs = new ProjectFiles(client);
        ConnectionSettings cs = client.getBackupProject();
        if (null == cs) {
            cs = fs.loadOrCreateProjectInfo();
        }
        RevisionRef rev = fs.connectProject(cs, c);
        if (null != rev && rev.isValid()) {
            return true;
        }
        return false;
    }

    /**
     * True if teamwork is enabled and the project has a name.
     */
    private boolean usesProjectName(Project2 project) {
        // Every can* method depends only on this: teamwork is enabled and the project has a
        // non-empty name. A null project or a null name gives false.
        if (!PlatformFlags.teamworkEnabled) {
            return false;
        }
        return hasProjectName(project);
    }

    /**
     * Whether the project has a non-empty name.
     */
    private boolean hasProjectName(Project2 project) {
        if (project != null) {
            // For a non-null project, getProjectInfo() must not return null.
            String s = project.getProjectInfo().getName();
            if (s != null && s.length() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * For VP-UML this is conditional, it depends on the project name.
     */
    public boolean canCheckout(Project2 project) {
        return usesProjectName(project);
    }

    /**
     * For VP-UML this is conditional, it depends on the project name.
     */
    public boolean canCommit(Project2 project) {
        return usesProjectName(project);
    }

    /**
     * For VP-UML this is conditional, it depends on the project name.
     */
    public boolean canRevert(Project2 project) {
        return usesProjectName(project);
    }

    /**
     * For VP-UML this is conditional, it depends on the project name.
     */
    public boolean canUpdate(Project2 project) {
        return usesProjectName(project);
    }

    /**
     * For VP-UML this is conditional, it depends on the project name.
     */
    public boolean canMerge(Project2 project) {
        return usesProjectName(project);
    }

    /**
     * For VP-UML this is conditional, it depends on the project name.
     */
    public boolean canSwitch(Project2 project) {
        return usesProjectName(project);
    }

    /**
     * For VP-UML this is conditional, it depends on the project name.
     */
    public boolean canBranch(Project2 project) {
        return usesProjectName(project);
    }

    /**
     * Commit on root level, ignoring the locked elements.
     */
    public void commitProject(Component c, Project2 project) {
        // A null result means no listed project was found or no connection was made, and then
        // nothing is committed.
        RemoteItem info = resolveProject(c, project);
        if (null != info) {
            // figure out the items to be ignored while committing
            List ids = null;
            // Collects the ids of locked diagram elements. ids stays null when none is locked, and
            // the existing ignore list is then used unchanged.
            Iterator it = project.getDiagramManager().diagramIterator();
            if (null != it) {
                while (it.hasNext()) {
                    Diagram3 diag = (Diagram3) it.next();
                    Iterator it2 = diag.elementIterator();
                    if (null != it2) {
                        while (it2.hasNext()) {
                            Diagram2 de = (Diagram2) it2.next();
                            de.getLock(true);
                            if (de.isElementLocked()) {
                                if (null == ids) {
                                    ids = new ArrayList(50);
                                }
                                ids.add(de.getId());
                            }
                        }
                    }
                }
            }
            // filtering while committing
            String[] lastIds = ProjectComparator.getIgnoredIds();
            if (null != ids) {
                String[] sa = (String[]) ids.toArray(new String[ids.size()]);
                ProjectComparator.setIgnoredIds(sa);
            }
            try {
                getDispatcher().showCommitDialogForItem(c, info);
            } finally {
                ProjectComparator.setIgnoredIds(lastIds);
            }
        }
    }

    /**
     * Commit directly the selected elements.
     */
    public void partialCommit(Component c, Project2 project, Diagram2[] diagElems, DiagramElement[] diagElemSet,
            ModelElement3[] modelEls) {
        RemoteItem info = resolveProject(c, project);
        if (null != info) {
            // The selected elements are committed directly, without the locked-element filtering
            // that commitProject applies.
            ElementIdCollector es = new ElementIdCollector(project, diagElems, diagElemSet, modelEls);
            getDispatcher().partialCommit(c, info, es);
        }
    }

    /**
     * Like the other actions, this first resolves the listed project and does nothing when that
     * yields null.
     */
    public void updateProject(Component c, Project2 project) {
        RemoteItem info = resolveProject(c, project);
        if (null != info) {
            getDispatcher().updateProject(c, info);
        }
    }

    public void createTag(Component c, Project2 project) {
        RemoteItem info = resolveProject(c, project);
        if (null != info) {
            getDispatcher().createTag(c, info);
        }
    }

    public void createBranch(Component c, Project2 project) {
        RemoteItem info = resolveProject(c, project);
        if (null != info) {
            getDispatcher().createBranch(c, info);
        }
    }

    public void mergeProject(Component c, Project2 project) {
        RemoteItem info = resolveProject(c, project);
        if (null != info) {
            getDispatcher().mergeProject(c, info);
        }
    }

    public void switchProject(Component c, Project2 project) {
        RemoteItem info = resolveProject(c, project);
        if (null != info) {
            getDispatcher().switchProject(c, info);
        }
    }

    public void revertProject(Component c, Project2 project) {
        RemoteItem info = resolveProject(c, project);
        if (null != info) {
            getDispatcher().revertProject(c, info);
        }
    }

    public void showCheckinLogs(Component c, Project2 project, String[] sa) {
        RemoteItem info = resolveProject(c, project);
        if (null != info) {
            getDispatcher().showCheckinLogs(c, info, sa);
        }
    }

    /**
     * Shows the client window; without warnings the panel also handles the component.
     */
    private void openClientWindow(Component c) {
        // Both branches show the window, and handleDrop(c) runs only when the context has no
        // warnings.
        if (client.hasWarnings()) {
            showClientWindow();
        } else {
            showClientWindow();
            clientPanel.handleDrop(c);
        }
    }

    /**
     * Switch content.
     */
    private void setContent(JComponent aPanel) {
        // Replaces all content with the given panel and lays it out again.
        removeAll();
        setLayout(new BorderLayout());
        add(aPanel);
        updateUI();
    }

    /**
     * Always shows the login dialog, and returns true only when it closes with result 0.
     */
    public boolean isRootCheckPassed() {
        Component c = SwingUtilities.getRoot(this);
        return login(c);
    }

    public TeamworkClientActions getDispatcher() {
        return teamworkDispatcher;
    }

    public boolean login(Component parent) {
        ProjectFiles pf = new ProjectFiles(client);
        ConnectionSettings cs = pf.loadOrCreateProjectInfo();
        // Only a result of 0 counts as a successful login.
        int i = DialogUtils.showDialog(parent, new LoginDialog(cs, true, client));
        return i == 0;
    }

    private void showClientWindow() {
        // A new panel is created on each call, replacing any earlier one.
        this.clientPanel = new TeamworkPanel(this, client);
        setContent(clientPanel);
        setCloseButton(clientPanel.getCloseButton());
        LanguageManager lm = LanguageManager.getInstance();
        String s = lm.translate("Teamwork Client");
        // With a project, the title becomes the translated "Teamwork Client", then " - ", then the
        // settings' getSalt() value.
        if (null != client.getProject()) {
            StringBuffer sb = new StringBuffer(s);
            sb.append(" - ");
            ConnectionSettings cs = client.getProject();
            sb.append(cs.getSalt());
            s = sb.toString();
        }
        setDialogTitle(s);

        // handle size and loc of the dialog
        Rectangle dr = null;
        NamedBounds nb = OptionsRegistry.getInstance().getUiOptions().findBounds("Teamwork/Teamwork Client Dialog");
        if (nb != null) {
            Rectangle r = nb.getBounds();
            // Saved bounds are used only when both width and height are positive. Otherwise
            // placement 4 with an 800x600 size applies.
            if (null != r && r.getWidth() > 0 && r.getHeight() > 0) {
                dr = r;
            }
        }
        if (null != dr) {
            setPlacement(1);
            setDialogBounds(dr);
        } else {
            setPlacement(4);
            setDialogSize(800, 600);
        }
        clientPanel.requestFocus();
        // The background connection starts last, once the panel is in place and the title is set.
        clientPanel.connectInBackground();        
    }


    public TeamworkPanel getClientPanel() {
        return clientPanel;
    }

    /** After an operation changed the open project: the client panel's projects and buttons. */
    public void refreshProjectView() {
        if (clientPanel != null) {
            clientPanel.refresh();
        }
    }


    @Override
    protected void onDialogClosed() {
        super.onDialogClosed();
        // Now store the location of the view
        NamedBounds nb = OptionsRegistry.getInstance().getUiOptions().findBounds("Teamwork/Teamwork Client Dialog");
        if (null == nb) {
            nb = new NamedBounds();
            nb.setName("Teamwork/Teamwork Client Dialog");
            OptionsRegistry.getInstance().getUiOptions().addBounds(nb);
        }
        nb.setBounds(getDialogBounds());
    }    
    
}
