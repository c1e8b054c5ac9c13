/*
 * Builds and runs the Swing window for a teamwork client. It lays out a menu bar, a toolbar, a
 * filterable project list, "Project Details" and "Revisions" tabs and a status bar, inside a
 * JDialog or a JFrame. Every user action ends in a call on TeamworkProjectController for the
 * selected project. refreshState is the central routine: it reads the list selection and asks the
 * controller which buttons, menu items and tabs to enable. The updatesEnabled and closing flags
 * suppress that routine while the list model is refreshing or the session is shutting down. Call
 * setOutputSink before setParentComponent.
 */
package app.checkout;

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
import java.awt.event.WindowListener;
import java.io.File;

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
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import v.action2.EnableAction;
import v.action2.RefreshAction;
import v.action2.SelectAction;
import app.dialog.Dialogs;
import app.icons.IconButton;
import v.teamwork2.TeamworkClientControl;
import app.config2.PlatformFlags;
import app.config2.ProductEnvironment;
import app.dialog.BaseDialog2;
import help.ui.HelpManager;
import app.i18n.LanguageManager;
import v.layout.ButtonRow;
import app.util.Logger;
import app.diagram.DiagramModel2;
import app.diagram.FileEntry;
import v.platform.PlatformProperties;
import app.project.Project2;
import app.checkin.serial.CheckUpdateInfo;
import app.checkin.serial.CheckinLogResponse;
import app.checkin.serial.RevisionItem2;
import app.altalix.IconLoader;
import app.vcs.model.ItemFlags;
import app.solsatia.ProjectActions;
import app.solsatia.StatusView;
import app.solsatia.TeamworkProjectController;
import app.toolbar.ToolBarGroup;
import app.toolbar.ToolBarPanel;
import app.format.panel.ButtonBar;
import app.format.panel.OpaqueTabbedPane;

/**
 * Serves as the controller's StatusView. The panel creates its own widgets, while the controller
 * supplies the project registry, the details panel, the revision data and every permission
 * decision.
 */
public class TeamworkPanel extends BaseDialog2 implements StatusView
{
	/**
	 * Translated captions and icons are resolved once, when the instance is built. The static ones
	 * below are shared by the toolbar, the Project menu and the popup menu, so an action shows the
	 * same caption and icon in all three places.
	 */
	private final String commitText = LanguageManager.getInstance().translate("Commit");
	private final String checkoutText = LanguageManager.getInstance().translate("Checkout");
	private final String openText = LanguageManager.getInstance().translate("Open");
	private final String revertText = LanguageManager.getInstance().translate("Revert...");
	private final String updateText = LanguageManager.getInstance().translate("Update");

	private final Icon checkInIcon = IconLoader.load("icons/teamworkserver/CheckIn.png");
	private final Icon checkOutIcon = IconLoader.load("icons/teamworkserver/CheckOut.png");
	private final Icon openProjectIcon = IconLoader.load("icons/toolbar/OpenProject.png");
	private final Icon revertIcon = IconLoader.load("icons/teamworkserver/Revert.png");
	private final Icon updateIcon = IconLoader.load("icons/teamworkserver/Update.png");

	private static final String manageProjectText = LanguageManager.getInstance().translate("Manage Project");
	private static final Icon manageProjectIcon = IconLoader.load("icons/teamworkserver/ManageProject.png");

	private static final String importRepositoryText = LanguageManager.getInstance().translate("Import Project to Repository");
	private static final Icon importRepositoryIcon = IconLoader.load("icons/teamworkserver/ImportToRepository.png");

	private static final String tagText = LanguageManager.getInstance().translate("Tag...");
	private static final Icon tagIcon = IconLoader.load("icons/teamworkserver/Tag.png");

	private static final String branchText = LanguageManager.getInstance().translate("Branch...");
	private static final Icon branchIcon = IconLoader.load("icons/teamworkserver/Branch.png");

	private static final String mergeText = LanguageManager.getInstance().translate("Merge...");
	private static final Icon mergeIcon = IconLoader.load("icons/teamworkserver/Merge.png");

	private static final String switchText = LanguageManager.getInstance().translate("Switch...");
	private static final Icon switchIcon = IconLoader.load("icons/teamworkserver/Switch.png");
	
	private static final String deleteBranchText = LanguageManager.getInstance().translate("Delete Branch...");
	private static final Icon deleteBranchIcon = IconLoader.load("icons/teamworkserver/DeleteBranch.png");

	private static final String recheckoutText = LanguageManager.getInstance().translate("Recheckout...");

	/**
	 * These are single-bit values, with FLAG_ALL (-1) having every bit set. FLAG_1 doubles as the
	 * input-map condition in setup, where 1 equals JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT.
	 * FLAG_16 is tested against a project's status value in showComment.
	 */
	public static final int FLAG_1 = 1;
	public static final int FLAG_2 = 2;
	public static final int FLAG_4 = 4;
	public static final int FLAG_8 = 8;
	public static final int FLAG_16 = 16;
	public static final int FLAG_ALL = -1;

	/**
	 * At most one of dialog and frame is normally set. setWindowTitle and setDialogVisible check
	 * dialog first and fall back to frame.
	 */
	private JDialog dialog = null;

	private JFrame frame = null;

	// To show change history
	JPanel cardPanel;

	// To show change history
	private RevisionHistoryPanel revisionPanel;

	// To show change history - Simple label (greyed out)
	private JComponent disabledLabel;

	OpaqueTabbedPane tabbedPane;

	TeamworkProjectController controller = null;

	/**
	 * Registered on the host window, whose default close operation is set to DO_NOTHING_ON_CLOSE.
	 * As a result, closing the window is handled only by this listener.
	 */
	private WindowListener windowListener = new WindowCloseListener(this);

	private JLabel statusLabel = null;

	private JMenuBar menuBar = null;

	private JButton closeButton = null;

	/**
	 * Each listener field is one shared instance. For example, checkoutListener is added to
	 * checkoutButton, checkoutItem and, in mode 2, checkoutDetailsButton, so every entry point for
	 * an action runs the same handler.
	 */
	private ActionListener checkUpdateListener = new RefreshActionListener(this);

	private ActionListener logoutListener = new ApplyActionListener2(this);

	private ActionListener checkoutListener = new ApplyActionListener(this);

	private ActionListener openListener = new RunActionListener(this);

	private ActionListener revertListener = new ToggleActionListener(this);

	private ActionListener recheckoutListener = new SelectActionListener(this);

	private ActionListener updateListener = new ResetActionListener(this);

	private ActionListener commitListener = new RootActionListener(this);

	private ActionListener loginListener = new CopyActionListener(this);

	private ActionListener manageListener = new EditActionListener(this);

	private ActionListener importRepositoryListener = new RemoveActionListener(this);

	private ActionListener tagListener = new ExportActionListener(this);

	private ActionListener branchListener = new LoadActionListener(this);

	private ActionListener mergeListener = new SaveActionListener(this);

	private ActionListener switchListener = new DeleteActionListener(this);
	
	private ActionListener deleteBranchListener = new CheckOutActionListener(this);

	private JButton loginButton = null;

	private JButton checkoutButton = null;

	private JButton openButton = null;

	private JButton revertButton = null;

	private JButton updateButton = null;

	private JButton commitButton = null;

	private JButton checkUpdateButton = null;

	private JButton importButton = null;

	private JButton exportButton = null;

	private JButton refreshButton = null;

	private JButton logoutButton = null;

	private JLabel commentLabel = null;

	private JTextArea commentArea = null;

	private JButton recheckoutButton = null;

	private JButton updateDetailsButton = null;

	private JButton commitDetailsButton = null;

	private JButton checkoutDetailsButton = null;
	
	private JButton openProjectButton = null;

	/**
	 * Created, hidden, only in mode 2. refreshState shows it only when a project is selected, no
	 * project is current, and the selected one is not current.
	 */
	private JButton forceOpenButton;

	private ProjectInfoPanel detailsPanel=null;

	private JPanel detailsContainer;

	/**
	 * A single-selection list whose model is a ProjectListModel2. Its selected value is the
	 * "selected project" used by every run* method.
	 */
	JList projectList = null;

	private JComboBox repositoryCombo = null;

	private JPanel repositoryPanel;

	private JCheckBox showAllCheck;

	private JButton importRepositoryButton;

	private JButton manageButton;

	private JButton tagButton;

	private JButton branchButton;

	private JButton mergeButton;

	private JButton switchButton;

	private JButton deleteBranchButton;

	/**
	 * The project last seen by refreshState or reload.
	 */
	private ProjectStatus selectedProject = null;

	/**
	 * Set to false around list-model refreshes so that refreshState skips its widget update while
	 * the model is rebuilt. It is reset to true right after each refresh.
	 */
	private boolean updatesEnabled = true;

	/**
	 * Starts as a fresh String object that no list value can be identical to. The first non-forced
	 * refreshState therefore always counts as a selection change, even when nothing is selected.
	 */
	private Object lastSelection = new String();

	private JLabel projectsLabel = null;

	private JSplitPane splitPane;

	private ActionListener importMenuListener = new ShowPropertiesListener(this);

	private ActionListener exportMenuListener = new ApplyPropertiesListener(this);

	private JMenuItem resetPasswordItem;

	private JMenuItem manageItem;

	private JMenuItem importRepositoryItem;

	private JMenuItem openMenuItem;

	private JMenuItem tagItem;

	private JMenuItem branchItem;

	private JMenuItem mergeItem;

	private JMenuItem switchItem;

	private JMenuItem deleteBranchItem;

	private ActionListener refreshListener = new HideActionListener(this);

	private JMenu projectMenu = null;

	private JMenuItem loginItem = null;

	private JMenuItem commitItem = null;

	private JMenuItem logoutItem = null;

	private JMenuItem checkUpdateItem = null;

	private JMenuItem exportItem = null;

	private JMenuItem importItem = null;

	private JMenuItem checkoutItem = null;

	private JMenuItem updateItem = null;

	private JMenuItem revertItem = null;

	/**
	 * Set by close and never cleared. Once set, refreshState returns at once, so shutdown does not
	 * trigger further controller queries.
	 */
	private boolean closing = false;

	/**
	 * Null until setOutputSink is called. setParentComponent dereferences it without a check.
	 */
	private TeamworkClientControl outputSink;

	/**
	 * Hosts the panel in a dialog supplied after construction: it installs the shared menu bar and
	 * close listener, then sets the title from the controller's session.
	 */
	public void attachDialog(JDialog dialog)
	{
		this.dialog = dialog;
		this.dialog.setJMenuBar(menuBar);
		this.dialog.addWindowListener(windowListener);
		// With DO_NOTHING_ON_CLOSE, the window's close button only notifies windowListener, which
		// decides what happens.
		this.dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		updateTitle();
	}

	/**
	 * Produces "Teamwork Client" and appends " - " plus the session name when the controller has a
	 * session. For a session named "main", the title becomes "Teamwork Client - main".
	 */
	private void updateTitle()
	{
		String title = LanguageManager.getInstance().translate("Teamwork Client");
		if(controller.getTeamworkSession() != null)
		{
			title = new StringBuffer(title).append(" - ")
			                               .append(controller.getTeamworkSession().getName())
			                               .toString();
		}
		setWindowTitle(title);
	}

	/**
	 * Like attachDialog, but for a frame. It also forces a full refreshState so the widget states
	 * match the controller before the title is set.
	 */
	public void attachFrame(JFrame frame)
	{
		this.frame = frame;
		this.frame.setJMenuBar(menuBar);
		this.frame.addWindowListener(windowListener);
		this.frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		refreshState(true);
		updateTitle();
	}

	/**
	 * Both constructors store the host window before setup, so initLayout can install the menu bar
	 * and close listener on it.
	 */
	public TeamworkPanel(TeamworkProjectController controller, JDialog dialog)
	{
		this.controller = controller;
		this.dialog = dialog;
		setup();
	}

	public TeamworkPanel(TeamworkProjectController controller, JFrame frame)
	{
		this.controller = controller;
		this.frame = frame;
		setup();
	}

	/**
	 * The order matters: initLayout creates projectList and every button and menu item. Both
	 * bindKeys and the controller listener need these.
	 */
	private void setup()
	{
		initLayout(); // Call this first - as it creates stuff we use here
		// Binds the tab-switching keys on the panel for when any descendant has focus, and again
		// on the list for when the list itself has focus.
		bindKeys(this, FLAG_1);
		bindKeys(projectList, JComponent.WHEN_FOCUSED);

		this.controller.addListener(new BranchSelectionListener(this));
	}
	
	/**
	 * Switches the session-related controls between their logged-in and logged-out states. The
	 * import button additionally needs the controller enabled and PlatformFlags.writeEnabled.
	 */
	private void setLoggedIn(boolean loggedIn)
	{
		if(loggedIn)
		{
			this.loginButton.setEnabled(false);
			this.logoutButton.setEnabled(true);
			this.loginItem.setEnabled(false);
			this.logoutItem.setEnabled(true);
			this.projectMenu.setEnabled(true);
			this.projectsLabel.setEnabled(true);
			
			this.importButton.setEnabled(this.controller.isEnabled() && PlatformFlags.writeEnabled);

			// The title suffix comes from the server settings' user name. A null or blank name
			// leaves the title as "Teamwork Client" alone.
			String userName = null;
			ConnectionSettings settings = this.controller.getServerSettings();
			if(settings != null)
			{
				userName = settings.getUserName();
			}
			String sufix;
			if(userName != null && !userName.trim().equals(""))
			{
				sufix = " - "+userName;
			}
			else
			{
				sufix = "";
			}
			
			// The whole string, suffix included, is passed to translate, not just the fixed part.
			setWindowTitle(LanguageManager.getInstance().translate("Teamwork Client" + sufix));
		}
		else
		{
			this.importButton.setEnabled(false);
			
			this.loginButton.setEnabled(true);
			this.loginItem.setEnabled(true);
			this.logoutButton.setEnabled(false);
			this.logoutItem.setEnabled(false);
			this.projectMenu.setEnabled(false);
			this.projectsLabel.setEnabled(false);
			
			setWindowTitle(LanguageManager.getInstance().translate("Teamwork Client"));
			
			// The status is blue, so it goes to the status label rather than a dialog, unless the
			// showStatusDetailed rules say otherwise.
			showStatus(LanguageManager.getInstance().translate("Please login to connect to the teamwork server."), Color.BLUE);
		}
	}

	/**
	 * Closes the dialog first. In any controller mode other than 2, it then runs close (which
	 * shuts down the controller) and ends the JVM with exit code 0.
	 */
	public void clearStatus()
	{
		this.closeDialog();
		if(this.controller.getMode() != 2)
		{
			this.close();
			System.exit(0);
		}
	}

	/**
	 * Builds the whole widget tree. The menu bar is created first because refreshState and
	 * setLoggedIn touch menu items such as exportItem and loginItem. The final setLoggedIn(false)
	 * and refreshState(true) bring every control into its initial logged-out state.
	 */
	private void initLayout()
	{
		JMenuBar bar = createMenuBar();
		if(this.dialog != null)
		{
			this.dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			this.dialog.addWindowListener(windowListener);
			this.dialog.setJMenuBar(bar);
		}
		else if(frame != null)
		{
			this.frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			this.frame.addWindowListener(windowListener);
			this.frame.setJMenuBar(bar);
		}
		this.setLayout(new BorderLayout());
		this.add(BorderLayout.CENTER, createMainPanel());
		this.setBorder(BorderFactory.createEmptyBorder(6, 6, 0, 6));
		setLoggedIn(false);
		refreshState(true);
	}

	/**
	 * Returns a right-aligned flow panel holding Close and Help. The ButtonBar only receives the
	 * two buttons and a width of 75.
	 */
	private Component createDialogButtons()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		closeButton = new JButton(LanguageManager.getInstance().translate("Close"));
		closeButton.setMnemonic('c');
		closeButton.addActionListener(new OkActionListener3(this));
		panel.add(closeButton);
		// Escape presses Close; the login runs when the client window opens (openWindow, onLogin),
		// not while the panel is built
		setCancelButton(closeButton);

		JButton button = new JButton(LanguageManager.getInstance().translate("Help"));
		button.setMnemonic('h');
		button.addActionListener(new ResetViewActionListener(this));
		panel.add(button);

		ButtonBar buttonBar = new ButtonBar();
		buttonBar.addButton(closeButton);
		buttonBar.addButton(button);
		buttonBar.setButtonWidth(75);
		return panel;
	}

	private Component createMainPanel()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(BorderLayout.NORTH, createToolbar());
		panel.add(BorderLayout.CENTER, createSplitPane());
		panel.add(BorderLayout.SOUTH, createStatusBar());
		return panel;
	}

	/**
	 * The label's preferred width of 10 is a minimum. BorderLayout.CENTER stretches it, and the
	 * height of 30 fixes the bar's height.
	 */
	private Component createStatusBar()
	{
		JPanel panel = new JPanel();
		panel.setBorder(new SplitPaneShadowBorder(this));
		this.statusLabel = new JLabel((String) null, JLabel.LEFT);
		this.statusLabel.setPreferredSize(new Dimension(10, 30));
		panel.setLayout(new BorderLayout());
		panel.add(BorderLayout.CENTER, this.statusLabel);
		panel.add(BorderLayout.EAST, createDialogButtons());
		return panel;
	}

	/**
	 * Binds Ctrl+PageUp and Ctrl+PageDown to switch between the tabs.
	 */
	private void bindKeys(JComponent component, int condition)
	{
		InputMap inputMap = component.getInputMap(condition);
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK), "EN+TER");
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, InputEvent.CTRL_DOWN_MASK), "Ctrl+PageUp");
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, InputEvent.CTRL_DOWN_MASK), "Ctrl+PageDown");

		component.getActionMap().put("Ctrl+PageUp", new PreviousTabAction(this));
		component.getActionMap().put("Ctrl+PageDown", new NextTabAction(this));

	}

	/**
	 * Routes through showStatusDetailed with no dialog request and this panel as the context.
	 */
	public void showStatus(String message, Color color)
	{
		this.showStatusDetailed(message, color, false, this);
	}

	/**
	 * Red always opens a modal error dialog. Any other color opens an information dialog only when
	 * showDialog is set, the message is non-null and the panel is not on screen. In every other
	 * case the label shows the message untranslated. A null message with a null color clears the
	 * label, which is how callers reset the status.
	 */
	public void showStatusDetailed(String message, Color color, boolean showDialog, Component aContext)
	{
		if(Color.RED.equals(color))
		{
			if(aContext == null)
			{
				aContext = this;
			}
			// A null context falls back to this panel. The dialog is parented to the panel's root
			// window, and both message and title go through translate.
			Dialogs.show(SwingUtilities.getRoot(aContext), LanguageManager.getInstance().translate(message), LanguageManager.getInstance()
			                                                                                                                .translate("Error"), JOptionPane.ERROR_MESSAGE);
		}
		else if(showDialog && message != null && !isShowing())
		{
			if(aContext == null)
			{
				aContext = this;
			}
			Dialogs.show(SwingUtilities.getRoot(aContext), LanguageManager.getInstance().translate(message), ProductEnvironment.getProductDisplayName(), JOptionPane.INFORMATION_MESSAGE);
		}
		else
		{
			this.statusLabel.setForeground(color);
			this.statusLabel.setText(message);
		}
	}

	/**
	 * In dialog mode the title is applied via setDialogTitle, inherited from BaseDialog2. In frame
	 * mode it is applied to the frame directly, and with neither host nothing happens.
	 */
	private void setWindowTitle(String title)
	{
		if(dialog != null)
		{
			this.setDialogTitle(title);
		}
		else if(frame != null)
		{
			frame.setTitle(title);
		}
	}

	/**
	 * Creates every toolbar button and groups them as login, repository management, project
	 * actions and branch actions. The ToolBarPanel is built only after all four groups are added.
	 */
	private Component createToolbar()
	{
		ToolBarPanel toolBar = new ToolBarPanel();
		loginButton = new IconButton(IconLoader.load("icons/teamworkserver/TSLogin.png"));
		loginButton.setToolTipText(LanguageManager.getInstance().translate("Login"));
		loginButton.addActionListener(loginListener);

		importButton = new IconButton(IconLoader.load("icons/toolbar/Import.png"));
		importButton.setToolTipText(LanguageManager.getInstance().translate("Import Teamwork Project"));
		importButton.addActionListener(importMenuListener);
		// The import and commit buttons start from PlatformFlags.writeEnabled. Later, setLoggedIn
		// and updateToolStates overwrite these states.
		importButton.setEnabled(this.controller.isEnabled() && PlatformFlags.writeEnabled);

		exportButton = new IconButton(IconLoader.load("icons/toolbar/Export.png"));
		exportButton.setToolTipText(LanguageManager.getInstance().translate("Export Teamwork Project"));
		exportButton.addActionListener(exportMenuListener);

		checkoutButton = new IconButton(checkOutIcon);
		checkoutButton.setToolTipText(checkoutText);
		checkoutButton.addActionListener(checkoutListener);

		openButton = new IconButton(openProjectIcon);
		openButton.setToolTipText(openText);
		openButton.addActionListener(openListener);

		revertButton = new IconButton(revertIcon);
		revertButton.setToolTipText(revertText);
		revertButton.addActionListener(revertListener);

		updateButton = new IconButton(updateIcon);
		updateButton.setToolTipText(updateText);
		updateButton.addActionListener(updateListener);

		refreshButton = new IconButton(IconLoader.load("icons/toolbar/Refresh.png"));
		refreshButton.setToolTipText(LanguageManager.getInstance().translate("Refresh Projects"));
		refreshButton.addActionListener(refreshListener);

		commitButton = new IconButton(checkInIcon);
		commitButton.setToolTipText(LanguageManager.getInstance().translate(commitText));
		commitButton.addActionListener(commitListener);
		commitButton.setEnabled(PlatformFlags.writeEnabled);

		checkUpdateButton = new IconButton(IconLoader.load("icons/teamworkserver/CheckForUpdate.png"));
		checkUpdateButton.setToolTipText(LanguageManager.getInstance().translate("Check for Update"));
		checkUpdateButton.addActionListener(checkUpdateListener);

		logoutButton = new IconButton(IconLoader.load("icons/teamworkserver/TSLogout.png"));
		logoutButton.setToolTipText(LanguageManager.getInstance().translate("Logout"));
		logoutButton.addActionListener(logoutListener);

		this.manageButton = createActionButton(manageProjectText, manageProjectIcon, manageListener);
		this.importRepositoryButton = createActionButton(importRepositoryText, importRepositoryIcon, importRepositoryListener);
		this.tagButton = createActionButton(tagText, tagIcon, tagListener);
		this.branchButton = createActionButton(branchText, branchIcon, branchListener);
		this.mergeButton = createActionButton(mergeText, mergeIcon, mergeListener);
		this.switchButton = createActionButton(switchText, switchIcon, switchListener);
		this.deleteBranchButton = createActionButton(deleteBranchText, deleteBranchIcon, deleteBranchListener);

		ToolBarGroup loginBar = new ToolBarGroup(toolBar);
		loginBar.add(loginButton);
		loginBar.add(logoutButton);

		ToolBarGroup scmBar = new ToolBarGroup(toolBar);
		scmBar.add(this.manageButton);
		scmBar.add(this.importRepositoryButton);

		ToolBarGroup projectBar = new ToolBarGroup(toolBar);
		projectBar.add(updateButton);
		projectBar.add(commitButton);
		projectBar.add(checkoutButton);
		projectBar.add(openButton);
		projectBar.add(revertButton);
		projectBar.add(checkUpdateButton);
		projectBar.add(refreshButton);

		ToolBarGroup branchBar = new ToolBarGroup(toolBar);
		branchBar.add(this.tagButton);
		branchBar.add(this.branchButton);
		branchBar.add(this.mergeButton);
		branchBar.add(this.switchButton);
		branchBar.add(this.deleteBranchButton);

		toolBar.add(loginBar);
		toolBar.add(scmBar);
		toolBar.add(projectBar);
		toolBar.add(branchBar);
		toolBar.build();

		return toolBar;
	}

	/**
	 * Builds a toolbar IconButton with a translated tooltip and the shared listener.
	 */
	private JButton createActionButton(String string, Icon loader2, ActionListener listener)
	{
		IconButton button = new IconButton(loader2);
		button.setToolTipText(LanguageManager.getInstance().translate(string));
		button.addActionListener(listener);
		return button;
	}

	/**
	 * getPanel and getRootWindow both return the topmost ancestor, which is the host dialog or
	 * frame once the panel is added to it.
	 */
	public Component getPanel()
	{
		return SwingUtilities.getRoot(this);
	}

	final Component getRootWindow()
	{
		return SwingUtilities.getRoot(this);
	}

	/**
	 * Single-selection mode guarantees this is the only selected project. It returns null when
	 * nothing is selected.
	 */
	final ProjectStatus getSelectedProject()
	{
		return (ProjectStatus) projectList.getSelectedValue();
	}

	/**
	 * Any combo entry that is not a ProjectFilter2, such as the translated "All" string, becomes a
	 * null filter.
	 */
	final void repositoryChanged()
	{
		ProjectFilter2 repository = null;
		Object selected = this.repositoryCombo.getSelectedItem();
		if(selected instanceof ProjectFilter2)
		{
			repository = (ProjectFilter2) selected;
		}
		this.applyFilter(repository);
	}

	/**
	 * Re-filters the list and then clears the selection, since the old selection may be filtered
	 * out. The cleared selection leaves the project actions with no target.
	 */
	private void applyFilter(ProjectFilter2 repository)
	{
		ProjectListModel2 model = (ProjectListModel2) projectList.getModel();
		model.setFilter(repository);
		model.refresh();
		projectList.clearSelection();
	}

	/**
	 * Shows "Show all user" only when the controller has the SCM feature. It then does a full
	 * state refresh and may widen the split divider, never narrowing it. Without the repository
	 * view the target is 200. Otherwise it is the smaller of the left side's preferred width and
	 * half the panel width. For example, a preferred width of 320 in a 500-wide panel gives
	 * min(320, 250) = 250, applied only if the left side is currently narrower than 250.
	 */
	final void refreshLayout()
	{
		this.showAllCheck.setVisible(this.controller.hasScmFeature());
		boolean showRepository = this.controller.isScmLocked();
		this.refreshState(true);

		Component top = this.splitPane.getLeftComponent();
		int divider = !showRepository ? 200 : Math.min(top.getPreferredSize().width, this.getWidth() / 2);
		if(divider > top.getSize().width)
		{
			this.splitPane.setDividerLocation(divider);
		}
	}

	/**
	 * Rebuilds the repository combo from the controller's SCM items, passing the translated "All"
	 * label for the controller's use. With no items, the combo panel is hidden and the list is
	 * left unfiltered.
	 */
	void reloadRepositories()
	{
		Object selected = null;
		String itemAll = LanguageManager.getInstance().translate("All");
		Object[] items = this.controller.getScmItems(itemAll);
		if(items != null && items.length >= 1)
		{
			repositoryPanel.setVisible(true);
			// The current selection, or "All" when there is none, is re-applied after the model is
			// replaced. repositoryChanged then filters the list with whatever is now selected.
			selected = this.repositoryCombo.getSelectedItem();
			if(selected == null)
			{
				selected = itemAll;
			}
			this.repositoryCombo.setModel(new DefaultComboBoxModel<>(items));
			this.repositoryCombo.setSelectedItem(selected);
			this.repositoryChanged();
		}
		else
		{
			this.repositoryPanel.setVisible(false);
			this.applyFilter(null);
		}
	}
	
	/** Update: the selected project is updated through the controller (the Update buttons call this form). */
	boolean reloadAll(Component rootPanel)
	{
		// Clears the status first and returns the controller's result for the selected project.
		// The selected project may be null.
		this.showStatus(null, null);
		ProjectStatus saveProject = this.getSelectedProject();
		return this.controller.saveProject(rootPanel, saveProject);
	}

	final void runCheckout()
	{
		this.controller.reopenProject(this.getSelectedProject(), this);
	}

	final void runRevert()
	{
		this.controller.forceOpenProject(this, getSelectedProject());
	}

	protected void runTagging(Component context)
	{
		this.controller.recheckoutProject(context, this.getSelectedProject());
	}

	final void reloadProjects()
	{
		// The controller picks the project to re-select. reloadRepositories clears the selection
		// through applyFilter, so the pick is restored only after the model refresh, and scrolled
		// into view.
		ProjectStatus project = this.controller.selectUpdatedProject(this);
		this.reloadRepositories();
		ProjectListModel2 model = (ProjectListModel2) projectList.getModel();
		model.refresh();
		if(project != null)
		{
			projectList.setSelectedValue(project, true);
		}
		else
		{
			projectList.clearSelection();
		}
	}

	/**
	 * Despite its name, this method only asks the controller to import a project from a file.
	 */
	protected void runRefresh()
	{
		this.controller.importProjectFromFile(this);

	}

	/**
	 * The run* methods below each pass the selected project to one controller method. The
	 * controller method called is the one named in each body, not the one the wrapper's name
	 * suggests.
	 */
	void runLogout(Component context)
	{
		this.controller.revertProject(context, this.getSelectedProject());
	}

	void runImport(Component context)
	{
		this.controller.updateProject(context, this.getSelectedProject());
	}

	final void runOpen(Component context)
	{
		this.controller.commitProject(context, this.getSelectedProject());
	}

	final void runCommit(Component context)
	{
		this.controller.mergeProject(context, this.getSelectedProject());
	}

	/**
	 * The repository list and project list are rebuilt only when the controller reports that the
	 * operation succeeded.
	 */
	final void runDelete(Component context)
	{
		if(this.controller.switchProject(context, this.getSelectedProject()))
		{
			this.reloadRepositories();
			ProjectListModel2 model = (ProjectListModel2) projectList.getModel();
			model.refresh();
		}
	}

	final void runUpdate()
	{
		controller.refreshProject(this, this.getSelectedProject());
	}


	/**
	 * Stacks the details header (the controller's project panel), the read-only comment area and
	 * the mode-dependent action bar.
	 */
	private Component createDetailsPanel()
	{
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createEmptyBorder(4, 6, 0, 6));
		panel.setLayout(new BorderLayout());
		panel.add(BorderLayout.NORTH, createDetailsHeader());
		panel.add(BorderLayout.CENTER, createCommentPanel());
		panel.add(BorderLayout.SOUTH, createActionBar());
		return panel;
	}

	/**
	 * The comment area is read-only. showComment fills it with the selected project's server path,
	 * and refreshState empties it when nothing is selected.
	 */
	private Component createCommentPanel()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		commentLabel = new JLabel(LanguageManager.getInstance().translate("Comment: "), JLabel.LEFT);
		commentArea = new JTextArea();
		commentArea.setEditable(false);
		commentLabel.setLabelFor(commentArea);
		panel.setLayout(new BorderLayout());
		panel.add(BorderLayout.NORTH, commentLabel);
		panel.add(BorderLayout.CENTER, new JScrollPane(commentArea));
		panel.setBorder(BorderFactory.createEmptyBorder(0, 0, 6, 0));
		return panel;
	}

	/**
	 * The details panel comes from the controller and is placed inside a container. refreshDetails
	 * can then swap it without touching the layout around it.
	 */
	private Component createDetailsHeader()
	{
		this.detailsContainer = new JPanel(new BorderLayout());
		this.detailsContainer.setOpaque(false);
		this.detailsPanel = this.controller.getProjectTree();

		this.detailsContainer.add(this.detailsPanel, BorderLayout.CENTER);
		return this.detailsContainer;
	}

	/**
	 * Fetches the controller's project panel again and swaps it into the container, with editors
	 * off. It is called after login and logout, when the controller's panel may have changed.
	 */
	private void refreshDetails()
	{
		this.detailsPanel = this.controller.getProjectTree();
		this.detailsPanel.setEditorsEnabled(false);
		this.detailsContainer.removeAll();
		this.detailsContainer.add(this.detailsPanel, BorderLayout.CENTER);
	}

	/**
	 * Returns an empty right-aligned bar unless the controller mode is 2. Only in mode 2 are the
	 * detail buttons created. recheckoutButton is given to the ButtonRow but is not added to the
	 * bar itself.
	 */
	private Component createActionBar()
	{
		JPanel panel = new JPanel();
		panel.setMaximumSize(new Dimension(2000, 30));
		panel.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
		panel.setLayout(new FlowLayout(FlowLayout.RIGHT, 4, 0));

		if(controller.getMode() == 2)
		{
			recheckoutButton = createMnemonicButton(recheckoutText, 'k', recheckoutListener);
			updateDetailsButton = createMnemonicButton("Update", 'u', new ClearActionListener(this));
			commitDetailsButton = createMnemonicButton("Commit", 'm', new UpdateRootActionListener(this));
			// The Checkout detail button reuses checkoutListener, so it behaves exactly like the
			// toolbar Checkout button.
			checkoutDetailsButton = createMnemonicButton("Checkout", 't', checkoutListener);
			openProjectButton = new JButton(LanguageManager.getInstance().translate("Open Project"));
			openProjectButton.setMnemonic('o');
			openProjectButton.addActionListener(new ShowActionListener(this));
			
			forceOpenButton = new JButton(LanguageManager.getInstance().translate("Force Open Project"));
			forceOpenButton.setMnemonic('f');
			forceOpenButton.setVisible(false);
			forceOpenButton.addActionListener(new CloseActionListener(this));
			
			
			panel.add(updateDetailsButton);
			panel.add(commitDetailsButton);
			panel.add(checkoutDetailsButton);
			
			panel.add(openProjectButton);
			panel.add(forceOpenButton);

			ButtonRow buttonBar = new ButtonRow();
			buttonBar.addButtons(new JComponent[] { recheckoutButton, updateDetailsButton, commitDetailsButton, checkoutDetailsButton, openProjectButton });
			buttonBar.setButtonWidth(75);
		}
		return panel;
	}

	private JButton createMnemonicButton(String title, char mnemonic, ActionListener listener)
	{
		JButton button = new JButton(LanguageManager.getInstance().translate(title));
		button.setMnemonic(mnemonic);
		button.addActionListener(listener);
		return button;
	}

	/**
	 * Fills the Revisions tab for the selected project and does nothing when none is selected. The
	 * history panel and the greyed label are created lazily on first use and registered in
	 * cardPanel as "Enabled" and "Disabled". visible chooses which card shows.
	 */
	public void showSelectedDetails(boolean visible)
	{
		ProjectStatus project = (ProjectStatus) this.projectList.getSelectedValue();
		if(project != null)
		{
			String projectId = project.getProjectId();
			// If the controller finds no branch log, the tab is not touched. Instead an
			// EnableAction callback is registered and the controller's default dialog is opened.
			CheckinLogResponse logs = ProjectActions.getBranchFor(this.controller.getProjectStore(), this.controller.toClientProjectInfo(project), project.getFilePath());

			if(logs != null)
			{
				if(this.revisionPanel == null)
				{
					this.revisionPanel = new RevisionHistoryPanel(this, this.controller.getMode(), this.controller.getTeamworkSession());
					if(this.openProjectButton != null)
					{
						// The new history panel copies the Open Project button's enabled state,
						// because refreshState may already have run before the panel existed.
						this.revisionPanel.setOpenEnabled(this.openProjectButton.isEnabled());
					}
					this.bindKeys(this.revisionPanel.getRevisionTable(), JComponent.WHEN_FOCUSED);

					JLabel label = new JLabel(LanguageManager.getInstance().translate("Project has not been checked out."));
					label.setFont(label.getFont().deriveFont(Font.BOLD));
					label.setForeground(Color.GRAY);
					label.setHorizontalAlignment(JLabel.CENTER);
					label.setVerticalAlignment(JLabel.CENTER);
					this.disabledLabel = label;
					this.cardPanel.add(this.revisionPanel, "Enabled");
					this.cardPanel.add(this.disabledLabel, "Disabled");
				}
				if(visible)
				{
					RevisionItem2 item = this.controller.toClientProjectInfo(project);
					this.revisionPanel.setData(projectId, this.controller.getProjectStore(), logs.getEntries(), item);
					((CardLayout) this.cardPanel.getLayout()).show(this.cardPanel, "Enabled");
					// While the history is shown, the controller takes the history panel's source
					// as its SCM handler.
					this.controller.setScmHandler(this.revisionPanel.getSource());
				}
				else
				{
					((CardLayout) this.cardPanel.getLayout()).show(this.cardPanel, "Disabled");
				}
			}
			else
			{
				this.controller.setCallback(new EnableAction(this));
				this.controller.openDefaultDialog();
			}
		}
	}

	/**
	 * Populate the info panel.
	 */
	public void showComment(ProjectStatus info)
	{
		int mode = this.indexOf(info);
		this.detailsPanel.showProject(info, mode);
		if(info.isCheckedOut())
		{
			commentArea.setText(info.getServerPath());
			if(this.hasFlag(mode, FLAG_16))
			{
				this.controller.setCallback(new SelectAction(this, info));
				this.controller.openDefaultDialog();
			}
		}
		else
		{
			commentArea.setText(info.getServerPath());
		}
	}

	/**
	 * The bit test is delegated to the controller with the status value and the flag, in that
	 * order.
	 */
	private boolean hasFlag(int aFlag1, int aFlag2)
	{
		return this.controller.hasFlag(aFlag1, aFlag2);
	}

	/**
	 * Forces a full state refresh before repainting, so the cell renderer and the buttons agree.
	 */
	public void repaintList()
	{
		this.refreshState(true);
		this.projectList.repaint();
	}

	/**
	 * Recomputes every enabled state from the current selection. With all set to false, the
	 * recomputation happens only when the selected value differs by identity from the last one
	 * seen. It is skipped while closing or while updatesEnabled is false. Any throwable is logged
	 * rather than propagated, so a failing controller query leaves the remaining widgets
	 * unchanged.
	 */
	void refreshState(boolean all)
	{
		if(closing)
		{
			return;
		}
		ProjectStatus project = this.getSelectedProject();
		// The controller is told the selection before any permission queries, so those queries see
		// the same project.
		this.controller.storeProjectInfo(project);

		boolean changed = false;
		if(all)
		{
			changed = true;
		}
		else
		{
			Object selected = projectList.getSelectedValue();
			if(selected != lastSelection)
			{
				lastSelection = selected;
				changed = true;
			}
		}
		if(changed && this.updatesEnabled)
		{
			try {
				boolean transpose = false;
				boolean active = false;
				ProjectStatus projectInfo = (ProjectStatus) projectList.getSelectedValue();
				selectedProject = projectInfo;
				if(projectInfo != null)
				{
					transpose = true;
					active = projectInfo.isCheckedOut();
					this.showComment(projectInfo);
				}
				this.detailsPanel.setEditorsEnabled(transpose);
				this.exportButton.setEnabled(transpose);
				this.exportItem.setEnabled(transpose);
				this.commentLabel.setEnabled(transpose);
				this.commentArea.setEnabled(transpose);
				if(!transpose)
				{
					commentArea.setText(null);
				}
				// If the controller throws, the project counts as current and no project counts as
				// in scope. This keeps Open allowed and keeps Force Open hidden.
				boolean current = true;
				boolean inScope = false;
				try
				{
					current = this.controller.isProjectCurrent(projectInfo);
					inScope = this.controller.getCurrentProject() != null;
				}
				catch(Exception ex)
				{
					current = true;
				}
				boolean openAllowed = transpose && current;
				
				this.updateToolStates();
				
				// Offered when no project is current and the selected one is not current
				if(forceOpenButton != null)
				{
					forceOpenButton.setVisible(projectInfo != null && !inScope && !current);
				}
				if(this.revisionPanel != null)
				{
					this.revisionPanel.setOpenEnabled(openAllowed);
				}
				// The Revisions tab is enabled only for managed projects. If that tab is the one
				// showing, its content is refreshed at once with the same flag.
				boolean editorEnabled = this.controller.isProjectManaged(projectInfo);
				int index = this.tabbedPane.indexOfComponent(this.cardPanel);
				this.tabbedPane.setEnabledAt(index, editorEnabled);
				if(this.tabbedPane.getSelectedIndex() == index)
				{
					this.showSelectedDetails(editorEnabled);
				}
				// Check for Update requires a selected project that is checked out.
				this.checkUpdateButton.setEnabled(transpose && active);
				this.checkUpdateItem.setEnabled(transpose && active);

				boolean openEnabled = this.controller.canOpen(projectInfo);
				boolean checkoutEnabled = this.controller.canCheckOut(projectInfo);
				boolean exportEnabled = this.controller.canExport(projectInfo);
				boolean recheckoutEnabled = this.controller.canRecheckout(projectInfo);
				boolean importEnabled = this.controller.canImport(projectInfo);

				// The manage and repository-import controls depend on the controller's SCM state.
				// The toolbar import button also requires the controller to be enabled, but the
				// menu item does not.
				boolean scimEnabled = this.controller.isScmLocked();
				this.manageButton.setEnabled(scimEnabled);
				this.importRepositoryButton.setEnabled(scimEnabled && controller.isEnabled());
				
				// The branch-row buttons and items follow the controller's checks in a fixed
				// pairing: canCheckOut drives Tag, canOpen drives Branch, canExport drives Merge,
				// canRecheckout drives Switch, and canImport drives Delete Branch.
				this.tagButton.setEnabled(checkoutEnabled);
				this.branchButton.setEnabled(openEnabled);
				this.mergeButton.setEnabled(exportEnabled);
				this.switchButton.setEnabled(recheckoutEnabled);
				this.deleteBranchButton.setEnabled(importEnabled);

				this.manageItem.setEnabled(scimEnabled);
				this.importRepositoryItem.setEnabled(scimEnabled);

				this.tagItem.setEnabled(checkoutEnabled);
				this.branchItem.setEnabled(openEnabled);
				this.mergeItem.setEnabled(exportEnabled);
				this.switchItem.setEnabled(recheckoutEnabled);
				this.deleteBranchItem.setEnabled(importEnabled);
			}
			catch(Throwable ex) {
				Logger.error(ex);
			}
		}
	}

	/**
	 * Asks the controller for the selected project's action flags. null disables all project
	 * actions. Otherwise the flags map in order: isVisible to checkout, isLocked to open,
	 * isSelected to revert, isModified to update and isExpanded to commit.
	 */
	final void updateToolStates()
	{
		ProjectStatus selected = (ProjectStatus) this.projectList.getSelectedValue();
		ItemFlags flags = this.controller.getProjectActions(selected);
		if(flags == null)
		{
			disableAllButtons(false);
		}
		else
		{
			this.setRepositoryButtons(flags.isVisible(), flags.isLocked(), flags.isSelected(), flags.isModified(), flags.isExpanded());
		}
	}

	/**
	 * The buttons are set first and the menu items then copy the buttons. In mode 2 the detail
	 * buttons copy them too, with recheckout following the checkout flag. All entry points for an
	 * action therefore stay in agreement.
	 */
	private void setRepositoryButtons(boolean checkoutEnabled, boolean openEnabled, boolean revertEnabled, boolean updateEnabled, boolean commitEnabled)
	{
		this.checkoutButton.setEnabled(checkoutEnabled);
		this.openButton.setEnabled(openEnabled);
		this.revertButton.setEnabled(revertEnabled);
		this.updateButton.setEnabled(updateEnabled);
		this.commitButton.setEnabled(commitEnabled);

		if(this.recheckoutButton != null)
		{
			this.recheckoutButton.setEnabled(checkoutEnabled);
			this.updateDetailsButton.setEnabled(this.updateButton.isEnabled());
			this.commitDetailsButton.setEnabled(this.commitButton.isEnabled());
			this.checkoutDetailsButton.setEnabled(this.checkoutButton.isEnabled());
			this.openProjectButton.setEnabled(this.openButton.isEnabled());
		}

		this.checkoutItem.setEnabled(this.checkoutButton.isEnabled());
		this.commitItem.setEnabled(this.commitButton.isEnabled());
		this.updateItem.setEnabled(this.updateButton.isEnabled());
		this.revertItem.setEnabled(this.revertButton.isEnabled());
		this.openMenuItem.setEnabled(this.openButton.isEnabled());
	}

	/**
	 * Despite its name, this method applies state to every project-action button. Items and detail
	 * buttons are mirrored the same way as in setRepositoryButtons.
	 */
	private void disableAllButtons(boolean state)
	{
		this.checkoutButton.setEnabled(state);
		this.openButton.setEnabled(state);
		this.revertButton.setEnabled(state);
		this.updateButton.setEnabled(state);
		this.commitButton.setEnabled(state);

		if(this.recheckoutButton != null)
		{
			this.recheckoutButton.setEnabled(state);
			this.updateDetailsButton.setEnabled(state);
			this.commitDetailsButton.setEnabled(state);
			this.checkoutDetailsButton.setEnabled(state);
			this.openProjectButton.setEnabled(state);
		}
		this.checkoutItem.setEnabled(this.checkoutButton.isEnabled());
		this.commitItem.setEnabled(this.commitButton.isEnabled());
		this.updateItem.setEnabled(this.updateButton.isEnabled());
		this.revertItem.setEnabled(this.revertButton.isEnabled());
		this.openMenuItem.setEnabled(this.openButton.isEnabled());
	}

	/**
	 * The projects panel must be built before the tabs, because refreshState and bindKeys need
	 * projectList. The show-all checkbox and repository combo are stacked above the list.
	 */
	private Component createProjectsPanel(ProjectCollection aRegistry)
	{
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		projectsLabel = new JLabel(LanguageManager.getInstance().translate("Projects: "), JLabel.LEFT);
		projectsLabel.setDisplayedMnemonic('p');

		ProjectListModel2 model = new ProjectListModel2(aRegistry);
		projectList = new JList<>(model);
		// With single selection, getSelectedValue is the only project every action targets.
		projectList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		projectList.addListSelectionListener(new SelectionChangeListener(this));

		projectList.addMouseListener(new MouseClickListener(this));

		projectsLabel.setLabelFor(projectList);
		projectList.setCellRenderer(new ProjectListCellRenderer());
		panel.add(BorderLayout.CENTER, new JScrollPane(projectList));

		JPanel top = new JPanel(new BorderLayout());
		top.add(BorderLayout.WEST, projectsLabel);
		panel.add(BorderLayout.NORTH, top);

		JPanel header = new JPanel();
		header.setLayout(new BoxLayout(header, BoxLayout.Y_AXIS));
		header.add(createShowAllPanel());
		header.add(this.createRepositoryPanel());

		JPanel outer = new JPanel(new BorderLayout());
		outer.add(BorderLayout.NORTH, header);
		outer.add(BorderLayout.CENTER, panel);
		outer.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
		return outer;
	}

	/**
	 * Acts only on the platform's popup trigger. A click outside the union of all cell bounds,
	 * such as below the last row, clears the selection when the controller is SCM-locked and
	 * offers only Manage and Import-to-repository. Any other click selects the row nearest the
	 * point and offers the full menu.
	 */
	void showPopup(MouseEvent aEvent)
	{
		if(!aEvent.isPopupTrigger())
		{
			return;
		}
		JMenuItem manage;
		JMenuItem importProject;
		int row = projectList.locationToIndex(aEvent.getPoint());
		boolean found = false;
		int size = projectList.getModel().getSize();
		if(size >= 1)
		{
			// The bounds of cells 0 to size-1 form one rectangle covering every row. An empty list
			// skips the test, so found stays false.
			Rectangle bounds = projectList.getCellBounds(0, size - 1);
			if(bounds.contains(aEvent.getPoint()))
			{
				found = true;
			}
		}
		if(!found && this.controller.isScmLocked())
		{
			projectList.clearSelection();
			manage = this.createPopupItem(manageProjectText, manageProjectIcon, this.manageListener);
			importProject = this.createPopupItem(importRepositoryText, importRepositoryIcon, this.importRepositoryListener);
			manage.setEnabled(this.manageItem.isEnabled());
			importProject.setEnabled(this.importRepositoryItem.isEnabled());
			JPopupMenu popMenu = new JPopupMenu();
			popMenu.add(manage);
			popMenu.add(importProject);
			popMenu.show(projectList, aEvent.getX(), aEvent.getY());
		}
		else
		{
			projectList.setSelectedIndex(row);
			manage = this.createPopupItem(manageProjectText, manageProjectIcon, this.manageListener);
			importProject = this.createPopupItem(importRepositoryText, importRepositoryIcon, this.importRepositoryListener);
			JMenuItem update = this.createPopupItem(updateText, updateIcon, this.updateListener);
			JMenuItem commit = this.createPopupItem(LanguageManager.getInstance().translate("Commit..."), IconLoader.load("icons/teamworkserver/CheckIn.png"), this.commitListener);
			JMenuItem revert = this.createPopupItem(revertText, revertIcon, this.revertListener);
			JMenuItem recheckout = this.createPopupItem(recheckoutText, null, this.recheckoutListener);

			JMenuItem tag = this.createPopupItem(tagText, tagIcon, this.tagListener);
			JMenuItem branch = this.createPopupItem(branchText, branchIcon, this.branchListener);
			JMenuItem merge = this.createPopupItem(mergeText, mergeIcon, this.mergeListener);
			JMenuItem switchMenu = this.createPopupItem(switchText, switchIcon, this.switchListener);
			
			JMenuItem export = this.createPopupItem(LanguageManager.getInstance().translate("Export..."), IconLoader.load("icons/toolbar/Export.png"), this.exportMenuListener);
			JMenuItem importItem = this.createPopupItem(LanguageManager.getInstance().translate("Import..."), IconLoader.load("icons/toolbar/Import.png"), this.importMenuListener);

			// Popup items are created fresh on each show and copy the enabled state of the
			// matching Project menu items. Their enabled state is therefore whatever the last
			// refreshState set.
			manage.setEnabled(this.manageItem.isEnabled());
			importProject.setEnabled(this.importRepositoryItem.isEnabled());

			update.setEnabled(this.updateItem.isEnabled());
			commit.setEnabled(this.commitItem.isEnabled());

			tag.setEnabled(this.tagItem.isEnabled());
			branch.setEnabled(this.branchItem.isEnabled());
			merge.setEnabled(this.mergeItem.isEnabled());
			switchMenu.setEnabled(this.switchItem.isEnabled());

			revert.setEnabled(this.revertItem.isEnabled());
			// Recheckout follows the detail button in mode 2 and the checkout item otherwise.
			recheckout.setEnabled(this.recheckoutButton != null ? this.recheckoutButton.isEnabled() : this.checkoutItem.isEnabled());
			export.setEnabled(this.exportItem.isEnabled());
			importItem.setEnabled(this.importItem.isEnabled());

			JMenu custom = this.controller.createProjectMenu(this, this.getSelectedProject());
			
			JPopupMenu popMenu = new JPopupMenu();

			popMenu.add(manage);
			popMenu.add(importProject);
			popMenu.addSeparator();

			popMenu.add(commit);
			popMenu.add(update);
			popMenu.addSeparator();

			popMenu.add(tag);
			popMenu.add(branch);
			popMenu.add(merge);
			// A project menu supplied by the controller replaces the Switch entry.
			if(custom != null)
			{
				popMenu.add(custom);
			}
			else
			{
				popMenu.add(switchMenu);
			}
			popMenu.addSeparator();

			popMenu.add(revert);
			popMenu.add(recheckout);
			// Export and Import appear only when the platform's teamwork options are enabled.
			if(PlatformProperties.getInstance().getTeamworkOptions().isEnabled())
			{
				popMenu.addSeparator();
	
				popMenu.add(export);
				popMenu.add(importItem);
			}
			popMenu.show(projectList, aEvent.getX(), aEvent.getY());
		}
	}

	/**
	 * Toggling the checkbox is handled by ItemChangeListener. toggleShowAll reads its state.
	 */
	private Component createShowAllPanel()
	{
		JPanel panel = new JPanel();
		this.showAllCheck = new JCheckBox(LanguageManager.getInstance().translate("Show all user"));
		this.showAllCheck.addItemListener(new ItemChangeListener(this));
		this.showAllCheck.setAlignmentX(0.0f);

		panel.setLayout(new BorderLayout());
		panel.add(BorderLayout.WEST, this.showAllCheck);
		panel.add(BorderLayout.CENTER, Box.createGlue());
		return panel;
	}

	/**
	 * The panel is stored so reloadRepositories can hide it when the controller has no
	 * repositories.
	 */
	private Component createRepositoryPanel()
	{
		JComboBox box = new JComboBox<>();
		this.repositoryCombo = box;
		this.repositoryCombo.addItemListener(new CheckedItemListener(this));
		JLabel label = new JLabel(LanguageManager.getInstance().translate("Repository: "));
		label.setLabelFor(box);
		label.setDisplayedMnemonic('R');

		JPanel panel = new JPanel(new BorderLayout());
		panel.add(BorderLayout.WEST, label);
		panel.add(BorderLayout.CENTER, box);
		this.repositoryPanel = panel;
		return panel;
	}

	private Component createSplitPane()
	{
		// The divider starts at 200, the same width refreshLayout uses when no repository view is
		// shown.
		JSplitPane pane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, createProjectsPanel(this.controller.getProjectRegistry()), createTabs());
		pane.setDividerLocation(200);
		this.splitPane = pane;
		return pane;
	}

	/**
	 * Built once and cached. The Revisions tab holds cardPanel, which stays empty until
	 * showSelectedDetails first adds its cards.
	 */
	private Component createTabs()
	{
		if(this.tabbedPane == null)
		{
			this.tabbedPane = new OpaqueTabbedPane();
			this.cardPanel = new JPanel(new CardLayout());
			this.cardPanel.setOpaque(false);

			Component panel = createDetailsPanel();
			this.tabbedPane.addTab(LanguageManager.getInstance().translate("Project Details"), panel);
			this.tabbedPane.setMnemonicAt(this.tabbedPane.indexOfComponent(panel), 'D');

			this.tabbedPane.addTab(LanguageManager.getInstance().translate("Revisions"), this.cardPanel);
			this.tabbedPane.setMnemonicAt(this.tabbedPane.indexOfComponent(this.cardPanel), 'R');
			this.tabbedPane.addChangeListener(new TabChangeListener(this));
		}
		return this.tabbedPane;
	}

	/**
	 * Stored in a field, because attachDialog and attachFrame install this same bar on a window
	 * given later.
	 */
	private JMenuBar createMenuBar()
	{
		this.menuBar = new JMenuBar();
		this.menuBar.add(createSessionMenu());
		this.menuBar.add(createProjectMenu());
		return this.menuBar;
	}

	private JMenu createSessionMenu()
	{
		JMenu menu = new JMenu(LanguageManager.getInstance().translate("Session"));

		menu.setMnemonic('s');
		loginItem = new JMenuItem(LanguageManager.getInstance().translate("Login"), IconLoader.load("icons/teamworkserver/TSLogin.png"));
		loginItem.setMnemonic('l');
		loginItem.addActionListener(this.loginListener);
		logoutItem = new JMenuItem(LanguageManager.getInstance().translate("Logout"), IconLoader.load("icons/teamworkserver/TSLogout.png"));
		logoutItem.setMnemonic('o');
		logoutItem.addActionListener(this.logoutListener);

		menu.add(loginItem);
		menu.add(logoutItem);
		return menu;
	}

	/**
	 * Builds the Project menu. Most branch and repository items start disabled until refreshState
	 * runs. Import and Commit start from PlatformFlags.writeEnabled.
	 */
	private JMenu createProjectMenu()
	{
		projectMenu = new JMenu(LanguageManager.getInstance().translate("Project"));
		projectMenu.setMnemonic('a');

		JMenuItem importItem = new JMenuItem(LanguageManager.getInstance().translate("Import Teamwork Project..."), IconLoader.load("icons/toolbar/Import.png"));
		importItem.setMnemonic('m');
		importItem.addActionListener(this.importMenuListener);
		importItem.setEnabled(PlatformFlags.writeEnabled);
		this.importItem = importItem;
		this.exportItem = new JMenuItem(LanguageManager.getInstance().translate("Export Teamwork Project..."), IconLoader.load("icons/toolbar/Export.png"));
		this.exportItem.setMnemonic('e');
		this.exportItem.addActionListener(this.exportMenuListener);

		this.checkoutItem = new JMenuItem(checkoutText, checkOutIcon);
		this.checkoutItem.setMnemonic('c');
		this.checkoutItem.addActionListener(this.checkoutListener);

		this.updateItem = new JMenuItem(updateText, updateIcon);
		this.updateItem.setMnemonic('d');
		this.updateItem.addActionListener(this.updateListener);

		this.commitItem = new JMenuItem(LanguageManager.getInstance().translate("Commit..."), IconLoader.load("icons/teamworkserver/CheckIn.png"));
		this.commitItem.setMnemonic('i');
		this.commitItem.addActionListener(this.commitListener);
		this.commitItem.setEnabled(PlatformFlags.writeEnabled);

		this.checkUpdateItem = new JMenuItem(LanguageManager.getInstance().translate("Check Update"), IconLoader.load("icons/teamworkserver/CheckForUpdate.png"));
		this.checkUpdateItem.setMnemonic('u');
		this.checkUpdateItem.addActionListener(this.checkUpdateListener);

		JMenuItem refreshItem = new JMenuItem(LanguageManager.getInstance().translate("Refresh"), IconLoader.load("icons/toolbar/Refresh.png"));
		refreshItem.setMnemonic('r');
		refreshItem.addActionListener(this.refreshListener);

		JMenuItem resetPasswordItem = new JMenuItem(LanguageManager.getInstance().translate("Reset Password..."), IconLoader.load("icons/toolbar/empty.gif"));
		resetPasswordItem.setMnemonic('p');
		resetPasswordItem.addActionListener(new UpdateActionListener(this));
		this.resetPasswordItem = resetPasswordItem;

		this.manageItem = createMenuItem(manageProjectText, manageProjectIcon, 'm', this.manageListener);
		this.importRepositoryItem = createMenuItem(importRepositoryText, importRepositoryIcon, 'i', this.importRepositoryListener);

		this.openMenuItem = createMenuItem(openText, openProjectIcon, 'o', this.openListener);
		this.tagItem = createMenuItem(tagText, tagIcon, 't', this.tagListener);
		this.branchItem = createMenuItem(branchText, branchIcon, 'r', this.branchListener);
		this.mergeItem = createMenuItem(mergeText, mergeIcon, 'g', this.mergeListener);
		this.switchItem = createMenuItem(switchText, switchIcon, 's', this.switchListener);
		this.deleteBranchItem = createMenuItem(deleteBranchText, deleteBranchIcon, 'd', this.deleteBranchListener);

		this.revertItem = createMenuItem(revertText, revertIcon, 'v', this.revertListener);

		this.manageItem.setEnabled(false);
		this.importRepositoryItem.setEnabled(false);

		this.tagItem.setEnabled(false);
		this.branchItem.setEnabled(false);
		this.mergeItem.setEnabled(false);
		this.switchItem.setEnabled(false);
		this.deleteBranchItem.setEnabled(false);

		projectMenu.add(manageItem);
		projectMenu.add(importRepositoryItem);

		projectMenu.addSeparator();

		projectMenu.add(commitItem);
		projectMenu.add(updateItem);
		projectMenu.add(checkoutItem);
		projectMenu.add(openMenuItem);

		projectMenu.addSeparator();

		projectMenu.add(this.checkUpdateItem);
		projectMenu.add(refreshItem);

		projectMenu.addSeparator();

		projectMenu.add(tagItem);
		projectMenu.add(branchItem);
		projectMenu.add(mergeItem);
		projectMenu.add(switchItem);
		projectMenu.add(deleteBranchItem);

		projectMenu.addSeparator();

		projectMenu.add(resetPasswordItem);

		projectMenu.addSeparator();

		projectMenu.add(this.revertItem);
		projectMenu.addSeparator();

		// Reads the separator just added, the last child of the popup, before Export and Import
		// are appended. The listener then receives the separator together with those two items.
		Component separator = projectMenu.getPopupMenu().getComponent(projectMenu.getPopupMenu().getComponentCount() - 1);

		projectMenu.add(this.exportItem);
		projectMenu.add(importItem);

		Component[] items = { separator, this.exportItem, importItem };
		projectMenu.addMenuListener(new MenuVisibilityListener(this, items));

		LanguageManager language = LanguageManager.getInstance();
		// The Repair submenu holds a single checkbox item, whose state is handled by the two
		// listeners attached to it.
		JMenu repair = new JMenu(language.translate("Repair"));
		repair.setMnemonic('a');
		projectMenu.add(repair);
		JMenuItem mergeItem = new JCheckBoxMenuItem(language.translate("Force Commit Local Copy"));
		mergeItem.setMnemonic('f');
		repair.add(mergeItem);

		mergeItem.addItemListener(new MenuItemStateListener(this, mergeItem));
		repair.addMenuListener(new MenuSelectionListener(this, mergeItem));

		return projectMenu;
	}

	private JMenuItem createMenuItem(String title, Icon icon, char mnemonic, ActionListener listener)
	{
		JMenuItem menuItem = new JMenuItem(title, icon);
		menuItem.setMnemonic(mnemonic);
		menuItem.addActionListener(listener);
		return menuItem;
	}

	private JMenuItem createPopupItem(String title, Icon icon, ActionListener listener)
	{
		JMenuItem menuItem = new JMenuItem(title, icon);
		menuItem.addActionListener(listener);
		return menuItem;
	}

	/**
	 * Only forwards the flag to the controller's setPendingComment.
	 */
	void setBusy(boolean enabled)
	{
		this.controller.setPendingComment(enabled);
	}

	/**
	 * Reports success in the status bar only when the controller's SCM access check returns true.
	 * On false it is silent.
	 */
	final void runPasswordChange()
	{
		if(controller.checkScmAccess(this))
		{
			showStatus(LanguageManager.getInstance().translate("Password altered."), Color.BLUE);
		}
	}

	/**
	 * These overloads differ only in the first reload argument: reloadAll passes false and
	 * reloadWithFlag passes its flag. Both pass false for record.
	 */
	public void reloadAll()
	{
		reload(false, false);
	}

	void reloadWithFlag(boolean flag)
	{
		reload(flag, false);
	}

	/**
	 * Reload the project list.
	 */
	public void reload(boolean syncRegistry, boolean record)
	{
		this.showStatus((String) null, null);
		this.controller.setSyncFlags(syncRegistry, record);
		this.refreshState(true);
		this.updatesEnabled = false;
		ProjectListModel2 model = (ProjectListModel2) projectList.getModel();
		model.refresh();
		this.updatesEnabled = true;
		if(syncRegistry)
		{
			projectList.clearSelection();
		}
		else
			try {
				int index = projectList.getSelectedIndex();
				if(index >= 0 && index < projectList.getModel().getSize())
				{
					ProjectStatus selected = (ProjectStatus) projectList.getModel().getElementAt(index);
					if(selected != null)
					{
						this.showComment(selected);
						this.selectedProject = selected;
					}
					else
					{
						projectList.clearSelection();
					}
				}
				else
				{
					projectList.clearSelection();
				}
			}
			catch(Exception aException) {
				Logger.warn(aException);
			}
	}

	/**
	 * Posts an orange status, then waits one second on the calling thread before checking. It
	 * assumes a project is selected. A missing project file becomes a red status, which shows an
	 * error dialog, not a label message.
	 */
	public void checkForUpdate()
	{
		this.showStatus("Checking for update... (please wait)", Color.ORANGE);
		try
		{
			Thread.sleep(1000);
		}
		catch(Exception ex)
		{
		}

		ProjectStatus selected = (ProjectStatus) this.projectList.getSelectedValue();
		final String path = selected.getFilePath();
		File file = new File(path);
		if(file.exists() && file.isFile())
		{
			CheckUpdateInfo info = this.controller.getProjectStatusInfo(selected);
			// A null status from the controller means the check could not be answered. In that
			// case a RefreshAction callback is registered and the default dialog is opened.
			if(info == null)
			{
				this.controller.setCallback(new RefreshAction(this));
				this.controller.openDefaultDialog();
			}
			else if(!info.hasUpdate())
			{
				this.showStatus(LanguageManager.getInstance().translate("The project is up-to-date."), Color.BLUE);
			}
			else
			{
				// The message is assembled from two translated pieces around the version number.
				// It then refreshes the details and comment for the project.
				this.showStatus(LanguageManager.getInstance().translate("The project latest version is ") + info.getNewVersion() + LanguageManager.getInstance().translate("."), Color.BLUE);
				this.showComment(selected);
			}
		}
		else
		{
			StringBuffer buffer = new StringBuffer("\"");
			buffer.append(path);
			buffer.append(LanguageManager.getInstance().translate("\" is not a valid project file."));
			this.showStatus(buffer.toString(), Color.RED);
		}
	}

	/**
	 * Forwards the revision pair and its position to the controller's comparison.
	 */
	public void showRevision(Component parent, RevisionItem2 selected, long version, int index, int size)
	{
		this.controller.compareProjects(parent, selected, version, index, size);
	}

	/**
	 * Commit a local project to the server.
	 */
	final boolean canCommit(Component context)
	{
		this.showStatus((String) null, null);
		ProjectStatus commitProject = this.getSelectedProject();
		return this.controller.commitProjectDialog(context, commitProject);
	}

	/**
	 * Logs out and rebuilds the panel in order: session controls, list model (with updates
	 * suppressed), selection, repositories, details panel and layout.
	 */
	public final void resetAll()
	{
		this.controller.logout();
		setLoggedIn(false);
		this.updatesEnabled = false;
		ProjectListModel2 model = (ProjectListModel2) projectList.getModel();
		model.refresh();
		this.updatesEnabled = true;
		projectList.clearSelection();
		this.reloadRepositories();
		this.refreshDetails();
		this.refreshLayout();
	}

	/**
	 * Reconnect to the server.
	 */
	public void onLogin(Component context)
	{
		if(this.controller.login(context))
		{
			setLoggedIn(true);
			String userName = null;
			ProjectHost acc = this.controller.getTeamworkSession();
			if(acc != null)
			{
				userName = acc.getName();
			}
			if(userName != null)
			{
				setWindowTitle(LanguageManager.getInstance().translate("Teamwork Client - ") + userName);
				StringBuffer buffer = new StringBuffer(userName);
				buffer.append(" logged in.");
				showStatus(buffer.toString(), Color.BLUE);
			}
			ProjectListModel2 model = (ProjectListModel2) projectList.getModel();
			model.refresh();
			projectList.clearSelection();

		}

		this.reloadRepositories();
		this.refreshDetails();
		// If the panel is not yet on screen, refreshLayout would measure zero widths. The layout
		// step is therefore posted to the event queue instead.
		if(this.isShowing())
		{
			this.refreshLayout();
		}
		else
		{
			SwingUtilities.invokeLater(new RefreshRunnable(this));
		}
		
		// Reset Password is enabled only while the controller reports an SCM connection.
		resetPasswordItem.setEnabled(this.controller.isScmConnected());
	}

	/**
	 * Forwards the version and transaction to the controller for the given project. The overload
	 * below passes the project alone.
	 */
	public void applyChangeset(String versionToDownload, String targetTransaction, Project2 context)
	{
		this.controller.updateProjectVersion(versionToDownload, targetTransaction, context);
	}

	public void applyChangesetOnly(Project2 context)
	{
		this.controller.updateProjectVersion(context);
	}

	public FileEntry[] listFiles(DiagramModel2 context, String projectName)
	{
		return this.controller.getProjectFiles(context, projectName);
	}

	/**
	 * The shutdown routine to close the Teamwork server session.
	 */
	public void close()
	{
		this.closing = true;
		
		controller.shutdown();
	}

	/**
	 * Returns the controller's status value for the selected project, not a list position. It is 0
	 * when nothing is selected.
	 */
	public int getSelectedIndex()
	{
		return this.indexOf((ProjectStatus) this.projectList.getSelectedValue());
	}

	/**
	 * Returns 0 for null. Otherwise it returns the controller's status value, which showComment
	 * tests for FLAG_16.
	 */
	public int indexOf(ProjectStatus info)
	{
		int status = 0;
		if(info != null)
		{
			status = this.controller.getProjectStatus(info);
		}
		return status;
	}

	final void openVersionHistory()
	{
		HelpManager.open("teamworkVersionHistoryDialog", this);
	}

	@Override
	public void release()
	{
		super.release();
	}

	boolean isAvailable()
	{
		return true;
	}

	/**
	 * The list is redrawn only when the controller reports that the option changed its contents.
	 */
	final void toggleShowAll()
	{
		boolean showAll = this.showAllCheck.isSelected();
		boolean changed = this.controller.applyScmOption(showAll);
		if(changed)
		{
			this.projectList.updateUI();
		}
	}

	/**
	 * Returns the project registry's data store.
	 */
	public ProjectsDataStore getPermissions()
	{
		return this.controller.getProjectRegistry().getStore();
	}

	/**
	 * Notifies the list that one row changed, with updates suppressed. It then clears and
	 * re-selects info, so selection listeners fire even when info was already selected.
	 */
	public void setRowStatus(int index, ProjectStatus info)
	{
		this.updatesEnabled = false;
		ProjectListModel2 model = (ProjectListModel2) projectList.getModel();
		model.fireContentsChanged(this, index, index);
		this.updatesEnabled = true;
		this.projectList.clearSelection();
		this.projectList.setSelectedValue(info, true);
	}

	/**
	 * A non-null project is selected and scrolled into view. null clears the selection.
	 */
	public void addItem(ProjectStatus project)
	{
		if(project != null)
		{
			this.projectList.setSelectedValue(project, true /* make sure it's visible */);
		}
		else
		{
			this.projectList.clearSelection();
		}
	}

	public void showRevisionAt(RevisionItem2 context, int version)
	{
		this.controller.openProjectRevision(context, version, this, true);
	}

	/**
	 * Forwards the selected revision indices to the controller's archive operation.
	 */
	public void showRevisions(RevisionItem2 selected, int[] selection)
	{
		this.controller.archiveProject(this, selected, selection);
	}

	/**
	 * Requires setOutputSink to have been called, because outputSink starts as null.
	 */
	public void setParentComponent(Component aComponent)
	{
		this.outputSink.openWindow(aComponent);
	}

	/** Shows or hides the dialog or frame the panel is attached to. */
	public void setDialogVisible(boolean visible)
	{
		// A dialog takes priority over a frame. With neither set, the call does nothing.
		java.awt.Window window = this.dialog != null ? this.dialog : this.frame;
		if(window != null)
		{
			window.setVisible(visible);
		}
	}

	public void setOutputSink(TeamworkClientControl aSink)
	{
		this.outputSink = aSink;
	}
}
