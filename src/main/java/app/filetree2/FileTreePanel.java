/*
 * Swing panel that shows a project's synchronized workspace as a tree and lets the user add,
 * create, delete, rename, open and reveal files in it. A CardLayout switches between an editable
 * tree card, a read-only project card and an empty placeholder, and the first two are built the
 * first time they are shown. ProjectListener events drive loadCurrent, which may start
 * ProjectLoadTask on its own thread to connect to the server and then reload. Each file operation
 * creates a fresh FileSyncManager on currentFolder. Adding goes through validateAndAdd, then
 * AddFilesTask in the background, which calls back into addFilesToProject.
 */
package app.filetree2;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.icons.IconButton;
import app.config.AppSettings;
import app.config.Settings;
import app.console.ConsoleWindow;
import app.dependents.FileOpener;
import app.dialog5.FileDialogs;
import app.tree5.FileUtils;
import app.i18n.LanguageManager;
import app.message.ErrorReport;
import app.message.LogDispatcher;
import app.report.LogMessage;
import app.model8.VcsModule;
import app.project.Project2;
import app.util.Logger;
import app.util.PlatformInfo;
import app.settings2.TreeStateIndexStore;
import app.altalix.IconLoader;
import app.sync2.TeamworkManager;
import app.ui.TaskRunner;
import teamwork.ui.LoginDialog;
import teamwork.ui.ProjectItem;
import app.format.panel.ButtonBar;
import app.toolbar.ToolBarPanel;
import app.diagram7.ProjectTreeRecord;

public class FileTreePanel extends JPanel {
	private static final String FULL_CARD = "fullSupprot";
	private static final String READ_ONLY_CARD = "readOnly";
	private static final String NON_SUPPORT_CARD = "nonSupport";
	
	/**
	 * Static, so every panel in the JVM shares it. After a pick it holds the first chosen entry's
	 * absolute path and seeds the next add dialog.
	 */
	private static String lastDirectory = Settings.getInstance().getPath();
	/**
	 * Static: once the user confirms the copy hint with "Don't show again" ticked, no panel shows
	 * it again in this JVM.
	 */
	private static boolean showAddHint = true;

	private CardLayout cardLayout;
	private JPanel fullPanel;
	private JPanel readOnlyPanel;
	private Project2 project;
	TeamworkManager teamworkManager;
	
	/**
	 * Root of the editable workspace. While it is non-null the full card is shown, the buttons can
	 * be enabled, and every FileSyncManager is built on it.
	 */
	private app.filetree2.Project2 currentFolder;
	/**
	 * Server project shown on the read-only card. applyResult compares it by reference to skip
	 * reloading the same project.
	 */
	private ProjectItem currentItem;
	
	/**
	 * Set by the first loadCurrent that finds no module state, so later events don't start another
	 * connection. No method here resets it.
	 */
	boolean loadRequested = false;
	private JButton addButton;
	private JButton deleteButton;
	private JButton showInFolderButton;
	private JButton refreshButton;
	private ProjectPanel2 treeHolder;

	/**
	 * Null until the full card is first shown. ProjectListener checks for that before using it.
	 */
	FileTree2 tree;
	ProjectPanel readOnlyView;

	/**
	 * Starts on the empty card. updateButtons does nothing yet because addButton is still null.
	 */
	public FileTreePanel() {
		initLayout();
		updateButtons();
	}

	public Project2 getProject() {
		return project;
	}

	public TeamworkManager getTeamworkManager() {
		return teamworkManager;
	}
	
	private void addTreeListener() {
		tree.addTreeSelectionListener(new SelectionListener(this));
	}

	/**
	 * Each call adds a ProjectListener to the given project. loadCurrent dereferences project, so
	 * this must run before project events arrive.
	 */
	public void setProject(Project2 project) {
		this.project = project;
		this.project.addListener(new ProjectListener(this));
	}

	/**
	 * Must be set before any load of a project with entries, because loadCurrent and
	 * validateAndAdd call into it without a null check.
	 */
	public void setProjectAccess(TeamworkManager access) {
		this.teamworkManager = access;
	}

	final void onProjectChanged() {
		loadCurrent();
	}

	/**
	 * Synchronized because ProjectLoadTask calls this from its own thread. When the project has no
	 * entries, both results stay null and the empty card is shown. When a module state exists and
	 * its account type passes isSuccessCode, the project item at the session's file path is looked
	 * up and shown read-only.
	 */
	final synchronized void loadCurrent() {
		app.filetree2.Project2 newFolder = null;
		ProjectItem newProject = null;
		if (project.getEntries().count() > 0) {
			VcsModule state = teamworkManager.getState();
			// Only the first call without a state gets here. Later calls with no state fall
			// through and end on the empty card.
			if (state == null && !loadRequested) {
				loadRequested = true;

				// The state is read a second time. A connection thread with the flag set is
				// started only if a state is there now.
				VcsModule current = teamworkManager.getState();
				if (current != null) {			
					VcsModule withSync = current.withFlag(true);
					new Thread(new ProjectLoadTask(this, withSync)).start();
				}

				// Leaves the current card as it is; ProjectLoadTask calls loadCurrent again after
				// a successful connect.
				return;
			}

			if (state != null) {
				int accountType = LoginDialog.getAccountType(state);
				if (FileSyncManager.isSuccessCode(accountType)) {
					String path = teamworkManager.getSession().getFilePath(project);
					newProject = teamworkManager.findProjectByPath(path);
				}
			}
		}

		applyResult(newProject, newFolder);
	}

	/**
	 * A non-null folder wins over a project item. The card and view are rebuilt only when the new
	 * value differs by reference from the last one, so repeated events for the same folder or
	 * project keep the user's view. In the folder case, showCard must run first because it creates
	 * the tree that refreshAll, setRootFolder and restoreTreeState use.
	 */
	private synchronized void applyResult(ProjectItem newProject, app.filetree2.Project2 newFolder) {
		app.filetree2.Project2 lastFolder = currentFolder;
		ProjectItem lastProject = currentItem;
		currentItem = newProject;
		currentFolder = newFolder;
		if (newFolder != null) {
			if (newFolder != lastFolder) {
				showCard(FULL_CARD);
				refreshAll();
				tree.setRootFolder(currentFolder);
				updateButtons();
				restoreTreeState();
			}
		} else if (newProject != null) {
			if (newProject != lastProject) {
				showCard(READ_ONLY_CARD);
				readOnlyView.setCurrentProject(newProject);
			}
		} else
			showCard(NON_SUPPORT_CARD);
	}

	/**
	 * A null addButton means the full card's toolbar hasn't been built, so there is nothing to
	 * toggle. For example, with a folder loaded but editing off, only Show in Folder and the tree
	 * stay enabled.
	 */
	public void updateButtons() {
		if (addButton != null) {
			boolean enabled = currentFolder != null;
			boolean canEdit = canEdit();
			addButton.setEnabled(enabled && canEdit);
			deleteButton.setEnabled(enabled && canEdit && hasSelection());
			showInFolderButton.setEnabled(enabled);
			refreshButton.setEnabled(enabled && canEdit);
			tree.setEnabled(enabled);
		}
	}

	/**
	 * Editability comes from a static FileSyncManager switch and is the same for every panel.
	 */
	public boolean canEdit() {
		return FileSyncManager.isEnabled();
	}

	/**
	 * Called by SelectionListener on every selection change. It checks the panel's own enabled
	 * state, editability and selection.
	 */
	final void updateDeleteEnabled() {
		deleteButton.setEnabled(super.isEnabled() && canEdit() && hasSelection());
	}

	private boolean hasSelection() {
		return tree.getSelectedItem() != null;
	}

	private void initLayout() {
		setLayout(cardLayout = new CardLayout());
		JPanel nonSupportPanel = new JPanel();
		add(nonSupportPanel, NON_SUPPORT_CARD);
		showCard(NON_SUPPORT_CARD);
	}

	/**
	 * The full and read-only cards are built and added only on their first request. The selection
	 * listener is attached at that point, once, because the tree only exists after
	 * createTreePanel. The read-only view and its toolbar share one ExplorerController, whose
	 * target is set once the view exists.
	 */
	private void showCard(String card) {
		if (FULL_CARD.equals(card)) {
			if (fullPanel == null) {
				JPanel panel = new JPanel();
				panel.setLayout(new BorderLayout());
				panel.add(createToolbar(), BorderLayout.NORTH);
				panel.add(createTreePanel(), BorderLayout.CENTER);
				fullPanel = panel;
				add(fullPanel, FULL_CARD);
				addTreeListener();
			}
		} else if (READ_ONLY_CARD.equals(card)) {
			if (readOnlyPanel == null) {
				ExplorerController controller = new ExplorerController(this);
				readOnlyView = new ProjectPanel(controller);
				controller.setTarget(readOnlyView);

				JPanel panel = new JPanel();
				panel.setLayout(new BorderLayout());
				panel.add(new ProjectToolBar(controller), BorderLayout.NORTH);
				panel.add(readOnlyView, BorderLayout.CENTER);
				readOnlyPanel = panel;
				add(readOnlyPanel, READ_ONLY_CARD);
			}
		}
		cardLayout.show(this, card);
	}

	final void showAddMenu() {
		LanguageManager lm = LanguageManager.getInstance();
		JPopupMenu menu = new JPopupMenu();
		menu.add(createMenuItem(lm.translate("Add File/Folder..."), "icons/toolbar/Add.png", new AddFilesAction(this)));
		menu.add(createMenuItem(lm.translate("New Folder..."), "icons/toolbar/NewFolder.png", new NewFolderAction2(this)));
		// The menu opens anchored at the Add button's bottom-left corner.
		menu.show(addButton, 0, addButton.getHeight());
	}

	/**
	 * Stops with an out-of-sync error when the target folder is missing on disk. A cancelled or
	 * empty pick does nothing and leaves lastDirectory unchanged.
	 */
	void addFiles() {
		ProjectItemModel dstNode;
		dstNode = getTargetNode();
		if (!canModify(dstNode)) {
			return;
		}
		File[] toAdd = FileDialogs.showFilesDialogByMode(
				SwingUtilities.getRoot(this),
				lastDirectory,
				JFileChooser.FILES_AND_DIRECTORIES,
				null, 0,
				"Add",
				(byte) 0);
		if (toAdd != null && toAdd.length > 0) {
			lastDirectory = toAdd[0].getAbsolutePath();
			validateAndAdd(toAdd);
		}
	}

	/**
	 * Runs three checks in order: file-system root, then the project file or its folder, then the
	 * count and size limits. It stops at the first one that gives a warning, so the user sees one
	 * reason. A warning becomes a yes/no question. Next comes the optional copy hint, and only
	 * then does AddFilesTask start through TaskRunner.
	 */
	void validateAndAdd(File[] toAdd) {
		if (toAdd == null || toAdd.length <= 0) {
			return;
		}
		String message = null;
		if (message == null) {
			boolean hasRoot = false;
			File[] roots = File.listRoots();
			// The labelled break leaves both loops at the first entry that matches any root.
			files:
				for (File file : toAdd) {
					for (File root : roots) {
						if (FileUtils.isSameFile(root, file)) {
							hasRoot = true;
							break files;
						}
					}
				}
	
			if (hasRoot) {
				message = LanguageManager.getInstance().translate("You have chosen root of file system.\n");
			}
		}
		if (message == null) {
			boolean hasProject = false;
			boolean hasFolder = false;
			// The project file's path comes from the teamwork session, and its parent directory is
			// taken as the project folder.
			String path = teamworkManager.getSession().getFilePath(project);
			File projectFile = new File(path);
			File projectFolder = projectFile.getParentFile();
			// The scan ends at the first match, so at most one of hasProject and hasFolder is
			// true.
			source:
				for (File file : toAdd) {
					if (FileUtils.isSameFile(file, projectFile)) {
						hasProject = true;
						break source;
					}
					if (FileUtils.isSameFile(file, projectFolder)) {
						hasFolder = true;
						break source;
					}
				}
	
			if (hasProject) {
				message = LanguageManager.getInstance().translate("You have chosen current project file.\n");
			}
			if (hasFolder) {
				message = LanguageManager.getInstance().translate("You have chosen project folder of current project file.\n");
			}
		}
		if (message == null) {
			// The caps are 50 entries and 200*1024*1024 = 209,715,200 bytes. That product fits in
			// an int before it is widened to long.
			FileLimitChecker c = new FileLimitChecker(this, 50, 200*1024*1024);
			checkLimits(toAdd, c);
			if (c.countExceeded()) {
				message = LanguageManager.getInstance().translate("You have chosen more than 50 files.\n");
			}
			// When both caps are hit, the size message replaces the count message.
			if (c.sizeExceeded()) {
				message = LanguageManager.getInstance().translate("You have chosen files of size over 200MB.\n");
			}
		}
		if (message != null) {
			String text = message + LanguageManager.getInstance().translate("Are you sure you want to add them?");
			int action = JOptionPane.showConfirmDialog(SwingUtilities.getRoot(this), text, LanguageManager.getInstance().translate("Add File/Folder"), JOptionPane.YES_NO_OPTION);
			if (action != JOptionPane.YES_OPTION) {
				return;
			}
		}
		if (showAddHint) {
			LanguageManager lm = LanguageManager.getInstance();
			JCheckBox checkbox = new JCheckBox(lm.translate("Don't show again"));
			// The box starts ticked, so pressing OK without unticking it hides the hint from then
			// on.
			checkbox.setSelected(true);

			JPanel panel = new JPanel(new BorderLayout());
			panel.add(new JLabel(lm.translate("File/Folder will be copied to workspace.")), BorderLayout.CENTER);
			panel.add(checkbox, BorderLayout.SOUTH);

			int action = JOptionPane.showConfirmDialog(SwingUtilities.getRoot(this), panel, lm.translate("Add File/Folder"), JOptionPane.OK_CANCEL_OPTION);
			// Cancelling the hint also cancels the add, and the hint stays on.
			if (action != JOptionPane.OK_OPTION) {
				return;
			}

			if (checkbox.isSelected()) {
				showAddHint = false;
			}
		}
		
		AddFilesTask task = new AddFilesTask(this, toAdd);
		TaskRunner.runInBackground(SwingUtilities.getRoot(this), task);
	}
	
	/**
	 * Depth-first walk that counts every file and directory and adds File.length for each.
	 * listFiles gives null for a plain file, which ends the recursion. A return after a hit only
	 * leaves the current level. Each parent level tests limitReached again after its recursive
	 * call, so the whole walk unwinds. With cap 50, a folder of 60 files stops after its 49th
	 * child, because the folder itself was counted first.
	 */
	private void checkLimits(File[] files, FileLimitChecker c) {
		if (files == null) {
			return;
		}
		for (File file : files) {
			c.countFile();
			c.addBytes(file.length());
			checkLimits(file.listFiles(), c);
			if (c.limitReached()) {
				return;
			}
		}
	}

	/**
	 * Called from AddFilesTask.execute; task may be null, and then no progress is reported. Every
	 * root goes under the target node that was chosen once at the start, each through a fresh
	 * FileSyncManager. The cancel flag is checked here only before each root. Status is cleared
	 * and progress set to 100 even after a cancel. The successfully added items are then selected
	 * in the tree together.
	 */
	void addFilesToProject(File[] roots, AddFilesTask task) {
		if (roots == null || roots.length <= 0) {
			return;
		}
		AddProgressListener progress = null;
		if (task != null) {
			progress = new AddProgressListener(this, roots, task);
		}

		ArrayList<VersionedItem> addedItems = new ArrayList<VersionedItem>();
		ProjectItemModel dstNode = getTargetNode();
		for (File root : roots) {
			if (task != null && task.isCancelled()) {
				break;
			}
			FileSyncManager manager = new FileSyncManager(currentFolder);
			OperationResult result = manager.addFile(dstNode, root, null, progress);
			if (result != null && result.isSuccess()) {
				addedItems.add(result.getItem());
			}
		}
		if (task != null) {
			task.setStatus("");
			task.setProgress(100);
		}
		if (!addedItems.isEmpty()) {
			tree.selectItems(addedItems.toArray(new VersionedItem[addedItems.size()]), true);
		}
	}

	/**
	 * A null or successful result shows nothing. A single message opens an error dialog, and
	 * several messages are each sent to the console log instead.
	 */
	void showMessages(OperationResult result) {
		if (result == null || result.isSuccess()) {
			return;
		}
		String[] messages = result.getMessages();
		if (messages != null) {
			if (messages.length == 1) {
				String message = messages[0];
				Dialogs.showMessage(SwingUtilities.getRoot(this), message, LanguageManager.getInstance().translate("Error"), JOptionPane.ERROR_MESSAGE);
			} else {
				for (String message : messages) {
					logAndRefresh(message);
				}
			}
		}
	}

	/**
	 * Filters results the same way but always logs, so deleting many items never opens a stack of
	 * dialogs.
	 */
	private void logMessages(OperationResult result) {
		if (result == null || result.isSuccess()) {
			return;
		}
		String[] messages = result.getMessages();
		if (messages != null) {
			for (String message : messages) {
				logAndRefresh(message);
			}
		}
	}

	/**
	 * Sends the text as a log report with severity 4 and brings up the console window. Null or
	 * empty text is dropped. Both progress listeners send their paths here.
	 */
	void logAndRefresh(String message) {
		if (message == null || "".equals(message)) {
			return;
		}
		ErrorReport report = new LogMessage();
		report.setMessage(message);
		report.setSeverity(4);
		LogDispatcher.getInstance().dispatch(report);
		ConsoleWindow.getInstance().show();
	}
	
	private void showError(String message) {
		if (message == null || "".equals(message)) {
			return;
		}
		Dialogs.showMessage(SwingUtilities.getRoot(this), message, LanguageManager.getInstance().translate("Error"), JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Returns the selected folder itself, a selected file's parent, or the workspace root when
	 * nothing is selected. It is null when no folder is loaded.
	 */
	private ProjectItemModel getTargetNode() {
		VersionedItem selectedItem = tree.getSelectedItem();
		if (selectedItem != null) {
			if (selectedItem.isFolder()) {
				return selectedItem;
			}
			return selectedItem.getParent();
		} else
			return currentFolder;
	}
	
	/**
	 * The name is trimmed, and a cancelled or blank prompt creates nothing. Errors appear through
	 * showMessages before the new folder is selected.
	 */
	void newFolder() {
		if (!canEdit()) {
			return;
		}
		ProjectItemModel dstNode = getTargetNode();
		if (!canModify(dstNode)) {
			return;
		}
		String name = NameDialogs.promptNewFolder(this);
		if (name != null) {
			name = name.trim();
			if (!"".equals(name)) {
				FileSyncManager manager = new FileSyncManager(currentFolder);
				OperationResult result = manager.createFolder(dstNode, name);
				showMessages(result);
				
				VersionedItem newItem = result.getItem();
				if (newItem != null) {
					tree.selectItems(new VersionedItem[] {newItem}, true);
				}
			}
		}
	}

	/**
	 * All selected items are checked first, and one item missing on disk aborts the whole delete
	 * before the question is asked. A single selection is named in the question. Items are deleted
	 * one by one, and failures go to the console log.
	 */
	void deleteSelected() {
		if (!canEdit()) {
			return;
		}
		VersionedItem[] selected = tree.getSelectedItems();
		if (selected == null) {
			return;
		}
		FileSyncManager manager = new FileSyncManager(currentFolder);
		if (!canDeleteAll(selected, manager)) {
			return;
		}
		LanguageManager lm = LanguageManager.getInstance();
		String message;
		if (selected.length == 1) {
			VersionedItem item = selected[0];
			String name = item.getName();
			message = lm.format("Are you sure you want to delete \"{0}\"?", new String[] {name});
		} else {
			message = lm.translate("Are you sure you want to delete?");
		}
		int answer = Dialogs.confirm(SwingUtilities.getRoot(this), message, lm.translate("Delete"), JOptionPane.YES_NO_OPTION);
		if (answer == JOptionPane.YES_OPTION) {
			for (VersionedItem item : selected) {
				OperationResult result = manager.delete(item);
				logMessages(result);
			}
		}
	}

	/**
	 * Stops at the first out-of-sync item, so only one error dialog appears.
	 */
	private boolean canDeleteAll(VersionedItem[] selected, FileSyncManager manager) {
		for (VersionedItem item : selected) {
			if (manager.isMissingOnDisk(item)) {
				showError(FileSyncManager.OUT_OF_SYNC_MESSAGE);
				return false;
			}
		}
		return true;
	}

	/**
	 * Also serves as the general out-of-sync check for canModify and renameSelected, not only for
	 * deletes.
	 */
	private boolean canDelete(VersionedItem item, FileSyncManager manager) {
		boolean outOfSync = manager.isMissingOnDisk(item);
		if (outOfSync) {
			showError(FileSyncManager.OUT_OF_SYNC_MESSAGE);
			return false;
		} else
			return true;
	}

	/**
	 * A target that isn't a VersionedItem, including a null target, is always allowed.
	 */
	private boolean canModify(ProjectItemModel dstNode) {
		if (dstNode instanceof VersionedItem) {
			VersionedItem item = (VersionedItem) dstNode;
			FileSyncManager manager = new FileSyncManager(currentFolder);
			return canDelete(item, manager);
		} else
			return true;
	}

	/**
	 * Nothing is renamed when the trimmed name is empty or equal to the old name. The comparison
	 * is case-sensitive.
	 */
	void renameSelected() {
		if (!canEdit()) {
			return;
		}
		VersionedItem selectedItem = tree.getSelectedItem();
		if (selectedItem == null) {
			return;
		}
		FileSyncManager manager = new FileSyncManager(currentFolder);
		if (!canDelete(selectedItem, manager)) {
			return;
		}
		String oldName = selectedItem.getName();
		String name = NameDialogs.promptRename(this, oldName);
		if (name != null) {
			name = name.trim();
			if (!"".equals(name)) {
				if (!name.equals(oldName)) {
					OperationResult result = manager.rename(selectedItem, name);
					showMessages(result);
				}
			}
		}
	}

	/**
	 * Folders are ignored; a file is passed by path to FileOpener.
	 */
	void openSelected() {
		VersionedItem selectedItem = tree.getSelectedItem();
		if (selectedItem == null || selectedItem.isFolder()) {
			return;
		}
		FileOpener.openPath(selectedItem.getPath(), SwingUtilities.getRoot(this));
	}

	/**
	 * Switches to the read-only card for the project at the session path, passing a null folder,
	 * and then reports that commit is not supported.
	 */
	void commitFiles() {
		if (!canEdit()) {
			return;
		}
		String path = teamworkManager.getSession().getFilePath(project);
		applyResult(teamworkManager.findProjectByPath(path), null);
		LanguageManager lm = LanguageManager.getInstance();
		Dialogs.showMessage(SwingUtilities.getRoot(this), lm.translate("Server license does not support commit files."), lm.translate("Error"), JOptionPane.ERROR_MESSAGE);
	}
	
	/**
	 * The folder to reveal is the workspace root with no selection, a selected file's parent, or a
	 * selected folder itself. On Windows every forward slash becomes a backslash: the regex
	 * replacement "\\\\" stands for one backslash, so C:/ws/docs becomes C:\ws\docs.
	 */
	void showInFolder() {
		String lPath;
		VersionedItem selectedItem = tree.getSelectedItem();
		
		if(selectedItem == null)
			lPath = currentFolder.getPath();
		else if(!selectedItem.isFolder())
			lPath = selectedItem.getParent().getPath();
		else
			lPath = selectedItem.getPath();		
	
		if (PlatformInfo.isWindows()) {
			lPath = lPath.replaceAll("/", "\\\\");
		}

		Logger.info("lPath "+ lPath);

		FileOpener.openFolder(lPath, SwingUtilities.getRoot(this));
	}

	/**
	 * With no selection this falls back to refreshing the whole workspace.
	 */
	private void refreshSelected() {
		VersionedItem selectedItem = tree.getSelectedItem();
		if (selectedItem == null) {
			refreshAll();
		} else {
			FileSyncManager manager = new FileSyncManager(currentFolder);
			manager.refreshItem(selectedItem, new SilentProgressListener(this));
			tree.repaint();
		}
	}
	
	/**
	 * Runs only when editing is on and a folder is loaded. updateUI and repaint then redraw the
	 * tree after the manager has changed its items.
	 */
	final void refreshAll() {
		if (!canEdit()) {
			return;
		}
		if (currentFolder != null) {
			FileSyncManager manager = new FileSyncManager(currentFolder);
			manager.refreshAll(new SilentProgressListener(this));
			tree.updateUI();
			tree.repaint();
		}
	}

	/**
	 * Add, Delete and Show in Folder sit in a flat button bar on the west. Refresh stands alone on
	 * the east, with glue between them. Every button is kept in a field so that updateButtons and
	 * updateDeleteEnabled can toggle it.
	 */
	private Component createToolbar() {
		LanguageManager lm = LanguageManager.getInstance();
		ToolBarPanel panel = new ToolBarPanel();
		panel.setFlat(true);
		ButtonBar toolbar = new ButtonBar(panel);
		toolbar.setFloatable(false);
		{
			JButton button = createButton(
					lm.translate("Add"),
					"icons/toolbar/Add.png",
					new AddMenuAction(this)
			);
			toolbar.add(button);
			addButton = button;
		}
		{
			JButton button = createButton(
					lm.translate("Delete"),
					"icons/toolbar/Remove.png",
					new DeleteAction2(this)
			);
			toolbar.add(button);
			deleteButton = button;
		}
		{
			JButton button = createButton(
					lm.translate("Show in Folder"),
					"icons/toolbar/CloseFolder.png",
					new ShowInFolderAction2(this)
			);
			toolbar.add(button);
			showInFolderButton = button;
		}
		panel.add(toolbar);
		final JButton refreshEast;
		{
			JButton button = createButton(
					lm.translate("Refresh"),
					"icons/toolbar/Refresh.png",
					new RefreshAction2(this)
			);
			refreshButton = button;
			refreshEast = button;
		}
		JPanel toolbarContainer = new JPanel();
		toolbarContainer.setLayout(new BorderLayout());

		toolbarContainer.add(panel, BorderLayout.WEST);
		toolbarContainer.add(Box.createHorizontalGlue(), BorderLayout.CENTER);
		toolbarContainer.add(refreshEast, BorderLayout.EAST);

		return toolbarContainer;
	}

	private JButton createButton(String tooltip, String iconPath, ActionListener listener) {
		IconButton result = new IconButton(IconLoader.load(iconPath));
		result.setToolTipText(tooltip);
		result.addActionListener(listener);
		return result;
	}

	private JMenuItem createMenuItem(String text, String iconPath, ActionListener listener) {
		JMenuItem result = new JMenuItem(text);
		result.setIcon(IconLoader.load(iconPath));
		result.addActionListener(listener);
		return result;
	}

	/**
	 * Sets the tree field as a side effect; addTreeListener and later calls rely on it.
	 */
	private Component createTreePanel() {
		FileTree2 result = new FileTree2(this);
		tree = result;
		treeHolder = new ProjectPanel2(result);
		return treeHolder;
	}

	public void collapseTree() {
		if (!canEdit()) {
			return;
		}
		if (currentFolder != null) {
			tree.getSelectedItems();
		}
	}

	private void discardNodes(VersionedItem[] selected) {
	}

	/**
	 * Depth-first walk that adds each descendant to result only once.
	 */
	private void collectChildren(VersionedItem item, ArrayList<VersionedItem> result) {
		int count = item.getChildCount();
		for (int i=0; i<count; ++i) {
			VersionedItem child = item.getChildAt(i);
			if (!result.contains(child)) {
				result.add(child);
			}
			collectChildren(child, result);
		}
	}

	/**
	 * Climbs the parents while each one is a VersionedItem, not yet collected, and has action 'C'.
	 * It stops at the first parent that fails any of these.
	 */
	private void collectParents(VersionedItem item, ArrayList<VersionedItem> result) {
		ProjectItemModel next = item.getParent();
		if (!(next instanceof VersionedItem)) {
			return;
		}
		VersionedItem parent = (VersionedItem) next;
		if (!result.contains(parent) && parent.hasAction('C')) {
			result.add(parent);
			collectParents(parent, result);
		}
	}

	final Component getRootWindow() {
		return SwingUtilities.getRoot(this);
	}

	/**
	 * Stores the view state under the key "TWFileTree" in this project's tree record and writes
	 * the record. A project must be set first.
	 */
	public void saveTreeState()
	{
		if(isEnabled() && treeHolder != null) {
			ProjectTreeRecord index = createTreeModel(project);
			treeHolder.saveViewState(index.getOrCreateTreeState("TWFileTree"));
			index.save();
		}
	}

	/**
	 * Reads the same "TWFileTree" state; applyResult calls this after a new workspace folder is
	 * loaded.
	 */
	public void restoreTreeState()
	{
		if(isEnabled() && treeHolder != null) {
			ProjectTreeRecord index = createTreeModel(project);
			treeHolder.showItem(index.getOrCreateTreeState("TWFileTree"));
		}
	}

	/**
	 * Picks getLocalFile when isVpActive is true and getFile otherwise. A null file is passed on
	 * as a null path.
	 */
	private ProjectTreeRecord createTreeModel(Project2 source) {
		String id = source.getId();
		File file;
		if (AppSettings.getInstance().isVpActive()) {
			file = source.getLocalFile();
		} else {
			file = source.getFile();
		}
		return TreeStateIndexStore.getInstance().openTreeState(file != null ? file.getAbsolutePath() : null, id);
	}
}
