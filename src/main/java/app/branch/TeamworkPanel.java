/*
 * Builds and drives a Swing panel for a teamwork client: a menu bar, an icon toolbar, a filterable
 * project list on the left, tabs with project details and revision history on the right, and a
 * status bar. Commands run through shared ActionListener fields that are wired to toolbar buttons,
 * menu items, action-bar buttons and popup items alike, and each listener receives this panel.
 * State comes back in through onLogin, onLogout, refresh and refreshButtons, which recompute
 * enabled states from the session's login status and from ProjectFiles queries about the lead
 * selected project. Secondary controls copy the enabled state of the primary toolbar buttons. The
 * constructor builds every component before any state update runs, because updateMenuState and
 * refreshButtons touch many of these fields.
 */
package app.branch;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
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
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import app.dialog.DialogWindow;
import app.icons.IconButton;
import app.config.Features;
import docx.engine.HtmlParserOptions;
import docx.parser.HtmlParserCallback;
import help.ui.HelpManager;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.icons.StandardIcons;
import app.layout.ButtonSizeGroup;
import app.log.Log;
import app.checkin.serial.CheckinLogResponse;
import teamwork.update.ClientUI;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;
import app.settings2.OptionsRegistry;
import app.format.panel.ButtonBar;
import app.format.panel.OpaqueTabbedPane;
import app.teamwork2.ProjectFilter;
import app.teamwork2.ProjectStatus;
import app.teamwork2.TeamworkClientActions;
import app.toolbar.ToolBarGroup;
import app.toolbar.ToolBarPanel;
import app.vcs.model.ConnectionSettings;
import app.vcs.model.ItemFlags;
import app.vcs.model.NameMatcher;
import app.vcs.model.RemoteItem;
import app.text.BasePanel;

/**
 * The package-private fields (projectList, revisionCards, tabs, forceOpenButton, controller,
 * session, host) can be reached by other classes in app.branch, which include the listeners and
 * tasks constructed with this panel.
 */
public class TeamworkPanel extends JPanel
{
   /**
    * These labels are translated per panel instance at construction and shared by the toolbar
    * tooltips, menu items and popup items, so all three show the same text.
    */
   private final String commitText = LanguageManager.getInstance().translate("Commit");
   private final String checkoutText = LanguageManager.getInstance().translate("Checkout");
   private final String openText = LanguageManager.getInstance().translate("Open");
   private final String revertText = LanguageManager.getInstance().translate("Revert Local...");
   private final String updateText = LanguageManager.getInstance().translate("Update");
   private final Icon commitIcon = IconLoader.load("icons/teamworkserver/CheckIn.png");
   private final Icon checkoutIcon = IconLoader.load("icons/teamworkserver/CheckOut.png");
   private final Icon openIcon = IconLoader.load("icons/toolbar/OpenProject.png");
   private final Icon revertIcon = IconLoader.load("icons/teamworkserver/Revert.png");
   private final Icon updateIcon = IconLoader.load("icons/teamworkserver/Update.png");

   /**
    * Static labels and icons are translated and loaded once, when the class is initialised, and
    * every panel instance shares them; they reflect the language that was active at that moment.
    */
   private static final String manageProjectText = LanguageManager.getInstance().translate("Manage Project");
   private static final Icon manageProjectIcon = IconLoader.load("icons/teamworkserver/ManageProject.png");
   private static final String importText = LanguageManager.getInstance().translate("Import Project to Repository");
   private static final Icon importIcon = IconLoader.load("icons/teamworkserver/ImportToRepository.png");
   private static final String tagText = LanguageManager.getInstance().translate("Tag...");
   private static final Icon tagIcon = IconLoader.load("icons/teamworkserver/Tag.png");
   private static final String branchText = LanguageManager.getInstance().translate("Branch...");
   private static final Icon branchIcon = IconLoader.load("icons/teamworkserver/Branch.png");
   private static final String mergeText = LanguageManager.getInstance().translate("Merge...");
   private static final Icon mergeIcon = IconLoader.load("icons/teamworkserver/Merge.png");
   private static final String switchText = LanguageManager.getInstance().translate("Switch...");
   private static final Icon switchIcon = IconLoader.load("icons/teamworkserver/Switch.png");
   private static final String relocateText = LanguageManager.getInstance().translate("Relocate...");
   /**
    * Used only by the relocate entry of the list popup.
    */
   private static final Icon emptyIcon = IconLoader.load("icons/toolbar/empty.gif");
   private static final String deleteBranchText = LanguageManager.getInstance().translate("Delete Branch...");
   private static final Icon deleteBranchIcon = IconLoader.load("icons/teamworkserver/DeleteBranch.png");
   private static final String recheckoutText =  LanguageManager.getInstance().translate("Recheckout...");
   private static final String synchronizeText= LanguageManager.getInstance().translate("Synchronize Design Pattern to Server ");
   private static final String synchronizeOptionText = LanguageManager.getInstance().translate("Synchronize Design Pattern Option...");
   /**
    * Shared by the two repository menu items and the recheckout popup item.
    */
   private static final Icon repositoryIcon = StandardIcons.empty;

   /**
    * Toolbar icon buttons from createMainToolbar; login, logout and import are set by
    * updateMenuState, and the project action buttons by setToolbarState or setAllActionsEnabled.
    */
   private JButton loginButton = null;
   private JButton checkoutButton = null;
   private JButton openButton = null;
   private JButton revertButton = null;
   private JButton updateButton = null;
   private JButton commitButton = null;
   private JButton checkUpdateButton = null;

   /**
    * closeButton is handed out through getCloseButton.
    */
   private JButton importButton = null;
   private JButton exportButton = null;
   private JButton logoutButton = null;
   private JButton closeButton = null;

   /**
    * Despite its name, sessionMenu holds the "Project" menu from createProjectMenu; the Session
    * menu itself is kept in no field. Disabling sessionMenu on logout greys out the whole Project
    * menu, including its Repair submenu.
    */
   private JMenu sessionMenu = null;
   private JMenu repositoryMenu = null;
   /**
    * Menu items whose enabled state is copied from their toolbar counterparts or set directly by
    * updateMenuState and refreshButtons.
    */
   private JMenuItem loginItem = null;
   private JMenuItem commitItem = null;
   private JMenuItem logoutItem = null;
   private JMenuItem checkUpdateItem = null;
   private JMenuItem exportItem = null;
   private JMenuItem importItem = null;
   private JMenuItem checkoutItem = null;
   private JMenuItem updateItem = null;
   private JMenuItem revertItem = null;
   private JMenuItem resetPasswordItem;
   private JMenuItem manageProjectItem;
   private JMenuItem importToRepositoryItem;
   private JMenuItem openItem;
   private JMenuItem tagItem;
   private JMenuItem branchItem;
   private JMenuItem mergeItem;
   private JMenuItem switchItem;
   private JMenuItem deleteBranchItem;
   private JMenuItem synchronizeItem;
   private JMenuItem synchronizeOptionItem;
   private JMenuItem svnCleanupItem;
   private JMenuBar menuBar = null;

   /**
    * Its model is the FilteredProjectListModel set in createProjectsPanel; reloadProjects and
    * setProjectFilter cast to that type.
    */
   JList projectList = null;
   /**
    * Entry 0 is the translated "All" string and the rest are NameMatcher owners, as built by
    * reloadRepositories.
    */
   private JComboBox repositoryCombo = null;
   /**
    * Hidden by reloadRepositories when collectRepositories finds no items.
    */
   private JPanel repositoryPanel;

   private JCheckBox showAllCheckBox;
   private JButton importRepositoryButton;
   private JButton manageProjectButton;
   private JButton tagButton;
   private JButton branchButton;
   private JButton mergeButton;
   private JButton switchButton;
   private JButton deleteBranchButton;

   /**
    * CardLayout panel used as the Revisions tab; updateRevisionsTab adds its cards lazily under
    * the names "EnabledNotLogin", "Enabled", "Disabled", "LogNull" and "Empty".
    */
   JPanel revisionCards;
   /**
    * Stays null until a checkin log is first fetched; refreshButtons checks for null before using
    * it.
    */
   private RevisionHistoryPanel historyPanel;
   private JComponent notCheckedOutLabel;
   private JComponent notLoggedInPanel;
   private JComponent emptyPanel;
   private JComponent logFailedPanel;
   OpaqueTabbedPane tabs;
   private JLabel commentLabel = null;
   private BasePanel commentEditor = null;

   /**
    * Action-bar buttons under the details tab; setToolbarState copies their enabled state from the
    * toolbar buttons.
    */
   private JButton recheckoutButton = null;
   private JButton toolbarUpdateButton = null;
   private JButton toolbarCommitButton = null;
   private JButton toolbarCheckoutButton = null;
   private JButton openProjectButton = null;
   /**
    * Hidden at creation; refreshButtons shows it only when ProjectFiles allows a force open and
    * the session is logged in.
    */
   JButton forceOpenButton;

   /**
    * The details panel comes from PanelFactory according to the connection's getRetries value;
    * revisionHolder keeps it in its centre so rebuildRevisionPanel can swap it.
    */
   private CheckoutInfoPanel revisionPanel;
   private JPanel revisionHolder;

   /**
    * These listeners are built during field initialisation, before the constructor body assigns
    * host, session and controller, so those three fields are still null while each listener's
    * constructor runs. One listener instance serves every control for the same command (toolbar
    * button, menu item, action-bar button, popup item), so all of them lead to the same handler.
    */
   private ActionListener checkUpdateListener = new app.branch.CheckoutListener(this);
   private ActionListener checkoutListener = new app.branch.MarkChangedListener(this);
   private ActionListener openListener = new app.branch.ToggleListener(this);
   private ActionListener revertListener = new app.branch.IgnoreListener(this);
   private ActionListener recheckoutListener = new app.branch.RepaintListener(this);
   private ActionListener updateListener = new app.branch.CancelListener6(this);
   private ActionListener commitListener = new app.branch.RootActionListener(this);
   private ActionListener loginListener = new app.branch.RunListener(this);
   private ActionListener logoutListener = new app.branch.ResetListener(this);
   private ActionListener manageProjectListener = new app.branch.ReloadListener(this);
   private ActionListener importListener = new app.branch.SelectResultListener(this);
   private ActionListener tagListener = new app.branch.FetchListener(this);
   private ActionListener branchListener = new app.branch.PullListener(this);
   private ActionListener mergeListener = new app.branch.PushListener(this);
   private ActionListener switchListener = new app.branch.SyncListener(this);
   private ActionListener relocateListener = new app.branch.RefreshViewListener(this);
   private ActionListener deleteBranchListener = new app.branch.CommitListener(this);
   private ActionListener importProjectListener = new app.branch.DiscardListener(this);
   private ActionListener exportListener = new app.branch.MergeListener(this);
   private ActionListener synchronizeListener  = new app.branch.StageListener(this);
   private ActionListener synchronizeOptionListener = new app.branch.UnstageListener(this);

   /**
    * Enabled and disabled with the login state in updateMenuState.
    */
   private JLabel projectsLabel = null;
   private JSplitPane splitPane;

   /**
    * Taken from host.getDispatcher in the constructor; openSelected passes the lead selection to
    * it.
    */
   final TeamworkClientActions controller;
   private JLabel statusLabel;

   /***
    * When set, refreshButtons does nothing.
    */
   private boolean busy;
   /**
    * Last refreshed item.
    */
   private RemoteItem lastSelection;
   /**
    * Whether allowed to refresh toolbar state.
    */
   private boolean refreshEnabled = true;
   /**
    * Supplies login state, filters and settings; many methods wrap it in a fresh ProjectFiles
    * helper for each call rather than keeping one.
    */
   final ProjectContext session;

   final ClientUI host;

   /**
    * Creates the panel.
    */
   public TeamworkPanel(ClientUI host, ProjectContext session)
   {
      // The order below matters: initLayout creates showAllCheckBox, repositoryCombo, projectList
      // and splitPane, all of which the following steps use.
      super();

      this.host = host;
      this.session = session;
      controller = host.getDispatcher();

      initLayout();
      // The checkbox must show the session's show-all flag before reloadRepositories, because
      // applyProjectFilter reads the checkbox.
      showAllCheckBox.setSelected(session.isShowAll());

      // Fills the owner combo and applies the filter, so the list is filtered before a saved
      // selection is restored.
      reloadRepositories();

      // Sizes the split divider and queues an asynchronous status check.
      layoutPanels();

      // Looks up the project named by the saved selection in the settings; passing true to
      // setSelectedValue also scrolls it into view. When no project matches, the list is left
      // without a selection.
      RemoteItem selected = new ProjectFiles(session).findSelected(session.getSettings().getSelection());
      if (selected != null) {
         projectList.setSelectedValue(selected, true);
      }
   }

   public void setStatus(String msg)
   {
      // An empty string clears the label, as updateMenuState does after login.
      statusLabel.setText(msg);
   }

   final Component getRootComponent()
   {
      // Returns the topmost ancestor of this panel, normally its window; openSelected uses it as
      // the parent for the controller's work.
      return SwingUtilities.getRoot(this);
   }

   final void reloadProjects()
   {
      ((FilteredProjectListModel)projectList.getModel()).refresh();
   }

   /**
    * Update menu and button enabled states according to current login state.
    * @param login the current login status.
    */
   @SuppressWarnings("deprecation")
   private void updateMenuState(boolean login)
   {
      // Logged in: the session controls and project management actions are enabled and the login
      // controls are disabled.
      if (login) {
         loginButton.setEnabled(false);
         logoutButton.setEnabled(true);
         loginItem.setEnabled(false);
         logoutItem.setEnabled(true);
         sessionMenu.setEnabled(true);
         repositoryMenu.setEnabled(true);
         synchronizeItem.setEnabled(true);
         // The synchronize option item is enabled only when getRetries returns 3, 1 or 4; for any
         // other value it keeps its previous state. A failure here, including a null connection,
         // is logged and the remaining login updates still run.
         try{
	    ConnectionSettings connection = this.session.getConnectionSettings();
	    int  type = connection.getRetries();
	    if (type == 3|| type == 1 || type == 4){
	       synchronizeOptionItem.setEnabled(true);
	    }
         }
         catch (Exception e){
	    Log.error( e );
         }

         manageProjectItem.setEnabled(true);
         manageProjectButton.setEnabled(true);
         importToRepositoryItem.setEnabled(true);
         importRepositoryButton.setEnabled(true);
         projectsLabel.setEnabled(true);

         // Import also needs ProjectFiles to be available and the write feature flag, so being
         // logged in alone does not enable it.
         importButton.setEnabled( ProjectFiles.isAvailable() && Features.writeEnabled );
         // The title is the translated prefix plus the user: for user "user1" the prefix becomes
         // "Teamwork Client - " and the title is translate("Teamwork Client - ") + "user1"; with
         // no user it is translate("Teamwork Client") alone.
         String prefix = "Teamwork Client";
         String user = null;
         ConnectionSettings connection = session.getConnectionSettings();
         if (connection != null) {
            user = connection.getUser();
         }
         if (user == null) {
            user = "";
         }else{
            prefix += " - ";
         }
         host.setTitle(LanguageManager.getInstance().translate(prefix)+user);
         // Clears the login prompt shown while logged out.
         statusLabel.setText("");
      }
      else {
         // Logged out: every session-bound menu, item and button is disabled, and the status bar
         // asks the user to log in.
         importButton.setEnabled(false);
         loginButton.setEnabled(true);
         loginItem.setEnabled(true);
         logoutButton.setEnabled(false);
         logoutItem.setEnabled(false);
         sessionMenu.setEnabled(false);
         repositoryMenu.setEnabled(false);
         synchronizeItem.setEnabled(false);
         synchronizeOptionItem.setEnabled(false);
         svnCleanupItem.setEnabled(false);

         manageProjectItem.setEnabled(false);
         manageProjectButton.setEnabled(false);
         importToRepositoryItem.setEnabled(false);
         importRepositoryButton.setEnabled(false);
         projectsLabel.setEnabled(false);
         host.setTitle(LanguageManager.getInstance().translate("Teamwork Client"));
         statusLabel.setText(LanguageManager.getInstance().translate("Please login to connect to the teamwork server."));
      }

      // Runs in both states; ProjectFiles decides on its own whether the password can be reset.
      resetPasswordItem.setEnabled(new ProjectFiles(session).canResetPassword());
   }

   /** Reloads the listed projects and brings the buttons up to their state. */
   public void refresh()
   {
      reloadProjects();
      // Passing true makes the buttons recompute even when the selection has not changed.
      refreshButtons(true);
   }

   final void refreshIfLoggedIn()
   {
      // The login dialog is shown first; onLogin is only run when the login succeeds, while the
      // host is shown.
      if (host.isVisible() && host.isRootCheckPassed()) {
         // Runs the same menu, repository and layout refresh as a fresh login.
         onLogin();
      }
   }

   /**
    * Updates menu states after login.
    */
   final void onLogin()
   {
      // Menus are updated first, then the repositories, because the owner list can differ once
      // logged in; layoutPanels then widens the divider for the logged-in layout and queues a
      // status check.
      updateMenuState(true);
      reloadRepositories();
      layoutPanels();
   }

   /**
    * Logs out and updates menu states.
    */
   final void onLogout()
   {
      // refreshEnabled is cleared while logging out and switching menus, so any refreshButtons
      // call triggered in between skips its body. It is set again before checkProjectStatus queues
      // the reload, so that later refresh does run.
      refreshEnabled = false;
      new ProjectFiles(session).logout();
      updateMenuState(false);
      refreshEnabled = true;
      checkProjectStatus(true);
   }

   final void setAutoCheckout(boolean isAutoCheckout)
   {
      // Stores the flag in the session's force-commit-local setting.
      session.setForceCommitLocal(isAutoCheckout);
   }

   final void setReadOnly(boolean isReadOnly)
   {
      // Stores the read-only flag in the session.
      session.setReadOnly(isReadOnly);
   }

   /**
    * Reset it to a fresh layout.
    */
   final void resetView()
   {
      // Switches the host to its first tab before asking it to refresh the view.
      host.setTab(0);
      host.refreshView();
   }

   final void showVersionHistory()
   {
      // Opens the help topic with this ID, with this panel as the owner component.
      HelpManager.open("teamworkVersionHistoryDialog", this);
   }

   private void layoutPanels()
   {
      // Whether the show-all box is visible is asked of ProjectFiles again on each layout.
      showAllCheckBox.setVisible(new ProjectFiles(session).isShowAllVisible());
      // Queued before sizing; the check itself runs later on the event thread.
      checkProjectStatus(true);
      boolean loggedIn = session.isLoggedIn();
      Component left = splitPane.getLeftComponent();
      // While logged out the target width stays at 200.
      int width = 200;
      if (loggedIn) {
         // Logged in, the target starts at half the panel width and then becomes the width left
         // after the visible action-bar buttons. Example: an 800-pixel panel with four visible
         // 75-pixel buttons gives fixedWidths = 10 + 4 × 85 = 350, so the width is 800 − 350 =
         // 450.
         int availableWidth = getWidth();
         width = availableWidth/2;
         try {
            int fixedWidths = 10;
            JComponent[] buttons = {toolbarUpdateButton, toolbarCommitButton, toolbarCheckoutButton, openProjectButton};
            for (int i = 0; i < buttons.length; i++) {
               JComponent button = buttons[i];
               if (button.isVisible()) {
                  fixedWidths += button.getPreferredSize().width + 10;
               }
            }
            if (availableWidth > fixedWidths) {
               width = availableWidth - fixedWidths;
            }
         }
         catch (Exception e){
            // If measuring fails, the half-width target is kept.
            Log.error( e );
         }

         // The target is capped at the project panel's preferred width: 450 with a preferred width
         // of 220 becomes 220.
         width = Math.min(left.getPreferredSize().width, width);
      }
      // The divider is moved only when the target is wider than the left side's current width, so
      // this method can widen the project list but never narrows it.
      if (width > left.getSize().width) {
         splitPane.setDividerLocation(width);
      }
   }

   final void onShowAllToggled()
   {
      // Reapplies the owner filter with the new checkbox state.
      applyProjectFilter();
   }

   final void onRepositorySelected()
   {
      // The "All" entry is a String, not a NameMatcher, so choosing it stores a null owner filter
      // in the session.
      NameMatcher repository = null;
      Object selectedItem = repositoryCombo.getSelectedItem();
      if (selectedItem instanceof NameMatcher) {
         repository = (NameMatcher)selectedItem;
      }
      session.setOwnerFilter(repository);
      applyProjectFilter();
   }

   /**
    * Applies the current repository and show-all options on the filter.
    */
   @SuppressWarnings("deprecation")
   private void applyProjectFilter()
   {
      // The checkbox state also goes to the session as the include-unowned flag.
      boolean showAll = showAllCheckBox.isSelected();
      session.setIncludeUnowned(showAll);

      NameMatcher repository = null;
      Object selectedItem = repositoryCombo.getSelectedItem();
      if (selectedItem instanceof NameMatcher) {
         repository = (NameMatcher)selectedItem;
      }

      // No filter at all only when show-all is on and no owner is chosen; otherwise a
      // ProjectOwnerFilter is used, even with a null owner when show-all is off.
      ProjectFilter selected = null;
      if (showAll && (repository == null)) {
         selected = null;
      }
      else {
         selected = new ProjectOwnerFilter(repository, showAll, session);
      }
      setProjectFilter(selected);
   }

   /**
    * Reloads repositories from local session settings.
    */
   public void reloadRepositories()
   {
      // Example: owners A and B give the combo entries ["All", A, B], where "All" is translated.
      Object[] selectable = null;
      Object allString = "All";
      allString = LanguageManager.getInstance().translate((String)allString);
      Object[] repositories = collectRepositories();
      // With no items the chooser is hidden and the filter is cleared, so the list shows every
      // project.
      if ((repositories == null) || (repositories.length < 1)) {
         repositoryPanel.setVisible(false);
         setProjectFilter((ProjectFilter)null);
      }
      else {
         int size = repositories.length;
         selectable = new Object[size + 1];
         // Owners are copied from index 1 on, so index 0 is left free for "All".
         System.arraycopy(repositories, 0, selectable, 1, size);
         selectable[0] = allString;
         repositoryPanel.setVisible(true);
         // When the session has no saved owner filter, "All" is selected.
         Object filter = session.getSelectedFilter();
         if (filter == null) {
            filter = allString;
         }

         repositoryCombo.setModel(new DefaultComboBoxModel<Object>(selectable));
         repositoryCombo.setSelectedItem(filter);
         // applyProjectFilter reads the combo, so it must run after the new model and selection
         // are set.
         applyProjectFilter();
      }
   }

   @SuppressWarnings("deprecation")
   private Object[] collectRepositories() {
      // Gathers each distinct owner, compared with equals, in the order of first appearance among
      // the items.
      ArrayList<NameMatcher> collector = new ArrayList<NameMatcher>();
      ProjectFiles helper = new ProjectFiles(session);
      RemoteItem[] revisions = helper.getItems();
      if (revisions != null) {
         int i = 0;
         while (i < revisions.length) {
            RemoteItem revision = revisions[i];
            NameMatcher repository = revision.getOwner();
            if (!collector.contains(repository)) {
               collector.add(repository);
            }
            i++;
         }
      }
      // Returns null instead of an empty array when there are no items; reloadRepositories treats
      // both the same way.
      if (!collector.isEmpty()) {
         return collector.toArray();
      }
      return null;
   }

   /**
    * Apply a filter on projects.
    */
   private void setProjectFilter(ProjectFilter filter) {
      // The selection is saved before the filter changes, because refresh can change indices or
      // drop the selected project.
      Object selected = projectList.getSelectedValue();
      FilteredProjectListModel model = (FilteredProjectListModel)projectList.getModel();
      model.setFilter(filter);
      model.refresh();
      // The selection is cleared before the saved project is reselected, so a project the new
      // filter removes ends up unselected instead of leaving a stale index selected.
      projectList.clearSelection();
      projectList.setSelectedValue(selected, true);
   }

   /**
    * Rebuild the revision info panel according to the current connection policy.
    */
   private void rebuildRevisionPanel() {
      // -1 stands in when no connection settings exist, the same rule createRevisionPanel uses.
      int policy = -1;
      if (session.getConnectionSettings() != null) {
         policy = session.getConnectionSettings().getRetries();
      }
      // The old panel is removed before its replacement goes into the centre of the BorderLayout
      // ("Center").
      revisionHolder.remove(revisionPanel);
      Object newPanel = PanelFactory.getInstance().createPanel(policy);
      revisionPanel = ((CheckoutInfoPanel)newPanel);
      revisionHolder.add(revisionPanel, "Center");
   }
   /**
    * Update revision history tab according to
    * selected revision state and whether logged in.
    * @param enabled true if tab contents are enabled.
    */
   @SuppressWarnings("deprecation")
   final void updateRevisionsTab(boolean enabled)
   {
      // Each path below shows one card; layoutShown records that a card was picked, and if none
      // was, the "Empty" card is shown.
      boolean layoutShown = false;
      RemoteItem selected = getSelectedRevision();
      if (selected != null) {
         // Only when the tab is enabled and the user is not logged in does the login prompt card
         // appear; it is created the first time and reused later.
         if (enabled && !session.isLoggedIn()) {
            if (notLoggedInPanel == null) {
               String msg = "Cannot show revision history before login. Please login first.";
               JLabel notLoginLabel = new JLabel(LanguageManager.getInstance().translate(msg));
               JPanel panel = new JPanel();
               panel.add(notLoginLabel);
               notLoggedInPanel = panel;
               revisionCards.add(notLoggedInPanel, "EnabledNotLogin");
            }
            ((CardLayout)revisionCards.getLayout()).show(revisionCards, "EnabledNotLogin");
            layoutShown = true;
         }
         else {
            // In all other cases with a selection the checkin log is fetched from the server, even
            // when the tab is disabled; a null result means the fetch failed.
            CheckinLogResponse history = new ProjectFiles(session).fetchCheckinLog(selected);
            if (history != null) {
               String from = history.getErrorMessage();
               // A non-blank error message is shown in an error dialog, yet the returned entries
               // are still displayed below.
               if ((from != null) && (!from.trim().equals(""))) {
                  host.showError(SwingUtilities.getRoot(this), from);
               }
               // The history panel, its key bindings and the not-checked-out label are built once,
               // on the first successful fetch, using the connection settings of that moment.
               if (historyPanel == null) {
                  historyPanel = new RevisionHistoryPanel(session.getConnectionSettings(), new RepoCallbacks(this));
                  if (openProjectButton != null) {
                     historyPanel.setOpenEnabled(openProjectButton.isEnabled());
                  }
                  JComponent table = historyPanel.getRevisionTable();
                  // Condition 0 is JComponent.WHEN_FOCUSED, so the bindings act only while the
                  // revision table has focus.
                  bindKeys(table, 0);
                  JLabel disabledText = new JLabel(LanguageManager.getInstance().translate(
                     "Project has not been checked out."));
                  disabledText.setFont(disabledText.getFont().deriveFont(Font.BOLD));
                  disabledText.setForeground(Color.GRAY);
                  disabledText.setHorizontalAlignment(SwingConstants.CENTER);
                  disabledText.setVerticalAlignment(SwingConstants.CENTER);
                  notCheckedOutLabel = disabledText;
                  revisionCards.add(historyPanel, "Enabled");
                  revisionCards.add(notCheckedOutLabel, "Disabled");
               }
               // Enabled shows the fetched entries; disabled shows the "Project has not been
               // checked out." label instead.
               if (enabled) {
                  historyPanel.setRevisions(history.getEntries(), selected);
                  ((CardLayout)revisionCards.getLayout()).show(revisionCards, "Enabled");
                  layoutShown = true;
               }
               else {
                  ((CardLayout)revisionCards.getLayout()).show(revisionCards, "Disabled");
                  layoutShown = true;
               }
            }
            else {
               // A null log means the server could not be reached, whatever the enabled flag; the
               // card is created once.
               if (logFailedPanel == null) {
                  String msg = "Cannot connect to server. Please try to logout and login again.";
                  JLabel errorText = new JLabel(LanguageManager.getInstance().translate(msg));
                  JPanel panel = new JPanel();
                  panel.add(errorText);
                  logFailedPanel = panel;
                  revisionCards.add(logFailedPanel, "LogNull");
               }
               ((CardLayout)revisionCards.getLayout()).show(revisionCards, "LogNull");
               layoutShown = true;
            }
         }
      }
      // Reached when nothing is selected.
      if (!layoutShown) {
         if (emptyPanel == null) {
            emptyPanel = new JPanel();
            revisionCards.add(emptyPanel, "Empty");
         }
         ((CardLayout)revisionCards.getLayout()).show(revisionCards, "Empty");
      }
   }

   private void bindKeys(JComponent revisionList, int condition)
   {
      InputMap im = revisionList.getInputMap(condition);
      // The Ctrl+Enter binding names an action key that this method never puts in the action map.
      // Ctrl+PageUp is bound to PreviousTabAction and Ctrl+PageDown to NextTabAction.
      Object enterKey = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.CTRL_MASK);
      im.put((KeyStroke)enterKey, "EN+TER");
      Object previousKey = KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, InputEvent.CTRL_MASK);
      im.put((KeyStroke)previousKey, "Ctrl+PageUp");
      Object nextKey = KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, InputEvent.CTRL_MASK);
      im.put((KeyStroke)nextKey, "Ctrl+PageDown");
      // The action map keys match the input map names, which links each key to its action.
      Action nextAction = new NextTabAction(this);
      revisionList.getActionMap().put("Ctrl+PageDown", nextAction);
      Action previousAction = new PreviousTabAction(this);
      revisionList.getActionMap().put("Ctrl+PageUp", previousAction);
   }

   /**
    * Gets selected object in projects list.
    * @return RemoteItem or null;
    */
   final RemoteItem getSelectedRevision()
   {
      // The lead row is used when it is still selected. Example: with rows 1 and 3 selected and
      // row 3 clicked last, row 3's project is returned. If the user deselects row 3 with
      // Ctrl-click, the lead is no longer selected and the fallback below is used.
      try {
         int leadIndex = projectList.getSelectionModel().getLeadSelectionIndex();
         if (projectList.isSelectedIndex(leadIndex)) {
            ListModel model = projectList.getModel();
            Object leadValue = model.getElementAt(leadIndex);
            return (RemoteItem)leadValue;
         }
      }
      catch (Exception e){
         // A failure is logged, and the method falls through to the simpler lookup.
         Log.error( e );
      }

      // getSelectedValue returns the lowest selected row, or null when nothing is selected.
      return (RemoteItem)projectList.getSelectedValue();
   }

   final RemoteItem[] getSelectedRevisions()
   {
      // Entries that are not RemoteItem are skipped; the result is an empty array, not null, when
      // nothing is selected.
      Object[] objects = projectList.getSelectedValues();
      int size = objects.length;
      List<RemoteItem> revisions = new ArrayList<RemoteItem>();
      for (int i = 0; i < size; i++) {
         Object next = objects[i];
         if (next instanceof RemoteItem) {
            revisions.add((RemoteItem)next);
         }
      }
      return revisions.toArray(new RemoteItem[revisions.size()]);
   }

   /**
    * What follows a check that found a newer revision of the project on the server: the status of
    * the projects is checked again, so that the list shows it out of date.
    */
   static void performCheckout(TeamworkPanel panel, RemoteItem item)
   {
      panel.checkProjectStatus(true);
   }

   /**
    * Asynchronously check project status.
    * @param synchroize flag passed on to the status refresh.
    */
   final void checkProjectStatus(boolean synchroize)
   {
      // The status text is set at once; ReloadTask is queued with invokeLater, so it runs on the
      // event thread after the current event has finished.
      setStatus(LanguageManager.getInstance().translate("Checking project status..."));
      SwingUtilities.invokeLater(new ReloadTask(this,synchroize));
   }

   /**
    * Refresh toolbar states according to selection.
    * @param force true force refreshing.
    */
   final void refreshButtons(boolean force)
   {
      if (busy) {
         return;
      }

      // selectItem hands the selection to ProjectFiles before any check, so it runs even when the
      // rest of the method is skipped.
      ProjectFiles helper = new ProjectFiles(session);
      RemoteItem selection = getSelectedRevision();
      helper.selectItem(selection);
      boolean lProceed = false;
      // Forced calls always proceed. Otherwise the method proceeds when the selection is a
      // different object from last time (compared by reference) or in compressed mode, where the
      // set of selected rows can change while the lead stays the same.
      if (force) {
         lProceed = true;
      }else{
         boolean notSame = selection != lastSelection;
         if (notSame || session.getSettings().isCompressed()) {
            // lastSelection is updated only on this path, not on forced calls.
            lastSelection = selection;
            lProceed = true;
         }
      }

      Log.info("lProceed " + lProceed);
      // refreshEnabled is false only during onLogout.
      if (lProceed && refreshEnabled) {
         try {
            boolean loggedin = session.isLoggedIn();

            boolean hasProject = false;
            boolean modified = false;
            RemoteItem selected = selection;
            // With no selection, hasProject stays false and the detail view is not touched.
            if (selected != null) {
               hasProject = true;
               modified = selected.isDirty();
               updateRevisionView(selected);
            }

            revisionPanel.setFieldsEnabled(hasProject);
            exportButton.setEnabled(hasProject && loggedin);
            exportItem.setEnabled(hasProject && loggedin);
            commentLabel.setEnabled(hasProject);
            commentEditor.setEnabled(hasProject);
            if (!hasProject) {
               // Clears the previous project's comment when nothing is selected.
               commentEditor.setComment(null);
            }

            // When a force open is possible, every action button is disabled; the force button
            // itself appears only when also logged in.
            boolean forceAvailable = helper.canForceOpen(selected);
            forceOpenButton.setVisible(forceAvailable && loggedin);
            if (forceAvailable) {
               setAllActionsEnabled(false);
            }
            else {
               updateSelectionButtons();
            }

            if (historyPanel != null) {
               // Read after the lines above have set openProjectButton, so the history table's
               // open action follows the current selection.
               boolean enabled = openProjectButton.isEnabled();
               historyPanel.setOpenEnabled(enabled);
            }
            // The Revisions tab is enabled according to ProjectFiles; its contents are rebuilt
            // only when it is the visible tab, because rebuilding fetches the log from the server.
            boolean enabled = helper.canOpenRevisions(selected);
            int index = tabs.indexOfComponent(revisionCards);
            tabs.setEnabledAt(index, enabled);
            if (tabs.getSelectedIndex() == index) {
               updateRevisionsTab(enabled);
            }

            // The check-update button and item need a dirty selection and a login.
            boolean commitState = (hasProject) && (modified) && (loggedin);
            checkUpdateButton.setEnabled(commitState);
            checkUpdateItem.setEnabled(commitState);

            // Each branch operation needs a login and ProjectFiles approval for the selection,
            // which may be null.
            boolean branchOp = (loggedin)
               && (helper.canBranch(selected));
            boolean tagOp = (loggedin) && (helper.canTag(selected));
            boolean mergeOp = (loggedin) && (helper.canMerge(selected));
            boolean switchOp = (loggedin) && (helper.canSwitch(selected));
            boolean deleteBranchOp = loggedin
               && (helper.canDeleteBranch(selected));

            // Recomputed here as well as in updateMenuState, so this value wins after each
            // refresh.
            importRepositoryButton.setEnabled(ProjectFiles.isAvailable() && session.isLoggedIn());

            branchButton.setEnabled(branchOp);
            tagButton.setEnabled(tagOp);
            mergeButton.setEnabled(mergeOp);
            switchButton.setEnabled(switchOp);
            deleteBranchButton.setEnabled(deleteBranchOp);

            tagItem.setEnabled(tagOp);
            branchItem.setEnabled(branchOp);
            mergeItem.setEnabled(mergeOp);
            switchItem.setEnabled(switchOp);
            deleteBranchItem.setEnabled(deleteBranchOp);
            // The cleanup item is enabled only with a selection and a connection whose getRetries
            // returns 1.
            boolean synItemFlag = false;
            if(hasProject){
               ConnectionSettings connection = session.getConnectionSettings();
               if (connection != null) {
                  synItemFlag = (connection.getRetries() == 1);
               }
            }
            svnCleanupItem.setEnabled(synItemFlag);

         }catch(Throwable t){
            // Any Throwable is logged as fatal; controls after the failing step keep their
            // previous state.
            Log.fatal(t);
         }
      }
   }

   private void updateRevisionView(RemoteItem selected) {
      // ProjectStatus works out a state code for the item, and the details panel shows the item
      // together with that code.
      ProjectStatus rs = new ProjectStatus();
      int state = rs.checkStatus(new ProjectFiles(session), selected);
      revisionPanel.displayItem(selected, state);
      if (selected.isDirty()) {
         // Dirty or not, the comment editor is loaded with the item's stored comment.
         commentEditor.setComment(selected.getComment());
         rs.hasFlag(state, 16);
      }
      else {
         commentEditor.setComment(selected.getComment());
      }
   }

   /**
    * Update button states according to selected item.
    */
   @SuppressWarnings("deprecation")
   private void updateSelectionButtons()
   {
      RemoteItem selection = getSelectedRevision();
      ProjectFiles helper = new ProjectFiles(session);
      // Without flags for the selection, every action is disabled.
      ItemFlags flags = helper.getFlags(selection);
      if (flags == null) {
         setAllActionsEnabled(false);
      }
      else {
         boolean checkoutable = flags.isVisible();
         boolean loggedin = session.isLoggedIn();
         // Checkout needs the visible flag and a login.
         checkoutable = checkoutable && loggedin;
         boolean isCompressed = session.getSettings().isCompressed();
         // In compressed mode any selected project that ProjectFiles reports as revertable also
         // enables checkout. Example: three rows selected, the lead lacks the visible flag and the
         // second row is revertable, so checkout becomes enabled.
         if (isCompressed && loggedin) {
            if (!checkoutable) {
               RemoteItem[] revisions = getSelectedRevisions();
               if (revisions != null) {
                  int i = 0;
                  while (i < revisions.length) {
                     RemoteItem revision = revisions[i];

                     if (helper.isRevertable(revision)) {
                        checkoutable = true;
                        break;
                     }
                     i++;
                  }
               }
            }
         }
         // Arguments go by position: open takes isLocked without a login check, revert takes
         // isSelected, update takes isModified and commit takes isExpanded, each of these last
         // three only while logged in.
         setToolbarState(checkoutable, flags.isLocked(),
            (flags.isSelected()) && (loggedin),
            (flags.isModified()) && (loggedin),
            (flags.isExpanded()) && (loggedin));
      }
   }

   private void setToolbarState(boolean checkout, boolean open, boolean revert,
               boolean update, boolean commit)
   {
      // The primary toolbar buttons are set first; the recheckout button follows the checkout
      // argument, and the other action-bar buttons and menu items copy the toolbar buttons, so all
      // three places stay consistent.
      checkoutButton.setEnabled(checkout);
      openButton.setEnabled(open);
      revertButton.setEnabled(revert);
      updateButton.setEnabled(update);
      commitButton.setEnabled(commit);

      recheckoutButton.setEnabled(checkout);
      toolbarUpdateButton.setEnabled(updateButton.isEnabled());
      toolbarCommitButton.setEnabled(commitButton.isEnabled());
      toolbarCheckoutButton.setEnabled(checkoutButton.isEnabled());
      openProjectButton.setEnabled(openButton.isEnabled());

      checkoutItem.setEnabled(checkoutButton.isEnabled());
      commitItem.setEnabled(commitButton.isEnabled());
      updateItem.setEnabled(updateButton.isEnabled());
      revertItem.setEnabled(revertButton.isEnabled());
      openItem.setEnabled(openButton.isEnabled());
   }

   private void setAllActionsEnabled(boolean state)
   {
      // Covers the same controls as setToolbarState, with the menu items again copying the toolbar
      // buttons.
      checkoutButton.setEnabled(state);
      openButton.setEnabled(state);
      revertButton.setEnabled(state);
      updateButton.setEnabled(state);
      commitButton.setEnabled(state);

      recheckoutButton.setEnabled(state);
      toolbarUpdateButton.setEnabled(state);
      toolbarCommitButton.setEnabled(state);
      toolbarCheckoutButton.setEnabled(state);
      openProjectButton.setEnabled(state);

      checkoutItem.setEnabled(checkoutButton.isEnabled());
      commitItem.setEnabled(commitButton.isEnabled());
      updateItem.setEnabled(updateButton.isEnabled());
      revertItem.setEnabled(revertButton.isEnabled());
      openItem.setEnabled(openButton.isEnabled());
   }

   /**
    * Inits and places GUI components.
    */
   private void initLayout(){
      // The menu bar is built first, then the main panel; updateMenuState comes last because it
      // touches items and buttons from both.
      JMenuBar mb = createMenuBar();
      JPanel mp = createMainPanel();

      setLayout(new BorderLayout());
      add(BorderLayout.NORTH, mb);
      add(BorderLayout.CENTER, mp);
      mp.setBorder(BorderFactory.createEmptyBorder(6, 6, 0, 6));

      updateMenuState(session.isLoggedIn());
   }

   /**
    * Creates the menu bar.
    *
    * @return javax.swing.JMenuBar
    */
   private JMenuBar createMenuBar(){
      // Adds the Session, Project and Repository menus, in that order.
      menuBar = new JMenuBar();
      menuBar.add(createSessionMenu());
      menuBar.add(createProjectMenu());
      menuBar.add(createRepositoryMenu());
      return menuBar;
   }

   /**
    * Create session menu.
    */
   private JMenu createSessionMenu()
   {
      JMenu menu = new JMenu(LanguageManager.getInstance().translate("Session"));
      menu.setMnemonic('s');

      // Login and logout items share their listeners with the toolbar buttons of the same name.
      loginItem = new JMenuItem(LanguageManager.getInstance().translate("Login"),
         IconLoader.load("icons/teamworkserver/TSLogin.png"));
      loginItem.setMnemonic('l');
      loginItem.addActionListener(loginListener);
      logoutItem = new JMenuItem(LanguageManager.getInstance().translate("Logout"),
         IconLoader.load("icons/teamworkserver/TSLogout.png"));
      logoutItem.setMnemonic('o');
      logoutItem.addActionListener(logoutListener);
      menu.add(loginItem);
      menu.add(logoutItem);
      return menu;
   }

   /**
    * Create project menu.
    */
   @SuppressWarnings("deprecation")
   private JMenu createProjectMenu()
   {
      // The Project menu is kept in sessionMenu.
      sessionMenu = new JMenu(LanguageManager.getInstance().translate("Project"));
      sessionMenu.setMnemonic('a');

      importItem = new JMenuItem(LanguageManager.getInstance().translate("Import Teamwork Project..."),
         IconLoader.load("icons/toolbar/Import.png"));
      importItem.setMnemonic('m');
      importItem.addActionListener(importProjectListener);
      // Import and commit start enabled only with the write feature flag; later state updates can
      // override this.
      importItem.setEnabled(Features.writeEnabled);

      exportItem = new JMenuItem(LanguageManager.getInstance().translate("Export Teamwork Project..."),
         IconLoader.load("icons/toolbar/Export.png"));
      exportItem.setMnemonic('e');
      exportItem.addActionListener(exportListener);
      checkoutItem = new JMenuItem(checkoutText, checkoutIcon);
      checkoutItem.setMnemonic('c');
      checkoutItem.addActionListener(checkoutListener);
      updateItem = new JMenuItem(updateText, updateIcon);
      updateItem.setMnemonic('d');
      updateItem.addActionListener(updateListener);
      commitItem = new JMenuItem(LanguageManager.getInstance().translate("Commit..."),
         IconLoader.load("icons/teamworkserver/CheckIn.png"));
      commitItem.setMnemonic('i');
      commitItem.addActionListener(commitListener);
      commitItem.setEnabled(Features.writeEnabled);

      checkUpdateItem = new JMenuItem(LanguageManager.getInstance().translate("Check Update"),
         IconLoader.load("icons/teamworkserver/CheckForUpdate.png"));
      checkUpdateItem.setMnemonic('u');
      checkUpdateItem.addActionListener(checkUpdateListener);
      JMenuItem passwordItem = new JMenuItem(
         LanguageManager.getInstance().translate("Reset Password..."),
         IconLoader.load("icons/toolbar/empty.gif"));
      passwordItem.setMnemonic('p');
      passwordItem.addActionListener(new ExpandListener(this));
      // Enabled or disabled by updateMenuState through ProjectFiles.canResetPassword.
      resetPasswordItem = passwordItem;

      manageProjectItem = createMenuItem(manageProjectText,
         manageProjectIcon, 'm', manageProjectListener);
      importToRepositoryItem = createMenuItem(importText,
         importIcon, 'i', importListener);
      openItem = createMenuItem(openText,
         openIcon, 'o', openListener);
      tagItem = createMenuItem(tagText,
         tagIcon, 't', tagListener);
      branchItem = createMenuItem(branchText,
         branchIcon, 'r', branchListener);
      mergeItem = createMenuItem(mergeText,
         mergeIcon, 'g', mergeListener);
      switchItem = createMenuItem(switchText,
         switchIcon, 's', switchListener);
      deleteBranchItem = createMenuItem(deleteBranchText,
         deleteBranchIcon, 'd', deleteBranchListener);
      revertItem = createMenuItem(revertText, revertIcon, 'v', revertListener);

      // The branch-related items start disabled until refreshButtons evaluates a selection.
      tagItem.setEnabled(false);
      branchItem.setEnabled(false);
      mergeItem.setEnabled(false);
      switchItem.setEnabled(false);
      deleteBranchItem.setEnabled(false);

      sessionMenu.add(manageProjectItem);
      sessionMenu.add(importToRepositoryItem);
      sessionMenu.addSeparator();
      sessionMenu.add(commitItem);
      sessionMenu.add(updateItem);
      sessionMenu.add(checkoutItem);
      sessionMenu.add(openItem);
      sessionMenu.addSeparator();
      sessionMenu.add(checkUpdateItem);
      sessionMenu.addSeparator();
      sessionMenu.add(tagItem);
      sessionMenu.add(branchItem);
      sessionMenu.add(mergeItem);
      sessionMenu.add(switchItem);
      sessionMenu.add(deleteBranchItem);
      sessionMenu.addSeparator();
      sessionMenu.add(passwordItem);
      sessionMenu.addSeparator();
      sessionMenu.add(revertItem);
      sessionMenu.addSeparator();

      // lastItem is the separator just added, the last entry before export and import; these three
      // are handed to MenuVisibilityListener together.
      int count = sessionMenu.getPopupMenu().getComponentCount();
      Component lastItem = sessionMenu.getPopupMenu().getComponent(count - 1);
      sessionMenu.add(exportItem);
      sessionMenu.add(importItem);

      Component[] visibleItem = { lastItem, exportItem, importItem };
      sessionMenu.addMenuListener(new MenuVisibilityListener(this, visibleItem));

      LanguageManager lang = LanguageManager.getInstance();
      JMenu repairMenu = new JMenu(lang.translate ("Repair"));
      repairMenu.setMnemonic('a');
      sessionMenu.add(repairMenu);
      // The Repair submenu holds two checkbox options with their own item listeners;
      // MenuStateListener is given the force-commit option.
      JMenuItem commitOption = new JCheckBoxMenuItem(lang.translate ("Force Commit Local Copy"));
      commitOption.setMnemonic('f');
      repairMenu.add(commitOption);
      commitOption.addItemListener(new ShowOptionListener(this, commitOption));
      JMenuItem gcOption = new JCheckBoxMenuItem(lang.translate ("Force GC"));
      gcOption.setMnemonic('g');
      repairMenu.add(gcOption);
      gcOption.addItemListener(new HideOptionListener(this, gcOption));
      repairMenu.addMenuListener(new MenuStateListener(this, commitOption));

      // The label is passed untranslated, because createMenuItem uses the name as given; the item
      // starts disabled and refreshButtons enables it.
      svnCleanupItem = createMenuItem("SVN Cleanup", null, 'c', new HelpListener(this));
      svnCleanupItem.setEnabled(false);
      sessionMenu.add(svnCleanupItem);
      return sessionMenu;
   }

   private JMenu createRepositoryMenu(){
      repositoryMenu = new JMenu(LanguageManager.getInstance().translate("Repository"));
      // updateMenuState enables synchronizeItem on login; the option item starts disabled and is
      // enabled only for certain connection types.
      synchronizeItem = createMenuItem(synchronizeText, repositoryIcon, 's', synchronizeListener);
      synchronizeOptionItem = createMenuItem(synchronizeOptionText, repositoryIcon, 'p', synchronizeOptionListener);
      synchronizeOptionItem.setEnabled(false);
      repositoryMenu.add(synchronizeItem);
      repositoryMenu.add(synchronizeOptionItem);
      return repositoryMenu;
   }

   private JPanel createMainPanel(){
      JPanel panel = new JPanel();
      panel.setLayout(new BorderLayout());
      // Toolbar on top, the split pane in the centre, and the status bar with Close and Help at
      // the bottom.
      panel.add(BorderLayout.NORTH, createMainToolbar());
      panel.add(BorderLayout.CENTER, createSplitPane());
      panel.add(BorderLayout.SOUTH, createStatusBar());
      return panel;
   }

   private Component createStatusBar()
   {
      JPanel panel = new JPanel();
      panel.setBorder(new SplitBorder(this));
      // The preferred height of 30 fixes the status bar
      // height, and the width of 10 lets the layout stretch it.
      statusLabel = new JLabel((String)null, SwingConstants.LEFT);
      statusLabel.setPreferredSize(new Dimension(10, 30));
      statusLabel.setForeground(Color.BLUE);

      panel.setLayout(new BorderLayout());
      panel.add(BorderLayout.CENTER, statusLabel);
      panel.add(BorderLayout.EAST, createButtonBar());
      return panel;
   }

   @SuppressWarnings("deprecation")
   private Component createButtonBar(){
      JPanel panel = new JPanel();
      panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
      closeButton = new JButton(LanguageManager.getInstance().translate("Close"));
      closeButton.setMnemonic('c');
      closeButton.addActionListener(new CloseListener2(this));
      panel.add(closeButton);
      JButton helpButton = null;
      // The Help button exists only when online help is in use.
      if( HelpManager.useOnlineHelp() ){
         helpButton = new JButton(LanguageManager.getInstance().translate("Help"));
         helpButton.setMnemonic('h');
         helpButton.addActionListener(new HelpListener2(this));
         panel.add(helpButton);
      }
      // Close and, if present, Help are passed to a ButtonBar with a button width of 75; the
      // returned panel holds the buttons themselves.
      ButtonBar buttonBar = new ButtonBar();
      buttonBar.add(closeButton);
      if( helpButton != null ){
         buttonBar.add(helpButton);
      }
      buttonBar.setButtonWidth(75);
      return panel;
   }

   private Component createSplitPane()
   {
      // Continuous layout is on; the initial divider position of 200 matches the logged-out target
      // in layoutPanels.
      JSplitPane splitPane = new JSplitPane (JSplitPane.HORIZONTAL_SPLIT, true, createProjectsPanel(), createTabs());
      splitPane.setDividerLocation(200);
      this.splitPane = splitPane;
      return splitPane;
   }

   private Component createTabs()
   {
      // Built only once; later calls return the same pane.
      if (tabs == null) {
         tabs = new OpaqueTabbedPane();
         revisionCards = new JPanel(new CardLayout());
         revisionCards.setOpaque(false);

         Component component = createDetailsPanel();
         this.tabs.addTab(LanguageManager.getInstance().translate("Project Details"), component);

         // Tab indices are looked up by component rather than assumed; Details is added first and
         // Revisions second.
         int index = this.tabs.indexOfComponent(component);
         this.tabs.setMnemonicAt(index, 'D');
         this.tabs.addTab(LanguageManager.getInstance().translate("Revisions"), this.revisionCards);

         index = this.tabs.indexOfComponent(this.revisionCards);

         this.tabs.setMnemonicAt(index, 'R');
         this.tabs.addChangeListener(new TabChangeListener2(this));
      }

      return this.tabs;
   }

   private Component createDetailsPanel()
   {
      JPanel panel = new JPanel();
      panel.setBorder(BorderFactory.createEmptyBorder(4, 6, 0, 6));
      panel.setLayout(new BorderLayout());
      // Revision details on top, the comment editor in the middle, and action buttons below.
      panel.add(BorderLayout.NORTH, createRevisionPanel());
      panel.add(BorderLayout.CENTER, createCommentPanel());
      panel.add(BorderLayout.SOUTH, createActionBar());
      return panel;
   }

   private Component createRevisionPanel()
   {
      this.revisionHolder = new JPanel(new BorderLayout());
      this.revisionHolder.setOpaque(false);
      // -1 stands in when there are no connection settings, as in rebuildRevisionPanel.
      int policy = -1;
      if (this.session.getConnectionSettings() != null) {
         policy = this.session.getConnectionSettings().getRetries();
      }
      this.revisionPanel = PanelFactory.getInstance().createPanel(policy);
      this.revisionHolder.add(this.revisionPanel, "Center");
      return this.revisionHolder;
   }

   private Component createCommentPanel()
   {
      JPanel panel = new JPanel();
      panel.setLayout(new BorderLayout());

      this.commentLabel = new JLabel(LanguageManager.getInstance().translate("Comment: "), SwingConstants.LEFT);
      // The comment is edited as HTML, as the other rich text panels are.
      this.commentEditor = new BasePanel(new HtmlParserCallback(), new HtmlParserOptions());
      this.commentEditor.setReadOnly(false);
      this.commentLabel.setLabelFor(this.commentEditor);
      panel.setLayout(new BorderLayout());
      panel.add(BorderLayout.NORTH, this.commentLabel);

      panel.add(BorderLayout.CENTER, this.commentEditor);
      panel.setBorder(BorderFactory.createEmptyBorder(0, 0, 6, 0));
      return panel;
   }

   private Component createActionBar(){
      JPanel panel = new JPanel();
      // The maximum height of 30 keeps the bar from growing vertically.
      panel.setMaximumSize(new Dimension(2000, 30));
      panel.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));

      panel.setLayout(new FlowLayout(FlowLayout.RIGHT, 4, 0));
      // createButton translates these literal labels.
      recheckoutButton = createButton(recheckoutText, 'k', recheckoutListener);
      toolbarUpdateButton = createButton("Update", 'u', updateListener);
      toolbarCommitButton = createButton("Commit", 'm', commitListener);
      toolbarCheckoutButton = createButton("Checkout", 't', checkoutListener);
      openProjectButton = new JButton(LanguageManager.getInstance().translate("Open Project"));
      openProjectButton.setMnemonic('o');
      openProjectButton.addActionListener(openListener);

      forceOpenButton = new JButton(LanguageManager.getInstance().translate("Force Open Project"));
      forceOpenButton.setMnemonic('f');
      forceOpenButton.setVisible(false);
      forceOpenButton.addActionListener(new ApplyListener(this));

      panel.add(toolbarUpdateButton);
      panel.add(toolbarCommitButton);
      panel.add(toolbarCheckoutButton);
      panel.add(openProjectButton);
      panel.add(forceOpenButton);
      // The buttons in the group get a width of 75; layoutPanels measures four of them when sizing
      // the divider.
      ButtonSizeGroup buttonBar = new ButtonSizeGroup();
      buttonBar.add(new JComponent[] { recheckoutButton,  toolbarUpdateButton
	 , toolbarCommitButton, toolbarCheckoutButton, openProjectButton});
      buttonBar.setButtonWidth(75);

      return panel;
   }

   private Component createProjectsPanel()
   {
      JPanel panel = new JPanel();
      panel.setLayout(new BorderLayout());
      projectsLabel = new JLabel(LanguageManager.getInstance().translate("Projects: "), SwingConstants.LEFT);
      projectsLabel.setDisplayedMnemonic('p');
      // The list model is tied to the session; reloadProjects and setProjectFilter cast back to
      // this type.
      FilteredProjectListModel model = new FilteredProjectListModel(session);
      projectList = new JList<Object>(model);
      // Multiple interval selection is used in compressed mode. The rest
      // of the refresh logic depends on this split.
      if (session.getSettings().isCompressed()) {
         projectList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      }
      else {
         projectList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      }
      // Selection changes and mouse events go to listeners that receive this panel.
      projectList.addListSelectionListener(new SelectionListener(this));
      projectList.addMouseListener(new MouseSelectListener(this));
      projectsLabel.setLabelFor(projectList);
      projectList.setCellRenderer(new RevisionCellRenderer());
      panel.add(BorderLayout.CENTER, new JScrollPane(projectList));

      JPanel north = new JPanel(new BorderLayout());
      north.add(BorderLayout.WEST, projectsLabel);

      panel.add(BorderLayout.NORTH, north);
      JPanel repositoryStuff = new JPanel();
      // The show-all box sits above the repository chooser.
      repositoryStuff.setLayout(new BoxLayout(repositoryStuff, BoxLayout.Y_AXIS));
      repositoryStuff.add(createShowAllBox());
      repositoryStuff.add(createRepositoryChooser());

      JPanel result = new JPanel(new BorderLayout());
      result.add(BorderLayout.NORTH, repositoryStuff);
      result.add(BorderLayout.CENTER, panel);
      result.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
      return result;
   }

   private Component createRepositoryChooser() {
      JComboBox<Object> combo = new JComboBox<Object>();
      // Uses its own renderer; selection changes go to RefreshOnSelectListener.
      combo.setRenderer(new BranchCellRenderer2(this));
      this.repositoryCombo = combo;
      this.repositoryCombo.addItemListener(new RefreshOnSelectListener(this));

      JLabel label = new JLabel(LanguageManager.getInstance().translate("Repository: "));
      label.setLabelFor(combo);
      label.setDisplayedMnemonic('R');

      JPanel panel = new JPanel(new BorderLayout());
      panel.add(BorderLayout.WEST, label);
      panel.add(BorderLayout.CENTER, combo);

      this.repositoryPanel = panel;
      return panel;
   }

   private Component createShowAllBox() {
      JPanel panel = new JPanel();
      this.showAllCheckBox = new JCheckBox(LanguageManager.getInstance().translate("Show all user"));
      // Toggling goes to ItemChangeListener2; its state is read by applyProjectFilter.
      this.showAllCheckBox.addItemListener(new ItemChangeListener2(this));
      this.showAllCheckBox.setAlignmentX(0.0F);
      panel.setLayout(new BorderLayout());
      panel.add(BorderLayout.WEST, this.showAllCheckBox);
      panel.add(BorderLayout.CENTER, Box.createGlue());
      return panel;
   }

   @SuppressWarnings("deprecation")
   void showListPopup(MouseEvent event)
   {
      // Only popup-trigger events open a menu; others are ignored.
      if (!event.isPopupTrigger()) {
         return;
      }
      // locationToIndex returns the nearest row, so it can point at a row even when the click lies
      // below the last one; the bounds test below tells those cases apart.
      int index = projectList.locationToIndex(event.getPoint());
      int size = projectList.getModel().getSize();
      boolean emptyRegion = true;
      // Example: three rows of height 20 span y 0 to 60; a right-click at y 75 falls outside, so
      // it counts as empty space.
      if (size >= 1) {
         Rectangle bigBounds = this.projectList.getCellBounds(0, size - 1);
         if (bigBounds.contains(event.getPoint())) {
            emptyRegion = false;
         }
      }
      if (emptyRegion) {
         // A click in empty space clears the selection and offers only project management and
         // import.
         this.projectList.clearSelection();

         JMenuItem checkoutItem = createPopupItem(manageProjectText,
            manageProjectIcon, this.manageProjectListener);
         JMenuItem checkinItem = createPopupItem(importText,
            importIcon, this.importListener);
         checkoutItem.setEnabled(this.manageProjectItem.isEnabled());
         checkinItem.setEnabled(this.importToRepositoryItem.isEnabled());

         JPopupMenu popup = new JPopupMenu();
         popup.add(checkoutItem);
         popup.add(checkinItem);
         popup.show(this.projectList, event.getX(), event.getY());
      }
      else {
         LanguageManager lang = LanguageManager.getInstance();
         // Right-clicking a row selects it first, so the menu acts on that project.
         this.projectList.setSelectedIndex(index);

         JMenuItem checkoutItem = createPopupItem(manageProjectText,
            manageProjectIcon, this.manageProjectListener);
         JMenuItem checkinItem = createPopupItem(importText,
            importIcon, this.importListener);
         JMenuItem updateItem = createPopupItem(this.updateText,
            this.updateIcon, this.updateListener);

         JMenuItem commitItem = createPopupItem(lang.translate("Commit..."),
          IconLoader.load("icons/teamworkserver/CheckIn.png"),
            this.commitListener);

         JMenuItem revertItem = createPopupItem(this.revertText,
            this.revertIcon, this.revertListener);
         JMenuItem recheckoutItem = createPopupItem(recheckoutText, repositoryIcon, recheckoutListener);

         JMenuItem tagPopupItem = createPopupItem(tagText, tagIcon, tagListener);
         JMenuItem branchPopupItem = createPopupItem(branchText, branchIcon, branchListener);
         JMenuItem mergePopupItem = createPopupItem(mergeText, mergeIcon, mergeListener);
         JMenuItem switchPopupItem = createPopupItem(switchText, switchIcon, switchListener);
         JMenuItem relocatePopupItem = createPopupItem(relocateText, emptyIcon, relocateListener);

         JMenuItem exportItem = createPopupItem(lang.translate("Export..."),
          IconLoader.load("icons/toolbar/Export.png"),
            this.exportListener);
         JMenuItem importItem = createPopupItem(lang.translate("Import..."),
          IconLoader.load("icons/toolbar/Import.png"),
            this.importProjectListener);
         JMenuItem cleanupItem = createPopupItem(lang.translate("SVN Cleanup"), null, new HelpListener(this));

         // Popup items copy the enabled state of their menu counterparts, which refreshButtons
         // keeps current; relocate asks ProjectFiles directly and recheckout follows the
         // action-bar button.
         checkoutItem.setEnabled(this.manageProjectItem.isEnabled());
         checkinItem.setEnabled(this.importToRepositoryItem.isEnabled());
         updateItem.setEnabled(this.updateItem.isEnabled());
         commitItem.setEnabled(this.commitItem.isEnabled());
         tagPopupItem.setEnabled(this.tagItem.isEnabled());
         branchPopupItem.setEnabled(this.branchItem.isEnabled());
         mergePopupItem.setEnabled(this.mergeItem.isEnabled());
         switchPopupItem.setEnabled(this.switchItem.isEnabled());
         relocatePopupItem.setEnabled(new ProjectFiles(this.session).isRelocatable());
         revertItem.setEnabled(this.revertItem.isEnabled());
         recheckoutItem.setEnabled(this.recheckoutButton.isEnabled() );
         exportItem.setEnabled(this.exportItem.isEnabled());
         importItem.setEnabled(this.importItem.isEnabled());
         // Unlike the menu item, cleanup here depends only on the connection's getRetries value
         // being 1.
         cleanupItem.setEnabled( (this.session.getConnectionSettings() != null) && (this.session.getConnectionSettings().getRetries() == 1) );

         JPopupMenu popup = new JPopupMenu();
         popup.add(checkoutItem);
         popup.add(checkinItem);
         popup.addSeparator();
         popup.add(commitItem);
         popup.add(updateItem);
         popup.addSeparator();
         popup.add(tagPopupItem);
         popup.add(branchPopupItem);
         popup.add(mergePopupItem);
         popup.add(switchPopupItem);
         popup.add(relocatePopupItem);
         popup.addSeparator();
         popup.add(revertItem);
         popup.add(recheckoutItem);

         // Export and import appear only when the teamwork options are enabled.
         if (OptionsRegistry.getInstance().getTeamworkOptions().isEnabled()) {
            popup.addSeparator();
            popup.add(exportItem);
            popup.add(importItem);
         }
         popup.add(cleanupItem);
         popup.show(this.projectList, event.getX(), event.getY());
      }
   }

   private Component createMainToolbar()
   {
      ToolBarPanel panel = new ToolBarPanel();

      // Login and logout share listeners with their menu items.
      this.loginButton = new IconButton(
         IconLoader.load("icons/teamworkserver/TSLogin.png"));
      this.loginButton.setToolTipText(LanguageManager.getInstance().translate("Login"));
      this.loginButton.addActionListener(this.loginListener);
      this.importButton = new IconButton(
         IconLoader.load("icons/toolbar/Import.png"));
      this.importButton.setToolTipText(LanguageManager.getInstance().translate("Import Teamwork Project"));
      this.importButton.addActionListener(this.importProjectListener);
      // Import needs ProjectFiles availability and the write feature; updateMenuState re-evaluates
      // this on login.
      this.importButton.setEnabled( ProjectFiles.isAvailable() && Features.writeEnabled );
      this.exportButton = new IconButton(
         IconLoader.load("icons/toolbar/Export.png"));
      this.exportButton.setToolTipText(LanguageManager.getInstance().translate("Export Teamwork Project"));
      this.exportButton.addActionListener(this.exportListener);
      this.checkoutButton = new IconButton(this.checkoutIcon);
      this.checkoutButton.setToolTipText(this.checkoutText);
      this.checkoutButton.addActionListener(this.checkoutListener);
      this.openButton = new IconButton(this.openIcon);
      this.openButton.setToolTipText(this.openText);
      this.openButton.addActionListener(this.openListener);
      this.revertButton = new IconButton(this.revertIcon);
      this.revertButton.setToolTipText(this.revertText);
      this.revertButton.addActionListener(this.revertListener);
      this.updateButton = new IconButton(this.updateIcon);
      this.updateButton.setToolTipText(this.updateText);
      this.updateButton.addActionListener(this.updateListener);
      this.commitButton = new IconButton(this.commitIcon);
      this.commitButton.setToolTipText(LanguageManager.getInstance().translate(this.commitText));
      this.commitButton.addActionListener(this.commitListener);
      // Commit starts enabled only with the write feature; setToolbarState later sets it from the
      // selection flags.
      this.commitButton.setEnabled(Features.writeEnabled);
      this.checkUpdateButton = new IconButton(
         IconLoader.load("icons/teamworkserver/CheckForUpdate.png"));
      this.checkUpdateButton.setToolTipText(LanguageManager.getInstance().translate("Check for Update"));
      this.checkUpdateButton.addActionListener(this.checkUpdateListener);
      this.logoutButton = new IconButton(
         IconLoader.load("icons/teamworkserver/TSLogout.png"));
      this.logoutButton.setToolTipText(LanguageManager.getInstance().translate("Logout"));
      this.logoutButton.addActionListener(this.logoutListener);

      // These tool buttons share their listeners with the menu items of the same name.
      this.manageProjectButton = createToolButton(manageProjectText, manageProjectIcon, manageProjectListener);
      this.importRepositoryButton = createToolButton(importText, importIcon, importListener);
      this.tagButton = createToolButton(tagText, tagIcon, tagListener);
      this.branchButton = createToolButton(branchText, branchIcon, branchListener);
      this.mergeButton = createToolButton(mergeText, mergeIcon, mergeListener);
      this.switchButton = createToolButton(switchText, switchIcon, switchListener);
      this.deleteBranchButton = createToolButton(deleteBranchText, deleteBranchIcon, deleteBranchListener);

      // Four groups: session, project management, project actions and branch operations.
      ToolBarGroup bb1 = new ToolBarGroup(panel);
      bb1.add(this.loginButton);
      bb1.add(this.logoutButton);
      ToolBarGroup bb2 = new ToolBarGroup(panel);
      bb2.add(this.manageProjectButton);
      bb2.add(this.importRepositoryButton);
      ToolBarGroup bb3 = new ToolBarGroup(panel);
      bb3.add(this.updateButton);
      bb3.add(this.commitButton);
      bb3.add(this.checkoutButton);
      bb3.add(this.openButton);
      bb3.add(this.revertButton);
      bb3.add(this.checkUpdateButton);
      ToolBarGroup bb4 = new ToolBarGroup(panel);
      bb4.add(this.tagButton);
      bb4.add(this.branchButton);
      bb4.add(this.mergeButton);
      bb4.add(this.switchButton);
      bb4.add(this.deleteBranchButton);

      panel.add(bb1);
      panel.add(bb2);
      panel.add(bb3);
      panel.add(bb4);

      // build is called after every group is added.
      panel.build();
      return panel;
   }

   @SuppressWarnings("deprecation")
   private JButton createToolButton(String name, Icon icon, ActionListener listener)
   {
      IconButton button = new IconButton(icon);
      // The tooltip is translate(name).
      button.setToolTipText(LanguageManager.getInstance().translate(name));
      button.addActionListener(listener);

      return button;
   }

   @SuppressWarnings("deprecation")
   private JButton createButton(String name, char mnemonic, ActionListener listener) {
      // The label is translate(name), and the mnemonic and listener are attached.
      JButton button = new JButton(LanguageManager.getInstance().translate(name));
      button.setMnemonic(mnemonic);
      button.addActionListener(listener);
      return button;
   }

   @SuppressWarnings("deprecation")
   private JMenuItem createMenuItem(String name, Icon icon, char mnemonic, ActionListener listener) {
      // The name is used as given, without translation, so callers pass text that is already
      // translated.
      JMenuItem menuItem = new JMenuItem(name, icon);
      menuItem.setMnemonic(mnemonic);
      menuItem.addActionListener(listener);
      return menuItem;
   }

   @SuppressWarnings("deprecation")
   private JMenuItem createPopupItem(String name, Icon icon, ActionListener listener) {
      // Popup items get no mnemonic.
      JMenuItem checkoutItem =
         new JMenuItem(name, icon);
      checkoutItem.addActionListener(listener);
      return checkoutItem;
   }

   public AbstractButton getCloseButton() {
      return closeButton;
   }

   public boolean handleDrop(Component parent)
	{
      // The dialog starts from the session's saved owner filter and show-all flag.
      NameMatcher preset = session.getSelectedFilter();
      boolean showAll = session.isShowAll();
      ProjectOwnerFilter selected = new ProjectOwnerFilter(preset, showAll, session);
      ProjectManagerDialog dialog = new ProjectManagerDialog(session, selected);
      // The first imported project is selected only
      // if nothing was selected after the reload.
      if (DialogWindow.OK == DialogUtils.showDialog(parent, dialog)) {
         // On OK the owner list is rebuilt, since imports can add owners.
         reloadRepositories();
         Object currentSelection = projectList.getSelectedValue();
         if (currentSelection == null) {
            Object[] imported = dialog.getResult();
            if ((imported != null) && (imported.length >= 1)) {
               projectList.setSelectedValue(imported[0], true);
            }
         }
         // true reports that the dialog was confirmed; false that it was cancelled.
         return true;
      }
      return false;
   }

   public void connectInBackground()
	{
      // Runs only while logged out and only when the session has backup connection settings.
      if (!session.isLoggedIn()) {
         ConnectionSettings connection = this.session.getBackupProject();
         if (connection != null) {
            // RootTask runs on a new thread, off the event thread; no reference to the thread is
            // kept.
            Thread thread = new Thread(new RootTask(this,connection));
            thread.start();
         }
      }
   }

   final void openSelected() {
      // Hands the window and the lead selected project to the controller.
      controller.cleanupProject(getRootComponent(), getSelectedRevision());
   }
}
