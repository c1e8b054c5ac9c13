/*
 * Dialog for creating a project on a server session, built on AbstractImportDialog. Below the
 * inherited repository tree it adds a ProjectUsersPanel, which is kept in sync with the selected
 * ProjectSource. On confirm, validateInput checks three things in order: a logged-in session
 * exists, the user holds the "Create project" right, and the users panel accepts the assignment.
 * getItems then packs the entries into an ItemsHolder.
 */
package app.branch;

import com.vp.vpserver.server.jsp.UserRightInfo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.net.session.ItemsHolder;
import app.net.session.ProjectSource;
import app.net.session.SessionInfo;
import app.net.session.VptsRepository;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;
import app.vcs.model.ConnectionSettings;
import app.vcs.model.ItemConstants;
import app.vcs.model.TagItem;

public class CreateProjectDialog extends AbstractImportDialog {
    /**
     * Pixels added to the inherited dialog height, and also the preferred height of the users
     * panel, so the new panel gets exactly the added room.
     */
    private static final int EXTRA_HEIGHT = 200;

    private static final String CREATE_PROJECT_RIGHT = "Create project";
    /**
     * Assigned only in updateUrl, so it is null until createMainPanel has run.
     */
    ProjectUsersPanel structurePanel;

    public CreateProjectDialog(ProjectContext project, String title, boolean projectMode) {
        super(project, title, projectMode);
        ProjectSource source = (ProjectSource) getRepositoryNode();
        // Relies on createMainPanel having already set structurePanel; the panel starts with the
        // node selected now, and TreeSelectionRefresher2 keeps it updated after that.
        structurePanel.selectRevision(source);
        Dimension size = getDialogSize();
        // For example, a 500x400 base size becomes 500x600.
        setDialogSize(size.width, size.height + EXTRA_HEIGHT);
        addListeners();
    }

    private void addListeners() {
        repositoryTree.addTreeSelectionListener(new TreeSelectionRefresher2(this));
    }

    @Override
    protected String nodeToPath(TagItem child) {
        return null;
    }

    @Override
    protected void initTree() {
        app.vcs.model.NameMatcher selected = repositoryTree.getSelectedRepository(false);
        String server = selected == null ? null : selected.getKey();
        // With nothing selected, a ProjectSource is built from the project's connection settings
        // only to get its key, so the tree opens on the default server.
        if (server == null) {
            ConnectionSettings settings = project.getConnectionSettings();
            ProjectSource source = new ProjectSource(settings.getSalt(), "", "", settings.getCertificate(), settings.getPort(), "", false, "", "", settings.getNote(), settings.getMirror());
            server = source.getKey();
        }
        repositoryTree.selectPath(server, null);
    }

    @Override
    protected boolean validateInput() {
        // Inherited checks run first; the session and rights checks below only run if they pass.
        if (!super.validateInput()) return false;

        ProjectSource source = (ProjectSource) getRepositoryNode();
        String user = source.getUserName();
        ProjectFiles data = new ProjectFiles(project);
        // The repository at VCS index 0 is cast to VptsRepository, and the session for the
        // selected source is looked up there.
        VptsRepository repository = (VptsRepository) data.getVcs(0);
        SessionInfo session = repository.findEntry(source);
        // No session for the source is reported as a login failure and blocks creation.
        if (session == null) {
            LanguageManager lm = LanguageManager.getInstance();
            String message = lm.translate("Login fail.");
            Dialogs.showMessage(SwingUtilities.getRoot(this), message, lm.translate("Error"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        UserRightInfo[] rights = session.getUserRights();
        boolean enable = false;
        // The first right whose key matches decides the result. A null array or no matching key
        // leaves enable false.
        if (rights != null) {
            for (UserRightInfo right : rights) {
                if (CREATE_PROJECT_RIGHT.equals(right.getKey())) {
                    enable = right.isEnable();
                    break;
                }
            }
        }
        if (!enable) {
            LanguageManager lm = LanguageManager.getInstance();
            String message = lm.translate("User \"" + user + "\" does not have permission to create project.");
            Dialogs.showMessage(SwingUtilities.getRoot(this), message, lm.translate("Error"), JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // Any message for this case comes from the panel; this method only returns false.
        if (!structurePanel.isCurrentUserAssigned(session)) return false;
        return true;
    }

    @Override
    public ItemConstants getItems() {
        ItemsHolder holder = new ItemsHolder();
        ProjectSource source = (ProjectSource) getRepositoryNode();
        String name = getProjectName();
        holder.setSource(source);
        holder.setName(name);
        // The display name is set from the same project name as the name.
        holder.setDisplayName(getProjectName());
        holder.setComment(getComment());
        holder.setProjectMode(getProjectMode());
        holder.setImportPath(getImportPath());
        holder.setItems(structurePanel.getSelectedUsers());
        return holder;
    }

    @Override
    protected Component createMainPanel() {
        Component top = super.createMainPanel();
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(top, BorderLayout.CENTER);

        // The users panel sits at the bottom, under the inherited content.
        Component bottom = updateUrl();
        panel.add(bottom, BorderLayout.SOUTH);
        return panel;
    }

    private Component updateUrl() {
        ProjectUsersPanel panel = new ProjectUsersPanel(this, project);
        structurePanel = panel;
        // The width stays at the panel's preferred value; only the height is fixed.
        panel.setPreferredSize(new Dimension(panel.getPreferredSize().width, EXTRA_HEIGHT));
        return panel;
    }
}
