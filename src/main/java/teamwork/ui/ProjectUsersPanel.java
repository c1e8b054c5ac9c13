/*
 * Lets the user split a server's users into available and added lists and give each added user
 * read-only or read-and-update access to a project. Choosing a repository through setRepository
 * fetches the user list once per connection, caches it and loads two table models from the
 * resulting status object. The add and remove actions then move entries between those models'
 * lists and keep selections and button states in step. The accessors read the added entries back,
 * and the static factories build permission records with every permission off except project read
 * and, optionally, update.
 */
package teamwork.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import app.vcs.sync.Permissions;
import app.vcs.sync.RepositoryConnection;
import app.vcs.sync.ProjectFile;
import app.vcs.sync.ProjectAccess;
import app.vcs.sync.PermissionSet;
import app.vcs.sync.Permission2;
import app.vcs.sync.FolderInfo;
import app.vcs.sync.ItemSource;
import app.sync2.TeamworkManager;
import app.teamwork3.AppContext;
import app.teamwork3.ServerSessionInfo;
import app.teamwork3.UserInfoLoader;
import app.model8.ValueItem;
import app.i18n.LanguageManager;
import app.dialog.Dialogs;

public class ProjectUsersPanel extends JPanel implements Permissions
{
    static final String USERNAME_LABEL = LanguageManager.getInstance().translate(
                    "Username");
    static final String PERMISSION_LABEL = LanguageManager.getInstance().translate(
                    "Permission");
    private static final int READ_ONLY_ACCESS = 0;
    private static final int READ_AND_UPDATE_ACCESS = 1;

    private static final String READ_ONLY_TEXT = "Read Only";
    private static final String READ_AND_UPDATE_TEXT = "Read and Update";

    private final Component parent;
    private final TeamworkManager manager;
    private JTable availableTable;
    private NameTableModel availableModel;
    private JTable addedTable;
    private ReadWriteTableModel addedModel;
    /**
     * Maps each repository connection to its loaded status, including null when loading failed or
     * no session existed, so each connection is fetched at most once for the panel's lifetime.
     */
    private Map userListCache = new HashMap();
    /**
     * Status currently shown in the tables; it stays null until a repository yields users, and add
     * and remove do nothing while it is null.
     */
    private ProjectStatus2 projectStatus;

    /**
     * Held as Components so that updateButtons can toggle them; all three start disabled because
     * createButton disables them.
     */
    private Component addReadOnlyButton;
    private Component addReadAndUpdateButton;
    private Component removeButton;

    public ProjectUsersPanel(Component parent, TeamworkManager manager)
    {
        this.parent = parent;
        this.manager = manager;
        // Layout must run before addListeners, because layout creates the two tables that the
        // listeners attach to.
        buildLayout();
        addListeners();
    }

    private void addListeners()
    {
        availableTable.getSelectionModel().addListSelectionListener(
                        new AvailableUsersSelectionListener(this));
        addedTable.getSelectionModel().addListSelectionListener(
                        new AddedUsersSelectionListener(this));
    }

    /**
     * The add buttons need a selected available row and Remove needs a selected added row;
     * getSelectedRow returns -1 when nothing is selected.
     */
    final void updateButtons()
    {
        boolean a = availableTable.getSelectedRow() != -1;
        boolean b = addedTable.getSelectedRow() != -1;

        addReadOnlyButton.setEnabled(a);
        addReadAndUpdateButton.setEnabled(a);
        removeButton.setEnabled(b);
    }

    private void buildLayout()
    {
        setBorder(BorderFactory.createTitledBorder(LanguageManager.getInstance().translate(
                        "Project Users")));
        setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.weightx = 1.0f;
        gbc.weighty = 1.0f;
        gbc.fill = GridBagConstraints.BOTH;
        add(createAvailablePanel(), gbc);
        gbc.gridx++;
        gbc.weightx = 0.0f;
        gbc.fill = GridBagConstraints.NONE;
        add(createButtonsPanel(), gbc);
        gbc.gridx++;
        // The added list gets twice the spare width given to the available list, while the button
        // column keeps its natural size.
        gbc.weightx = 2.0f;
        gbc.fill = GridBagConstraints.BOTH;
        add(createAddedPanel(), gbc);
    }

    private Component createAvailablePanel()
    {
        NameTableModel model = new NameTableModel(this);
        JTable table = new JTable();
        table.setModel(model);
        availableTable = table;
        availableModel = model;
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JScrollPane(table), BorderLayout.CENTER);
        panel.add(new JLabel(LanguageManager.getInstance().translate(
                        "Available Users:")), BorderLayout.NORTH);
        return panel;
    }

    private Component createAddedPanel()
    {
        ReadWriteTableModel model = new ReadWriteTableModel(this);
        JTable table = new JTable();
        table.setModel(model);
        addedTable = table;
        addedModel = model;
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JScrollPane(table), BorderLayout.CENTER);
        panel.add(new JLabel(LanguageManager.getInstance().translate(
                        "Added Users:")), BorderLayout.NORTH);
        return panel;
    }

    private Component createButtonsPanel()
    {
        JPanel panel = new JPanel();
        // Three equal-height rows with a 4-pixel vertical gap, one row per button.
        panel.setLayout(new GridLayout(3, 1, 0, 4));
        panel.add(addReadOnlyButton = createButton("Add as Read Only",
                        new AddReadOnlyListener(this)));
        panel.add(addReadAndUpdateButton = createButton(
                        "Add as Read and Update", new UpdateSwitchListener(this)));
        panel.add(removeButton = createButton("Remove",
                        new RefreshSwitchListener(this)));
        return panel;
    }

    private Component createButton(String s, ActionListener actionlistener)
    {
        String text = LanguageManager.getInstance().translate(s);
        JButton button = new JButton(text);
        button.addActionListener(actionlistener);
        button.setEnabled(false);
        return button;
    }

    final void addAsReadOnly()
    { addUsers(false); }

    final void addAsReadAndUpdate()
    { addUsers(true); }

    /**
     * Indices from getSelectedRows are resolved against the available list before anything is
     * removed, so they stay valid inside the loop. Each chosen user becomes a new access entry
     * appended to the added list.
     */
    private void addUsers(boolean updateAccess)
    {
        if (projectStatus == null)
            return;

        int[] sel = availableTable.getSelectedRows();
        if (sel == null || sel.length <= 0)
            return;

        List avail = availableModel.getEntries();
        List added = addedModel.getEntries();
        List changed = new ArrayList();
        for (int i : sel)
        {
            ProjectFile pf = (ProjectFile) avail.get(i);
            ProjectAccess pa = createProjectAccess(pf, updateAccess);
            added.add(pa);
            changed.add(pf);
        }
        // Removal happens after the loop, because removing inside it would shift the later
        // selected indices.
        avail.removeAll(changed);
        
        availableModel.fireTableDataChanged();
        addedModel.fireTableDataChanged();
        
        // Selects the newly appended rows: with 5 added entries after adding 2, rows 3 to 4 are
        // selected.
        int noAdded = added.size();
        addedTable.getSelectionModel().setSelectionInterval(
                        noAdded - changed.size(), noAdded - 1);
        // fireTableDataChanged clears the available table's selection, so this call disables both
        // add buttons while Remove follows the new added selection.
        updateButtons();
    }

    /**
     * Mirror of addUsers: selected access entries go back to the available list as the ProjectFile
     * each one wraps, and the returned entries are selected at the end of that list.
     */
    final void removeUsers()
    {
        if (projectStatus == null)
            return;

        int[] sel = addedTable.getSelectedRows();
        if (sel == null || sel.length <= 0)
            return;

        List avail = availableModel.getEntries();
        List added = addedModel.getEntries();
        List changed = new ArrayList();
        for (int i : sel)
        {
            ProjectAccess pa = (ProjectAccess) added.get(i);
            ProjectFile pf = pa.getProject();
            avail.add(pf);
            changed.add(pa);
        }
        added.removeAll(changed);

        availableModel.fireTableDataChanged();
        addedModel.fireTableDataChanged();
        
        int noAvail = avail.size();
        availableTable.getSelectionModel().setSelectionInterval(
                        noAvail - changed.size(), noAvail - 1);
        updateButtons();
    }

    /**
     * Expects setRepository to have loaded a status first. It shows an error dialog and returns
     * false when the added list is empty or when no entry's name exactly equals the session's user
     * name.
     */
    public boolean isCurrentUserAssigned(ServerSessionInfo session)
    {
        List entries = projectStatus.getSelected();
        if (entries.isEmpty())
        {
            showError(LanguageManager.getInstance().translate(
                            "No user is assigned to the project."));
            return false;
        }

        boolean exists = false;
        for (int i = 0, n = entries.size(); i < n; i++)
        {
            ProjectAccess pa = (ProjectAccess) entries.get(i);
            ProjectFile pf = pa.getProject();
            if (pf.getName().equals(session.getUserName()))
            {
                exists = true;
                break;
            }
        }
        if (!exists)
        {
            showError(LanguageManager.getInstance().translate(
                            "Current user does not assign to the project."));
            return false;
        }
        return true;
    }

    /**
     * @return null if there is no user selected or array that contains project access
     * information for selected users.
     */
    public ProjectAccess[] getAccessList()
    {
        // toArray gives a new array, so later edits to the added table do not change what a caller
        // already holds.
        List entries = projectStatus.getSelected();
        if (!entries.isEmpty())
            return (ProjectAccess[]) entries.toArray(
                            new ProjectAccess[entries.size()]);
        return null;
    }

    private void showError(String msg)
    {
        Dialogs.showMessage(parent, msg,
                        LanguageManager.getInstance().translate("Error"),
                        JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Passing null, or a connection whose load failed, clears both tables. A cached connection
     * reuses its earlier status object, keeping any adds and removes made before switching away.
     */
    public void setRepository(RepositoryConnection rc)
    {
        ProjectStatus2 status = null;
        if (rc != null)
        {
            if (userListCache.containsKey(rc))
                status = (ProjectStatus2) userListCache.get(rc);
            else
            {
                AppContext context = new AppContext(manager);

                // Without a session nothing is fetched, and null is cached for this connection.
                ServerSessionInfo session = context.getSessionInfo(rc);
                if (session != null)
                {
                    UserInfoLoader loader = new UserInfoLoader();
                    ValueItem result = loader.fetchUsers(session.getSessionId(), rc);
                    // A disabled result with a message is shown as an error and caches null. A
                    // disabled result without a message falls through and its value is still read.
                    if (!result.isEnabled() && result.getLabel() != null)
                        showError(result.getLabel());
                    else
                    {
                        ProjectFile[] projectFiles = (ProjectFile[]) result.getValue();
                        if (projectFiles != null)
                        {
                            status = new ProjectStatus2(this, rc);
                            List items = status.getItems();
                            List selected = status.getSelected();
                            // Only entries for which isDeleted returns true are listed. The one
                            // named like the session user goes straight into the added list with
                            // read-and-update access, and the rest become available.
                            for (ProjectFile pf : projectFiles)
                            {
                                if (pf.isDeleted())
                                {
                                    if (pf.getName().equals(session.getUserName()))
                                        selected.add(createProjectAccess(pf, true));
                                    else
                                        items.add(pf);
                                }
                            }
                        }
                    }
                }

                userListCache.put(rc, status);
            }
        }

        // This is a reference comparison: the tables reload only when a different status object is
        // chosen, or when switching between null and non-null.
        if (projectStatus != status)
        {
            projectStatus = status;
            updateTables(status);
        }
    }

    /**
     * A null status hands both models null lists before they refresh.
     */
    private void updateTables(ProjectStatus2 status)
    {
        List items = null;
        if (status != null)
            items = status.getItems();
        availableModel.setEntries(items);
        availableModel.fireTableDataChanged();

        List entries = null;
        if (status != null)
            entries = status.getSelected();
        addedModel.setEntries(entries);
        addedModel.fireTableDataChanged();

        updateButtons();
    }

    /**
     * Every permission in ALL_PERMISSIONS starts denied; then Read project is granted and Update
     * project follows the flag, so access=false yields read-only.
     */
    public static ProjectAccess createProjectAccess(
                    ProjectFile pf,
                    boolean access)
    {
        ProjectAccess pa = new ProjectAccess(pf);
        String[] permissionNames = Permissions.ALL_PERMISSIONS;
        Permission2[] permissions = new Permission2[permissionNames.length];
        for (int i = 0; i < permissions.length; i++)
        {
            String permName = permissionNames[i];
            Permission2 perm = new Permission2(permName);
            perm.setGranted(false);
            permissions[i] = perm;
        }
        pa.setPermissions(permissions);
        pa.setPermission("Read project", true);
        pa.setPermission("Update project", access);
        return pa;
    }

    /**
     * Same permission layout as createProjectAccess, but built on a PermissionSet for any item
     * source.
     */
    public static PermissionSet createPermissionSet(
                    ItemSource item,
                    boolean access)
    {
        PermissionSet ps = new PermissionSet(item);
        String[] permissionNames = Permissions.ALL_PERMISSIONS;
        Permission2[] permissions = new Permission2[permissionNames.length];
        for (int i = 0; i < permissions.length; i++)
        {
            String permName = permissionNames[i];
            Permission2 perm = new Permission2(permName);
            perm.setGranted(false);
            permissions[i] = perm;
        }
        ps.setPermissions(permissions);
        ps.setPermission("Read project", true);
        ps.setPermission("Update project", access);
        return ps;
    }

    /**
     * Update implies read: read=false with update=true still grants Read project, while read=false
     * with update=false leaves every permission denied.
     */
    public static FolderInfo createFolderInfo(
                    String path, String label,
                    boolean read,
                    boolean update)
    {
        FolderInfo fi = new FolderInfo();
        fi.setName(path);
        fi.setPath(label);
        String[] permissionNames = Permissions.ALL_PERMISSIONS;
        Permission2[] permissions = new Permission2[permissionNames.length];
        for (int i = 0; i < permissions.length; i++)
        {
            String permName = permissionNames[i];
            Permission2 perm = new Permission2(permName);
            perm.setGranted(false);
            permissions[i] = perm;
        }
        fi.setEntries(permissions);
        fi.setFlag("Read project", read || update);
        fi.setFlag("Update project", update);
        return fi;
    }

    // The members panel builds the same entries under these names.

    public static ProjectAccess createUserAccess(ProjectFile pf, boolean access)
    {
        return createProjectAccess(pf, access);
    }

    public static PermissionSet createGroupPermission(ItemSource item, boolean access)
    {
        return createPermissionSet(item, access);
    }

    public static FolderInfo createInviteePermission(String path, String label, boolean read, boolean update)
    {
        return createFolderInfo(path, label, read, update);
    }
}
