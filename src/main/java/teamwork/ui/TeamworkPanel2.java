/*
 * Builds and drives the teamwork client window: a menu bar and toolbar on top, a filtered project
 * list with a repository selector and show-all check box on the left, a tabbed pane with project
 * details and revisions on the right, and a status bar at the bottom. The constructor builds every
 * widget, syncs them with the TeamworkManager session and then registers the panel as a
 * StateListener of that session. Selection changes flow through updateSelectionButtons, which asks
 * the session about the selected project and sets the toolbar buttons first. Menu items, bottom
 * buttons and popup entries then copy those enabled states. Login and logout go through
 * setSessionState, and each action's single ActionListener instance is shared by every button,
 * menu item and popup entry of that action.
 */
package teamwork.ui;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import app.config2.PlatformFlags;
import app.dialog.DialogWindow;
import app.icons.IconButton;
import app.text.BasePanel;
import app.host.HostException;
import app.db.FileUtils;
import app.db.ProjectUtils2;
import help.ui.HelpManager;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.altalix.Icons;
import docx.parser.HtmlParserCallback;
import app.settings2.OptionsRegistry;
import app.sync2.CommitWriter;
import app.sync2.StateListener;
import app.sync2.TeamworkManager;
import docx.engine.HtmlParserOptions;
import app.toolbar.ToolBarGroup;
import app.toolbar.ToolBarPanel;
import app.util.Logger;
import app.util.UiScale;
import app.model8.FileFlags;
import app.model8.VcsModule;
import app.format.panel.ButtonBar;
import app.format.panel.OpaqueTabbedPane;

/**
 * This is the main panel of the teamwork client, it shows the list of projects
 * and a panel with a description of the project and a button panel. It also
 * shows a project history for the selected project.
 */
public class TeamworkPanel2 extends JPanel implements StateListener {

    /**
     * Translated labels of the five revision actions; each is used for a toolbar tooltip, a
     * Project menu item and a popup entry, so all three places show the same text.
     */
    private final String commitLabel = LanguageManager.getInstance().translate("Commit...");
    private final String checkoutLabel = LanguageManager.getInstance().translate("Checkout");
    private final String openLabel = LanguageManager.getInstance().translate("Open");
    private final String revertLabel = LanguageManager.getInstance().translate("Revert Local...");
    private final String updateLabel = LanguageManager.getInstance().translate("Update...");

    /**
     * Icons of the same five actions; the toolbar button, menu item and popup entry of one action
     * share one Icon instance.
     */
    private final Icon commitIcon = IconLoader.load("icons/teamworkserver/CheckIn.png");
    private final Icon checkoutIcon = IconLoader.load("icons/teamworkserver/CheckOut.png");
    private final Icon openIcon = IconLoader.load("icons/toolbar/OpenProject.png");
    private final Icon revertIcon = IconLoader.load("icons/teamworkserver/Revert.png");
    private final Icon updateIcon = IconLoader.load("icons/teamworkserver/Update.png");
    /**
     * Label and icon pairs of the project-level and branching actions; each pair serves a toolbar
     * button, a Project menu item and, where shown, a popup entry.
     */
    private static final String manageProjectLabel = LanguageManager.getInstance()
            .translate("Manage Project");
    private static final Icon manageProjectIcon = IconLoader
            .load("icons/teamworkserver/ManageProject.png");
    private static final String importProjectLabel = LanguageManager.getInstance()
            .translate("Import Project to Repository");
    private static final Icon importProjectIcon = IconLoader
            .load("icons/teamworkserver/ImportToRepository.png");
    private static final String tagLabel = LanguageManager.getInstance().translate("Tag...");
    private static final Icon tagIcon = IconLoader.load("icons/teamworkserver/Tag.png");
    private static final String branchLabel = LanguageManager.getInstance().translate("Branch...");
    private static final Icon branchIcon = IconLoader.load("icons/teamworkserver/Branch.png");
    private static final String mergeLabel = LanguageManager.getInstance().translate("Merge...");
    private static final Icon mergeIcon = IconLoader.load("icons/teamworkserver/Merge.png");
    private static final String switchLabel = LanguageManager.getInstance().translate("Switch...");
    private static final Icon switchIcon = IconLoader.load("icons/teamworkserver/Switch.png");
    /**
     * Relocate has no toolbar button or menu item; it appears only in the project popup, paired
     * with blankIcon, and that entry is always disabled.
     */
    private static final String relocateLabel = LanguageManager.getInstance()
            .translate("Relocate...");
    private static final Icon blankIcon = IconLoader.load("icons/toolbar/empty.gif");
    private static final String deleteBranchLabel = LanguageManager.getInstance()
            .translate("Delete Branch...");
    private static final Icon deleteBranchIcon = IconLoader
            .load("icons/teamworkserver/DeleteBranch.png");
    /**
     * Label of the Recheckout button built in buildRevisionButtons.
     */
    @Deprecated
    private static final String recheckoutLabel = LanguageManager.getInstance()
            .translate("Recheckout...");
    /**
     * Labels of the two Repository menu items built in buildRepositoryMenu.
     */
    private static final String synchronizeDesignLabel = LanguageManager.getInstance()
            .translate("Synchronize Design Pattern with Server ");
    private static final String synchronizeOptionLabel = LanguageManager.getInstance()
            .translate("Synchronize Design Pattern Option...");
    /**
     * Placeholder icon for menu items that have no image of their own.
     */
    private static final Icon emptyIcon = Icons.empty;

    /**
     * Toolbar and window buttons, all null until buildLayout runs. The five revision buttons
     * (checkout, open, revert, update, commit) hold the enabled states that the menu items and
     * bottom buttons copy.
     */
    private JButton loginButton = null;
    private JButton checkoutButton = null;
    private JButton openButton = null;
    private JButton revertButton = null;
    private JButton updateButton = null;
    private JButton commitButton = null;
    private JButton importButton = null;
    private JButton exportButton = null;
    private JButton logoutButton = null;
    private JButton closeButton = null;
    /**
     * Menus and menu items, null until buildLayout. setSessionState and the selection logic toggle
     * them, and popup entries copy their enabled states when a popup is built.
     */
    private JMenu projectMenu = null;
    private JMenu repositoryMenu = null;
    private JMenuItem loginMenuItem = null;
    private JMenuItem commitMenuItem = null;
    private JMenuItem logoutMenuItem = null;
    private JMenuItem exportMenuItem = null;
    private JMenuItem importMenuItem = null;
    private JMenuItem checkoutMenuItem = null;
    private JMenuItem updateMenuItem = null;
    private JMenuItem revertMenuItem = null;
    private JMenuItem resetPasswordMenuItem;
    private JMenuItem manageProjectMenuItem;
    private JMenuItem importProjectMenuItem;
    private JMenuItem openMenuItem;
    private JMenuItem tagMenuItem;
    private JMenuItem branchMenuItem;
    private JMenuItem mergeMenuItem;
    private JMenuItem switchMenuItem;
    private JMenuItem deleteBranchMenuItem;
    private JMenuItem synchronizeMenuItem;
    private JMenuItem synchronizeOptionMenuItem;
    private JMenuItem svnCleanupMenuItem;

    private JMenuBar menuBar = null;
    /**
     * Project list backed by a FilteredItemListModel; its selection mode follows the session's
     * multi-select setting.
     */
    JList projectList = null;
    private JComboBox repositoryCombo = null;
    private JPanel repositoryPanel;
    private JCheckBox showAllCheckBox;
    private JButton importProjectButton;
    private JButton manageProjectButton;
    private JButton tagButton;
    private JButton branchButton;
    private JButton mergeButton;
    private JButton switchButton;
    private JButton deleteBranchButton;
    /**
     * Card panel of the Revisions tab; it stays empty until showRevisions first adds the revisions
     * panel under the card name "revisions".
     */
    JPanel revisionsCardPanel;
    private Component detailsComponent;
    private JComponent sidePanel;
    private JComponent sideBar;
    private JComponent sideTitle;
    private JComponent sideFooter;
    /**
     * Holds the Project Details tab and the Revisions tab; updateSelectionButtons enables the
     * Revisions tab only for supported projects.
     */
    OpaqueTabbedPane tabbedPane;
    private JLabel descriptionLabel = null;
    private BasePanel descriptionEditor = null;
    @Deprecated
    private JButton recheckoutButton = null;
    /**
     * Text buttons under the description that mirror the toolbar's update, commit, checkout and
     * open states and share the toolbar's listeners.
     */
    private JButton bottomUpdateButton = null;
    private JButton bottomCommitButton = null;
    private JButton bottomCheckoutButton = null;
    private JButton bottomOpenButton = null;
    /**
     * Force Open starts hidden. updateSelectionButtons shows it only when the session allows
     * removing the selected project and the user is logged in, and at that point all other
     * revision buttons are disabled.
     */
    private JButton forceOpenButton;
    /**
     * Replaced as a whole by refreshHistory. historyHolder is its fixed parent, so the swap keeps
     * the panel's place in the layout.
     */
    private ProjectInfoPanel historyPanel;
    /**
     * Created lazily on the first showRevisions call.
     */
    private RevisionPanel2 revisionsPanel;
    private JPanel historyHolder;

    /**
     * One listener per action, shared by that action's toolbar button, menu item, bottom button
     * and popup entries, so every entry point runs the same code. The listeners are created in
     * field initializers, before the constructor body runs, and each receives this panel before
     * any of its widgets exist.
     */
    private ActionListener checkoutListener = new UpdateAndRepaintListener(this);
    private ActionListener openListener = new CommitStateListener(this);
    private ActionListener revertListener = new DeleteListener(this);
    private ActionListener recheckoutListener = new RefreshAfterActionListener(this);
    private ActionListener updateListener = new SaveActionListener2(this);
    private ActionListener commitListener = new CommitActionListener(this);
    private ActionListener loginListener = new ReloadListener3(this);
    private ActionListener logoutListener = new RefreshListener3(this);
    private ActionListener manageProjectListener = new ToggleListener2(this);
    private ActionListener importProjectListener = new SelectResultListener(this);
    private ActionListener tagListener = new RefreshIfFoundListener(this);
    private ActionListener branchListener = new RefreshIfNotNullListener(this);
    private ActionListener mergeListener = new ShowIfLockedListener(this);
    private ActionListener switchListener = new RefreshAndShowListener(this);
    private ActionListener relocateListener = new NoOpActionListener(this);
    private ActionListener deleteBranchListener = new DelegateActionListener(this);
    private ActionListener importMenuListener = new NoOpActionListener2(this);
    private ActionListener exportListener = new NoOpActionListener3(this);
    private ActionListener synchronizeListener = new DelegateActionListener2(this);
    private ActionListener synchronizeOptionListener = new DelegateActionListener3(this);
    private JLabel projectsLabel = null;
    private JSplitPane splitPane;
    /**
     * Controller taken from the host in the constructor; handleSelectedProject hands it the
     * selected project.
     */
    final TeamworkActionService projectActions;
    JLabel statusLabel;

    /**
     * While true, updateSelectionButtons returns at once without touching any control.
     */
    private boolean refreshing;

    /**
     * Project handled by the last non-forced updateSelectionButtons pass; updateSelectionButtons
     * compares against it to skip repeat work when the selection has not changed.
     */
    private ProjectItem lastSelectedProject;

    /**
     * Cleared by handleLogout while the session is torn down, so selection events fired during
     * that time do not recompute control states.
     */
    private boolean refreshEnabled = true;

    /**
     * Supplies the projects, the login state and the per-project capabilities that every enable
     * decision in this panel is based on.
     */
    final TeamworkManager teamworkSession;

    private final TeamworkPanel host;

    /**
     * When false, update and commit stay disabled in setButtonStates, whatever the project flags
     * say.
     */
    private boolean writeAllowed = true;
    /**
     * Number of the latest status message from showStatus. It starts at 0 and, once a status has
     * been shown, stays in the range 1..2147483646.
     */
    int statusSequence = 0;

    /**
     * Created only when the maintenance menu is built with debug logging on, and null otherwise;
     * that is why it is null-checked before use.
     */
    private JMenuItem commitOverrideMenuItem;

    /**
     * Created only with the maintenance menu, so it is null unless the teamwork type is 1.
     */
    private JMenuItem validateHistoryMenuItem;

    /**
     * Creates and initializes a new TeamworkPanel2 instance.
     *
     * @param host the host window.
     */
    public TeamworkPanel2(TeamworkPanel host, TeamworkManager teamwork) {
            // Defaults writeAllowed to true, so update and commit can be enabled.
            this(host, teamwork, true);
    }

    /**
     * Creates and initializes a new TeamworkPanel2 instance.
     *
     * @param host the host window.
     */
    public TeamworkPanel2(TeamworkPanel host, TeamworkManager teamwork,
    		boolean writeAllowed) {
        // The host must be stored before buildLayout, because setSessionState, run at the end of
        // buildLayout, sets the host's title. The controller is also read from the host.
        this.host = host;
        this.teamworkSession = teamwork;
        this.writeAllowed = writeAllowed;
        this.projectActions = this.host.getController();
        // buildLayout creates every widget; the lines after it rely on showAllCheckBox, the
        // repository combo and the split pane already existing.
        buildLayout();

        // The check box starts from the session's locked flag, and applyFilter writes the box
        // state back with setLocked, so the two stay in step.
        showAllCheckBox.setSelected(teamworkSession.isLocked());

        // Fills the repository combo and applies the first filter before the divider is positioned
        // for the current login state.
        reloadRepositories();
        updateDividerLocation();

        // register for changes in the teamwork session
        teamwork.addListener((StateListener) this);
    }
    
    // shows the status in the status bar
    /**
     * Displays a status message in the teamwork panel status bar and returns its sequence number.
     *
     * @param aStatus the status text to display.
     * @return the incrementing status sequence number.
     */
    public int showStatus(String aStatus) {

        // Each new message resets the label to blue and gets a fresh sequence number. Callers pass
        // that number on to runInBackground or IndexedRefreshRunnable to tie later work to this
        // message.
        statusLabel.setForeground(Color.BLUE);
        statusLabel.setText(aStatus);
        // increment sequence number, assure that it is never 0
        if (statusSequence >= 2147483646) {
            // Example: from 2147483646 the next call returns 1 instead of 2147483647, and from the
            // initial 0 the first call also returns 1.
            statusSequence = 1;
        } else {
            statusSequence++;
        }
        return statusSequence;
    }

    /**
     * Runs the status background worker for the given sequence number.
     *
     * @param theSequence the status sequence number to process.
     */
    public void runInBackground(final int theSequence) {

        // The label is set to blue before the task starts. ColorFadeTask runs on its own new
        // thread with this panel and the sequence number, so the caller returns at once.
        statusLabel.setForeground(Color.BLUE);
        Thread thread = new Thread(new ColorFadeTask(this, theSequence));
        thread.start();
    }

    final Component getRootFrame() {
        // Top-level ancestor of this panel, used as the parent when the controller handles a
        // project; it is null while the panel is not inside a window.
        return SwingUtilities.getRoot(this);
    }

    // refreshes the project list model
    final void reloadProjects() {
        ((FilteredItemListModel) projectList.getModel()).refresh();
    }

    /** if the session is established (login takes place succesfully), some menuItems remain disabled
     * till user selects a project **/

    private void setSessionState(boolean sessionEstablished) {
        // Login and logout enable opposite sets of controls. Per-project actions such as tag or
        // commit are left out here and are decided by updateSelectionButtons once a project is
        // selected.
        if (sessionEstablished) {
            loginButton.setEnabled(false);
            logoutButton.setEnabled(true);
            loginMenuItem.setEnabled(false);
            logoutMenuItem.setEnabled(true);
            projectMenu.setEnabled(true);
            repositoryMenu.setEnabled(true);
            synchronizeMenuItem.setEnabled(true);
            try {
                // Only account types 3, 1 and 4 enable the synchronize option. A failure while
                // reading the type is logged and leaves the item in its current state.
                int vcsAccountType = LoginDialog.getAccountType(teamworkSession.getState());
                if (vcsAccountType == 3 ||
                        vcsAccountType == 1 ||
                        vcsAccountType == 4) {
                    synchronizeOptionMenuItem.setEnabled(true);
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
            manageProjectMenuItem.setEnabled(true);
            manageProjectButton.setEnabled(true);
            importProjectMenuItem.setEnabled(true);
            importProjectButton.setEnabled(true);
            projectsLabel.setEnabled(true);
            // Import needs both platform flags, the same check that buildToolbar makes.
            importButton.setEnabled(PlatformFlags.importEnabled && PlatformFlags.commitEnabled);

            // The separator is appended before translation. With a named module, the key "Teamwork
            // Client - " is translated and the name is appended; with no module or a null name,
            // the plain key is translated and an empty name is appended.
            String title = "Teamwork Client";
            String ownerName = null;
            VcsModule module = teamworkSession.getState();
            if (module != null) {
                ownerName = module.getName();
            }
            if (ownerName == null) {
                ownerName = "";
            } else {
                title += " - ";
            }
            this.host.setTitle(LanguageManager.getInstance().translate(title) + ownerName);

            // Clears any earlier status text directly, without taking a new sequence number.
            statusLabel.setText("");
        } else {
            // Logged-out branch: only login stays available. SVN Cleanup is switched off here,
            // while the login branch leaves it to updateSelectionButtons.
            importButton.setEnabled(false);
            loginButton.setEnabled(true);
            loginMenuItem.setEnabled(true);
            logoutButton.setEnabled(false);
            logoutMenuItem.setEnabled(false);
            projectMenu.setEnabled(false);
            repositoryMenu.setEnabled(false);
            synchronizeMenuItem.setEnabled(false);
            synchronizeOptionMenuItem.setEnabled(false);
            svnCleanupMenuItem.setEnabled(false);
            manageProjectMenuItem.setEnabled(false);
            manageProjectButton.setEnabled(false);
            importProjectMenuItem.setEnabled(false);
            importProjectButton.setEnabled(false);
            projectsLabel.setEnabled(false);

            this.host.setTitle(LanguageManager.getInstance().translate("Teamwork Client"));

            // Goes through showStatus, so the login prompt takes a new sequence number.
            showStatus(LanguageManager.getInstance().translate("Please login to connect to the teamwork server."));
        }

        // Reset Password needs both a session and a ready handler. It is set after both branches,
        // so the login branch does not enable it unconditionally.
        this.resetPasswordMenuItem.setEnabled(sessionEstablished && teamworkSession.isHandlerReady());
    }

    final void refreshOnActivate() {
        // Re-runs the full login refresh only when the host reports canCommitCurrent.
        if (this.host.canCommitCurrent()) {
            handleLogin();
        }
    }

    final void handleLogin() {
        // Controls are switched first. refreshHistory then rebuilds the history panel for the
        // account type that is now known, and only after that are the repositories and the divider
        // refreshed for the logged-in layout.
        setSessionState(true);
        refreshHistory();
        reloadRepositories();
        updateDividerLocation();
    }

    final void handleLogout() {
        // refreshEnabled stays off while disconnecting and resetting controls, so selection events
        // in between skip updateSelectionButtons' work. It is restored before the forced status
        // check, which then recomputes every control for the logged-out state.
        refreshEnabled = false;
        teamworkSession.disconnect();
        setSessionState(false);
        refreshEnabled = true;
        checkProjectStatus(true);
    }

    private void onRefreshChanged(boolean refreshing) {
    }

    private void onLoginChanged(boolean loggedIn) {
    }

    final void reloadHost() {
        // Switches the host to its first tab before refreshing it.
        this.host.selectTab(0);
        this.host.refreshAll();
    }

    final void showVersionHistoryDialog() {
        // Opens the help topic of the version history dialog, anchored on this panel.
        HelpManager.open("teamworkVersionHistoryDialog", this);
    }

    // updates the divider location of the split pane
    private void updateDividerLocation() {
    	// The show-all box is visible only while the server is connected.
    	showAllCheckBox.setVisible(teamworkSession.isServerConnected());

        boolean loggedIn = teamworkSession.isLoggedIn();
        Component component = splitPane.getLeftComponent();
        int location;

        // When logged out, the divider target is a scaled 200 pixels.
        if (!loggedIn) {
            location = UiScale.getInstance().scale(200);
        } else {
            // When logged in, the target leaves room on the right for the visible bottom buttons.
            // needed starts at 10 and adds each visible button's preferred width plus 10, all
            // scaled. Example at scale 1 with width 800 and four visible 80-pixel buttons: needed
            // is 10 + 4 * 90 = 370, so preferred is 430. If needed is not below the width,
            // preferred stays at half the width.
            int width = getWidth();
            int preferred = width / 2;

            try {
                int needed = UiScale.getInstance().scale(10);
                JComponent[] objects = {this.recheckoutButton, this.bottomUpdateButton,
                        this.bottomCommitButton, this.bottomCheckoutButton};

                for (int i = 0; i < objects.length; i++) {
                    JComponent object = objects[i];

                    if (object.isVisible()) {
                        needed += object.getPreferredSize().width + UiScale.getInstance().scale(10);
                    }
                }

                if (width > needed) {
                    preferred = width - needed;
                }
            } catch (Exception e) {
                Logger.logException(e);
            }

            // The left side never grows beyond its own preferred width.
            location = Math.min(component.getPreferredSize().width, preferred);
        }

        // The divider only ever moves to the right: a target smaller than the current left width
        // leaves the divider where the user put it.
        if (location > component.getSize().width) {
            splitPane.setDividerLocation(location);
        }
    }

    final void refreshSelection() {
        // Reapplies the current repository and show-all filter to the list.
        applyFilter();
    }

    /**
     * Runs when the repository combo changes. The filter itself is rebuilt by applyFilter from the
     * combo's current item.
     */
    final void onRepositoryChanged() {

        ItemType repo = null;
        Object selectedItem = repositoryCombo.getSelectedItem();
        if (selectedItem instanceof ItemType) {
            repo = (ItemType) selectedItem;
        }
        applyFilter();
    }

    // applies the repository and show-all filter to the project list
    private void applyFilter() {
        // The check box state is written to the session first, so handleDrop later builds its
        // filter from the same flag through isLocked.
        boolean showAll = showAllCheckBox.isSelected();
        teamworkSession.setLocked(showAll);

        // Only ItemType entries name a repository; the leading "All" string entry leaves repo
        // null.
        ItemType repo = null;
        if (repositoryCombo.getSelectedItem() instanceof ItemType) {
            repo = (ItemType) repositoryCombo.getSelectedItem();
        }

        // The filter is dropped only when show-all is on and "All" is chosen; every other
        // combination gets a ProjectTypeFilter. Example: box ticked with "All" gives no filter,
        // while box ticked with one repository chosen gives a filter for that repository.
        ProjectFilter filter = null;
        if (!(showAll && repo == null)) {
            filter = new ProjectTypeFilter(repo, showAll, teamworkSession);
        }
        setProjectFilter(filter);
    }

    // rebuilds the repository combo box from the repositories of the projects
    public void reloadRepositories() {

        // The translated "All" string goes at index 0, ahead of the distinct repositories. For
        // repositories A and B, the combo lists All, A, B.
        String allRepo = LanguageManager.getInstance().translate("All");
        Object[] newRepos = getRepositories();
        if (newRepos != null && newRepos.length >= 1) {
            Object[] objects = new Object[newRepos.length + 1];
            System.arraycopy(newRepos, 0, objects, 1, newRepos.length);
            objects[0] = allRepo;
            repositoryPanel.setVisible(true);

            // The combo selection is reset to the All entry on each reload.
            String oldSelection = null;
            if (oldSelection == null) {
                oldSelection = allRepo;
            }

            // Setting the model and the selection can fire the combo's item listener. applyFilter
            // is still called afterwards so that the list matches the new combo state.
            repositoryCombo.setModel(new DefaultComboBoxModel(objects));
            repositoryCombo.setSelectedItem(oldSelection);
            applyFilter();
        } else {
            // With no projects, the repository selector is hidden and the list gets no filter.
            repositoryPanel.setVisible(false);
            setProjectFilter((ProjectFilter) null);
        }
    }

    // collects the distinct repositories of all projects
    private Object[] getRepositories() {
        // Collects distinct item types in the order they are first met, compared with equals
        // through contains; a null item type is kept once like any other value. The method returns
        // null instead of an empty array when there are no projects, and reloadRepositories treats
        // that as nothing to show.
        ArrayList list = new ArrayList();
        ProjectItem[] items = teamworkSession.toProjectArray();

        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                ProjectItem item = items[i];
                ItemType repo = item.getItemType();

                if (!list.contains(repo)) {
                    list.add(repo);
                }
            }
        }

        if (!list.isEmpty()) {
            return list.toArray();
        }

        return null;
    }

    // updates a project filter for the project list
    private void setProjectFilter(ProjectFilter filter) {
        // The old selection is kept by value. It is cleared before the filter changes, so the list
        // holds no stale selection while the model refreshes, and then restored and scrolled into
        // view. If the new filter hides the old value, setSelectedValue finds no match and the
        // list is left with nothing selected.
        Object oldSelection = projectList.getSelectedValue();
        projectList.clearSelection();
        FilteredItemListModel model = (FilteredItemListModel) projectList.getModel();
        model.setFilter(filter);
        model.refresh();

        // restore the old selection
        projectList.setSelectedValue(oldSelection, true);
    }

    private void refreshHistory() {
        // The account type is -1 when the session has no state, the same default buildHistoryPanel
        // uses. The old panel is removed and a new one from PanelFactory takes its place;
        // revalidate and repaint are needed because the holder is already on screen.
        int acountType = -1;
        if (teamworkSession.getState() != null) {
            acountType = LoginDialog.getAccountType(teamworkSession.getState());
        }

        historyHolder.remove(historyPanel);
        historyPanel = PanelFactory.getInstance().createPanel(acountType);
        historyHolder.add(historyPanel, BorderLayout.CENTER);
        historyHolder.revalidate();
        historyHolder.repaint();
    }

    /**
     * Displays the revisions card for the selected project.
     *
     * @param enabled whether the revisions tab is enabled.
     */
    final void showRevisions(boolean enabled) {
        // The revisions panel is built on first use and added under the card name "revisions",
        // which must match the name passed to show below.
        if (this.revisionsPanel == null) {
            this.revisionsPanel = new CheckAction(this, teamworkSession);
            this.revisionsCardPanel.add(this.revisionsPanel, "revisions");
        }

        // Each call points the panel at the current selection, which may be null.
        this.revisionsPanel.setSelectedNode(getSelectedProject());

        ((CardLayout) this.revisionsCardPanel.getLayout()).show(this.revisionsCardPanel,
                "revisions");
    }

    // binds Ctrl+Enter, Ctrl+PageUp and Ctrl+PageDown on the component
	private void bindKeys(JComponent component, int controlIndex) {
        // Adds the three Ctrl key strokes to the input map for the given focus condition; the two
        // page keys are bound to PreviousTabAction and NextTabAction in the component's action
        // map.
        InputMap map = component.getInputMap(controlIndex);
        map.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK), "EN+TER");
        map.put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, InputEvent.CTRL_DOWN_MASK), "Ctrl+PageUp");
        map.put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, InputEvent.CTRL_DOWN_MASK), "Ctrl+PageDown");
        component.getActionMap().put("Ctrl+PageUp", new PreviousTabAction(this));
        component.getActionMap().put("Ctrl+PageDown", new NextTabAction(this));
    }

    final ProjectItem getSelectedProject() {
        try {
            // The lead index is the row the user last acted on, so in a multi-selection this
            // returns that row instead of the lowest selected one. With no selection the lead is
            // -1 or an unselected row, isSelectedIndex fails, and the fallback getSelectedValue
            // returns the first selected value or null. Exceptions are logged and also fall
            // through to that fallback.
            int selectedIndex = projectList.getSelectionModel().getLeadSelectionIndex();

            if (projectList.isSelectedIndex(selectedIndex)) {
	            return (ProjectItem) projectList.getModel().getElementAt(selectedIndex);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

        return (ProjectItem) projectList.getSelectedValue();
    }

    final ProjectItem[] getSelectedProjects() {
        // Keeps only ProjectItem values, and returns an empty array rather than null when nothing
        // is selected.
        Object[] selectedObjects = projectList.getSelectedValues();

        int size = selectedObjects.length;

        ArrayList list = new ArrayList();
        for (int i = 0; i < size; i++) {
            Object value = selectedObjects[i];
            if (value instanceof ProjectItem)
                list.add(value);
        }
        ProjectItem[] selection = (ProjectItem[]) list.toArray(new ProjectItem[list.size()]);

        return selection;
    }

    // check the status of the selected project, and sync UI
    void checkProjectStatus(boolean aForcedFlag) {
        // The status message's sequence number travels with the deferred refresh. The cached
        // status is computed on the calling thread, and only when the selected project's local
        // path names an existing regular file. The control refresh itself runs later on the event
        // dispatch thread, with the forced flag as given.
        final int theSequence = showStatus(LanguageManager.getInstance().translate("Checking project status..."));

        ProjectItem selectedProject = getSelectedProject();

        // compute the status if the project file exists locally
        if (selectedProject != null) {
	        String selFile = selectedProject.getLocalPath();
	        if (selFile != null) {
		        File file = new File(selFile);
		        if (file.exists() && file.isFile()) {
			        ProjectStatus.computeCachedStatus(teamworkSession, selectedProject, false, false);
		        }
	        }
        }

        Runnable runnable = new IndexedRefreshRunnable(this, aForcedFlag, theSequence);

        SwingUtilities.invokeLater(runnable);
    }

    /**
     * Refreshes button states when project selection changes.
     *
     * @param forceSynch true to force the synchronization.
     */
    final void updateSelectionButtons(boolean forceSynch) {
        // Skips all work while refreshing is set.
        if (this.refreshing) {
            return;
        }

        ProjectItem item = getSelectedProject();
        boolean lProceed = false;

        // The item's missing-file mark is cleared on every call that gets past the guard, before
        // the refresh decision, and even when no project is selected.
        teamworkSession.clearMissingFile(item);

        // Work proceeds when it is forced, when the selected project has changed, or always when
        // multi-select is allowed, because the lead item can stay the same while the rest of the
        // selection changes. Only the non-forced path records the item in lastSelectedProject.
        if (forceSynch) {
            lProceed = true;
        } else if (item != this.lastSelectedProject ||
                teamworkSession.getSession().allowsMultiSelect()) {
            this.lastSelectedProject = item;
            lProceed = true;
        }

        Logger.logDebug("lProceed " + lProceed);
        // Nothing is updated while refreshEnabled is off, as it is during handleLogout.
        if (lProceed && this.refreshEnabled) {
            try {
                /*
                 * check the current session to see if the controls should be
                 * enabled or not
                 */
                final boolean loggedIn = teamworkSession.isLoggedIn();
                boolean hasSelectedItem = false;

                int buttonIndex = 0;

                ProjectItem selectedItem = item;

                // The history and description are refreshed only when a project is selected; with
                // none, the description is emptied below.
                if (selectedItem != null) {
                    hasSelectedItem = true;

                    selectedItem.isSelected();

                    // set project history for the selected project
                    showProjectHistory(selectedItem);
                }

                /*
                 * enable or disable controls if a project is selected and the
                 * session is authenticated
                 */
                this.historyPanel.setFieldsEnabled(hasSelectedItem);
                // Export needs both a selection and a login; the history fields, description and
                // Validate History follow the selection alone.
                this.exportButton.setEnabled(hasSelectedItem && loggedIn);
                this.exportMenuItem.setEnabled(hasSelectedItem && loggedIn);
                this.descriptionLabel.setEnabled(hasSelectedItem);
                this.descriptionEditor.setEnabled(hasSelectedItem);
                if (this.validateHistoryMenuItem != null) {
                    this.validateHistoryMenuItem.setEnabled(hasSelectedItem);
                }

                if (!hasSelectedItem) {    //check if nothing is selected, reset description panel
                    descriptionEditor.setText(null);
                }

                // When the session allows removing the selected project, every revision action is
                // switched off and only Force Open is offered, and only when logged in. Otherwise
                // the buttons follow the project's file flags.
                boolean isOpenEnabled = teamworkSession.canRemoveProject(selectedItem);
                this.forceOpenButton.setVisible(isOpenEnabled && loggedIn);
                if (isOpenEnabled) {
                    setAllButtons(false);
                } else {
                    updateRevisionButtons();
                }
                if (detailsComponent != null) {
                    bottomOpenButton.isEnabled();
                }

                boolean isSupported = teamworkSession.isSupportedProject(selectedItem);

                // The Revisions tab is enabled only for supported projects. If it is the open tab,
                // its card is refreshed for the new selection right away.
                int index = tabbedPane.indexOfComponent(revisionsCardPanel);
                tabbedPane.setEnabledAt(index, isSupported);
                if (tabbedPane.getSelectedIndex() == index) {
                    showRevisions(isSupported);
                }

                // update tools panel state
                boolean isUnlockEnabled = loggedIn && teamworkSession.canLock(selectedItem);
                boolean isLockEnabled = loggedIn && teamworkSession.canUnlock(selectedItem);
                boolean isMergeEnabled = loggedIn && teamworkSession.isEditable(selectedItem);
                boolean isSwitchEnabled = loggedIn && teamworkSession.isProjectSet(selectedItem);
                boolean isBranchEnabled = loggedIn && teamworkSession.isVcsSupported(selectedItem);

                // Import Project depends only on the platform flag and the login, not on the
                // selection.
                this.importProjectButton.setEnabled(PlatformFlags.importEnabled && teamworkSession.isLoggedIn());
                // Each branching action needs a login. Tag follows canUnlock, Branch follows
                // canLock, Merge follows isEditable, Switch follows isProjectSet and Delete Branch
                // follows isVcsSupported, each asked about the selected item, which may be null.
                // The menu items below get the same values.
                this.tagButton.setEnabled(isLockEnabled);
                this.branchButton.setEnabled(isUnlockEnabled);
                mergeButton.setEnabled(isMergeEnabled);
                switchButton.setEnabled(isSwitchEnabled);
                deleteBranchButton.setEnabled(isBranchEnabled);

                this.tagMenuItem.setEnabled(isLockEnabled);
                this.branchMenuItem.setEnabled(isUnlockEnabled);
                this.mergeMenuItem.setEnabled(isMergeEnabled);
                this.switchMenuItem.setEnabled(isSwitchEnabled);
                this.deleteBranchMenuItem.setEnabled(isBranchEnabled);

                // enable cleanup option only for account type 1
                boolean isSvnAccount = false;
                // A selected project is also required; with no selection or no session state, the
                // item is disabled.
                if (hasSelectedItem) {
                    VcsModule vcsModule = teamworkSession.getState();
                    if (vcsModule != null) {
                        isSvnAccount = LoginDialog.getAccountType(vcsModule) == 1;
                    }
                }
                this.svnCleanupMenuItem.setEnabled(isSvnAccount);
            } catch (Throwable e) {
            	// Any Throwable is logged and swallowed. A failure part way through leaves the
            	// controls set before it as they are and never reaches the caller.
            	Logger.logError(e);
            }
        }
    }

    // updates the project history panel with a status of the selected project
    private void showProjectHistory(ProjectItem item) {
        // The status flags are computed with RefreshOptions(true, false, true) and passed to the
        // history panel, and the description editor shows the item's contents in both branches.
        // The only caller passes a non-null item.
        new ProjectStatus();
        int flags = ProjectStatus.computeStatusWithOptions(teamworkSession, item,
                new RefreshOptions(true, false, true));

        this.historyPanel.update(teamworkSession, item, flags);

        if (item.isSelected()) {
            descriptionEditor.setText(item.readContents());
            ProjectStatus.hasFlag(flags, 16);
        } else {
            descriptionEditor.setText(item.readContents());
        }
    }

    // updates the revision buttons (they depend on the selected project)
    private void updateRevisionButtons() {
        // Without file flags for the selected project, every revision action is off.
        ProjectItem item = getSelectedProject();
        FileFlags flags = this.teamworkSession.getProjectState(item);

        if (flags == null) {
            setAllButtons(false);
        } else {
            /*
             * check if a file is modified or not, also check if the session is
             * valid else disable it
             */
            boolean loggedIn = this.teamworkSession.isLoggedIn();
            // Each action maps to one flag: Checkout to isModified, Open to isLocked, Revert to
            // isReadOnly, Update to isHidden and Commit to isDeleted. All of them except Open also
            // need a login.
            boolean checkoutEnabled = flags.isModified() && loggedIn;
            boolean openEnabled = flags.isLocked();
            boolean revertEnabled = flags.isReadOnly() && loggedIn;
            boolean updateEnabled = flags.isHidden() && loggedIn;
            boolean commitEnabled = flags.isDeleted() && loggedIn;

            // In a multi-selection the lead item's flags decide first, and every other selected
            // item can only narrow them. With more than one item selected, Open and Revert are
            // off. Checkout stays on only if each other item is an offline candidate, Update only
            // if canUseVcsOnPath accepts it, and Commit only if canUseVcs accepts it; both of
            // those checks are given the lead's isSynced flag.
            if (teamworkSession.getSession().allowsMultiSelect()
                    && loggedIn) {
                if (checkoutEnabled || updateEnabled || commitEnabled ||
                        openEnabled || revertEnabled) {
                    ProjectItem[] selection = getSelectedProjects();
                    if (selection != null) {
                        int size = selection.length;

                        if (size > 1) {
                            openEnabled = false;
                            revertEnabled = false;
                        }

                        for (int i = 0; i < size; i++) {
                            ProjectItem projectItem = selection[i];

                            // The lead item is skipped by identity, since its flags set the
                            // starting values. Example: with three items and Checkout and Commit
                            // on for the lead, if the second item fails canUseVcs, Commit turns
                            // off while Checkout is still checked against the third. The loop
                            // stops early once Checkout, Update and Commit are all off.
                            if (item != projectItem) {
                                if (checkoutEnabled && !teamworkSession.isOfflineCandidate(projectItem)) {
                                    checkoutEnabled = false;

                                    if (!(checkoutEnabled || updateEnabled || commitEnabled)) {
                                        break;
                                    }
                                }

                                if (updateEnabled && !teamworkSession.canUseVcsOnPath(projectItem, flags.isSynced())) {
                                    updateEnabled = false;

                                    if (!(checkoutEnabled || updateEnabled || commitEnabled)) {
                                        break;
                                    }
                                }

                                if (commitEnabled && !teamworkSession.canUseVcs(projectItem, flags.isSynced())) {
                                    commitEnabled = false;

                                    if (!(checkoutEnabled || updateEnabled || commitEnabled)) {
                                        break;
                                    }

                                }
                            }
                        }
                    }
                }
            }
            setButtonStates(checkoutEnabled, openEnabled, revertEnabled, updateEnabled,
                    commitEnabled);

        }
    }

    // enables / disables some of the buttons
    private void setButtonStates(boolean checkoutEnabled, boolean openEnabled, boolean revertEnabled,
            boolean updateEnabled, boolean commitEnabled) {
        // enable or disable buttons
        this.checkoutButton.setEnabled(checkoutEnabled);
        this.openButton.setEnabled(openEnabled);
        this.revertButton.setEnabled(revertEnabled);
        // Update and commit also need writeAllowed, so a panel built without write access never
        // offers them.
        this.updateButton.setEnabled(updateEnabled && this.writeAllowed);
        this.commitButton.setEnabled(commitEnabled && writeAllowed);
        // Recheckout follows Checkout directly.
        this.recheckoutButton.setEnabled(checkoutEnabled);
        // The bottom buttons and menu items copy the toolbar buttons' final states, so these lines
        // must stay after the toolbar lines.
        this.bottomUpdateButton.setEnabled(this.updateButton.isEnabled());
        this.bottomCommitButton.setEnabled(this.commitButton.isEnabled());
        this.bottomCheckoutButton.setEnabled(this.checkoutButton.isEnabled());
        this.bottomOpenButton.setEnabled(this.openButton.isEnabled());

        // enable or disable menuItems
        this.checkoutMenuItem.setEnabled(this.checkoutButton.isEnabled());
        this.commitMenuItem.setEnabled(this.commitButton.isEnabled());
        this.updateMenuItem.setEnabled(this.updateButton.isEnabled());
        this.revertMenuItem.setEnabled(this.revertButton.isEnabled());
        this.openMenuItem.setEnabled(this.openButton.isEnabled());
        // The override item exists only with debug logging on, and it tracks Commit.
        if (this.commitOverrideMenuItem != null) {
            this.commitOverrideMenuItem.setEnabled(this.commitMenuItem.isEnabled());
        }
    }

    /**
     * Sets every revision button, on the toolbar and at the bottom, to one value and then mirrors
     * the five menu items. It is called with false when there are no flags or when the project can
     * be removed.
     */
    private void setAllButtons(boolean isEnabled) {
        // turn off all buttons
        this.checkoutButton.setEnabled(isEnabled);
        this.openButton.setEnabled(isEnabled);
        this.revertButton.setEnabled(isEnabled);
        this.updateButton.setEnabled(isEnabled);
        this.commitButton.setEnabled(isEnabled);
        this.recheckoutButton.setEnabled(isEnabled);
        this.bottomUpdateButton.setEnabled(isEnabled);
        this.bottomCommitButton.setEnabled(isEnabled);
        this.bottomCheckoutButton.setEnabled(isEnabled);
        this.bottomOpenButton.setEnabled(isEnabled);

        // enable or disable menuItems
        this.checkoutMenuItem.setEnabled(this.checkoutButton.isEnabled());
        this.openMenuItem.setEnabled(this.openButton.isEnabled());
        this.revertMenuItem.setEnabled(this.revertButton.isEnabled());
        this.updateMenuItem.setEnabled(this.updateButton.isEnabled());
        this.commitMenuItem.setEnabled(this.commitButton.isEnabled());
    }

    /** builds the user interface **/
    private void buildLayout() {
        // The menu bar is built before the content. setSessionState runs last because it touches
        // menu items, toolbar buttons and the status label from both parts.
        JMenuBar menuBar = buildMenuBar();
        JPanel buildContent = buildContent();

        // add everything to the layout
        this.setLayout(new BorderLayout());
        this.add(BorderLayout.NORTH, menuBar);
        this.add(BorderLayout.CENTER, buildContent);

        // The content gets a scaled 6-pixel border on the top, left and right sides and none at
        // the bottom.
        buildContent.setBorder(UiScale.getInstance().emptyBorder(6, 6, 0, 6));
        setSessionState(this.teamworkSession.isLoggedIn());
    }

    /** sets the windows menu bar **/
    private JMenuBar buildMenuBar() {
        // The Project menu must be added before the maintenance menu, because the maintenance menu
        // reads commitMenuItem's enabled state.
        this.menuBar = new JMenuBar();

        this.menuBar.add(buildSessionMenu());
        this.menuBar.add(buildProjectMenu());
        this.menuBar.add(buildRepositoryMenu());

        // menuItems for maintenance
        if (OptionsRegistry.getInstance().getGeneralOptions().getTeamworkType() == 1) {
            // The maintenance menu is added only when the general options report teamwork type 1.
            this.menuBar.add(buildMaintenanceMenu());
        }
        return this.menuBar;
    }

    private JMenu buildMaintenanceMenu() {
        LanguageManager aLM = LanguageManager.getInstance();
        JMenu maintenanceMenu = new JMenu(aLM.translate("Maintenance"));
        // The override item is created only with debug logging on, and it starts with Commit's
        // enabled state.
        if (Logger.isDebugEnabled()) {
            this.commitOverrideMenuItem = createMenuItem(aLM
                            .translate("Commit and Override Server Revision by Local"),
                            emptyIcon, 'c', new OverrideRevisionListener(this));
            maintenanceMenu.add(this.commitOverrideMenuItem);
            this.commitOverrideMenuItem.setEnabled(this.commitMenuItem.isEnabled());
        }
        // Each check box starts from the matching static flag on CommitWriter and has its own
        // listener.
        JCheckBoxMenuItem validateHistoryCheckBox = new JCheckBoxMenuItem(
                aLM.translate("Validate History when merge (Slower in commit)"),
                CommitWriter.validateHistory);
        validateHistoryCheckBox.setMnemonic('a');
        maintenanceMenu.add(validateHistoryCheckBox);
        validateHistoryCheckBox.addActionListener(new ValidateHistoryOptionListener(this));
        JCheckBoxMenuItem patchCompositeCheckBox = new JCheckBoxMenuItem(
                aLM.translate("Patch composite model's subdiagram"),
                CommitWriter.patchCompositeSubdiagrams);
        patchCompositeCheckBox.setMnemonic('p');
        maintenanceMenu.add(patchCompositeCheckBox);
        patchCompositeCheckBox.addActionListener(new PatchCompositeOptionListener(this));
        
        JCheckBoxMenuItem validateDiffCheckBox = new JCheckBoxMenuItem(
                aLM.translate("Validate diff before apply"),
                CommitWriter.validateDiff);
        validateDiffCheckBox.setMnemonic('v');
        maintenanceMenu.add(validateDiffCheckBox);
        validateDiffCheckBox.addActionListener(new ValidateDiffOptionListener(this));

        // Kept in a field so that updateSelectionButtons can enable it only while a project is
        // selected.
        this.validateHistoryMenuItem = createMenuItem(aLM.translate("Validate History..."), emptyIcon, 'v',
                        new ShowCommitDialogListener(this));
        maintenanceMenu.add(this.validateHistoryMenuItem);

        maintenanceMenu.add(createMenuItem(aLM.translate("Mass Projects Migration..."), emptyIcon,
                'm', new ClearListener2(this)));
        maintenanceMenu.add(createMenuItem(aLM.translate("Patch shape..."), emptyIcon, 's',
                		new PatchShapeListener(this)));

        // The debug entry is added only with debug logging on.
        if (Logger.isDebugEnabled()) {
            JMenuItem showPatch = new JMenuItem("Show Debug");
            showPatch.addActionListener(new ShowPatchListener(this));
            maintenanceMenu.add(showPatch);
        }

        return maintenanceMenu;
    }

    /** Session Menu **/
    private JMenu buildSessionMenu() {
        JMenu menu = new JMenu(LanguageManager.getInstance().translate("Session"));
        menu.setMnemonic('s');
        // Login and Logout share loginListener and logoutListener with the toolbar buttons;
        // setSessionState keeps exactly one of them enabled.
        this.loginMenuItem = new JMenuItem(LanguageManager.getInstance().translate("Login"),
                IconLoader.load("icons/teamworkserver/TSLogin.png"));
        this.loginMenuItem.setMnemonic('l');
        loginMenuItem.addActionListener(loginListener);

        this.logoutMenuItem = new JMenuItem(LanguageManager.getInstance().translate("Logout"),
                IconLoader.load("icons/teamworkserver/TSLogout.png"));
        this.logoutMenuItem.setMnemonic('o');
        this.logoutMenuItem.addActionListener(logoutListener);

        menu.add(loginMenuItem);
        menu.add(this.logoutMenuItem);
        return menu;
    }

    /**
     * Project Menu
     */
    private JMenu buildProjectMenu() {
        // Items are kept in fields so that the session and selection logic can toggle them after
        // the menu is built.
        projectMenu = new JMenu(LanguageManager.getInstance().translate("Project"));
        projectMenu.setMnemonic('a');

        JMenuItem logInImportProject = new JMenuItem(
                LanguageManager.getInstance().translate("Import Teamwork Project..."),
                IconLoader.load("icons/toolbar/Import.png"));
        logInImportProject.setMnemonic('m');
        logInImportProject.addActionListener(importMenuListener);
        // The import item is enabled only when the platform allows commits.
        logInImportProject.setEnabled(PlatformFlags.commitEnabled);
        this.importMenuItem = logInImportProject;

        this.exportMenuItem = new JMenuItem(LanguageManager.getInstance().translate(
                "Export Teamwork Project..."), IconLoader.load("icons/toolbar/Export.png"));
        exportMenuItem.setMnemonic('e');
        exportMenuItem.addActionListener(exportListener);

        this.checkoutMenuItem = new JMenuItem(this.checkoutLabel, this.checkoutIcon);
        this.checkoutMenuItem.setMnemonic('c');
        this.checkoutMenuItem.addActionListener(this.checkoutListener);

        this.updateMenuItem = new JMenuItem(this.updateLabel, this.updateIcon);
        this.updateMenuItem.setMnemonic('d');
        this.updateMenuItem.addActionListener(this.updateListener);

        this.commitMenuItem = new JMenuItem(this.commitLabel, this.commitIcon);
        this.commitMenuItem.setMnemonic('i');
        this.commitMenuItem.addActionListener(this.commitListener);
        // Commit starts from the platform's commit flag until the selection logic decides.
        this.commitMenuItem.setEnabled(PlatformFlags.commitEnabled);

        JMenuItem resetPassMenuItem = new JMenuItem(LanguageManager.getInstance().translate(
                "Reset Password..."), IconLoader.load("icons/toolbar/empty.gif"));
        resetPassMenuItem.setMnemonic('p');
        resetPassMenuItem.addActionListener(new CheckoutListener(this));
        this.resetPasswordMenuItem = resetPassMenuItem;

        this.manageProjectMenuItem = createMenuItem(manageProjectLabel, manageProjectIcon, 'm',
                manageProjectListener);
        this.importProjectMenuItem = createMenuItem(importProjectLabel, importProjectIcon, 'i',
                importProjectListener);

        this.openMenuItem = createMenuItem(this.openLabel, this.openIcon, 'o', this.openListener);

        this.tagMenuItem = createMenuItem(tagLabel, tagIcon, 't', tagListener);
        this.branchMenuItem = createMenuItem(branchLabel, branchIcon, 'r', branchListener);
        this.mergeMenuItem = createMenuItem(mergeLabel, mergeIcon, 'g', mergeListener);
        this.switchMenuItem = createMenuItem(switchLabel, switchIcon, 's', switchListener);
        this.deleteBranchMenuItem = createMenuItem(deleteBranchLabel, deleteBranchIcon, 'd',
                deleteBranchListener);

        this.revertMenuItem = createMenuItem(this.revertLabel, this.revertIcon, 'v',
                this.revertListener);

        // The branching items start disabled until a project selection enables them.
        this.tagMenuItem.setEnabled(false);
        this.branchMenuItem.setEnabled(false);
        this.mergeMenuItem.setEnabled(false);
        this.switchMenuItem.setEnabled(false);
        this.deleteBranchMenuItem.setEnabled(false);

        projectMenu.add(manageProjectMenuItem);
        projectMenu.add(importProjectMenuItem);

        projectMenu.addSeparator();

        projectMenu.add(commitMenuItem);
        projectMenu.add(updateMenuItem);
        projectMenu.add(checkoutMenuItem);
        projectMenu.add(openMenuItem);

        projectMenu.addSeparator();

        projectMenu.add(tagMenuItem);
        projectMenu.add(branchMenuItem);
        projectMenu.add(mergeMenuItem);
        projectMenu.add(switchMenuItem);
        projectMenu.add(deleteBranchMenuItem);

        projectMenu.addSeparator();

        projectMenu.add(resetPassMenuItem);
        projectMenu.addSeparator();

        projectMenu.add(revertMenuItem);

        projectMenu.addSeparator();

        // The separator just added is the last component of the popup; it is captured here, before
        // the export and import items are added after it.
        JPopupMenu popupMenu = projectMenu.getPopupMenu();
        Component separator = popupMenu.getComponent(popupMenu.getComponentCount() - 1);

        projectMenu.add(exportMenuItem);
        projectMenu.add(logInImportProject);
        // The separator and the export and import items are handed together to the
        // MenuVisibilityListener attached to this menu.
        Component[] singleSelectionIncompatibles = {separator, exportMenuItem, logInImportProject};

        projectMenu.addMenuListener(new MenuVisibilityListener(this,
        		singleSelectionIncompatibles));

        // SVN Cleanup has no icon and starts disabled; updateSelectionButtons enables it for
        // account type 1.
        svnCleanupMenuItem = createMenuItem("SVN Cleanup", null, 'c', new ReloadListener2(this));

        svnCleanupMenuItem.setEnabled(false);
        projectMenu.add(svnCleanupMenuItem);

        return projectMenu;
    }

    /**
     * Repository Menu
     */
    private JMenu buildRepositoryMenu() {
        repositoryMenu = new JMenu(LanguageManager.getInstance().translate("Repository"));

        this.synchronizeMenuItem = createMenuItem(synchronizeDesignLabel, emptyIcon, 's',
                this.synchronizeListener);
        this.synchronizeOptionMenuItem = createMenuItem(synchronizeOptionLabel, emptyIcon, 'p',
                this.synchronizeOptionListener);
        // Synchronize Option stays off until setSessionState finds a matching account type.
        this.synchronizeOptionMenuItem.setEnabled(false);

        repositoryMenu.add(this.synchronizeMenuItem);
        repositoryMenu.add(this.synchronizeOptionMenuItem);

        return repositoryMenu;
    }

    /** builds the main panel for the client **/

    private JPanel buildContent() {
        // Toolbar on top, split pane in the middle, status bar at the bottom; the toolbar buttons
        // and status label must exist before buildLayout calls setSessionState.
        JPanel panel = new JPanel();

        panel.setLayout(new BorderLayout());
        panel.add(BorderLayout.NORTH, buildToolbar());
        panel.add(BorderLayout.CENTER, buildSplitPane());
        panel.add(BorderLayout.SOUTH, buildStatusBar());

        return panel;
    }

    private Component buildStatusBar() {
        JPanel retVal = new JPanel();

        retVal.setBorder(new SplitPaneBorder(this));
        // The label starts empty. Its scaled 10 by 30 preferred size sets the bar's height, while
        // the width comes from the layout.
        this.statusLabel = new JLabel((String) null, JLabel.LEFT);
        this.statusLabel.setPreferredSize(UiScale.getInstance().scaleSize(new Dimension(10, 30)));
        this.statusLabel.setForeground(Color.BLUE);
        retVal.setLayout(new BorderLayout());
        retVal.add(BorderLayout.CENTER, this.statusLabel);
        retVal.add(BorderLayout.EAST, buildButtonBar());

        return retVal;
    }

    private Component buildButtonBar() {
        JPanel retVal = new JPanel();
        JButton helpBB = null;

        // Close always appears at the right; Help is added only when online help is in use.
        retVal.setLayout(new FlowLayout(FlowLayout.RIGHT));
        this.closeButton = new JButton(LanguageManager.getInstance().translate("Close"));
        this.closeButton.setMnemonic('c');
        this.closeButton.addActionListener(new MainActionListener(this));
        retVal.add(this.closeButton);

        if (HelpManager.useOnlineHelp()) {
            helpBB = new JButton(LanguageManager.getInstance().translate("Help"));
            helpBB.setMnemonic('h');
            helpBB.addActionListener(new SecondaryActionListener(this));
            retVal.add(helpBB);
        }

        // Close and Help are also registered with a ButtonBar that gives them a scaled width of
        // 75.
        ButtonBar bbar = new ButtonBar();
        bbar.addButton(this.closeButton);
        if (helpBB != null)
            bbar.addButton(helpBB);

        bbar.setWidth(UiScale.getInstance().scale(75));

        return retVal;
    }

    /** builds the split pane **/
    private Component buildSplitPane() {
        // Continuous layout is on, and the divider starts at 200 unscaled pixels until
        // updateDividerLocation moves it.
        JSplitPane retVal = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true,
                this.buildProjectsPanel(), this.buildTabs());

        retVal.setDividerLocation(200);
        this.splitPane = retVal;
        return retVal;
    }

    private Component buildTabs() {
        // Built once; a later call returns the same tabbed pane.
        if (this.tabbedPane == null) {
            this.tabbedPane = new OpaqueTabbedPane();
            this.revisionsCardPanel = new JPanel(new CardLayout());
            this.revisionsCardPanel.setOpaque(false);

            Component details = buildDetailsPanel();
            this.tabbedPane.addTab(
                    LanguageManager.getInstance().translate("Project Details"), details);
            // The Project Details tab gets the D mnemonic and the Revisions tab the R mnemonic,
            // each located by its component's index.
            this.tabbedPane.setMnemonicAt(this.tabbedPane.indexOfComponent(details),
                    KeyEvent.VK_D);

            this.tabbedPane.addTab(LanguageManager.getInstance().translate("Revisions"),
                    this.revisionsCardPanel);
            this.tabbedPane.setMnemonicAt(this.tabbedPane.indexOfComponent(this.revisionsCardPanel),
                    KeyEvent.VK_R);

            this.tabbedPane.addChangeListener(new TabChangeListener(this));
        }

        return this.tabbedPane;
    }

    private Component buildDetailsPanel() {
        JPanel retVal = new JPanel();

        // History at the top, description in the middle, revision buttons at the bottom.
        retVal.setBorder(UiScale.getInstance().emptyBorder(4, 6, 0, 6));
        retVal.setLayout(new BorderLayout());
        retVal.add(BorderLayout.NORTH, buildHistoryPanel());
        retVal.add(BorderLayout.CENTER, buildDescriptionPanel());
        retVal.add(BorderLayout.SOUTH, buildRevisionButtons());

        return retVal;
    }

    /** builds the project HistoryPanel for the selected project **/
    private Component buildHistoryPanel() {
        // The account type is -1 when the session has no state yet.
        int acountType = -1;

        // The holder keeps a fixed place in the layout so that refreshHistory can swap the panel
        // inside it.
        this.historyHolder = new JPanel(new BorderLayout());
        this.historyHolder.setOpaque(false);

        if (teamworkSession.getState() != null) {
            acountType = LoginDialog.getAccountType(teamworkSession.getState());
        }
        this.historyPanel = PanelFactory.getInstance().createPanel(acountType);
        this.historyHolder.add(this.historyPanel, BorderLayout.CENTER);

        return this.historyHolder;
    }

    /** builds the project description panel **/
    private Component buildDescriptionPanel() {
        JPanel retVal = new JPanel();

        retVal.setLayout(new BorderLayout());
        this.descriptionLabel = new JLabel(LanguageManager.getInstance().translate("Description: "),
                JLabel.LEFT);

        new HtmlParserCallback();
        // The editor is read-only; it shows the selected item's contents and is emptied when
        // nothing is selected.
        this.descriptionEditor = new BasePanel(null, new HtmlParserOptions());
        this.descriptionEditor.setEditable(false);

        this.descriptionLabel.setLabelFor(this.descriptionEditor);

        retVal.setLayout(new BorderLayout());
        retVal.add(BorderLayout.NORTH, this.descriptionLabel);
        retVal.add(BorderLayout.CENTER, this.descriptionEditor);
        retVal.setBorder(UiScale.getInstance().emptyBorder(0, 0, 6, 0));

        return retVal;
    }

    /** builds the button panel shown below the project history panel **/
    private Component buildRevisionButtons() {
        JPanel retVal = new JPanel();

        // Right-aligned row with a scaled 4-pixel gap, capped at a scaled height of 30.
        retVal.setMaximumSize(UiScale.getInstance().scaleSize(new Dimension(2000, 30)));
        retVal.setBorder(UiScale.getInstance().emptyBorder(2, 0, 2, 0));
        retVal.setLayout(new FlowLayout(FlowLayout.RIGHT, UiScale.getInstance().scale(4), 0));
        this.recheckoutButton = this.createButton(recheckoutLabel, 'k',
                this.recheckoutListener);
        this.bottomUpdateButton = this.createButton(LanguageManager.getInstance().translate("Update"), 'u',
                this.updateListener);
        this.bottomCommitButton = this.createButton(LanguageManager.getInstance().translate("Commit"), 'm',
                this.commitListener);
        this.bottomCheckoutButton = this.createButton(LanguageManager.getInstance().translate("Checkout"), 't',
                this.checkoutListener);
        this.bottomOpenButton = this.createButton(LanguageManager.getInstance().translate("Open"), 'o',
                this.openListener);
        this.forceOpenButton = this.createButton(LanguageManager.getInstance().translate("Force Open"), 'f',
                        new ResetListener(this));

        // Force Open starts hidden.
        this.forceOpenButton.setVisible(false);

        // Commit, Update, Checkout, Open and Force Open are laid out in this order.
        retVal.add(this.bottomCommitButton);
        retVal.add(this.bottomUpdateButton);
        retVal.add(this.bottomCheckoutButton);
        retVal.add(this.bottomOpenButton);
        retVal.add(this.forceOpenButton);

        // install button bar
        ButtonBar bbar = new ButtonBar();
        // The ButtonBar receives Recheckout and the four bottom buttons, with a minimum width of
        // 75.
        bbar.setComponents(new JComponent[] {this.recheckoutButton,
                this.bottomCommitButton, this.bottomUpdateButton, this.bottomCheckoutButton,
                this.bottomOpenButton});
        bbar.setMinWidth(75);

        return retVal;
    }

    /** builds the project list panel **/
    private Component buildProjectsPanel() {
        JPanel retVal = new JPanel();

        retVal.setLayout(new BorderLayout());
        this.projectsLabel = new JLabel(LanguageManager.getInstance().translate("Projects: "),
                JLabel.LEFT);
        this.projectsLabel.setDisplayedMnemonic('p');

        FilteredItemListModel model = new FilteredItemListModel(teamworkSession);
        this.projectList = new TooltipList(this, model);

        // Multiple intervals can be selected only when the session allows multi-select, and the
        // rest of the panel branches on the same session setting.
        if (teamworkSession.getSession().allowsMultiSelect()) {
            this.projectList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        } else {
            this.projectList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        }

        // Selection changes and mouse events on the list are handled by helper listeners that
        // receive this panel.
        this.projectList.addListSelectionListener(new SelectionChangeListener(this));
        this.projectList.addMouseListener(new PopupMouseAdapter2(this));

        this.projectsLabel.setLabelFor(this.projectList);

        this.projectList.setCellRenderer(new ProjectCellRenderer(teamworkSession));

        retVal.add(BorderLayout.CENTER, new JScrollPane(this.projectList));

        // add a label for the project list
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(this.projectsLabel, BorderLayout.WEST);

        retVal.add(BorderLayout.NORTH, panel);

        // The wrapper puts the repository selector above the list and the filter bar below it.
        JPanel bottomPanel = new JPanel(new BorderLayout());
        bottomPanel.add(BorderLayout.NORTH, this.buildRepositorySelector());
        bottomPanel.add(BorderLayout.CENTER, retVal);
        bottomPanel.add(BorderLayout.SOUTH, this.buildFilterBar());

        bottomPanel.setBorder(UiScale.getInstance().emptyBorder(6, 6, 6, 6));

        return bottomPanel;
    }

    private Component buildRepositorySelector() {

        JComboBox combo = new JComboBox();
        combo.setMinimumSize(UiScale.getInstance().scaleSize(new Dimension(114, 24)));
        combo.setRenderer(new OwnerListCellRenderer(this));

        this.repositoryCombo = combo;
        // Changes to the combo are reported through an item listener that receives this panel.
        this.repositoryCombo.addItemListener(new CheckboxStateListener(this));

        // prepare the layout
        JLabel label = new JLabel(LanguageManager.getInstance().translate("Repository: "));
        label.setLabelFor(combo);
        label.setDisplayedMnemonic('R');
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(BorderLayout.WEST, label);
        panel.add(BorderLayout.CENTER, combo);

        this.repositoryPanel = panel;
        return this.repositoryPanel;
    }

    /** builds the bottom project filter bar for the client **/
    private Component buildFilterBar() {
        JPanel retVal = new JPanel();

        this.showAllCheckBox = new JCheckBox(LanguageManager.getInstance().translate(
                "Show all login projects"));
        // Toggling the box is reported through an item listener; the box's state is the show-all
        // flag that applyFilter reads.
        this.showAllCheckBox.addItemListener(new ItemChangeListener(this));
        this.showAllCheckBox.setAlignmentX(JCheckBox.LEFT_ALIGNMENT);

        retVal.setLayout(new BorderLayout());
        retVal.add(BorderLayout.WEST, this.showAllCheckBox);
        retVal.add(BorderLayout.CENTER, Box.createGlue());

        return retVal;
    }

    void showPopupMenu(MouseEvent e) {
        // Only popup-trigger events open the menu; whether the press or the release is the trigger
        // depends on the platform.
        if (!e.isPopupTrigger()) {
            return;
        }

        // locationToIndex returns the nearest row even below the last one, so a click counts as
        // over an item only when it falls inside the union of all cell bounds.
        int index = this.projectList.locationToIndex(e.getPoint());
        boolean isOverItem = false;
        boolean isMultiple = false;
        int top = this.projectList.getModel().getSize();
        if (top >= 1) {
            Rectangle bound = this.projectList.getCellBounds(0, top - 1);
            if (bound.contains(e.getPoint())) {
                isOverItem = true;

                boolean found = false;

                // In multi-select mode, a right-click inside the existing selection keeps it,
                // while a click on an unselected row replaces the selection with that single row.
                // Example: with rows 2 and 5 selected, a right-click on 5 keeps both and marks the
                // menu as multiple; a right-click on 7 selects only 7.
                if (teamworkSession.getSession().allowsMultiSelect()) {
                    int[] indices = this.projectList.getSelectedIndices();
                    if (indices != null) {
                        isMultiple = indices.length > 1;
                        // check if multiple has selected
                        for (int i = 0; i < indices.length; i++) {
                            if (indices[i] == index) {
                                found = true;
                                break;
                            }
                        }
                    }
                }

                if (!found) {
                    this.projectList.setSelectedIndex(index);

                    isMultiple = false;
                }
            }
        }

        LanguageManager aLM = LanguageManager.getInstance();

        // Control states are refreshed first, because the popup entries below copy the menu items'
        // enabled states.
        updateSelectionButtons(false);

        JPopupMenu popup = new JPopupMenu();

        // Over empty space the popup offers only Manage Project and Import Project.
        if (!isOverItem) {
            JMenuItem manageItem = createPopupItem(manageProjectLabel, manageProjectIcon,
                    manageProjectListener);
            JMenuItem importProjectItem = createPopupItem(importProjectLabel, importProjectIcon,
                    importProjectListener);
            manageItem.setEnabled(this.manageProjectMenuItem.isEnabled());
            importProjectItem.setEnabled(this.importProjectMenuItem.isEnabled());

            popup.add(manageItem);
            popup.add(importProjectItem);
        } else {
        	JMenuItem updateItem = createPopupItem(this.updateLabel, this.updateIcon,
        			this.updateListener);
            JMenuItem commitItem = createPopupItem(this.commitLabel, this.commitIcon,
                    this.commitListener);
            JMenuItem checkoutItem = createPopupItem(this.checkoutLabel, this.checkoutIcon,
                    this.checkoutListener);
            updateItem.setEnabled(this.updateMenuItem.isEnabled());
            commitItem.setEnabled(this.commitMenuItem.isEnabled());
            checkoutItem.setEnabled(this.checkoutMenuItem.isEnabled());

            popup.add(commitItem);
            popup.add(updateItem);
            popup.add(checkoutItem);

            // A multiple selection gets only Commit, Update and Checkout; a single selection adds
            // the rest.
            if (!isMultiple) {
	            JMenuItem openItem = createPopupItem(this.openLabel, this.openIcon,
	                    this.openListener);
	            JMenuItem revertItem = createPopupItem(this.revertLabel, this.revertIcon,
	                    this.revertListener);
	            JMenuItem tagItem = createPopupItem(tagLabel, tagIcon, tagListener);
	            JMenuItem branchItem = createPopupItem(branchLabel, branchIcon, branchListener);
	            JMenuItem mergeItem = createPopupItem(mergeLabel, mergeIcon, mergeListener);
	            JMenuItem switchItem = createPopupItem(switchLabel, switchIcon, switchListener);
	            JMenuItem relocateItem = createPopupItem(relocateLabel, blankIcon, relocateListener);
	            JMenuItem exportItem = createPopupItem(aLM.translate("Export..."),
	                    IconLoader.load("icons/toolbar/Export.png"), exportListener);
	            JMenuItem importItem = createPopupItem(aLM.translate("Import..."),
	                    IconLoader.load("icons/toolbar/Import.png"), importMenuListener);
	            JMenuItem svnCleanupItem = createPopupItem(aLM.translate("SVN Cleanup"), null,
	                    new ReloadActionListener2(this));
	
	            openItem.setEnabled(this.openMenuItem.isEnabled());
	            tagItem.setEnabled(this.tagMenuItem.isEnabled());
	            branchItem.setEnabled(this.branchMenuItem.isEnabled());
	            mergeItem.setEnabled(this.mergeMenuItem.isEnabled());
	            switchItem.setEnabled(this.switchMenuItem.isEnabled());
	            // Relocate is always disabled here.
	            relocateItem.setEnabled(false);
	            revertItem.setEnabled(this.revertMenuItem.isEnabled());
	            exportItem.setEnabled(this.exportMenuItem.isEnabled());
	            importItem.setEnabled(this.importMenuItem.isEnabled());
	            // This entry follows the account type alone, without the selection check the menu
	            // item uses.
	            svnCleanupItem.setEnabled(teamworkSession.getState() != null
	                    && LoginDialog.getAccountType(teamworkSession.getState()) == 1);
	
	            popup.add(openItem);
	            popup.addSeparator();
	            popup.add(tagItem);
	            popup.add(branchItem);
	            popup.add(mergeItem);
	            popup.add(switchItem);
	            popup.add(relocateItem);
	            popup.addSeparator();
	            popup.add(revertItem);
	            // Export and import appear only when the teamwork options are enabled.
	            if (OptionsRegistry.getInstance().getTeamworkOptions().isEnabled()) {
		            popup.addSeparator();
		            popup.add(exportItem);
		            popup.add(importItem);
	            }
	            popup.add(svnCleanupItem);
            }
        }

        // The popup opens at the click point, relative to the list.
        popup.show(this.projectList, e.getX(), e.getY());
    }

    /** builds the main tool bar **/
    private Component buildToolbar() {
        ToolBarPanel retVal = new ToolBarPanel();

        // Login, logout, import and export get their own IconButtons; the project and branching
        // buttons come from createToolButton.
        this.loginButton = new IconButton(IconLoader.load("icons/teamworkserver/TSLogin.png"));
        this.loginButton.setToolTipText(LanguageManager.getInstance().translate("Login"));
        this.loginButton.addActionListener(this.loginListener);

        this.importButton = new IconButton(IconLoader.load("icons/toolbar/Import.png"));
        this.importButton.setToolTipText(LanguageManager.getInstance().translate("Import Teamwork Project"));
        this.importButton.addActionListener(this.importMenuListener);
        this.importButton.setEnabled(PlatformFlags.importEnabled && PlatformFlags.commitEnabled);

        this.exportButton = new IconButton(IconLoader.load("icons/toolbar/Export.png"));
        this.exportButton.setToolTipText(LanguageManager.getInstance().translate("Export Teamwork Project"));
        this.exportButton.addActionListener(this.exportListener);

        this.checkoutButton = new IconButton(this.checkoutIcon);
        this.checkoutButton.setToolTipText(this.checkoutLabel);
        this.checkoutButton.addActionListener(this.checkoutListener);

        this.openButton = new IconButton(this.openIcon);
        this.openButton.setToolTipText(this.openLabel);
        this.openButton.addActionListener(this.openListener);

        this.revertButton = new IconButton(this.revertIcon);
        this.revertButton.setToolTipText(this.revertLabel);
        this.revertButton.addActionListener(this.revertListener);

        this.updateButton = new IconButton(this.updateIcon);
        this.updateButton.setToolTipText(this.updateLabel);
        this.updateButton.addActionListener(this.updateListener);

        this.commitButton = new IconButton(this.commitIcon);
        this.commitButton.setToolTipText(LanguageManager.getInstance().translate(this.commitLabel));
        this.commitButton.addActionListener(this.commitListener);
        // Commit starts from the platform's commit flag until a selection decides.
        this.commitButton.setEnabled(PlatformFlags.commitEnabled);

        this.logoutButton = new IconButton(IconLoader.load("icons/teamworkserver/TSLogout.png"));
        this.logoutButton.setToolTipText(LanguageManager.getInstance().translate("Logout"));
        this.logoutButton.addActionListener(this.logoutListener);

        this.manageProjectButton = this.createToolButton(manageProjectLabel, manageProjectIcon,
                this.manageProjectListener);
        this.importProjectButton = this.createToolButton(importProjectLabel, importProjectIcon,
                this.importProjectListener);
        this.tagButton = this.createToolButton(tagLabel, tagIcon, tagListener);
        this.branchButton = this.createToolButton(branchLabel, branchIcon, branchListener);
        this.mergeButton = this.createToolButton(mergeLabel, mergeIcon, mergeListener);
        this.switchButton = this.createToolButton(switchLabel, switchIcon, switchListener);
        this.deleteBranchButton = this.createToolButton(deleteBranchLabel, deleteBranchIcon,
                deleteBranchListener);

        // The four groups are session, project management, revision actions and branching;
        // arrangeGroups lays them out once all of them are added.
        ToolBarGroup loginButtons = new ToolBarGroup(retVal);
        loginButtons.add(this.loginButton);
        loginButtons.add(this.logoutButton);

        ToolBarGroup projectButtons = new ToolBarGroup(retVal);
        projectButtons.add(this.manageProjectButton);
        projectButtons.add(this.importProjectButton);

        ToolBarGroup designButtons = new ToolBarGroup(retVal);
        designButtons.add(this.commitButton);
        designButtons.add(this.updateButton);
        designButtons.add(this.checkoutButton);
        designButtons.add(this.openButton);
        designButtons.add(this.revertButton);

        ToolBarGroup labelButtons = new ToolBarGroup(retVal);
        labelButtons.add(this.tagButton);
        labelButtons.add(this.branchButton);
        labelButtons.add(this.mergeButton);
        labelButtons.add(this.switchButton);
        labelButtons.add(this.deleteBranchButton);

        retVal.add(loginButtons);
        retVal.add(projectButtons);
        retVal.add(designButtons);
        retVal.add(labelButtons);
        retVal.arrangeGroups();

        return retVal;
    }

    private JButton createToolButton(String name, Icon icon, ActionListener listener) {
        // Icon-only button whose tooltip is the translated name.
        JButton retVal = new IconButton(icon);

        retVal.setToolTipText(LanguageManager.getInstance().translate(name));
        retVal.addActionListener(listener);

        return retVal;
    }

    private JButton createButton(String name, char mnemonic, ActionListener listener) {
        // Text button with a mnemonic and a single listener.
        JButton retVal = new JButton(name);

        retVal.setMnemonic(mnemonic);
        retVal.addActionListener(listener);

        return retVal;
    }

    private JMenuItem createMenuItem(String name, Icon icon, char mnemonic, ActionListener listener) {
        // Menu item with an icon, a mnemonic and a single listener.
        JMenuItem menuItem = new JMenuItem(name, icon);

        menuItem.setMnemonic(mnemonic);
        menuItem.addActionListener(listener);

        return menuItem;
    }

    private JMenuItem createPopupItem(String name, Icon icon, ActionListener listener) {
        // Popup entries get no mnemonic.
        JMenuItem menuItem = new JMenuItem(name, icon);

        menuItem.addActionListener(listener);

        return menuItem;
    }

    public AbstractButton getCloseButton() {
        return this.closeButton;
    }

    /**
     * Shows the project manager dialog for the current repository filter.
     *
     * @param component The parent component of the dialog.
     * @return true if the dialog returned 0, false otherwise.
     */
    public boolean handleDrop(Component component) {
        // The dialog's filter uses the session's current model and locked flag, which applyFilter
        // set from the show-all box.
        ProjectFilter filter = new ProjectTypeFilter(teamworkSession.getCurrentModel(),
        		teamworkSession.isLocked(), teamworkSession);
        ProjectManagerDialog dialog = new ProjectManagerDialog(teamworkSession, filter);

        // After OK the repositories are reloaded, which resets the combo to All. If that leaves no
        // project selected, the first project returned by the dialog is selected and scrolled into
        // view.
        if (SwingUtil.showDialog(component, dialog) == DialogWindow.OK) {
            reloadRepositories();

            if (projectList.getSelectedValue() == null) {
                Object[] result = dialog.getResult();
                if (result != null && result.length >= 1) {
                    projectList.setSelectedValue(result[0], true);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Schedules a task for the current state when not logged in.
     */
    public void showLoginPrompt() {

        // ThreadLauncher is queued on the event dispatch thread with the session state only when
        // the user is logged out and a state exists; otherwise nothing happens.
        if (!teamworkSession.isLoggedIn()) {
            VcsModule state = teamworkSession.getState();
            if (state != null) {
                SwingUtilities.invokeLater(new ThreadLauncher(this, state));
            }
        }
    }

	/**
	 * Logs out if currently logged in.
	 *
	 */
	public void disconnect() {
		// Does nothing when not logged in, so handleLogout and its forced status check run only
		// for a live session.
		if (teamworkSession.isLoggedIn()) {
			this.handleLogout();
		}
	}

	final void handleSelectedProject() {
		// The controller receives the root frame as parent and the lead selected project, which
		// may be null.
		this.projectActions.handleProject(getRootFrame(), getSelectedProject());
	}

	public void selectProject(ProjectItem item) {
		// Selects the item by value and scrolls it into view; a value the list does not hold
		// leaves the selection as it is.
		this.projectList.setSelectedValue(item, true);
	}

	public void addStateListener() {
		// Removes this panel from the session's listeners, undoing the registration made in the
		// constructor.
		this.teamworkSession.removeListener((StateListener)this);
	}

	public void onEnabled(boolean newEnabledFlag) {
	}

	public void onStart() {
		// When the session starts, the list model is refreshed from it.
		this.reloadProjects();
	}

	public void onStop() {
	}
    
    void replaceWithBackup(File file) {
		// Legacy project files are left untouched. If getProjectFile throws, the error is logged
		// and nothing changes.
		if (!ProjectUtils2.isLegacyProject(file)) {
			File backup = null;
			try {
				backup = ProjectUtils2.getProjectFile(file);
			} catch (HostException e) {
				Logger.logException(e);
			}
			
			if (backup != null) {
				// The current file is first copied to its name plus ".bak", or to ".bak~1",
				// ".bak~2" and so on when those already exist. Example: for model.prj with
				// model.prj.bak and model.prj.bak~1 present, the copy goes to model.prj.bak~2.
				String backupName = file.getName() + ".bak";
				File fitDir = file.getParentFile();
				File backupFile = new File(fitDir, backupName);
				
				int i = 1;
				
				// don't overwrite another backup project file
				while (backupFile.exists()) {
					backupFile = new File(fitDir, backupName + "~" + i);
					i++;
				}
				
				// Only after a successful copy is the file from getProjectFile moved over the
				// original. If the copy fails, that file is deleted and the original is kept.
				boolean copied = FileUtils.copyFile(file, backupFile);
				
				if (copied) {
					FileUtils.moveFile(backup, file);
				} else {
					backup.delete();
				}
			}
		}
	}
}
