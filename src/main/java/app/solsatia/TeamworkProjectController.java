/*
 * Runs the client side of the team-server project workflow in a Swing UI. Login picks an SCM
 * handler, and then commit, update, merge, switch, checkout, open, revert, import, export and
 * archive each run through dialogs, that handler's services (getProjectStore) and the
 * ProjectActions helpers. The state these operations share is the projectRegistry list, a per-path
 * checksum cache, and flags such as confirmEnabled and committing, which nested calls save and
 * restore around a checkout. getProjectStatus folds file existence, the store's lookup, unsaved
 * state and a checksum comparison into a bitmask of STATUS_ flags; checkout, open, merge, switch
 * and export branch on it. After a checkout, update or commit succeeds, finishCheckoutFor writes
 * the backup copy, refreshes the cached checksum and registers the project so the view row and the
 * data store agree. Status text goes to projectView, which is null until setProjectView is called.
 */
package app.solsatia;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.ui.FileAccessChecker;
import v.action2.CheckoutAction;
import v.action2.CommitAction;
import v.action2.ReopenAction;
import app.archive.ProjectArchive;
import app.branch.CommitDialog;
import app.branch.CopyProgressTask;
import app.branch.DialogUtils;
import app.branch.ForceCommitDialog;
import app.branch.switcher.BranchSwitchPlugin;
import app.checkin.DiagramElementSet;
import app.checkin.serial.ChangeInfo;
import app.checkin.serial.CheckUpdateInfo;
import app.checkin.serial.CommitContext;
import app.checkin.serial.CommitUpdateResult;
import app.checkin.serial.ExportOptions;
import app.checkin.serial.ExportRevisionsData;
import app.checkin.serial.ExportTask;
import app.checkin.serial.ItemInfo;
import app.checkin.serial.ViewStateBase;
import app.checkin.serial.NamedItem;
import app.checkin.serial.ProjectUpdateResult;
import app.checkin.serial.RelationshipChecker;
import app.checkin.serial.ResourceHolder;
import app.checkin.serial.ResultItem;
import app.checkin.serial.RevisionItem2;
import app.checkin.serial.SyncRequest;
import app.checkin.serial.TeamworkItem;
import app.checkout.ConnectionSettings;
import app.checkout.ConnectionSettingsStore;
import app.checkout.ImportProjectDialog;
import app.checkout.LoginDialog;
import app.checkout.ProjectCheckout;
import app.checkout.ProjectCollection;
import app.checkout.ProjectHost;
import app.checkout.ProjectInfoPanel;
import app.checkout.ProjectOperations;
import app.checkout.ProjectSelectionPanel;
import app.checkout.ProjectStatus;
import app.checkout.ProjectsDataStore;
import app.checkout.ReconnectCallback;
import app.checkout.ReconnectController;
import app.checkout.RepositoryHandle;
import app.checkout.ResourceInfo;

import app.commit.ModelMerger;
import app.config.AppSettings;
import app.config.Settings;
import app.config2.PlatformFlags;
import app.config2.ProductEnvironment;
import app.connector2.VcsConnection;
import app.cvs.provider.CvsHandler;
import app.dialog5.FileDialogs;
import app.dialog.Dialogs;
import app.project.ProjectFile;
import app.tree5.FileUtils;
import app.i18n.LanguageManager;
import app.listener.Presenter;
import app.listener.PresenterListener;
import v.teamwork2.ProjectFileSource;
import app.model.editor.SelectionCallback;
import app.model.editor.ModelEditorPanel;
import app.util.PathUtil;
import app.preferences.UserPreferences;
import app.project.DocumentOpenHandler;
import app.project.Project2;
import app.dialog5.ProjectFileFilter;
import app.project.ProjectInfo;
import app.project.VersionInfo;
import app.project.VersionReader;
import app.settings2.OptionsRegistry;
import app.settings2.WorkspaceManager;
import app.model.ArchiveModelSource;
import app.archive.ArchiveWriter;
import app.svn.SvnBrowser;
import app.task.TaskRunner;
import app.teamwork2.CheckinLogFormat;
import app.teamwork2.ModelCleaner;
import app.teamwork2.TeamworkConfigWriter;
import app.vcs.model.ItemFlags;
import app.zalrodor.LoginPanel;
import app.zalrodor.StandaloneServerPanel;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.diagram.DiagramModel2;
import app.diagram.FileEntry;
import model.support.FileHelper;
import perforce.PerforceProvider;
import app.util.Checksums;
import app.util.IdGenerator;
import app.util.Logger;
import ui.midavex.RepositoryContext;

public class TeamworkProjectController {

	
	/**
	 * Translated once per instance; switchProject uses it as the title of the "commit before
	 * switch" prompt.
	 */
	private final String commitLabel = LanguageManager.getInstance().translate("Commit");
	
	/**
	 * The option dialogs show these translated labels, and the code later compares the selected
	 * string against the same values, so the text shown and the text compared match.
	 */
	private static final String yesLabel = LanguageManager.getInstance().translate("Yes");
	
	private static final String noLabel = LanguageManager.getInstance().translate("No");
	
	private static final String cancelLabel = LanguageManager.getInstance().translate("Cancel");

	/**
	 * Bit flags that getProjectStatus ORs together. STATUS_UNSAVED is set when the lock checker
	 * reports changes or, in integrated mode, when the config is modified.
	 */
	public static final int STATUS_UNSAVED = 0x01;

	/**
	 * Set when the open project counts as modified, or when the file's checksum differs from the
	 * cached or server checksum.
	 */
	public static final int STATUS_MODIFIED = 0x02;

	/**
	 * Set when the store's lookup reports no pending update.
	 */
	public static final int STATUS_UP_TO_DATE = 0x04;

	/**
	 * Set when the project's file is the one the config (or, in integrated mode, the current
	 * config path) points to.
	 */
	public static final int STATUS_CURRENT = 0x08;

	/**
	 * Set when the file exists but the store's lookup returns null; checkoutProject answers it by
	 * reconnecting.
	 */
	public static final int STATUS_NOT_CHECKED_OUT = 0x10;

	/**
	 * All 32 bits. addStatusFlag treats an accumulator that holds this value as empty and replaces
	 * it with the first flag added.
	 */
	public static final int STATUS_ALL = 0xFFFFFFFF;

	/**
	 * Shared fallback handler. scmController points to it before login, after logout and when
	 * handler creation fails, so the delegating methods can call scmController without a null
	 * check.
	 */
	private static final ProjectHandler nullScmController = new NullProjectHandler();
	
	/**
	 * Translated at display time and shown in blue when a commit finds nothing to send.
	 */
	private static final String NOTHING_CHANGED_MESSAGE =
		"Nothing has changed since the last commit.";
	
	/**
	 * Supplies save, open, close and discard for the project shown in the editor. Some paths check
	 * it for null before use.
	 */
	private ProjectOperations projectManager;

	/**
	 * True while a mode-2 commit runs. It stays true after a failed commit when the pending
	 * callback is a CommitAction, so that callback can finish the work; isCommitting exposes it.
	 */
	private boolean committing;

	/**
	 * The path of a commit that failed while a CommitAction was pending, kept for that action to
	 * pick up.
	 */
	private String pendingPath;

	/**
	 * The pull flag of a checkout that had to wait for a reconnect; isForceCheckout reports it to
	 * the resumed action.
	 */
	private boolean forceCheckout;

	/**
	 * Starts null and is only read through getCurrentFile.
	 */
	private File currentFile;

	/**
	 * Loaded from settingsPath on the first login. It is written back on shutdown only if some
	 * login succeeded.
	 */
	private ConnectionSettings serverSettings;

	/**
	 * The action to resume once a reconnect finishes. This class sets it to a CheckoutAction or
	 * ReopenAction, and setCallback and setScmHandler replace it.
	 */
	ReconnectCallback pendingCallback;

	/**
	 * Set through setConnection. The client-mode paths read its file, base directory and connected
	 * state without a null check, so it must be set before those paths run.
	 */
	private RepositoryHandle teamworkConnection;

	/**
	 * A commit pane handed from buildCommitPane to showCommitDialog. The dialog takes and clears
	 * it, and doCommitProjectFile also clears it in its finally block, so no pane outlives one
	 * commit.
	 */
	private BaseDialog2 commitPane;

	/**
	 * May be null. When set, its project path is the single fixed location used for checkout and
	 * for the STATUS_CURRENT check.
	 */
	private ResourceInfo teamworkConfig;

	/**
	 * Commit comments, oldest first. addRecentComment holds at most 30 of them and keeps no
	 * duplicates.
	 */
	private List recentComments;

	/**
	 * Maps a canonical project path to the checksum taken after its last checkout or revert.
	 * getProjectStatus compares the file's current checksum against it to detect local edits.
	 */
	private Hashtable checksumCache;

	/**
	 * Projects known on this client, searched by item, path, name or project id.
	 */
	ProjectCollection projectRegistry;

	/**
	 * Root directory that buildProjectPath puts projects/<name>/<id>.vpp under.
	 */
	String workspaceDir;

	/**
	 * File that ConnectionSettingsStore loads the server settings from and saves them to.
	 */
	private String settingsPath;

	/**
	 * Optional. When it reports changes, the project counts as unsaved in getProjectStatus.
	 */
	private ProjectFileSource lockChecker;

	/**
	 * Set by setCurrentPath. Outside client mode it is the active project path that status and
	 * action checks compare against.
	 */
	private String currentProjectPath;

	/**
	 * When true, a client-mode checkout over the working project asks first. Callers that chain
	 * checkouts save it, clear it for the nested call and restore it afterwards.
	 */
	private boolean confirmEnabled;

	private String lastOpenedPath;

	/**
	 * True only around the openProject calls in checkoutToTempFile and revertProjectFile;
	 * listeners read it through isImporting.
	 */
	private boolean importing;

	private boolean settingsLoaded;

	/**
	 * Guards shutdown, so server settings are saved only after at least one accepted login.
	 */
	private boolean loginSucceeded;

	/**
	 * Set true by login and false by logout. While true, executeAction reports an error for a path
	 * that is not in the registry.
	 */
	private boolean unmanagedWarning;

	/**
	 * Passed to every ReconnectController built here; it holds a reference back to this
	 * controller.
	 */
	private ReconnectCallback defaultCallback;

	/**
	 * Filled from the standalone-server login panel; reconnects use it.
	 */
	private ProjectHost teamworkSession;

	ProjectHandler scmController;

	private StatusView projectView;

	/**
	 * Mode 2 adds a save before commit and update, and it is required for the commit action to be
	 * enabled.
	 */
	private int teamworkMode;

	/**
	 * Created on the first addListener call; null means there is no one to notify.
	 */
	private List listeners;
	
	/**
	 * One-shot flag: the next commit first asks for a forced-commit comment and then clears the
	 * flag.
	 */
	private boolean includeComment;

	/**
	 * Sets every field to a known default before initialize resolves the paths. The default
	 * callback captures this instance, so it is created here rather than shared.
	 */
	public TeamworkProjectController(ProjectOperations project,
			ResourceInfo config, String location, String settingsDir, int mode) {

		projectManager = null;
		committing = false;
		pendingPath = null;
		forceCheckout = false;
		currentFile = null;
		serverSettings = null;
		pendingCallback = null;
		teamworkConfig = null;
		recentComments = new ArrayList();
		checksumCache = null;
		workspaceDir = null;
		settingsPath = null;
		lockChecker = null;
		confirmEnabled = true;
		lastOpenedPath = null;
		importing = false;
		settingsLoaded = false;
		loginSucceeded = false;
		unmanagedWarning = false;
		defaultCallback = new ProjectEventListener(this);
		teamworkSession = null;
		scmController = nullScmController;
		listeners = null;
		includeComment = false;

		initialize(project, config, location, settingsDir, mode);
	}

	/**
	 * Resolves the two marker names into workspace paths and moves old working-directory copies
	 * there once, then stores the collaborators.
	 */
	private void initialize(ProjectOperations project,
			ResourceInfo config, String location, String settingsDir, int mode) {
		// The literal "teamwork_client" is a marker. Any other location is used unchanged as the
		// projects directory.
		if ("teamwork_client".equals(location)) {
			String baseDir = WorkspaceManager.getWorkspaceDir().getAbsolutePath();
			location = baseDir + File.separator + "teamwork_client";

			File workingDir = new File("teamwork_client");
			File projectsDir = new File(location);

			// The copy runs only when the workspace copy is missing, the old directory exists and
			// has no .deprecated marker, so each old directory migrates at most once.
			if (!projectsDir.exists() && workingDir.exists()
					&& !(new File(workingDir, ".deprecated").exists())) {
				Logger.info("[Teamwork Client] copy projects from working dir to workspace dir: "
						+ workingDir + " -> " + projectsDir);
				copyRecursively(workingDir, projectsDir);

				// Only the marker stops a repeat copy. A failure to create it is logged, and the
				// workspace copy then becomes the only guard.
				try {
					(new File(workingDir, ".deprecated")).createNewFile();
				} catch (Exception ex) {
					Logger.warn(ex);
				}
			}
		}

		// The same migration for the user settings file. After the copy, the old file is renamed
		// instead of getting a marker.
		if ("teamworkUser.xml".equals(settingsDir)) {
			String baseDir = WorkspaceManager.getWorkspaceDir().getAbsolutePath();
			settingsDir = baseDir + File.separator + "teamworkUser.xml";

			File workingTwUser = new File("teamworkUser.xml");
			File newTwUser = new File(settingsDir);

			if (!newTwUser.exists() && workingTwUser.exists()) {
				Logger.info("[Teamwork Client] copy user config file (teamworkUser.xml) from working dir to workspace dir: "
						+ workingTwUser + " -> " + newTwUser);
				copyRecursively(workingTwUser, newTwUser);

				// Finds a free name for the old file: teamworkUser_deprecated.xml, then
				// teamworkUser_deprecated2.xml, 3 and so on.
				try {
					File newWorkingTwUser = new File("teamworkUser_deprecated.xml");
					int index = 2;

					while (newWorkingTwUser.exists()) {
						newWorkingTwUser = new File("teamworkUser_deprecated"
								+ (index++) + ".xml");
					}

					workingTwUser.renameTo(newWorkingTwUser);
				} catch (Exception ex) {
					Logger.warn(ex);
				}
			}
		}

		// Stored after migration, so workspaceDir and settingsPath hold the resolved workspace
		// paths rather than the marker names.
		teamworkConfig = config;

		teamworkMode = mode;

		projectManager = project;

		projectRegistry = new ProjectCollection();

		checksumCache = new Hashtable();

		workspaceDir = location;

		settingsPath = settingsDir;
	}

	/**
	 * Copies a file or a directory tree depth-first. Each recursive call catches and logs its own
	 * exception, so a file that fails is skipped and its siblings are still copied.
	 */
	private static void copyRecursively(File from, File to) {
		try {
			if (from.isDirectory()) {
				to.mkdirs();
				File[] items = from.listFiles();
				// listFiles returns null on an I/O error; that is treated as an empty directory.
				int size = items == null ? 0 : items.length;
				for (int i = 0; i < size; i++) {
					File current = items[i];
					File newTo = new File(to, items[i].getName());
					copyRecursively(current, newTo);
				}
			} else {
				InputStream fis = new FileInputStream(from);
				try {
					OutputStream fos = new FileOutputStream(to);
					try {
						byte[] buffer = new byte[1024];
						int length;
						// Copies in 1 KB blocks until read returns -1. A 2500-byte file goes
						// through as 1024, 1024 and 452 bytes.
						while ((length = fis.read(buffer)) > 0) {
							fos.write(buffer, 0, length);
						}
					} finally {
						fos.close();
					}
				} finally {
					fis.close();
				}
			}
		} catch (Exception ex) {
			Logger.debug(ex);
		}
	}

	/**
	 * Every store operation in this class goes through this; before login it is the null handler's
	 * delegate.
	 */
	public ProjectServices getProjectStore() {
		return scmController.getDelegate();
	}

	private ProjectSource getScmAdapter() {
		return scmController.getController();
	}

	/**
	 * Writes to the status line, so projectView must already be set.
	 */
	void showMessage(final String message, final Color foreground) {
		projectView.showStatus(message, foreground);
	}

	public void showMessage(final String message, final Color foreground,
			final boolean showPopup, final Component msgParent) {
		projectView.showStatusDetailed(message, foreground,
			showPopup, msgParent);
	}

	/**
	 * Builds quote, absolute path, then the translated suffix, e.g. "/ws/a.vpp" does not exist.,
	 * and shows it in red.
	 */
	private void showFileNotFound(final File path) {
		StringBuffer buf = new StringBuffer(64);
		buf.append("\"");
		buf.append(path.getAbsolutePath());

		buf.append(LanguageManager.getInstance().translate("\" does not exist."));

		showMessage(buf.toString(), Color.RED);
	}

	/**
	 * Fetches a comparison between two revisions and shows it in the commit dialog in compare mode
	 * (no validation, "Compare Projects from revision X to Y" title). On failure it shows the
	 * first result's error instead.
	 */
	public void compareProjects(Component parent, RevisionItem2 info,
			long merge, int compareRevisionId, int currentRevisionId) {
		ExportTask result = ProjectActions.openStreamFor(getProjectStore(), info, merge, compareRevisionId, currentRevisionId);

		if (result != null) {
			// isEmpty() true is the success branch here. The dialog gets its model source from
			// getProgress when present, otherwise from an archive opened on the input file.
			if (result.isEmpty()) {
				ProjectArchive archive = null;
				try {
					ArchiveModelSource source;

					if (null != result.getProgress()) {
						source = new ArchiveModelSource(result.getProgress());
					}
					else {
						source = null;
						try {
							File opened = result.getInputFile();

							if (null != opened) {
								archive = new ProjectArchive();
								archive.open(opened);
								source = new ArchiveModelSource(archive);
							}
						}
						catch (Exception e) {
							Logger.debug(e);
							source = null;
						}
					}

					showCommitDialog(result.getProject(), parent, result.getStream(), source,
						new IndexPair(compareRevisionId, currentRevisionId));
				}
				finally {
					// The archive is disposed only after the modal dialog returns, because the
					// dialog reads from it while showing.
					if (null != archive) {
						archive.dispose();
					}
				}
			}
			else {
				// Only the first result is shown, so a non-empty result is expected to hold at
				// least one entry.
				ResultItem fail = result.getResults()[0];
				String errMessage = fail.getDetail();
				String titleText = fail.getMessage();

				// With no detail text, the message becomes the body and the title falls back to
				// "Error".
				if (null == errMessage) {
					errMessage = titleText;
					titleText = "Error";
				}

				Dialogs.showMessageDialog(parent,
					LanguageManager.getInstance().translate(errMessage),
					LanguageManager.getInstance().translate(titleText),
					JOptionPane.ERROR_MESSAGE);
			}

			// Released in both branches, after the dialog is closed.
			result.release();
		}
		else {
			Dialogs.showMessageDialog(parent,
				LanguageManager.getInstance().translate("Failed to compare projects."),
				LanguageManager.getInstance().translate("Compare Failed"),
				JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Builds and validates the commit pane for a project's change set, feeding it the project's
	 * hibernate.xml entry when there is one. It returns true only when the pane passes validation
	 * and is kept in commitPane for showCommitDialog.
	 */
	private boolean prepareCommitFromProject(Project2 project,
			DiagramElementSet location, boolean commitOnSuccess) {
		ArchiveWriter writer = project.getStorage().getArchiveWriter();
		InputStream hibFile = null;
		boolean commitEnabled = false;

		try {
			ProjectFile entry = project.getFileStore().getEntry("hibernate.xml");

			if (entry == null) {
				hibFile = null;
			}
			else {
				hibFile = entry.openStream();
			}

			commitEnabled = buildCommitPane(location, hibFile, writer, null,
				false, commitOnSuccess);
		}
		catch (Exception e) {
			Logger.debug(e);
		}
		finally {
			// The mapping stream is closed whether building succeeded, failed or threw.
			if (hibFile != null) {
				try {
					hibFile.close();
				}
				catch (Exception e) {
					Logger.debug(e);
				}
			}
		}

		return commitEnabled;
	}

	/**
	 * Wraps a ModelEditorPanel in a dialog body and wires its OK and Cancel buttons. The pane is
	 * stored only if it passes validation or is for a comparison; on false, commitPane keeps its
	 * previous value.
	 */
	private boolean buildCommitPane(DiagramElementSet commitSet,
			InputStream hibFile, ArchiveWriter zipper, IndexPair view, boolean forCompare,
			boolean buildDialog) {
		BaseDialog2 result = new BaseDialog2();
		ModelEditorPanel mgmt = new ModelEditorPanel(commitSet, result,
			hibFile, zipper, view != null);

		result.setLayout(new BorderLayout());
		result.add(mgmt.getComponent());
		result.setOkButton(mgmt.getOkButton());
		result.setCancelButton(mgmt.getCancelButton());

		if (forCompare || mgmt.validateModel(buildDialog)) {
			commitPane = result;

			return true;
		}

		return false;
	}

	private boolean showCommitDialog(DiagramElementSet initialiser,
			Component parent, InputStream hibFile, ArchiveWriter zipper, IndexPair compareRevisions) {
		return showCommitDialog(initialiser, parent, hibFile, zipper, compareRevisions, null);
	}

	private boolean showCommitDialog(DiagramElementSet initialiser,
			Component parent, InputStream hibFile, ArchiveWriter zipper,
			IndexPair compareRevisions, String title) {
		// A pane already prepared by prepareCommitFromProject is reused. Without one, a
		// compare-mode pane is built here with validation skipped.
		if (commitPane == null) {
			buildCommitPane(initialiser, hibFile, zipper,
				compareRevisions, true, false);
		}

		BaseDialog2 tmp = commitPane;

		// Clearing the field before showing means each prepared pane is shown at most once.
		commitPane = null;

		// Without a pane there is nothing to show, so the call is logged with a stack dump and
		// counts as not confirmed.
		if (tmp == null) {
			Logger.error("showCommitDialog pane " + tmp);
			Logger.dumpStack();

			return false;
		}

		DialogWindow wrapper = DialogWindow.create(parent, true, 4);

		wrapper.setContent(tmp);

		// Commit and update dialogs get the given title or "Commit Model(s)". Compare dialogs read
		// e.g. "Compare Projects from revision 3 to 7".
		if (compareRevisions == null) {
			if (title == null) {
				title = "Commit Model(s)";
			}

			tmp.setDialogTitle(title);
		} else {
			tmp.setDialogTitle("Compare Projects from revision " + compareRevisions.first
					+ " to " + compareRevisions.second);
		}

		tmp.setDialogSize(750, 500);

		// The dialog counts as confirmed only when the window returns OK.
		return wrapper.showDialog() == DialogWindow.OK;
	}

	/**
	 * Lets the user change which server projects and branches are tracked. On OK it stores the
	 * choice, deletes local files of dropped projects, reloads and saves the handler, and returns
	 * the registry entry of a newly added project; on cancel, or when no new entry is registered,
	 * it returns null.
	 */
	public ProjectStatus selectUpdatedProject(Component parent) {
		ProjectSource source = getScmAdapter();

		if (source == null) {
			return null;
		}

		// Registry entries are handed to the source for deletion before its project and branch
		// lists are read for the chooser.
		source.deleteItems(projectRegistry);

		TeamworkItem[] old_issues = source.getProjects();
		NamedItem[] old_branches = source.getBranches();
		RepositoryContext branch_db = source.getTrunkContext();
		app.checkout.ProjectSource settings = source.getSettings();

		// The trunk context receives the server settings before the chooser reads it.
		branch_db.onEvent(serverSettings);

		ProjectSelectionPanel chooser = new ProjectSelectionPanel(old_issues, old_branches, branch_db, settings);
		DialogWindow dialog = DialogWindow.create(parent, true);

		dialog.setContent(chooser);

		if (dialog.showDialog() == DialogWindow.OK) {
			TeamworkItem[] new_issues = chooser.getProjects();
			NamedItem[] new_branches = chooser.getSelectedItems();

			source.setItems(new_issues);

			// Each old project that is still valid and matched by none of the new ones loses its
			// local files. With old {A,B} and new {B,C}, only A's files are removed.
			if (old_issues != null) {
				for (int i = 0, size = old_issues.length; i < size; i++) {
					TeamworkItem info = old_issues[i];

					if (scmController.isValidProject(info)) {
						boolean found = false;

						if (new_issues != null) {
							for (int j = 0, jmax = new_issues.length; j < jmax
									&& !found; j++) {
								TeamworkItem next = new_issues[j];

								if (info.matches(next)) {
									found = true;
								}
							}
						}

						if (!found) {
							ProjectStatus internal = projectRegistry.findByItem(info);

							if (internal != null) {
								removeProjectFiles(internal);
							}
						}
					}
				}
			}

			source.setBranches(new_branches);

			// Reload then save makes the handler pick up the new item and branch lists and persist
			// them.
			scmController.reloadProject();

			scmController.saveProject();

			if (new_issues != null) {
				List old_items = null;

				if (old_issues != null) {
					old_items = Arrays.asList(old_issues);
				}

				// Scans the new list from the end. With old {B} and new {B,C,D}, D is tried first
				// and returned if registered; C only if D has no entry.
				for (int i = new_issues.length - 1; i >= 0; i--) {
					TeamworkItem nextInfo = new_issues[i];

					if ((old_items == null) || !old_items.contains(nextInfo)) {
						ProjectStatus nextProject = projectRegistry.findByItem(nextInfo);

						if (nextProject != null) {
							return nextProject;
						}
					}
				}
			}
		}

		return null;
	}

	/**
	 * Creates a server project from the current project, a chosen file, or nothing. After the
	 * dialog it resolves the source file, checks the name, builds the folder path and hands off to
	 * saveImportedProject.
	 */
	public void importProjectFromFile(Component parent) {
		if (!isEnabled()) {
			return;
		}

		ProjectSource source = getScmAdapter();

		if (source == null) {
			return;
		}

		boolean lockedProject = false;
		String projectName = null;

		// A locked connection disables the "current project" source, and the default name stays
		// "untitled".
		if (teamworkConnection != null) {
			lockedProject = teamworkConnection.isLocked();

			if (!lockedProject) {
				projectName = teamworkConnection.getName();
			}
		}

		if (projectName == null) {
			projectName = LanguageManager.getInstance().translate("untitled");
		}

		boolean canImport;

		// In client mode the current project qualifies as a source only when connected or when its
		// file exists on disk.
		if (AppSettings.getInstance().isClientMode()) {
			String currentPath;

			canImport = teamworkConnection.isConnected()
					|| ((currentPath = getCurrentFilePath()) != null && new File(currentPath).exists());
		} else {
			canImport = true;
		}

		NamedItem[] branches = source.getBranches();
		RepositoryContext context = source.getTagsContext();
		ImportProjectDialog importDialog = new ImportProjectDialog(context, branches,
				!lockedProject && canImport, projectName);
		DialogWindow dialog = DialogWindow.create(parent, true);

		dialog.setContent(importDialog);

		if (dialog.showDialog() == DialogWindow.OK) {
			File tempFile = null;

			try {
				String sourcePath = null;
				int sourceType = importDialog.getSelectedType();

				// Source type 0 is the current project, type 2 a chosen file; any other type
				// leaves sourcePath null, and a new empty project is created.
				if (sourceType == 0) {
					if (teamworkConnection.isConnected()) {
						boolean saved = false;

						try {
							if (AppSettings.getInstance().isClientMode()) {
								projectManager.saveProject();
							}

							// When connected, a client-mode save happens first, then the
							// connection writes a temporary copy that becomes the import source.
							tempFile = File.createTempFile("vptw_imp", "vpp");
							teamworkConnection.saveTo(tempFile);
							sourcePath = tempFile.getAbsolutePath();
							saved = true;
						} catch (IOException e) {
							Logger.debug(e);
						}

						// If writing the copy failed, the user must agree to save. The saved
						// project file is then used directly, and cancelling or a failed save ends
						// the import.
						if (!saved) {
							LanguageManager lang = LanguageManager.getInstance();

							if (JOptionPane.YES_OPTION != Dialogs.showOptionDialog(parent,
									lang.translate("The project needs to be saved before import.") + "\n"
									+ lang.translate("Click OK to save the project and proceed, or click Cancel to abort."),
									lang.translate("Import Project"), JOptionPane.YES_NO_OPTION,
									JOptionPane.INFORMATION_MESSAGE, null,
									new String[] { lang.translate("OK"), lang.translate("Cancel") },
									lang.translate("OK"))) {
								return;
							}

							if (!projectManager.saveProject()) {
								return;
							}

							sourcePath = getCurrentFilePath();
						}
					} else {
						sourcePath = getCurrentFilePath();
					}
				} else if (sourceType == 2) {
					sourcePath = importDialog.getImportPath();
				}

				NamedItem openSource = importDialog.getSelectedProject();
				String folder = importDialog.getProjectPath();
				String name = importDialog.getProjectName();

				// A null or blank name is rejected before anything is written.
				if (name == null || name.trim().equals("")) {
					Logger.error("wrong project name ");
					showMessage(LanguageManager.getInstance().translate("Wrong project name."), Color.RED);
					return;
				}

				String trimmedName = name.trim();

				// "Create folder" appends the name: folder "models" with name "Shop" gives
				// "models/Shop", and no folder gives "Shop".
				if (importDialog.isCreateFolderChecked()) {
					if (folder != null) {
						folder = folder + "/" + trimmedName;
					} else {
						folder = trimmedName;
					}
				}

				File original = null;

				if (sourcePath != null) {
					original = new File(sourcePath);
				}

				saveImportedProject(original, openSource, folder, trimmedName, parent, importDialog.getComment());
			} catch (Exception e) {
				Logger.debug(e);
			} finally {
				if (tempFile != null) {
					// The temporary copy is only scheduled for deletion at JVM exit, because
					// checkout may still be reading it.
					tempFile.deleteOnExit();
				}
			}
		}
	}

	/**
	 * Validates the target, writes a fresh project file with a new id into a temp directory, and
	 * checks it out as a new server item. The temp file and directory are removed whatever the
	 * outcome.
	 */
	private void saveImportedProject(File original, NamedItem openSource, String folder, String projectName,
			Component parent, String description) {
		ProjectSource source = getScmAdapter();

		if (source == null) {
			return;
		}

		// One-element array used as an out parameter for the validation error text.
		final String[] lErrMsg = { null };

		if (!source.isValidBranch(openSource, folder, projectName, lErrMsg)) {
			Logger.error("cannot import  , lErrMsg " + lErrMsg[0]);

			if (lErrMsg[0] != null) {
				showMessage(lErrMsg[0], Color.RED);
			}

			return;
		}

		File importDir = FileUtils.createTempDirectory("tw_new");
		File importDest = null;

		try {
			importDest = new File(importDir, projectName + ".vpp");

			String lstrProjectId = IdGenerator.newId();
			// The branch index becomes the new project's starting revision.
			int revisionId = source.getBranchIndex(openSource, folder);

			File projectDescriptionFile = createImportedProjectFile(original, projectName, "", "Admin",
					System.currentTimeMillis(), lstrProjectId, revisionId, importDest.getAbsolutePath(), parent);

			if (projectDescriptionFile == null) {
				return;
			}

			checkOutProject(source.createItem(lstrProjectId, openSource, folder, projectName,
					projectDescriptionFile, revisionId, getWorkspaceDir(), description), source, parent);
		} catch (Exception ex) {
			Logger.debug(ex);
		} finally {
			if (importDest != null) {
				importDest.delete();
			}

			FileUtils.deleteRecursively(importDir, (FileFilter) null);
		}
	}

	/**
	 * Builds the file to import: it opens the original (or starts an empty project), purges trash,
	 * stamps team metadata, marks it managed and saves. It returns null only when the original
	 * cannot be opened, after showing an error.
	 */
	private File createImportedProjectFile(File original,
			String projectName, String description, String author, long timestamp,
			String projectId, int revisionId, String destPath, Component parent) {
		Project2 projectA = new Project2(original == null, original != null);

		if ((original != null)
				&& !projectA.open(original, false, null)) {
			Logger.error("cannnot init project, JALTATORProject cannot open :" + original);

			LanguageManager lang = LanguageManager.getInstance();
			Dialogs.showMessageDialog(parent, lang
					.translate("Cannot import") + " \"" + original + "\"",
					lang.translate("Error"),
					JOptionPane.ERROR_MESSAGE);

			return null;
		}

		new ModelCleaner().purgeTrash(projectA);

		projectA.setName(projectName);
		projectA.getProjectInfo().setDescription(description);
		ProjectInfo descriptor = projectA.getTeamworkInfo();
		descriptor.setAuthor(author);
		descriptor.setTimestamp(timestamp);
		descriptor.setProjectId(projectId);
		descriptor.setProjectName(projectName);
		descriptor.setRevision(revisionId);

		projectA.setManaged(true);

		File result = new File(destPath);

		// Saved once before merging and again after, so the file on disk holds the merged model.
		projectA.saveAs(result, null);

		ModelMerger.merge(projectA.getModel());

		projectA.saveAs(result, null);

		projectA.dispose();

		// The save leaves a "~1" backup beside the result, e.g. "Shop.vpp~1", which is deleted so
		// it is not imported.
		File backupFile = new File(result.getParent(), result.getName() + "~1");
		backupFile.delete();

		return result;
	}

	private boolean checkOutProject(RevisionItem2 info,
			ProjectSource source, Component component) {
		return checkOutProject(info, source, component, false, -1);
	}

	/**
	 * Adds an item to the handler's list and registers its local status. preserve asks for a new
	 * name on a clash, and branch picks the wording of the overwrite prompt (0 branch, 1 tag).
	 * Outside client mode it then checks the project out.
	 */
	private boolean checkOutProject(RevisionItem2 info,
			ProjectSource source, Component component,
			boolean preserve, int branch) {
		if (info != null) {
			// The local status is resolved under workspaceDir; without one nothing is added.
			ProjectStatus localInfo = source.findChildItem(info, getWorkspaceDir());

			if (localInfo == null) {
				Logger.error("lClientProjectInfo null , project info : " + info);

				return false;
			}
			// The connection's file before checkout, compared afterwards to see whether no file
			// was open.
			File targetFile = teamworkConnection.getFile();

			if (preserve) {
				String lstrName = localInfo.getDisplayName();

				// With preserve set, a display-name clash asks for a new name; cancelling aborts
				// the whole checkout.
				if (projectRegistry.findByName(lstrName) != null) {
					String localName = (String) Dialogs
							.showInputDialog(component,
									"\"" + lstrName + "\" "
									+ LanguageManager.getInstance()
									.translate(
											"already exists, please rename."),

									LanguageManager.getInstance().translate(
											"Rename"),
									JOptionPane.INFORMATION_MESSAGE, null,
									null, lstrName);

					if (localName == null) {
						return false;
					}

					localInfo.setDisplayName(localName);
				}
			}

			boolean confirmMsg = true;
			ProjectStatus currentProject = projectRegistry
					.findByName(localInfo.getDisplayName());

			// An existing entry with the same display name must be confirmed for overwrite. The
			// wording warns about closing when that entry is the open checked-out project. Yes
			// removes it from the registry and the source list and deletes its files.
			if (currentProject != null) {
				String localPath = getActiveProjectPath();
				boolean overwriteActive = (localPath == null) ? false
						: (currentProject.isCheckedOut() && DialogUtils
						.filesEqual(localPath, currentProject.getFilePath()));

				LanguageManager lang = LanguageManager.getInstance();
				String operationType = null;

				if (overwriteActive) {
					switch (branch) {
						case 0:
							operationType = "branch";
							break;
						case 1:
							operationType = "tag";
							break;
						default:
							operationType = "";
							break;
					}

					operationType = lang.translate("Current opening project ")
							+ "\""
							+ info.getProjectName()
							+
							lang.translate("\" will be close and overwritten when checking out "
									+ operationType
									+ ". Are you sure want to proceed?")
							+ "\n"
							+ lang.translate("(All local modifications will be lost)");
				} else {
					operationType = lang.translate("Project \"")
							+ info.getProjectName() + lang.translate("\" already exists, overwrite?");
				}

				if (JOptionPane.YES_OPTION != Dialogs.showConfirmDialog(component, operationType,
						lang.translate("Overwrite"), JOptionPane.YES_NO_OPTION)) {
					confirmMsg = false;
				} else {
					projectRegistry.remove(currentProject);
					removeProjectFromScm(source, currentProject);
					removeProjectFiles(currentProject);
				}
			}

			if (confirmMsg) {
				// Appends info to the source's item list: two existing items give a three-element
				// array with info last.
				TeamworkItem[] currentItems = source.getProjects();
				RevisionItem2[] info2update;

				if (currentItems == null) {
					info2update = new RevisionItem2[] { info };
				} else {
					int len = currentItems.length;

					info2update = new RevisionItem2[len + 1];

					System.arraycopy(currentItems, 0, info2update, 0, len);

					info2update[len] = info;
				}

				source.setItems(info2update);

				scmController.saveProject();

				if (localInfo != null) {
					projectRegistry.add(localInfo);

					notifyMerged();

					projectView.addItem(localInfo);

					// Inside this branch client mode is excluded, so of the two modes tested below
					// only integrated mode can apply. Confirmation is switched off for the nested
					// checkout and restored afterwards.
					if (!AppSettings.getInstance().isClientMode()
							&& getProjectActions(localInfo).isCheckoutEnabled()) {
						boolean localConfirm = confirmEnabled;

						confirmEnabled = false;

						boolean checkFlag = checkoutProject(false, localInfo,
								component);

						confirmEnabled = localConfirm;

						if (checkFlag) {
							if (AppSettings.getInstance().isClientMode()
									|| AppSettings.getInstance().isIntegratedMode()) {
								if (AppSettings.getInstance().isIntegratedMode()) {
									teamworkConnection.markSaved();
								}

								if (isServerMode()) {
									projectManager
											.openServerProject(localInfo.getFilePath());
								} else {
									projectManager
											.openProject(localInfo.getFilePath());
								}

							} else if ((targetFile != null)
									&& (teamworkConnection.getFile() == null)
									&& !projectView.isShowing()) {
								// Otherwise, when a file was open before, none is open now and the
								// view is hidden, the view is parented to the caller's component.
								projectView.setParentComponent(component);
							}

							return true;
						}
					}
				} else {
					Logger.error("lClientProjectInfo null , project info : "
							+ info);
				}
			}
		}

		return false;
	}

	/**
	 * Rebuilds the source's item list without the entries that match status, and saves the handler
	 * only if something was removed.
	 */
	private void removeProjectFromScm(ProjectSource source, ProjectStatus status) {
		if (status == null) {
			return;
		}

		TeamworkItem[] projects = source.getProjects();

		if (projects != null) {
			List l = new ArrayList();
			boolean removed = false;

			for (int i = 0; i < projects.length; ++i) {
				TeamworkItem next = projects[i];

				if (status.matches(next)) {
					removed = true;
				} else {
					l.add(next);
				}
			}

			if (removed) {
				source.setItems((RevisionItem2[]) l
						.toArray(new RevisionItem2[l.size()]));
				scmController.saveProject();
			}
		}
	}

	public boolean commitProject(Component parent, ProjectStatus info) {
		// Commit and update both go to the handler's confirmDelete; only the isCommit flag tells
		// them apart.
		return runProjectAction(parent, true, info);
	}

	public boolean updateProject(Component parent, ProjectStatus info) {
		return runProjectAction(parent, false, info);
	}

	private boolean runProjectAction(final Component parent, boolean isCommit,
			final ProjectStatus info) {
		if (!isEnabled()) {
			return false;
		}

		return scmController.confirmDelete(parent, isCommit, info);
	}

	/**
	 * Merges selected server revisions into a checked-out project. It handles save and commit
	 * prompts, runs the store's merge dialog, previews the changes, checks out the merge base,
	 * merges local and remote, and commits the result. Every failure path leaves mergeFailed set,
	 * so the finally block notifies the store.
	 */
	public boolean mergeProject(Component parent, ProjectStatus info) {
		if (!isEnabled()) {
			return false;
		}

		// When the handler is dirty, sync flags are reset and the registry entry at the same path
		// replaces info, so the status read below is current.
		if (scmController.isDirty()) {
			resetSyncFlags();
			ProjectStatus test = projectRegistry.findByPath(info.getFilePath());
			if (test != null) {
				info = test;
			}
		}

		ProjectServices store = getProjectStore();

		if (store != null) {
			ProjectStatus localInfo = info;
			// Any non-blank text from the store blocks the merge and is shown as the reason.
			String errMessage = getProjectStore().getRemotePath(localInfo);

			if ((errMessage != null) && !(errMessage.trim().equals(""))) {
				showMessage(errMessage, Color.RED, true, parent);

				return false;
			}

			String fileToUpdate = localInfo.getFilePath();

			if (fileToUpdate == null) {
				return false;
			}

			int resourceNumber = localInfo.getRevision();
			String mergeProjectDetails = getActiveProjectPath();
			boolean sameProjectOpened = (mergeProjectDetails != null)
					&& DialogUtils.filesEqual(mergeProjectDetails, localInfo.getFilePath());

			int currentFlags = getProjectStatus(localInfo);

			boolean modifiedLocally = hasFlag(currentFlags, STATUS_UNSAVED);
			boolean modifiedOnServer = hasFlag(currentFlags, STATUS_MODIFIED);
			// notCheckedOut holds the STATUS_CURRENT bit. The save prompt appears only for an
			// unsaved project without that bit; Cancel aborts, and No discards only when this same
			// project is open.
			boolean notCheckedOut = hasFlag(currentFlags, STATUS_CURRENT);

			if (modifiedLocally && !notCheckedOut) {
				int dialogResult = Dialogs.showConfirmDialog(parent,
						LanguageManager.getInstance().translate("Do you want to save the project?"),
						ProductEnvironment.getProductName(),
						JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);

				if (dialogResult == JOptionPane.YES_OPTION) {
					projectManager.saveProject();
				} else if (dialogResult == JOptionPane.NO_OPTION) {
					if (sameProjectOpened) {
						projectManager.discardChanges();
					}
				} else {
					return false;
				}
			}

			// Local modifications are offered for commit first. If that commit fails, the merge
			// continues only when the ProjectFlag says the cause was "nothing changed"; No skips
			// the commit, and Cancel aborts.
			if (modifiedOnServer) {

				LanguageManager lang = LanguageManager.getInstance();

				int result = JOptionPane
						.showConfirmDialog(
								parent,
								lang
										.translate("You need to commit the project before merging.\nIf not, local modification will be lost. Do you want to commit now?"),
								lang.translate("Commit"),
								JOptionPane.YES_NO_CANCEL_OPTION);

				if (JOptionPane.YES_OPTION == result) {
					ProjectFlag flag = new ProjectFlag(this);

					if (!commitProjectToServer(parent, null, flag, info)) {
						Logger.debug(" lCommitDetails.isCancelByNothingChange() "
								+ flag.isFlag());

						if (!flag.isFlag()) {
							return false;
						}
					}
				} else if (JOptionPane.NO_OPTION != result) {
					return false;
				}
			}

			ViewStateBase mergeProjectInfo = store.createDialog(parent, localInfo);

			if (mergeProjectInfo == null) {
				Logger.error("MergeProjectInfo null");

				return false;
			}

			// The server settings are read here without a check, so a login must have loaded them
			// first.
			String userName = serverSettings.getUserName();
			mergeProjectInfo.setUserName(userName);
			mergeProjectInfo.setCaption(fileToUpdate);
			mergeProjectInfo.setComponent(parent);
			mergeProjectInfo.setRevision(localInfo.getRevision());

			RevisionItem2 clientProjectInfo = toClientProjectInfo(localInfo);
			Project2 local2 = null;
			Project2 remote = null;
			boolean mergeFailed = false;
			File lastEdited = null;
			// The revision before merging, used to restore the file if the final commit fails.
			int modificationId = localInfo.getRevision();
			ExportOptions mergeResult = null;

			try {
				mergeResult = store.processDialog(mergeProjectInfo, clientProjectInfo);

				if (mergeResult == null) {
					Logger.debug("lMergeProjectResult null");
					mergeFailed = true;

					return false;
				}

				// Four early exits: no result, revisions already merged, a result flagged
				// recursive (treated as a cancel), and a filter message shown to the user.
				if (mergeResult.isSkipBinary()) {
					showMessage("Selected revisions already merged.",
							Color.BLUE, true, parent);
					mergeFailed = true;

					return false;
				}

				if (mergeResult.isRecursive()) {
					Logger.debug("cancel 1 ");
					mergeFailed = true;

					return false;
				}

				if (mergeResult.hasFilterText()) {
					final String message = mergeResult.getFilterText();

					if ((message != null) && !(message.trim().equals(""))) {
						showMessage(message, Color.RED, true, parent);
					}

					mergeFailed = true;

					return false;
				}

				DiagramElementSet changes = mergeResult.getProject();
				int mergeVersion = mergeResult.getBatchSize();

				// The base directory is opened as a throwaway project only to preview the changes,
				// and it is disposed on both outcomes.
				Project2 mergeProject = new Project2();
				mergeProject.open(mergeResult.getBaseDir(), false);

				if (!showCommitPaneFor(mergeProject, changes, "Merge Project", parent)) {
					mergeFailed = true;
					mergeProject.dispose();

					// If the preview is cancelled and the same project had been open but is no
					// longer the active one, its original revision is checked out and reopened.
					if (sameProjectOpened) {
						String currentOpeningProjectPath = getActiveProjectPath();
						boolean sameProjectOpenedInCD = (currentOpeningProjectPath != null)
							&& DialogUtils.filesEqual(currentOpeningProjectPath, localInfo.getFilePath());

						if (!sameProjectOpenedInCD) {
							openProjectRevision(clientProjectInfo, resourceNumber, parent, false);
						}
					}

					return false;
				}

				mergeProject.dispose();

				remote = new Project2();
				remote.open(mergeResult.getLogFile(), false);

				if (sameProjectOpened && (projectManager != null)) {
					projectManager.closeProject();
				}

				// Outside client mode, a sibling temp copy of the project file is kept so a failed
				// commit can put the file back.
				if (!AppSettings.getInstance().isClientMode()) {
					File sourceFile = new File(fileToUpdate);
					lastEdited = FileUtils.siblingTempFile(sourceFile);

					FileUtils.copyFile(sourceFile, lastEdited);
				}

				// A non-positive merge version stops here, after the project has already been
				// closed.
				if (mergeVersion <= 0) {
					Logger.error("MergeToVppVersion <= 0 , won't  merge , "
							+ mergeVersion);
					mergeFailed = true;

					return false;
				}

				boolean localConfirm = confirmEnabled;

				confirmEnabled = false;

				// Checks out the merge version as a pull, closing the current project when it is
				// the one being merged. Confirmation is off during the checkout.
				boolean checkFlag = checkoutProject(true,
						(sameProjectOpened && (projectManager != null)),
						mergeVersion, info, parent);

				confirmEnabled = localConfirm;

				if (!checkFlag) {
					mergeFailed = true;
					Logger.error("cannot check out ");

					return false;
				}

				SyncRequest syncRequest = new SyncRequest();

				syncRequest.setLocation(changes);
				syncRequest.setBranchName(userName);
				syncRequest.setRevisionIds(mergeResult.getRevisionNumbers());
				syncRequest.setRevisionId(mergeVersion);
				syncRequest.setFilter(mergeProjectInfo);
				syncRequest.setTarget(mergeResult);

				local2 = new Project2();

				File[] exportedFile = mergeResult.getTargetFiles();

				// The last exported file is taken as the local side of the merge.
				local2.open(exportedFile[exportedFile.length - 1], false);

				ItemInfo newItem = store.mergeProjects(local2,
					remote, syncRequest, clientProjectInfo, fileToUpdate);

				if (newItem == null) {
					Logger.error("ConfirmMergeResult == null");
					mergeFailed = true;

					return false;
				}

				// A non-empty name on the merge result is an error message; it ends the merge.
				if (newItem.getName() != null && !newItem.getName().equals("")) {
					showMessage(newItem.getName(), Color.RED);
					mergeFailed = true;

					return false;
				}

				// The state carries the merge callback (run before dependent projects commit) and
				// the merged archive, which overwrites the file in client mode before committing.
				ProjectState pstate = new ProjectState(this);

				pstate.setEngine(newItem.getBranch());
				pstate.setProject(newItem.getInfo());

				boolean committed = commitProjectToServer(parent, pstate, null, info);

				mergeFailed = !committed;

				// Outside client mode, a failed commit copies the saved file back, re-registers it
				// at the original revision and reopens it.
				if (!committed && !AppSettings.getInstance().isClientMode()) {
					if (lastEdited != null) {
						FileUtils.copyFile(lastEdited, new File(fileToUpdate));
						finishCheckout(fileToUpdate, clientProjectInfo, modificationId);
					}

					openProject(true, info, parent);
				}

				return committed;
			} catch (Exception e) {
				Logger.debug(e);
				mergeFailed = true;
			} finally {
				if (local2 != null) {
					local2.dispose();
				}

				if (remote != null) {
					remote.dispose();
				}

				// On any failure the store is told about the file twice, through sendUpdate and
				// then tryUpdate, before the temp copy and merge resources are released.
				if (mergeFailed) {
					ProjectActions.sendUpdate(getProjectStore(), clientProjectInfo, fileToUpdate);
					ProjectActions.tryUpdate(getProjectStore(), clientProjectInfo, fileToUpdate);
				}

				if (lastEdited != null) {
					lastEdited.delete();
				}

				if (mergeResult != null) {
					mergeResult.closeAll();
				}
			}
		}

		return false;
	}

	public RevisionItem2 toClientProjectInfo(ProjectStatus localModel) {
		return scmController.getProjectInfo(localModel);
	}

	public boolean switchProject(Component parent, ProjectStatus info) {
		return switchProject(parent, null, info);
	}

	/**
	 * Runs the post action chosen when a branch or tag was made (the CVS, SVN and Perforce
	 * handlers call it with the new item): "Start working in branch" switches the project to the
	 * new item, "Check out branch" adds the new item as a project of its own and checks it out;
	 * "Do nothing" leaves the projects as they are.
	 */
	public boolean handleBranchAction(Component parent, String action, RevisionItem2 item,
			ProjectSource source, ProjectStatus info, int mode, String name) {
		if (BranchActions.actionStartWorking.equals(action)) {
			return switchProject(parent, item, info);
		}
		// Adds the new item to the source's list, looks up its local status and registers it. It
		// then checks it out as a pull, which gets or reuses its file path.
		if (BranchActions.actionCheckoutBranch.equals(action) && item instanceof TeamworkItem) {
			TeamworkItem[] items = source.getProjects();
			int count = items == null ? 0 : items.length;
			RevisionItem2[] all = new RevisionItem2[count + 1];
			if (count > 0) {
				System.arraycopy(items, 0, all, 0, count);
			}
			all[count] = item;
			source.setItems(all);
			ProjectStatus added = source.findItem((TeamworkItem) item, getWorkspaceDir());
			if (added == null) {
				Logger.logWarning("handleBranchAction: no status for " + name);
				return false;
			}
			projectRegistry.addItem(added);
			return checkoutProject(true, added, parent);
		}
		return false;
	}

	/**
	 * Switches the project to another branch or revision through the handler. When the store
	 * reports a blocker for a modified or unsaved current project, it only asks whether to
	 * continue; otherwise it offers save and commit first.
	 */
	public boolean switchProject(Component parent, RevisionItem2 projectFile,
			ProjectStatus info) {
		final ProjectStatus projectDetail = info;

		if (projectDetail == null) {
			return false;
		}

		final Component owner = parent;
		boolean manage = true;
		final int state = getProjectStatus(projectDetail);

		boolean save_project = hasFlag(state, STATUS_UNSAVED);
		boolean commit_project = hasFlag(state, STATUS_MODIFIED);
		boolean current = hasFlag(state, STATUS_CURRENT);

		try {
			// The store is asked for a blocker only when there are local changes to lose. An
			// exception leaves manage true, so the normal prompts run.
			if ((save_project && current) || commit_project) {
				String blocker = getProjectStore().getLocalPath(projectDetail);

				if ((blocker != null) && !(blocker.trim().equals(""))) {
					manage = false;
				}
			}
		} catch (Exception e) {
			Logger.debug(e);
		}

		if (!manage) {
			try {
				LanguageManager lang = LanguageManager.getInstance();
				int result = Dialogs.showConfirmDialog(owner, lang.translate("Do you want to continue?"),
						lang.translate("Switch"), JOptionPane.YES_NO_OPTION);

				if (result != JOptionPane.YES_OPTION) {
					return false;
				}

				// After the user confirms, the connection is marked saved before the switch.
				// Exceptions here are logged and the switch still runs.
				teamworkConnection.markSaved();
			} catch (Exception e) {
				Logger.debug(e);
			}
		} else {

			if (save_project && current) {
				int dialogResult = Dialogs.showConfirmDialog(owner,
						LanguageManager.getInstance().translate(
								"Do you want to save the projects?"),
						ProductEnvironment.getProductName(),
						JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);

				if (dialogResult == JOptionPane.YES_OPTION) {
					projectManager.saveProject();
				} else if (dialogResult == JOptionPane.NO_OPTION) {
					projectManager.discardChanges();
				} else {
					return false;
				}
			}

			if (commit_project) {
				String message = LanguageManager.getInstance()
						.translate("The project has been modified locally.\nModification will lost after switch project.\nDo you want to commit the project before switch?");

				int result = Dialogs.showConfirmDialog(owner, message, commitLabel, JOptionPane.YES_NO_CANCEL_OPTION);

				if (JOptionPane.YES_OPTION == result) {
					if (!commitProjectDialog(owner, info)) {
						return false;
					}
				} else if (JOptionPane.NO_OPTION != result) {
					return false;
				}
			}
		}

		boolean localConfirm = confirmEnabled;

		// In client mode, the checkout inside the switch runs without the overwrite prompt; the
		// old setting is restored after.
		if (AppSettings.getInstance().isClientMode()) {
			confirmEnabled = false;
		}

		boolean result = scmController.switchProject(parent, projectFile, info);

		confirmEnabled = localConfirm;

		return result;
	}

	public void refreshProject(Component parent, ProjectStatus info) {

		// Clears the status line first, even when the team feature is disabled.
		showMessage((String) null, (Color) null);

		if (!isEnabled()) {
			return;
		}

		scmController.updateView(parent, info);
	}

	public boolean commitProjectDialog(Component parent, ProjectStatus info) {
		return commitProjectToServer(parent, null, null, info);
	}

	/**
	 * Commits a project file after checking that it exists. Mode 2 saves first and, in client
	 * mode, can replace the file with a merged archive for the commit, then restores the backup on
	 * failure. Other modes commit directly.
	 */
	private boolean commitProjectToServer(Component parent, ProjectState state, ProjectFlag commitDetail,
			ProjectStatus info) {

		String path = info.getFilePath();

		File pathValue = new File(path);

		if (!pathValue.exists()) {
			showFileNotFound(pathValue);

			return false;
		}

		if (teamworkMode == 2) {
			if (projectManager != null) {
				if (projectManager.saveProject()) {
					File backup = null;
					boolean committed;

					try {
						try {
							// The merged archive is written over the project file only in client
							// mode, after a backup copy is taken.
							if (AppSettings.getInstance().isClientMode() && (state != null)) {
								ProjectArchive archive = state.getProject();

								if (archive != null) {
									backup = File.createTempFile("vptw_cm", "vpp");

									FileUtils.copyFile(pathValue, backup);

									archive.saveFile(pathValue, false);
								}
							}
						} catch (Exception e) {
							Logger.debug(e);
						}

						committing = true;

						if (!commitProjectFile(pathValue, null, parent, state, commitDetail, info)) {

							if (backup != null) {
								FileUtils.copyFile(backup, pathValue);
							}

							// With a CommitAction pending, the failed path is parked in
							// pendingPath and committing stays true for that action. Otherwise the
							// flag is cleared and, in client mode, the file is reopened.
							if (pendingCallback instanceof CommitAction) {
								pendingPath = path;
							} else {
								committing = false;
								updateProjectPath(path);
							}

							return false;
						}
						// The autosave setting is read before reopening and written back in
						// finally, so the reopen leaves that model's setting unchanged.
						Project2 newProject = teamworkConnection.getModel();
						boolean previous = false;

						if (newProject != null) {
							previous = newProject.isAutoSaveEnabled();
						}
						try {
							committing = false;
							teamworkConnection.markSaved();
	
							projectManager.openProject(path);
	
							projectView.clearStatus();

							return true;
						} catch (Exception e) {
							Logger.debug(e);
							committed = false;
						} finally {
							if (newProject != null) {
								newProject.setAutoSaveEnabled(previous);
							}
						}
					} finally {
						if (backup != null) {
							backup.delete();
						}
					}

					return committed;
				}

				return false;
			}

			Logger.error("TeamworkClientActionService not found on when commit project in Teamwork Client");
			Logger.dumpStack();

			return false;
		}

		return commitProjectFile(pathValue, null, parent, state, commitDetail, info);
	}

	public boolean commitProjectFile(File path, String commitComment, Component parent, ProjectStatus status) {
		return commitProjectFile(path, commitComment, parent, null, status);
	}

	private boolean commitProjectFile(File path, String commitComment, Component parent,
			ProjectState commitParams, ProjectStatus status) {

		return doCommitProjectFile(path, commitComment, parent, commitParams, null, status);
	}

	private boolean commitProjectFile(File path, String commitComment, Component parent,
			ProjectState commitParams, ProjectFlag commitDetails, ProjectStatus status) {

		return doCommitProjectFile(path, commitComment, parent, commitParams, commitDetails, status);
	}

	/**
	 * Prepares the change set, asks for a comment and confirmation, closes the open project, sends
	 * the commit, commits dependent projects and re-registers the file at the new revision. Each
	 * refusal or error returns false, and most of them first notify the store with sendUpdate.
	 */
	private boolean doCommitProjectFile(File path, String commitComment, Component parent,
			ProjectState commitParams, ProjectFlag commitDetails, ProjectStatus status) {
		Logger.debug(" ---------------- commitProjectForFile");

		if (!isEnabled()) {
			return false;
		}

		boolean fail = false;

		// A file without version information cannot be committed.
		if (VersionReader.read(path) == null) {
			showMessage(
					LanguageManager.getInstance().translate(
							"No teamwork info in selected project."),
					Color.RED);

			return false;
		}

		// A file from another build version is saved by the connection before it is reopened
		// below.
		if (!isBuildVersionCompatible(path)) {
			Logger.debug("auto save for become same build version.");

			teamworkConnection.save();
		}

		if (fail) {
			return false;
		}

		StringBuffer message = new StringBuffer(64);

		ProjectStatus info = status;
		// Any non-blank text from getLocalPath blocks the commit and is shown as the reason.
		String commitBlocker = getProjectStore().getLocalPath(info);

		if ((commitBlocker != null) && !(commitBlocker.trim().equals(""))) {
			showMessage(commitBlocker, Color.RED, true, parent);

			return false;
		}

		boolean forceCommit = false;

		// A pending forced commit asks for its comment first. The comment text starts the message,
		// and the one-shot flag is cleared.
		if (includeComment) {
			ForceCommitDialog dialog = new ForceCommitDialog();

			if (DialogUtils.showDialog(parent, dialog) != DialogWindow.OK) {
				return false;
			}

			forceCommit = true;

			String value = dialog.getComment();

			if (value != null) {
				message.append(value);
			}

			includeComment = false;
		}

		final RevisionItem2 clientProjectInfo = toClientProjectInfo(info);
		final Project2 project = new Project2();

		project.open(path, false, null);

		DiagramElementSet releasedChanges = null;

		try {
			ProjectUpdateResult ci = ProjectActions.openDialogFor(getProjectStore(),
					project, true, clientProjectInfo, path
					.getAbsolutePath(),
					parent, forceCommit);

			// An error or cancel from the prepare step notifies the store and ends the commit.
			if (!checkCommitError(ci, parent)) {
				ProjectActions.sendUpdate(getProjectStore(), clientProjectInfo, info.getFilePath());
				return false;
			}

			CommitContext details = null;
			boolean clientCancel = false;
			String cancelMessage = null;
			DiagramElementSet historicalChanges = null;

			// The change set comes from one of three sources: the prepared result, a forced commit
			// with no changes, or a fresh fetch from the store. Unless the commit is forced, changes
			// that fail the relationship check leave details null, and the commit ends as "nothing
			// changed".
			if (ci != null && ci.getChanges() != null) {
				if (!RelationshipChecker.hasPendingContent(ci.getChanges())) {
					historicalChanges = null;

					if (forceCommit) {
						details = new CommitContext();
						details.setForceCommit(forceCommit);
					}
				} else {
					details = new CommitContext();
					details.setCommitDetails(ci);

					historicalChanges = ci.getChanges();
				}
			} else if (forceCommit) {
				details = new CommitContext();
				details.setForceCommit(forceCommit);
			} else {
				// When the fetched result carries a name, the commit is treated as refused and
				// that name is shown as the reason.
				ResourceHolder updateProjectResult = ProjectActions.fetchDetails(getProjectStore(), project, clientProjectInfo);

				if (updateProjectResult != null) {
					if (!updateProjectResult.hasName()) {
						DiagramElementSet changes = updateProjectResult.getEntry();

						if (changes == null) {
							historicalChanges = null;
						} else {
							details = new CommitContext();
							details.setChanges(changes);
							historicalChanges = changes;
						}
					} else {
						clientCancel = true;
						cancelMessage = updateProjectResult.getName();
					}
				}
			}

			if (clientCancel) {
				showMessage(cancelMessage, Color.RED, true, parent);
				ProjectActions.sendUpdate(getProjectStore(), clientProjectInfo, info.getFilePath());

				return false;
			}

			releasedChanges = historicalChanges;

			boolean commitCancelled = false;
			String nothingChangedMessage = null;
			boolean prepareNothingChange = false;

			// A commit needs modified or added elements with pending content. It then passes three
			// steps: pane validation (failure means "nothing changed"), the comment dialog and the
			// change pane. Without changes, only a forced commit goes on.
			if ((historicalChanges != null)
					&& ((historicalChanges.getModifiedCount() > 0) || (historicalChanges
							.getAddedCount() > 0))
					&& RelationshipChecker.hasPendingContent(historicalChanges)) {
				if (!prepareCommitFromProject(project, historicalChanges, true)) {
					commitCancelled = true;
					nothingChangedMessage = NOTHING_CHANGED_MESSAGE;
					prepareNothingChange = true;
				} else if (!showCommitComment(info.getProjectName(), new Date(info.getLastModified()),
						info.getRevision(), message, commitComment, parent)) {
					commitCancelled = true;
				} else if (!showCommitPaneFor(project, historicalChanges, null, parent)) {
					commitCancelled = true;
				}
			} else if (!forceCommit) {
				commitCancelled = true;
				nothingChangedMessage = NOTHING_CHANGED_MESSAGE;
				prepareNothingChange = true;
			}

			if (commitCancelled) {
				Logger.info("Cancel commit Project");

				ProjectActions.sendUpdate(getProjectStore(), clientProjectInfo, info.getFilePath());

				project.dispose();

				// Tells mergeProject whether the cancel came from "nothing changed", in which case
				// the merge may continue.
				if (commitDetails != null) {
					commitDetails.setFlag(prepareNothingChange);
				}

				if (nothingChangedMessage != null) {
					showMessage(
							LanguageManager.getInstance().translate(
									nothingChangedMessage), Color.BLUE,
							true, parent);
				}

				return false;
			}

			// Every path that reaches here has created details: each non-cancelled branch above
			// sets it together with the changes or the force flag.
			details.setComment(message.toString());

			File projectFile = project.getFile();
			// Whether the handler reports the project as loaded decides if it is closed before the
			// commit; the commit details record the same fact.
			final boolean isOpenedProject = scmController.isLoading();

			if (isOpenedProject) {
				projectManager.closeProject();
			}

			details.setProjectOpened(isOpenedProject);

			CommitUpdateResult commitUpdateProjectResult = ProjectActions
					.runOperation(getProjectStore(), project, details,
							clientProjectInfo,
							path.getAbsolutePath());

			if (commitUpdateProjectResult == null) {
				ProjectActions.sendUpdate(getProjectStore(), clientProjectInfo, info.getFilePath());
				return false;
			}
			String errMessage = commitUpdateProjectResult.getErrorMessage();

			if ((errMessage != null) && !(errMessage.trim().equals(""))) {
				showMessage(errMessage, Color.RED);
				ProjectActions.sendUpdate(getProjectStore(), clientProjectInfo, info.getFilePath());

				return false;
			}

			// Dependent projects reported by the store are committed next, with the merge callback
			// from commitParams when one was given.
			if (commitUpdateProjectResult.hasDependentProjects()) {
				SelectionCallback beforeCommit = null;

				if (commitParams != null) {
					beforeCommit = commitParams.getEngine();
				}

				commitUpdateProjectResult = commitDependentProjects(
						commitUpdateProjectResult,
						clientProjectInfo,
						path.getAbsolutePath(), parent,
						details, beforeCommit);
			}

			if (commitUpdateProjectResult == null) {
				Logger.error("lResult == null");

				return false;
			}
			int newRevId = commitUpdateProjectResult.getRevision();
	
			// Re-registers the file at the new revision, which refreshes its backup, checksum and
			// registry row.
			finishCheckout(projectFile.getAbsolutePath(), clientProjectInfo, newRevId);
	
			return true;
		} catch (Exception ex) {
			Logger.debug(ex);

			return false;
		} finally {
			// Change streams are closed, the project disposed, the keep-alive timer stopped and
			// any leftover pane dropped on every exit.
			RelationshipChecker.closeInputStreams(releasedChanges);
			project.dispose();
			ProjectActions.stopCommitAliveTimer();

			commitPane = null;
		}
	}

	/**
	 * Shows the change-set dialog for a project with the given title, feeding the panel the
	 * project's hibernate.xml entry when present. It returns true only when the user confirms.
	 */
	private boolean showCommitPaneFor(Project2 project, DiagramElementSet result, String comment, Component parent) {
		ArchiveWriter writer = project.getStorage().getArchiveWriter();
		InputStream hibFile = null;
		boolean commit = false;

		try {
			ProjectFile entry = project.getFileStore()
					.getEntry("hibernate.xml");

			if (entry == null) {
				hibFile = null;
			} else {
				hibFile = entry.openStream();
			}

			commit = showCommitDialog(result, parent, hibFile, writer, null, comment);

		} catch (Exception e) {
			Logger.debug(e);
		} finally {
			if (hibFile != null) {
				try {
					hibFile.close();
				} catch (Exception e) {
					Logger.debug(e);
				}
			}
		}

		return commit;
	}

	/**
	 * Opens the comment dialog seeded with the recent comments. On OK it appends the entered text
	 * to message and records the whole message, including any forced-commit text already in it, as
	 * a recent comment.
	 */
	private boolean showCommitComment(final String project,
			final Date createDate, final int rev_id, StringBuffer message, String explain,
			final Component parent) {
		boolean checkFlag = false;
		CommitDialog dialog = new CommitDialog(SwingUtilities
				.getRoot(parent), project, createDate, rev_id, explain,
				(String[]) recentComments.toArray(new String[recentComments
						.size()]));

		if (dialog.show()) {

			String value = dialog.getComment();

			if (value != null) {
				message.append(value);
			}

			addRecentComment(message.toString());
			checkFlag = true;
		}

		return checkFlag;
	}

	/**
	 * Moves a repeated comment to the end: [a, b, c] plus "a" gives [b, c, a]. Null or blank
	 * comments are ignored.
	 */
	public void addRecentComment(String comment) {
		if ((comment != null) && !(comment.trim().equals(""))) {
			int index = recentComments.indexOf(comment);

			if (index != -1) {
				recentComments.remove(index);
			}

			recentComments.add(comment);

			// only the 30 most recent comments are kept
			if (recentComments.size() > 30) {
				recentComments.remove(0);
			}
		}
	}

	/**
	 * A null result passes. An error message is shown and fails, and a cancelled result fails
	 * silently.
	 */
	private boolean checkCommitError(ProjectUpdateResult ci, Component parent) {
		if ((ci != null) && (ci.getErrorMessage() != null)) {
			showMessage(ci.getErrorMessage(), Color.RED, true, parent);

			return false;
		}

		if ((ci != null) && ci.isCancelled()) {
			return false;
		}

		return true;
	}

	/**
	 * Brings a checked-out project up to date from the server. It opens the project instead when
	 * it is not checked out, saves first in mode 2, and after a mode-2 update re-registers the
	 * file at the new revision and reopens it.
	 */
	public boolean saveProject(Component parent, ProjectStatus info) {

		showMessage((String) null, (Color) null);

		ProjectStatus localInfo = info;

		if (localInfo == null) {
			return false;
		}

		if (!localInfo.isCheckedOut()) {
			openProjectDialog(info, parent);

			return false;
		}

		// Any non-blank text from getUrl blocks the update and is shown as the reason.
		String message = getProjectStore().getUrl(localInfo);

		if ((message != null) && !(message.trim().equals(""))) {
			showMessage(message, Color.RED, true, parent);

			return false;
		}

		String path = localInfo.getFilePath();

		if (path == null) {
			Logger.error("ProjectFilePath null ");

			return false;
		}

		File pathValue = new File(path);

		if (!pathValue.exists()) {
			showFileNotFound(pathValue);

			return false;
		}

		if ((teamworkMode == 2)
				&& ((projectManager == null) || !projectManager.saveProject())) {
			Logger.error("cannot save");

			return false;
		}

		if (!isBuildVersionCompatible(pathValue)) {
			Logger.debug("auto save for become same build version.");

			teamworkConnection.save();
		}

		Project2 project = new Project2();
		DiagramElementSet result = null;

		try {
			project.open(pathValue, false, null);

			final RevisionItem2 clientProjectInfo = toClientProjectInfo(localInfo);
			boolean isLoad = false;

			try {
				if (localInfo != null) {
					// isLoad is true when STATUS_MODIFIED is absent; it later decides whether the
					// cached checksum is refreshed.
					isLoad = !hasFlag(getProjectStatus(localInfo), STATUS_MODIFIED);
				}
			} catch (Exception err) {
				Logger.debug(err);
			}

			ChangeInfo updateResult = updateProjectFromServer(project, clientProjectInfo, path, parent);

			if (updateResult != null) {
				result = updateResult.getItem();
			}

			if ((updateResult != null) && (teamworkMode == 2)) {

				project.dispose();

				boolean currentProject = isLoad;
				// The source file is preferred as the backup copy, with the target file as
				// fallback.
				File outputFile = updateResult.getSourceFile();
				if (outputFile == null) {
					outputFile = updateResult.getTargetFile();
				}
				finishCheckoutFor(getCanonicalOrAbsolutePath(pathValue),
						clientProjectInfo, updateResult.getNumber(), currentProject, outputFile,
						false);

				openProject(true, info, parent);

				projectView.clearStatus();
			} else {
				// With no update applied, or outside mode 2, the project is only reopened, and
				// only in client mode.
				updateProjectPath(path);
			}
		} catch (Exception e) {
			Logger.debug(e);

			return false;
		} finally {
			RelationshipChecker.closeInputStreams(result);
			project.dispose();
		}

		return false;
	}

	/**
	 * The accumulator is a one-element array so getProjectStatus can update it in place.
	 */
	private void addStatusFlag(int[] flags, int flag) {
		if (flags[0] == STATUS_ALL) {
			flags[0] = flag;
		} else {
			flags[0] |= flag;
		}
	}

	/**
	 * True only when every bit of value is set. With flags 0x06, STATUS_MODIFIED (0x02) is present
	 * and STATUS_UNSAVED (0x01) is not.
	 */
	public boolean hasFlag(int flags, int value) {
		return (flags & value) == value;
	}

	/**
	 * Returns 0 for a null path or a missing file. A Throwable is logged and the flags gathered so
	 * far are returned.
	 */
	public int getProjectStatus(ProjectStatus info) {

		int[] status = { 0 };

		try {
			String modelPath = info.getFilePath();

			if (modelPath != null) {
				File modelFile = new File(modelPath);

				if (modelFile.exists() && modelFile.isFile()) {
					RevisionItem2 clientProjectInfo = toClientProjectInfo(info);

					CheckUpdateInfo access = getProjectStore()
							.lookupLocation(clientProjectInfo, modelPath);

					// An existing file unknown to the store gets STATUS_NOT_CHECKED_OUT alone.
					if (access == null) {
						addStatusFlag(status, STATUS_NOT_CHECKED_OUT);
					} else {
						if (!access.hasUpdate()) {
							addStatusFlag(status, STATUS_UP_TO_DATE);
						}

						boolean unsaved;

						// Unsaved comes from the lock checker when it reports changes, otherwise
						// from the config's modified state in integrated mode.
						if (lockChecker != null && lockChecker.hasChanges()) {
							addStatusFlag(status, STATUS_UNSAVED);
							unsaved = true;
						} else if (AppSettings.getInstance().isIntegratedMode()) {
							if (teamworkConfig != null && teamworkConfig.isModified()) {
								addStatusFlag(status, STATUS_UNSAVED);
								unsaved = true;
							} else {
								unsaved = false;
							}
						} else {
							unsaved = false;
						}

						boolean isCurrentProject = false;
						String localChecksum = Checksums.checksumOf(modelFile);
						String cachedChecksum = (String) checksumCache
								.get(modelPath);

						// Without a cached checksum, the server's text for the item is compared
						// instead.
						if (cachedChecksum == null) {
							cachedChecksum = ProjectActions.getItemTextFor(getProjectStore(),
									clientProjectInfo);
						}

						boolean modified;

						// Modified is decided by mode. Client mode asks the project manager;
						// integrated mode needs the file to be the current config project and
						// unsaved; other modes need it to be currentProjectPath and unsaved.
						if (AppSettings.getInstance().isClientMode()) {
							modified = projectManager.isProjectModified(modelPath);
						} else if (AppSettings.getInstance().isIntegratedMode()) {
							if (teamworkConfig != null) {
								try {
									String currentConfigPath = teamworkConfig.getCurrentPath();
									String modelPathC = modelFile.getCanonicalPath();

									isCurrentProject = currentConfigPath != null
											&& currentConfigPath.equals(modelPathC);
									modified = isCurrentProject && unsaved;
								} catch (IOException e) {
									Logger.debug(e);
									modified = false;
								}
							} else {
								modified = false;
							}
						} else {
							boolean isSameProject = (currentProjectPath != null)
									&& (DialogUtils.filesEqual(
											currentProjectPath, modelPath));

							modified = isSameProject && unsaved;
						}

						// A checksum difference also sets STATUS_MODIFIED, but only when both
						// values are non-empty. Cache "abc" against file "abd" counts, while an
						// empty cache value does not.
						if (modified) {
							addStatusFlag(status, STATUS_MODIFIED);
						} else if ((localChecksum != null)
								&& (localChecksum.length() != 0)
								&& (cachedChecksum != null)
								&& (cachedChecksum.length() != 0)
								&& !localChecksum.equals(cachedChecksum)) {
							addStatusFlag(status, STATUS_MODIFIED);
						}

						// Integrated mode uses the canonical-path match found above; other modes
						// compare the config's project path with the file path.
						if (AppSettings.getInstance().isIntegratedMode()) {
							if (isCurrentProject) {
								addStatusFlag(status, STATUS_CURRENT);
							}
						} else if (teamworkConfig != null
								&& ((new File(teamworkConfig.getProjectPath()))
										.equals(new File(info.getFilePath())))) {
							addStatusFlag(status, STATUS_CURRENT);
						}
					}
				}
			}
		} catch (Throwable e) {
			Logger.info(e);
		}

		return status[0];
	}

	/**
	 * Runs the store's update dialog and applies the result to the project. It returns null for an
	 * error, an unchanged revision, a failed validation or a user cancel, and otherwise the
	 * applied change info. The result's resources are closed in finally.
	 */
	private ChangeInfo updateProjectFromServer(Project2 project,
			RevisionItem2 clientInfo, String clientProjectPath, Component parent) {

		Project2 projectA = project;
		String filePath = clientProjectPath;

		ProjectUpdateResult result = ProjectActions
				.openDialogFor(getProjectStore(),
						projectA, false,
						clientInfo, filePath, parent, false);

		if (result == null) {
			Logger.debug("update Project no result");

			return null;
		}

		try {
			if (result.getErrorMessage() != null) {
				showMessage(result.getErrorMessage(), Color.RED);

				return null;
			}

			// When the revisions differ, a pane that fails validation is also reported as up to
			// date.
			if (result.getRevision() == projectA.getTeamworkInfo().getRevision()
					|| !prepareCommitFromProject(project, result.getChanges(), false)) {
				showMessage(LanguageManager.getInstance().translate(
						"The project is up-to-date."), Color.BLUE, true,
						parent);

				return null;
			}

			if (!showCommitPaneFor(projectA, result.getChanges(),
										  "Update Model(s)", parent)) {
				Logger.info("client cancel");
				ProjectActions.sendUpdate(getProjectStore(), clientInfo, filePath);
				return null;
			}

			// The open project is closed before the update is applied to its file.
			projectManager.closeProject();

			ChangeInfo ci = ProjectActions.applyChangeWith(getProjectStore(),
					result, projectA, clientInfo);

			if (ci != null) {
				return ci;
			}
				
			Logger.error("lConfirmUpdateProjectResult null");

			return null;
		} catch (Exception ex) {
			Logger.debug(ex);

			return null;
		} finally {
			result.closeResources();
		}
	}

	/**
	 * Commits the chain of dependent projects the store reports, one per pass, each with its own
	 * prepare step and change pane. A successful pass replaces the result and loops; a refusal or
	 * a failure with a message returns null.
	 */
	private CommitUpdateResult commitDependentProjects(
			CommitUpdateResult result,
			RevisionItem2 clientProjectInfo,
			String clientProjectPath, Component parent,
			CommitContext commitDetails, SelectionCallback beforeCommit) {
		CommitUpdateResult commitUpdateProjectResult = result;
		RevisionItem2 projectInfo = clientProjectInfo;
		CommitContext commitDetails_ = commitDetails;

		if (commitUpdateProjectResult.hasDependentProjects()) {
			boolean processNested = true;

			while ((commitUpdateProjectResult != null)
					&& commitUpdateProjectResult.hasDependentProjects() && processNested) {
				// Cleared at the start of each pass, so the loop continues only after a successful
				// commit sets it again.
				processNested = false;

				File nestedVpp = commitUpdateProjectResult.getDependentProjectFile();

				if ((nestedVpp != null) && nestedVpp.exists()) {
					final Project2 commitProject = new Project2();

					commitProject.open(nestedVpp, false);

					try {
						ProjectUpdateResult commitDetails2 = ProjectActions
								.openDialogFor(getProjectStore(),
										commitProject, true,
										projectInfo,
										clientProjectPath, parent,
										false);

						boolean prepareFailed = false;

						if (!checkCommitError(commitDetails2, parent)) {
							prepareFailed = true;
						}

						if (commitDetails2 != null
								&& RelationshipChecker.hasPendingContent(commitDetails2.getChanges())
								&& !showCommitPaneFor(commitProject, commitDetails2.getChanges(), null, parent)) {
							prepareFailed = true;
						}

						if (prepareFailed) {
							return null;
						}

						commitDetails_.setCommitDetails(commitDetails2);

						// The caller's callback runs before each dependent commit is sent.
						if (beforeCommit != null) {
							beforeCommit.accept(clientProjectPath, projectInfo);
						}

						CommitUpdateResult commitUpdateProjectResult2 = ProjectActions
								.runOperation(getProjectStore(),
										commitProject,
										commitDetails_,
										projectInfo,
										clientProjectPath);

						if (commitUpdateProjectResult2 != null) {
							if (!commitUpdateProjectResult2.hasFailed()) {
								commitUpdateProjectResult = commitUpdateProjectResult2;
								processNested = true;

								continue;
							}

							String committedError = commitUpdateProjectResult2.getErrorMessage();

							if ((committedError != null)
									&& !(committedError.trim().equals(""))) {
								showMessage(committedError, Color.RED);

								return null;
							}

							// A failure without a message leaves processNested false, so the loop
							// ends and the last successful result is returned.
							continue;
						}

						Logger.error("commit project lResult2 null");

						return null;
					} catch (Exception ex) {
						Logger.debug(ex);

						// An exception keeps the last successful result, unlike an explicit
						// refusal, which returns null.
						return commitUpdateProjectResult;
					} finally {
						commitProject.dispose();
					}
				}

				// A missing dependent file also ends the chain with the last successful result.
				Logger.error("vpp for commit not exist : " + nestedVpp);

				return commitUpdateProjectResult;
			}
		}

		return commitUpdateProjectResult;
	}

	/**
	 * Path shown in the force-open warning: the config's fixed path if set, else the default built
	 * from the project name.
	 */
	private String getCheckoutPath(ProjectStatus value) {
		String checkoutPath;

		if (teamworkConfig == null) {
			checkoutPath = getProjectPath(value.getProjectName());
		} else {
			checkoutPath = teamworkConfig.getProjectPath();
		}

		return checkoutPath;
	}

	/**
	 * Assigns and returns the file path on info itself: the config's fixed path, or the default
	 * built from the display and project names.
	 */
	private String getOrCreateFilePath(ProjectStatus info) {
		String filePath;

		if (teamworkConfig == null) {
			filePath = buildProjectPath(info.getDisplayName(), info.getProjectName());
			info.setFilePath(filePath);
		} else {
			filePath = teamworkConfig.getProjectPath();
			info.setFilePath(filePath);
		}

		return filePath;
	}

	private String getProjectPath(String value) {
		return buildProjectPath(value, value);
	}

	/**
	 * workspaceDir "/ws", name "Shop" and id "p1" give "/ws/projects/Shop/p1.vpp".
	 */
	private String buildProjectPath(String name, String resourceId) {
		StringBuffer path = new StringBuffer(128);

		path.append(workspaceDir);
		path.append("/projects/");
		path.append(name);
		path.append('/');
		path.append(resourceId);
		path.append(".vpp");

		return path.toString();
	}

	public boolean checkoutProject(boolean isNew, ProjectStatus info, Component parent) {
		return checkoutProject(isNew, false, info, parent);
	}

	private boolean checkoutProject(boolean isNew, boolean isCurrent, ProjectStatus info, Component parent) {
		return checkoutProject(isNew, isCurrent, 0, info, parent);
	}

	/**
	 * pull checks out unconditionally, reusing or creating the path. Without pull, a project not
	 * yet checked out gets a new path, and a checked-out one is handled by its status flags.
	 * alwaysKeep closes the current project first, and revisionNo picks the revision.
	 */
	private boolean checkoutProject(boolean pull, boolean alwaysKeep, int revisionNo, ProjectStatus info, Component parent) {

		showMessage((String) null, (Color) null);

		ProjectStatus localInfo = info;
		boolean checkoutFlag = false;
		boolean pathCreated = false;
		String filePath;

		if (!pull) {
			if (!localInfo.isCheckedOut()) {
				filePath = getOrCreateFilePath(localInfo);
				checkoutFlag = true;
				pathCreated = true;
			} else {
				filePath = localInfo.getFilePath();

				int state = getProjectStatus(localInfo);

				// An up-to-date project only gets a message; checkoutFlag stays false.
				if (hasFlag(state, STATUS_UP_TO_DATE)) {
					showMessage(LanguageManager.getInstance().translate(
							"Project already update-to-date."), Color.BLUE);
				} else if (hasFlag(state, STATUS_NOT_CHECKED_OUT)) {
					// Unknown to the store: the checkout is handed to a CheckoutAction that runs
					// after reconnecting.
					forceCheckout = pull;
					pendingCallback = new CheckoutAction(this, parent, info);

					new ReconnectController(parent, teamworkSession, defaultCallback)
							.reconnect();
				} else {
					boolean modifiedLocally = hasFlag(state, STATUS_UNSAVED);
					boolean modifiedOnServer = hasFlag(state, STATUS_MODIFIED);
					boolean notCheckedOut = hasFlag(state, STATUS_CURRENT);
					boolean upToDate = hasFlag(state, STATUS_UP_TO_DATE);

					if (modifiedLocally && !notCheckedOut) {
						int dialogResult = Dialogs.showConfirmDialog(parent,
								LanguageManager.getInstance().translate(
										"Do you want to save the project?"),
								ProductEnvironment.getProductName(),
								JOptionPane.YES_NO_OPTION,
								JOptionPane.QUESTION_MESSAGE);

						if (dialogResult == JOptionPane.YES_OPTION) {
							projectManager.saveProject();
						} else if (dialogResult == JOptionPane.NO_OPTION) {
							projectManager.discardChanges();
						}
					}

					if (modifiedOnServer) {

						UserPreferences prefs = OptionsRegistry
								.getInstance().getApplicationPersist();
						// Stored answer for overwriting local changes: 1 means yes and 2 means no.
						// Any other value asks, and "don't ask again" stores the choice.
						final byte option = prefs.getOverwriteWhenCheckoutIfLocalModified();

						int lResult;

						if (option == 1) {
							lResult = JOptionPane.YES_OPTION;
						} else if (option == 2) {
							lResult = JOptionPane.NO_OPTION;
						} else {
							String dialogOption = "\"" + filePath
									+ "\" is modified locally, "
									+ "are you sure you want to overwrite the changes?";

							DontAskAgainPanel panel = new DontAskAgainPanel(
									this,
									LanguageManager.getInstance().translate(
											"Confirm Overwrite"),
									LanguageManager.getInstance()
											.translate(dialogOption),
									3,
									new String[] { yesLabel, noLabel, },
									yesLabel, cancelLabel, new char[] { 'y',
									'n', }, new int[] { 'Y', 'N', });

							DialogWindow dialog = DialogWindow
									.create(parent, true);
							dialog.setContent(panel);
							dialog.showDialog();

							final String selOption = panel.getSelectedOption();

							if (selOption != null) {

								if (yesLabel.equals(selOption)) {
									lResult = JOptionPane.YES_OPTION;

									if (panel.isDontAskAgain()) {
										prefs.setOverwriteWhenCheckoutIfLocalModified((byte) 1);
									}
								} else if (noLabel.equals(selOption)) {
									lResult = JOptionPane.NO_OPTION;

									if (panel.isDontAskAgain()) {
										prefs.setOverwriteWhenCheckoutIfLocalModified((byte) 2);
									}
								} else {
									lResult = JOptionPane.CANCEL_OPTION;
								}
							} else {
								lResult = JOptionPane.CANCEL_OPTION;
							}
						}

						if (JOptionPane.YES_OPTION == lResult) {
							checkoutFlag = true;
						} else {
							checkoutFlag = false;
						}
					} else if (!upToDate) {
						// Neither modified nor up to date: the checkout goes ahead without asking.
						checkoutFlag = true;
					}
				}
			}
		} else {
			checkoutFlag = true;
			filePath = localInfo.getFilePath();

			if (filePath == null) {
				filePath = getOrCreateFilePath(localInfo);
			}
		}

		try {
			// In client mode, checking out over the working project asks first. Yes hands over to
			// openProject with overwrite confirmation off and returns false; No with a freshly
			// created path undoes it; No otherwise continues.
			if (confirmEnabled
					&& AppSettings.getInstance().isClientMode()
					&& DialogUtils.filesEqual(currentProjectPath, filePath)
					&& DialogUtils.filesEqual(currentProjectPath, filePath)) {

				LanguageManager lang = LanguageManager.getInstance();
				if (Dialogs.showOptionDialog(parent,
						lang.translate("Checking out project from server will overwrite your existing working project, are you sure want to proceed?"),
						lang.translate("Check out"), JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE, null, new String[] { yesLabel, noLabel }, noLabel) == JOptionPane.YES_OPTION) {
					openProject(info, false, parent, false);

					return false;
				}

				if (pathCreated) {
					localInfo.setFilePath(null);

					return false;
				}
			}
		} catch (Exception e) {
			Logger.debug(e);
		}

		if (checkoutFlag) {
			File fileToRetrieve = new File(filePath);

			String[] msg = new String[] { null };
			int[] versionId = new int[] { 0 };
			boolean[] needAuthentication = new boolean[] { false };
			// The open project is closed before its file is replaced.
			if (alwaysKeep || DialogUtils.filesEqual(currentProjectPath, filePath)) {
				projectManager.closeProject();
			}

			RevisionItem2 clientInfo = toClientProjectInfo(localInfo);

			// msg, versionId and needAuthentication are one-element out parameters filled by the
			// checkout.
			if (new ProjectCheckout(false).checkoutProject(getProjectStore(), clientInfo, fileToRetrieve, revisionNo, parent, msg, versionId, needAuthentication)) {
				try {
					VersionInfo metaData = VersionReader.read(fileToRetrieve);
					// A downloaded file without a project id is rejected, and info goes back to
					// not checked out.
					if (metaData == null || metaData.getProjectId() == null) {
						showMessage(LanguageManager.getInstance().translate("Project file is not valid teamwork project, checkout fail."), Color.RED, true, parent);
						localInfo.setFilePath(null);
						localInfo.setCheckedOut(false);
						return false;
					}
				} catch (Exception e) {
					Logger.debug(e);
				}
				// Success re-registers under the canonical path, refreshes the checksum, runs the
				// version check and keeps the downloaded file as the backup copy.
				finishCheckoutFor(getCanonicalOrAbsolutePath(fileToRetrieve), clientInfo, versionId[0], true, new File(getCanonicalOrAbsolutePath(fileToRetrieve)), true);

				return true;
			}

			// An authentication failure defers the checkout to a CheckoutAction after
			// reconnecting; any other failure shows its message.
			if (needAuthentication[0]) {

				forceCheckout = pull;
				pendingCallback = new CheckoutAction(this, parent, info);

				new ReconnectController(parent, teamworkSession, defaultCallback)
						.reconnect();

			} else if (msg[0] != null) {
				showMessage(msg[0], Color.RED);
			}
		}

		return false;
	}

	public void setConnection(RepositoryHandle connection) {
		teamworkConnection = connection;
	}

	/**
	 * Checks out the given revision (mode is passed as the revision number) over the current file
	 * with confirmation off. It can warn about an old file structure and then reopens the project.
	 */
	public void openProjectRevision(RevisionItem2 info, int mode,
			Component parent, boolean doLoad) {
		ProjectStatus projectInfo = projectRegistry.findByItem(info);

		if (projectInfo != null) {
			boolean localConfirm = confirmEnabled;

			confirmEnabled = false;
			checkoutProject(true, true, mode, projectInfo, parent);

			if (doLoad) {
				checkVersionStructure(projectInfo.getFilePath(), parent);
			}

			openProject(projectInfo, true, parent, true);
			confirmEnabled = localConfirm;
		}
	}

	private void checkVersionStructure(String value, Component parent) {
		if (value != null) {
			File vppToChk = new File(value);
			// A file whose text FileHelper cannot read is taken as an old structure; the user is
			// told it cannot be updated or committed.
			if (vppToChk.exists() && FileHelper.readText(vppToChk) == null) {
				JOptionPane.showMessageDialog(parent, LanguageManager.getInstance().translate("The project is old version structure, it cannnot be update nor commit."));
			}
		}
	}

	public void reopenProject(ProjectStatus info, Component parent) {
		ProjectStatus localProject = info;
		if (localProject != null) {
			openProject(localProject.isCheckedOut(), info, parent);
		}
	}

	public void reopenProject(boolean saveProject, ProjectStatus info, Component parent) {
		openProject(saveProject, info, parent);
	}

	public void openProjectDialog(ProjectStatus info, Component parent) {
		openProject(false, info, parent);
	}

	public void openProject(final boolean saveProject, ProjectStatus info, Component parent) {
		openProject(info, saveProject, parent);
	}

	private void openProject(ProjectStatus info, boolean status, Component parent) {
		openProject(info, status, parent, true);
	}

	/**
	 * Opens a project, downloading first when needed. A project not yet checked out is always
	 * downloaded; status true opens an existing file as is; otherwise the status flags drive save,
	 * commit and overwrite choices.
	 */
	public void openProject(ProjectStatus info, boolean status, Component parent, boolean confirmOverwrite) {
		boolean forceDownload = false;
		boolean download = true;
		String filePath;

		if (!info.isCheckedOut()) {
			filePath = getOrCreateFilePath(info);
			forceDownload = true;
		} else {
			filePath = info.getFilePath();

			int flags = getProjectStatus(info);

			// True only when the flags have every bit set; then a ReopenAction runs after
			// reconnecting and nothing is downloaded here.
			if (hasFlag(flags, STATUS_ALL)) {
				pendingCallback = new ReopenAction(this, parent, info);

				new ReconnectController(parent, teamworkSession, defaultCallback).reconnect();

				download = false;
			} else if (status && new File(filePath).exists()) {
				download = true;
				forceDownload = false;
			} else {
				// notCheckedOut holds the STATUS_CURRENT bit. Cancel on the save prompt stops the
				// download, but the later steps still run.
				boolean modifiedLocally = hasFlag(flags, STATUS_UNSAVED);
				boolean modifiedOnServer = hasFlag(flags, STATUS_MODIFIED);
				boolean notCheckedOut = hasFlag(flags, STATUS_CURRENT);
				boolean upToDate = hasFlag(flags, STATUS_UP_TO_DATE);

				if (modifiedLocally && !notCheckedOut) {
					int dialogResult = Dialogs.showConfirmDialog(parent,
							LanguageManager.getInstance().translate(
									"Do you want to save the projects?"),
							ProductEnvironment.getProductName(),
							JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);

					if (dialogResult == JOptionPane.YES_OPTION) {
						projectManager.saveProject();
					} else if (dialogResult == JOptionPane.NO_OPTION) {
						projectManager.discardChanges();
					} else {
						download = false;
					}
				}

				if (modifiedOnServer) {

					UserPreferences prefs = OptionsRegistry
							.getInstance().getApplicationPersist();
					// Stored answer for committing local changes before opening: 1 commits, 2 or
					// disabled prompts overwrite. Otherwise the user is asked, and Cancel stops
					// the download.
					final byte option = prefs.getCheckinWhenOpenIfLocalModified();

					int lResult;

					if (option == 1) {
						lResult = JOptionPane.YES_OPTION;
					} else if (option != 2 && PlatformFlags.commitPromptEnabled) {

						DontAskAgainPanel panel = new DontAskAgainPanel(
								this,
								LanguageManager.getInstance().translate("Project Modified Locally"),
								LanguageManager.getInstance().translate(
										"The project has been modified locally.\nDo you want to commit the project before checkout?"),
								3,
								new String[] { yesLabel, noLabel, cancelLabel, },
								yesLabel, cancelLabel, new char[] { 'y',
										'n', 'c', }, new int[] { 'Y', 'N',
										'C', });

						DialogWindow dialog = DialogWindow
								.create(parent, true);
						dialog.setContent(panel);
						dialog.showDialog();

						final String lstrSelOption = panel.getSelectedOption();

						if (lstrSelOption != null) {

							if (yesLabel.equals(lstrSelOption)) {

								lResult = JOptionPane.YES_OPTION;

								if (panel.isDontAskAgain()) {
									prefs.setCheckinWhenOpenIfLocalModified((byte) 1);
								}
							} else if (noLabel
									.equals(lstrSelOption)) {

								lResult = JOptionPane.NO_OPTION;

								if (panel.isDontAskAgain()) {
									prefs.setCheckinWhenOpenIfLocalModified((byte) 2);
								}
							} else {
								lResult = JOptionPane.CANCEL_OPTION;
								download = false;
							}
						} else {
							lResult = JOptionPane.CANCEL_OPTION;
							download = false;
						}

					} else {
						lResult = JOptionPane.NO_OPTION;
					}

					// Committing replaces the download. Declining forces a fresh download over the
					// local changes.
					if (JOptionPane.YES_OPTION == lResult) {
						forceDownload = false;

						commitProjectDialog(parent, info);

						download = false;
					} else {
						forceDownload = true;
					}
				} else if (!upToDate) {
					forceDownload = true;
				}
			}
		}

		if (download) {
			boolean serverMode = isServerMode();

			// In server mode, a download that overwrites the working copy must be confirmed.
			if (serverMode && confirmOverwrite) {
				LanguageManager lang = LanguageManager.getInstance();
				if (JOptionPane.YES_OPTION != Dialogs.showOptionDialog(parent,
					lang.translate("Overwrite working copy?"), lang
						.translate("Overwrite"),
					JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE, null,
					new String[] { yesLabel, noLabel }, noLabel)) {
					download = false;
				}
			}

			if (download) {
				boolean isOk = !forceDownload;

				if (forceDownload) {
					// A forced download is a pull checkout that closes the current project when
					// its path equals lastOpenedPath; confirmation is off during it.
					boolean isSameProject = DialogUtils.filesEqual(
							info.getFilePath(), lastOpenedPath);

					boolean localConfirm = confirmEnabled;
					confirmEnabled = false;
					isOk = checkoutProject(true, isSameProject,
							info, parent);

					confirmEnabled = localConfirm;
				}

				if (isOk) {
					Logger.debug(">>> open : " + filePath);

					if (serverMode) {
						projectManager.openServerProject(filePath);
					} else {
						projectManager.openProject(filePath);
					}

					// The path becomes current in client mode, or when it is the connection's own
					// file.
					if (AppSettings.getInstance().isClientMode()
							|| FileUtils.isSameFile(new File(filePath),
									teamworkConnection.getFile())) {
						setCurrentPath(filePath);
					}

					projectView.clearStatus();
				}
			}
		}
	}

	/**
	 * Exports one revision to a temporary file and opens it as a plain, unlinked project: its team
	 * info is reset, and importing is true during the open.
	 */
	void checkoutToTempFile(RevisionItem2 info, int revisionID) {
		try {
			File tempFile = File.createTempFile("vptw_", "tmp");
			if (ProjectActions.exportToFile(getProjectStore(), info, revisionID, tempFile)) {
				projectView.clearStatus();
				Project2 project = new Project2(false, true);
				project.open(tempFile, false, null);
				
				project.getTeamworkInfo().reset();
				
				project.setOpenHandler(new DocumentOpenHandler());
				importing = true;
				projectManager.openProject(tempFile.getAbsolutePath());
				importing = false;
			}
		} catch (IOException ex) {
			Logger.debug(ex);
		}
	}

	/**
	 * Moves a checked-out project to its standard checkout path after confirmation. Files beside
	 * the old file are copied over (renamed when they start with the old file name), and the
	 * originals are renamed to numbered .bak names. Directories the handler recognises are moved;
	 * the project is reopened afterwards.
	 */
	public void forceOpenProject(Component parent, ProjectStatus info) {
		ProjectStatus localInfo = info;
		boolean openAfterwards = false;

		if (localInfo.isCheckedOut()) {
			String filePath = localInfo.getFilePath();

			File prevFileLocation = new File(filePath);
			if (prevFileLocation.exists() && Dialogs.showConfirmDialog(parent,
							"The Teamwork project \"" + localInfo.getProjectName() + "\" already associated with \n"
							+ "the project in \"" + filePath + "\".\n"
							+ "If you force open this project to \"" + getCheckoutPath(localInfo) + "\", \n"
							+ "the existing teamwork association will be transfered.\n"
							+ "Are you sure you want to force open? (Please make sure the project has been saved.)",
							"Force Open Teamwork Project",
							JOptionPane.YES_NO_OPTION,
							JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {
				openAfterwards = true;

				File newFileLocation = new File(getOrCreateFilePath(localInfo));
				File newFileLocationParent = newFileLocation.getParentFile();
				newFileLocationParent.mkdirs();

				File oldFileParent = prevFileLocation.getParentFile();
				File[] files = oldFileParent.listFiles();
				int length = files == null ? 0 : files.length;
				for (int i = 0; i < length; i++) {
					File file = files[i];
					if (file.isFile()) {
						try {
							String name = file.getName();
							// Names are rewritten by prefix: old "A.vpp" and new "p1.vpp" turn
							// "A.vpp~1" into "p1.vpp~1".
							if (name.startsWith(prevFileLocation.getName())) {
								name = newFileLocation.getName() + name.substring(prevFileLocation.getName().length());
							}
							File newLocation = new File(newFileLocationParent, name);
							InputStream fis = new FileInputStream(file);
							try {
								OutputStream fos = new FileOutputStream(newLocation);
								try {
									byte[] buffer = new byte[1024];
									int length2;
									while ((length2 = fis.read(buffer)) > 0) {
										fos.write(buffer, 0, length2);
									}
								} finally {
									fos.close();
								}
							} finally {
								fis.close();
							}

							// keep the old copy as a numbered .bak file
							if (!file.getName().endsWith(".bak")) {
								// Files already ending in .bak are copied but not renamed.
								// Otherwise "A.vpp.bak" is used, or when taken "A.vpp.2.bak",
								// "A.vpp.3.bak" and so on.
								File newOldLoc = new File(oldFileParent, file.getName() + ".bak");
								if (newOldLoc.exists()) {
									int counter = 2;
									do {
										newOldLoc = new File(oldFileParent, file.getName() + "." + (counter++) + ".bak");
									} while (newOldLoc.exists());
								}
								file.renameTo(newOldLoc);
							}

						} catch (Exception e) {
							Logger.debug(e);
						}
					} else if (scmController.isVersionFile(file)) {
						// Only directories that the handler recognises as version files are moved;
						// other directories stay where they are.
						FileUtils.copyDirectory(file, new File(newFileLocationParent, file.getName()));
						FileUtils.deleteRecursively(file, (FileFilter) null);
					}
				}
			}
		}

		if (openAfterwards) {
			openProject(true, info, parent);
		}
	}

	/**
	 * Canonical form, so cache keys and registry paths match for the same file; any failure falls
	 * back to the absolute path.
	 */
	private String getCanonicalOrAbsolutePath(File vvpLocation) {
		String value;

		try {
			value = vvpLocation.getCanonicalPath();
		} catch (Throwable thr) {
			value = vvpLocation.getAbsolutePath();
		}
		return value;
	}

	private void finishCheckout(String filePath, RevisionItem2 clientProjectInfo, int revisionId) {
		finishCheckoutFor(filePath, clientProjectInfo, revisionId, true, new File(filePath), false);
	}

	/**
	 * Finishes a checkout, update or commit. It reports "Checkout done.", tells the store the
	 * revision, refreshes or deletes the backup copy, optionally checks the file version,
	 * refreshes the checksum and registers the project. Any Throwable is logged and the remaining
	 * steps are skipped.
	 */
	private void finishCheckoutFor(String filePath, RevisionItem2 clientProjectInfo,
			int revisionId, boolean updateChecksum, File serverFile, boolean versionCheck) {

		showMessage(LanguageManager.getInstance().translate("Checkout done."), Color.BLUE);
		try {

			File vvpLocation = new File(filePath);
			String canonical = getCanonicalOrAbsolutePath(vvpLocation);

			ProjectActions.commitActionFor(getProjectStore(), revisionId, clientProjectInfo);

			File teamworkBackupFile = ProjectActions.backupFile(vvpLocation);

			// With no server copy, the stale backup is deleted so it cannot be mistaken for the
			// current one.
			if ((null != serverFile) && (serverFile.exists())) {
				FileUtils.copyFile(serverFile, teamworkBackupFile);
			}
			else {
				teamworkBackupFile.delete();
			}

			if (versionCheck) {
				ProjectCheckout.processProjectFile(vvpLocation);
			}

			if (updateChecksum) {
				cacheFileChecksum(canonical);
			}

			registerProject(clientProjectInfo, canonical, revisionId);
		} catch (Throwable thr) {
			Logger.info(thr);
		}
	}
	
	/**
	 * A null checksum removes the entry, so getProjectStatus falls back to the server's text.
	 */
	private void cacheFileChecksum(String path) {
		try {
			String value = Checksums.checksumOf(new File(path));

			if (value != null) {
				checksumCache.put(path, value);
			} else {
				checksumCache.remove(path);
			}
		} catch (Exception e) {
			Logger.debug(e);
		}
	}

	/**
	 * Finds or creates the registry entry, fills in a missing project id (first from the item,
	 * then from the file's version info) and records name, server path, time, path and revision.
	 * It then pushes the entry to the handler and the data store and updates the view row.
	 */
	private void registerProject(RevisionItem2 tfInfo, String path, int revisionID) {

		tfInfo.getProjectId();

		ProjectStatus projectInfo = projectRegistry.findByItem(tfInfo);
		if (projectInfo == null) {
			projectInfo = scmController.findProjectInfo(tfInfo, getWorkspaceDir());
		}

		projectRegistry.add(projectInfo);
		int index = projectRegistry.indexOf(projectInfo);
		projectView.setRowStatus(index, projectInfo);

		if (projectInfo.getProjectId() == null || projectInfo.getProjectId().trim().equals("")) {
			projectInfo.setProjectId(tfInfo.getProjectId());
		}

		if (projectInfo.getProjectId() == null || projectInfo.getProjectId().trim().equals("")) {
			File projectFile = new File(path);
			if (projectFile.exists()) {
				VersionInfo projectVersionInfo = VersionReader.read(projectFile);
				if (projectVersionInfo != null) {
					projectInfo.setProjectId(projectVersionInfo.getProjectId());
				}
			}
		}

		projectInfo.setProjectName(tfInfo.getProjectName());
		projectInfo.setServerPath(tfInfo.getBranchName());
		projectInfo.setLastModified(System.currentTimeMillis());
		projectInfo.setCheckedOut(true);
		projectInfo.setFilePath(path);
		projectInfo.setRevision(revisionID);

		ProjectSource delegate = getScmAdapter();
		if (delegate != null) {
			delegate.updateItem(projectInfo);
		}

		// The row index is read again because the handler update may have moved the entry.
		index = projectRegistry.indexOf(projectInfo);
		projectView.setRowStatus(index, projectInfo);

		ProjectsDataStore props = projectRegistry.getDataStore(true);

		if (props != null) {
			props.recordProjectBranch(projectInfo, getProjectStore().getConfig());
		}
	}

	/**
	 * Reverts the local file to its checked-out revision after confirmation, discarding and
	 * closing the open project first.
	 */
	public boolean revertProject(Component parent, ProjectStatus info) {

		if (!isEnabled()) {
			return false;
		}

		showMessage((String) null, (Color) null);
		ProjectStatus localInfo = info;

		if (localInfo == null) {
			return false;
		}

		String path = localInfo.getFilePath();

		if (path == null) {
			return false;
		}

		if (Dialogs.showConfirmDialog(parent,
				LanguageManager.getInstance().translate(
						"Do you want to revert the project?"),

				LanguageManager.getInstance().translate("Revert Project"),
				JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			return false;
		}

		int revisionID = localInfo.getRevision();

		projectManager.discardChanges();
		projectManager.closeProject();

		return revertProjectFile(toClientProjectInfo(localInfo), revisionID, path);
	}

	/**
	 * When ProjectActions.isAllowedFor reports true for the revision and path, the checksum is
	 * refreshed and the file reopened with importing set.
	 */
	private boolean revertProjectFile(
		RevisionItem2 info,
		int revisionID,
		String projectFilePath) {

		if (ProjectActions.isAllowedFor(getProjectStore(), info, revisionID, projectFilePath)) {
			cacheFileChecksum(projectFilePath);

			projectView.clearStatus();

			importing = true;

			projectManager.openProject(projectFilePath);
			importing = false;

			return true;
		}

		return false;
	}

	/**
	 * Copies a chosen file over a registered project's file, matched by project id, and then
	 * commits it. The file must carry version info and a known project id, and must not be the
	 * destination itself.
	 */
	public boolean importTeamworkProject(Component parent) {
		if (!isEnabled()) {
			return false;
		}

		showMessage((String) null, (Color) null);

		File fileToImport =
			chooseTeamworkFile(parent, "Import Teamwork Project");

		if (fileToImport == null) {
			return false;
		}

		if (fileToImport.exists()) {
			VersionInfo versionInfo =
				VersionReader.read(fileToImport);

			if (versionInfo == null) {
				StringBuffer buffer =
					new StringBuffer("No teamwork information found in \"");

				buffer.append(fileToImport.getAbsolutePath());
				buffer.append("\".");

				showMessage(buffer.toString(), Color.RED, true, parent);
			}
			else {
				ProjectStatus projectInfo =
					projectRegistry.findByProjectId(versionInfo.getProjectId(),
							  getScmAdapter());

				if (projectInfo != null) {
					String projectFilePath;

					// A project not yet checked out gets its default path from the file's project
					// name.
					if (!(projectInfo.isCheckedOut())) {
						projectFilePath =
							getProjectPath(versionInfo.getProjectName());
					}
					else {
						projectFilePath = projectInfo.getFilePath();
					}

					if (FileUtils.isSameFile(new File(projectFilePath), fileToImport)) {
						showMessage("Project cannot be imported "
								+ "since the source file is same as the"
								+ " destination file.",
							Color.RED, true, parent);

						return false;
					}

					try {
						FileInputStream inputReader =
							new FileInputStream(fileToImport);

						try {
							FileOutputStream outputWriter =
								new FileOutputStream(projectFilePath);

							try {
								try {
									// Copies with a progress task, then commits with the window
									// root as parent, and opens the file when a project manager
									// exists.
									TaskRunner.start(parent,
										new CopyProgressTask(inputReader,
											outputWriter,
											"Import Teamwork Project",
											"Importing project, "
												+ "please wait...",
											parent));

									if (commitProjectFile(
										new File(projectFilePath), null,
										SwingUtilities.getRoot(parent),
										projectInfo)) {
										if (projectManager != null) {
											projectView.clearStatus();
											projectManager.openProject(projectFilePath);
										}

										return true;
									}
								}
								catch (Throwable thr) {
									Logger.info(thr);
								}
							}
							finally {
								outputWriter.close();
							}
						}
						catch (Throwable thr) {
							Logger.info(thr);

							return false;
						}
						finally {
							inputReader.close();
						}

						return false;
					}
					catch (Throwable thr) {
						Logger.info(thr);

						return false;
					}
				}

				// No registry entry has that project id: the message names the project when the
				// file gives a name.
				String projectName = versionInfo.getProjectName();
				String strProjectName;
				if (projectName == null) {
					strProjectName = "";
				} else {
					strProjectName = "\"" + projectName + "\" ";
				}

				String strProject = LanguageManager.getInstance()
				.translate("Project ");
				StringBuffer buffer = new StringBuffer(strProject);
				buffer.append(strProjectName);

				buffer.append
				(LanguageManager
				.getInstance()
				.translate("cannot be imported.\nPlease make sure it exists in your project list AND is created using \"Export Teamwork Project\"."));

				showMessage(buffer.toString(), Color.RED, true, parent);
			}
		}
		else {
			StringBuffer buffer = new StringBuffer("\"");

			buffer.append(fileToImport.getAbsolutePath());

			buffer.append(LanguageManager.getInstance().translate(
					"\" does not exists."));

			showMessage(buffer.toString(), Color.RED, true, parent);
		}

		return false;
	}

	private File chooseTeamworkFile(Component parent, String title) {
		return FileDialogs.showFileDialogNamed(parent,
			Settings.getInstance().getPath(),
			JFileChooser.FILES_ONLY,
			new javax.swing.filechooser.FileFilter[] { new ProjectFileFilter() },
			JFileChooser.OPEN_DIALOG,
			title);
	}

	/**
	 * Exports a checked-out copy to a chosen .vpp file. A project not checked out is checked out
	 * first; one that is not up to date is pulled again first.
	 */
	public boolean exportProject(Component parent, ProjectStatus info) {

		showMessage((String) null, (Color) null);

		ProjectStatus localInfo = info;

		if (!(localInfo.isCheckedOut())) {
			checkoutProject(false, info, parent);
		}
		else if (!hasFlag(getProjectStatus(localInfo), STATUS_UP_TO_DATE)) {
			checkoutProject(true, info, parent);
		}

		if (localInfo.isCheckedOut()) {
			String filePath = localInfo.getFilePath();
			File fileSource = new File(filePath);

			if ((fileSource.exists()) && (fileSource.isFile())) {
				// An empty file counts as invalid, and no export dialog is shown.
				if (fileSource.length() == 0) {
					showMessage("Invalid project file.", Color.RED);
				}
				else {
					File fileToExport =
						FileDialogs.showFileDialogNamed(parent,
							Settings.getInstance().getPath(),
							JFileChooser.FILES_ONLY,
							new javax.swing.filechooser.FileFilter[] { new ProjectFileFilter() },
							JFileChooser.SAVE_DIALOG,
							LanguageManager.getInstance().translate(
									"Export Teamwork Project"));

					if (fileToExport != null) {
						try {
							String fileToExportPath = fileToExport
									.getAbsolutePath();

							// ".vpp" is appended unless the name already ends with it, in any
							// case: "out" becomes "out.vpp" and "out.VPP" stays.
							if (!(fileToExportPath.toLowerCase()
									.endsWith(".vpp"))) {
								StringBuffer buffer = new StringBuffer(
										fileToExportPath);

								buffer.append(".vpp");
								fileToExportPath = buffer.toString();
							}

							File f = new File(fileToExportPath);
							if (!FileAccessChecker.canWrite(f, true, parent, FileAccessChecker.DEFAULT_MODE)) {
								return false;
							}

							// Copying a file onto itself is refused.
							if (FileUtils.isSameFile(f, fileSource)) {
								showMessage(
										"Project cannot be exported since the source file is same as the destination file.",
										Color.RED);

								return false;
							}

							FileOutputStream outputWriter = new FileOutputStream(
									fileToExportPath);
							boolean exported;

							try {
								FileInputStream inputReader = new FileInputStream(
										fileSource);

								try {
									TaskRunner.start(
											parent,
											new CopyProgressTask(
													inputReader,
													outputWriter,
													"Export Teamwork Project",
													"Exporting project, please wait...",
													parent));

									exported = true;
								} finally {
									inputReader.close();
								}
							} catch (Throwable thr) {
								Dialogs.showMessageDialog(
										parent,
										"Cannot export project: " + thr.getMessage(),
										ProductEnvironment.getProductName(),
										JOptionPane.ERROR_MESSAGE);

								Logger.info(thr);

								return false;
							} finally {
								outputWriter.close();
							}

							return exported;
						} catch (Throwable thr) {
							Dialogs.showMessageDialog(parent,
									"Cannot export project: " + thr.getMessage(),
									ProductEnvironment.getProductName(),
									JOptionPane.ERROR_MESSAGE);

							Logger.info(thr);

							return false;
						}
					}
				}
			}
			else {
				StringBuffer buffer = new StringBuffer("\"");

				buffer.append(fileSource.getAbsolutePath());

				buffer.append(LanguageManager.getInstance().translate(
						"\" does not exists."));

				showMessage(buffer.toString(), Color.RED);
			}
		}

		return false;
	}

	/**
	 * Deletes the local copy and checks the project out again after confirmation, closing it first
	 * when it is the active project.
	 */
	public boolean recheckoutProject(Component parent, ProjectStatus info) {

		ProjectStatus localInfo = info;

		if (localInfo == null) {
			return false;
		}

		if (JOptionPane.YES_OPTION != Dialogs.showConfirmDialog(parent,
				LanguageManager.getInstance().format(
						"Do you want to recheckout the project?{0}Local changes will be overwrite.", new String[] { "\n" }),
				LanguageManager.getInstance().translate("Recheckout Project"),
				JOptionPane.YES_NO_OPTION)) {
			return false;
		}

		if (null != localInfo.getFilePath()) {
			String lastPath = getActiveProjectPath();
			boolean current = (lastPath != null)
					&& DialogUtils.filesEqual(lastPath, localInfo.getFilePath());

			if (current) {
				projectManager.discardChanges();
				projectManager.closeProject();
			}
		}

		removeProjectFiles(localInfo);

		localInfo.setFilePath(null);
		localInfo.setCheckedOut(false);

		return checkoutProject(false, info, parent);
	}

	/**
	 * In client mode, the config's project path when the connection has a file, else the
	 * connection's base directory; otherwise currentProjectPath.
	 */
	public String getActiveProjectPath() {
		String projectFilePath = currentProjectPath;

		if (AppSettings.getInstance().isClientMode()) {
			if (teamworkConnection.getFile() != null) {
				projectFilePath = teamworkConfig.getProjectPath();
			} else {
				File clientProject = teamworkConnection.getBaseDirectory();

				if (clientProject != null) {
					projectFilePath = clientProject.getAbsolutePath();
				}
			}
		}

		return projectFilePath;
	}

	/**
	 * Like getActiveProjectPath, but in client mode it prefers the connection's own file path over
	 * the config's path.
	 */
	public String getCurrentFilePath() {
		String currentProject = currentProjectPath;

		if (AppSettings.getInstance().isClientMode()) {
			if (teamworkConnection.getFile() != null) {
				currentProject = teamworkConnection.getFile().getAbsolutePath();
			} else {
				File clientProject = teamworkConnection.getBaseDirectory();

				if (clientProject != null) {
					currentProject = clientProject.getAbsolutePath();
				}
			}
		}

		return currentProject;
	}

	/**
	 * Deletes the project file, its backup copy and any files the handler lists for the project.
	 * Without a path, only the handler's list is deleted.
	 */
	void removeProjectFiles(ProjectStatus localInfo) {

		if (localInfo == null) {
			return;
		}

		File files[] = null;

		String modelFilePath = localInfo.getFilePath();

		if (modelFilePath != null) {
			File projFile = new File(modelFilePath);
			File leftFile = ProjectActions.backupFile(projFile);
			File matched[] = scmController.findFiles(localInfo, projFile);
			if (matched != null && matched.length > 0) {
				int toRemove = matched.length;
				files = new File[toRemove + 2];

				for (int i = 0; i < toRemove; i++) {
					files[i] = matched[i];
				}

				files[toRemove] = projFile;
				files[toRemove + 1] = leftFile;
			} else {
				files = new File[] { projFile, leftFile };
			}
		} else {
			files = scmController.findFiles(localInfo, null);
		}

		if (files != null) {
			int size = files.length;
			for (int i = 0; i < size; i++) {
				FileUtils.deleteRecursively(files[i], (FileFilter) null);
			}
		}
	}

	public void setCurrentPath(String pathToOpen) {
		currentProjectPath = pathToOpen;
	}

	public String getWorkspaceDir() {
		return workspaceDir;
	}

	/**
	 * Reopens the file only in client mode; other modes leave it alone.
	 */
	public void updateProjectPath(final String projectFilePath) {
		if (AppSettings.getInstance().isClientMode()) {
			projectManager.openProject(projectFilePath);
		}
	}

	public boolean isEnabled() {
		return PlatformFlags.teamworkEnabled;
	}

	/**
	 * Compares the file's text version with the versions FileHelper supports.
	 */
	private boolean isBuildVersionCompatible(File file) {
		return isCompatibleVersion(FileHelper.readText(file));
	}

	private boolean isCompatibleVersion(String version) {
		return FileHelper.isSupportedVersion(version);
	}

	public ProjectCollection getProjectRegistry() {
		return projectRegistry;
	}

	/**
	 * True only in client mode with a project manager whose own check says the config's path is a
	 * server project.
	 */
	public boolean isServerMode() {
		boolean serverMode = false;

		if (AppSettings.getInstance().isClientMode() && (projectManager != null)) {
			serverMode = projectManager.isServerProject(teamworkConfig.getProjectPath());
		}

		return serverMode;
	}

	public ProjectHost getTeamworkSession() {
		return teamworkSession;
	}

	public boolean isImporting() {
		return importing;
	}

	public int getMode() {
		return teamworkMode;
	}

	/**
	 * Records the path and registers it by logging in when unknown, then opens the commit dialog
	 * if commit is enabled. It returns that dialog's result, or false.
	 */
	public boolean selectProject(String localName, Component parent) {
		boolean openProject = false;
		setLastOpenedPath(localName);

		if (localName != null) {
			ProjectStatus projectInfo = projectRegistry.findByPath(localName);

			if (projectInfo == null) {
				login(parent);
				projectInfo = projectRegistry.findByPath(localName);

				if (projectManager != null) {
					projectManager.saveProject();
				}
			}

			if (projectInfo != null) {
				projectView.addItem(projectInfo);

				ItemFlags acp = getProjectActions(projectInfo);
				if (acp != null && acp.isCommitEnabled()) {
					openProject = commitProjectDialog(parent, projectInfo);
				}
			}
		}

		return openProject;
	}

	/**
	 * Runs an action on the project at path. Codes: 0 commit dialog, 1 update, 2 revert, 3 update
	 * through the handler, 4 merge, 5 export, 6 import, 7 switch, 8 commit through the handler;
	 * other codes do nothing.
	 */
	public boolean executeAction(final String path, Component parent, int action) {
		boolean openProject = false;
		setLastOpenedPath(path);

		if (path != null) {
			ProjectStatus projectInfo = projectRegistry.findByPath(path);

			// An unknown path prompts a login, after which the path is looked up again and the
			// current project saved.
			if (projectInfo == null) {
				if (unmanagedWarning) {

					LanguageManager lang = LanguageManager.getInstance();
					String message = lang
							.translate("This project is not listed in the manageable project list.");
					if (action == 0) {
						message += " " + lang.translate("Commit failed.");
					}
					Dialogs.showMessageDialog(parent,
									message,
									lang.translate("Error"),
									JOptionPane.ERROR_MESSAGE);
				}

				login(parent);
				projectInfo = projectRegistry.findByPath(path);

				if (projectManager != null) {
					projectManager.saveProject();
				}
			}

			if (projectInfo != null) {
				projectView.addItem(projectInfo);

				switch (action) {

				case 0:
					openProject = commitProjectDialog(parent, projectInfo);
					break;

				case 1:
					openProject = saveProject(parent, projectInfo);
					break;

				case 2:
					openProject = revertProject(parent, projectInfo);
					break;

				case 3:
					openProject = updateProject(parent, projectInfo);
					break;

				case 4:
					openProject = mergeProject(parent, projectInfo);
					break;

				case 5:
					openProject = exportProject(parent, projectInfo);
					break;

				case 6:
					openProject = importTeamworkProject(parent);
					break;

				case 7:
					openProject = switchProject(parent, projectInfo);
					break;

				case 8:
					openProject = commitProject(parent, projectInfo);
					break;

				default:
					break;
				}
			}
		}

		return openProject;
	}

	public void setLastOpenedPath(String lastOpenedPath) {
		this.lastOpenedPath = lastOpenedPath;

		notifyPathListeners();
	}

	/**
	 * Tells every listener through onOpen that the last opened path changed.
	 */
	private void notifyPathListeners() {
		if (listeners != null) {
			final Presenter option = new Presenter(this);
			for (PresenterListener listener : (List<PresenterListener>) listeners) {
				listener.onOpen(option);
			}
		}
	}

	private void setUnmanagedWarning(boolean unmanagedWarning) {
		this.unmanagedWarning = unmanagedWarning;

		notifyUnmanagedListeners();
	}

	/**
	 * Tells every listener through onError that the unmanaged-warning flag changed.
	 */
	private void notifyUnmanagedListeners() {
		if (listeners != null) {
			final Presenter option = new Presenter(this);
			for (PresenterListener listener : (List<PresenterListener>) listeners) {
				listener.onError(option);
			}
		}
	}

	public boolean isUnmanagedWarning() {
		return unmanagedWarning;
	}

	private void initSettings() {
		serverSettings = new ConnectionSettings();

		new ConnectionSettingsStore().load(serverSettings, settingsPath);
	}

	/**
	 * Maps the login's method id to a handler: 0 branch switching, 1 Subversion, 2 CVS, 3
	 * Perforce. Any other id yields null.
	 */
	private ProjectHandler createScmController(int scm) {
		AbstractProjectHandler controller = null;

		switch (scm) {
			case 0:
				controller = new BranchSwitchPlugin(this);
				break;
			case 1:
				controller = new SvnBrowser(this);
				break;
			case 2:
				controller = new CvsHandler(this);
				break;
			case 3:
				controller = new PerforceProvider(this);
				break;
			default:
				break;
		}

		return controller;
	}

	public static boolean isScmSupported(int scm) {
		switch (scm) {
			case 0:
				return true;
			case 1:
				return PlatformFlags.svnSupported;
			case 2:
				return PlatformFlags.cvsSupported;
			case 3:
				return PlatformFlags.perforceSupported;
			default:
				return false;
		}
	}

	/**
	 * Builds e.g. "CVS is available from the <level> Edition or above only." for ids 1 to 3; any
	 * other id gives null.
	 */
	public static String getScmUnavailableMessage(int scm) {
		String levelName = null;
		String minimum = null;

		switch (scm) {
			case 1:
				minimum = "Subversion";
				levelName = PlatformFlags.describeLevel(PlatformFlags.svnEdition);
				break;
			case 2:
				minimum = "CVS";
				levelName = PlatformFlags.describeLevel(PlatformFlags.cvsEdition);
				break;
			case 3:
				minimum = "Perforce";
				levelName = PlatformFlags.describeLevel(PlatformFlags.perforceEdition);
				break;
			default:
				break;
		}

		if ((levelName != null) && (minimum != null)) {
			return minimum +
					" is available from the " + levelName + " Edition " +
					"or above only.";
		}

		return null;
	}

	/**
	 * Loads settings on first use, shows the login dialog and installs the handler for the chosen
	 * method. Success needs a supported method, a created handler and the handler's canExport
	 * approval; only then are the session, the success flag and the warning flag set.
	 */
	public boolean login(Component parent) {
		Logger.debug(" -- login -- ");

		if (!settingsLoaded) {
			initSettings();
			settingsLoaded = true;
		}

		DescriptorChecker verifier = new DescriptorChecker(this);

		LoginDialog outlet = new LoginDialog(serverSettings, true);

		outlet.setValidator(verifier);

		DialogWindow dialog = DialogWindow.create(parent, true);

		dialog.setContent(outlet);

		if (dialog.showDialog() == DialogWindow.OK) {
			int scm = outlet.getResolveMethodId();

			// An unsupported method only shows the edition message; the current handler stays.
			if (!(isScmSupported(scm))) {
				String message = getScmUnavailableMessage(scm);

				if (message != null) {
					showMessage(message, Color.RED);
				}

				return false;
			}

			scmController = createScmController(scm);

			// A null handler is replaced by the shared fallback, so later calls do not fail on
			// null.
			if (scmController == null) {
				scmController = nullScmController;

				Logger.error("_scmController null");
				Logger.dumpStack();

				return false;
			}

			if (scmController.canExport(outlet, parent)) {

				LoginPanel display = outlet.getCurrentMethod();

				if (display instanceof StandaloneServerPanel) {
					teamworkSession =
						((StandaloneServerPanel) display).getConfig();
				}

				loginSucceeded = true;

				setUnmanagedWarning(true);

				return true;
			}
		}

		return false;
	}

	/**
	 * The old handler is closed before the fallback replaces it; cache, warning flag and registry
	 * are cleared in between.
	 */
	public void logout() {
		scmController.onClose();
		checksumCache.clear();
		setUnmanagedWarning(false);
		projectRegistry.clear();
		scmController = nullScmController;
	}

	public Object[] getScmItems(String key) {
		return scmController.getSettings(key);
	}

	/**
	 * When the config's path is not registered, a project counts as current when it is not checked
	 * out or its file is missing. Any exception, such as a null config, gives true.
	 */
	public boolean isProjectCurrent(ProjectStatus info) {
		try {
			ProjectStatus checkProject = projectRegistry
					.findByPath(teamworkConfig.getProjectPath());
			if (checkProject == null) {
				return (info != null) && !(info.isCheckedOut() && new File(info.getFilePath()).exists());
			}

			return checkProject.equals(info);
		} catch (Exception e) {
			return true;
		}
	}

	/**
	 * These wrappers pass straight to the active handler; their names differ from the handler's,
	 * so the handler's code defines what each one answers.
	 */
	public boolean applyScmOption(boolean logout) {
		return scmController.confirmAction(logout);
	}

	public boolean isScmConnected() {
		return scmController.isReadOnly();
	}

	public boolean checkScmAccess(Component parent) {
		return scmController.canProceed(parent);
	}

	public void flushScm() {
		scmController.save();
	}

	public boolean isScmLocked() {
		return scmController.hasController();
	}

	public void resetSyncFlags() {
		setSyncFlags(false, false);
	}

	public void setSyncEnabled(boolean enabled) {
		setSyncFlags(enabled, false);
	}

	/**
	 * Passes both flags to the handler; resetSyncFlags and setSyncEnabled are shorthands for it.
	 */
	public void setSyncFlags(boolean saveFlags, boolean updateImmediately) {
		scmController.onStateChange(saveFlags, updateImmediately);
	}

	public void setLockChecker(ProjectFileSource lockChecker) {
		this.lockChecker = lockChecker;
	}

	/**
	 * Saves the connection settings only after a successful login, then logs out.
	 */
	public void shutdown() {
		if (loginSucceeded) {
			new ConnectionSettingsStore().save(serverSettings, settingsPath);
		}

		logout();
	}

	public void updateProjectVersion(String projectFilePath, String version,
			Project2 project) {
		// Copies the project's current file entries onto the registry entry at that path, if there
		// is one.
		ProjectStatus modelBadge = projectRegistry.findByPath(projectFilePath);

		if (modelBadge != null) {
			modelBadge.setFiles(project.getResources().getFileEntries());
		}
	}

	public void updateProjectVersion(Project2 clientProject) {
		ProjectStatus modelBadge = projectRegistry.findByPath(clientProject.getFile().getPath());

		if (modelBadge != null) {
			modelBadge.setFiles(clientProject.getResources().getFileEntries());
		}
	}

	/**
	 * Returns the stored file entries for the project at the path, each bound to the diagram of
	 * the given model with the same model id.
	 */
	public FileEntry[] getProjectFiles(DiagramModel2 model, String projectFilePath) {
		FileEntry[] files = null;
		ProjectStatus info = projectRegistry.findByPath(projectFilePath);

		if (info != null) {
			files = info.getFiles();

			if (files != null) {
				int length = files.length;
				for (int i = 0; i < length; i++) {
					FileEntry entry = files[i];
					entry.setElement(model.getDiagramById(entry.getModelId()));
				}
			}
		}

		return files;
	}

	public boolean hasScmFeature() {
		return scmController.isLocked();
	}

	public JMenu createProjectMenu(Component parent, ProjectStatus info) {
		return scmController.createMenu(parent, info);
	}

	public String getBaseDirectory() {
		return workspaceDir;
	}

	public String[] getRecentComments() {
		String comments[] = null;

		if (recentComments != null) {
			comments = (String[]) recentComments
					.toArray(new String[recentComments.size()]);
		}

		return comments;
	}

	public ProjectOperations getProjectManager() {
		return projectManager;
	}

	public boolean isConfirmEnabled() {
		return confirmEnabled;
	}

	public void setConfirmEnabled(boolean value) {
		confirmEnabled = value;
	}

	public void notifyCommitted() {
		if (listeners != null) {
			final Presenter option = new Presenter(this);
			for (PresenterListener listener : (List<PresenterListener>) listeners) {
				listener.onRefresh(option);
			}
		}
	}

	private void notifyMerged() {
		if (listeners != null) {
			final Presenter option = new Presenter(this);
			for (PresenterListener listener : (List<PresenterListener>) listeners) {
				listener.onClose(option);
			}
		}
	}

	public ConnectionSettings getServerSettings() {
		return serverSettings;
	}

	public boolean isCommitting() {
		return committing;
	}

	public void setCommitting(boolean committing) {
		this.committing = committing;
	}

	public String getPendingPath() {
		return pendingPath;
	}

	public void setPendingPath(String pendingPath) {
		this.pendingPath = pendingPath;
	}

	public void refreshView() {
		projectView.clearStatus();
	}

	/** After a branch change: the project view drops its status, so it is read anew. */
	public void updateStatus() {
		refreshView();
	}

	public boolean isForceCheckout() {
		return forceCheckout;
	}

	public File getCurrentFile() {
		return currentFile;
	}

	/**
	 * Store lookup for one project's file, the same call getProjectStatus uses.
	 */
	public CheckUpdateInfo getProjectStatusInfo(ProjectStatus info) {
		RevisionItem2 clientInfo = toClientProjectInfo(info);
		return scmController.getDelegate().lookupLocation(clientInfo, info.getFilePath());
	}

	public ReconnectCallback getDefaultCallback() {
		return defaultCallback;
	}

	public void setCallback(ReconnectCallback callback) {
		pendingCallback = callback;
	}

	/**
	 * Starts a reconnect rooted at the window that holds the project view.
	 */
	public void openDefaultDialog() {
		new ReconnectController(SwingUtilities
				.getRoot(projectView.getPanel()), teamworkSession, defaultCallback).reconnect();
	}

	/**
	 * An entry not yet saved is passed to the handler's renameItem with the workspace directory.
	 */
	public void storeProjectInfo(ProjectStatus info) {
		if (info != null && !info.isSaved()) {
			ProjectSource delegate = getScmAdapter();

			if (delegate != null) {
				delegate.renameItem(info, getWorkspaceDir());
			}
		}
	}

	public void setProjectView(StatusView view) {
		projectView = view;
	}

	public void addListener(PresenterListener listener) {
		if (listeners == null) {
			listeners = new ArrayList();
		}

		listeners.add(listener);
	}

	public void removeListener(PresenterListener listener) {
		if (listeners != null) {
			listeners.remove(listener);
		}
	}

	public ProjectStatus getCurrentProject() {
		if (teamworkConfig != null) {
			return projectRegistry.findByPath(teamworkConfig.getProjectPath());
		}

		return null;
	}

	public boolean isProjectManaged(ProjectStatus info) {
		return scmController.canCheckout(info);
	}

	public boolean canOpen(ProjectStatus info) {
		return (isEnabled() && scmController.canOpen(info));
	}

	public boolean canCheckOut(ProjectStatus info) {
		return (isEnabled() && scmController.canSave(info));
	}

	public boolean canExport(ProjectStatus info) {
		return (isEnabled() && scmController.canSync(info));
	}

	public boolean canRecheckout(ProjectStatus info) {
		return (scmController.canRemove(info));
	}

	public boolean canImport(ProjectStatus info) {
		return (isEnabled() && scmController.canReload(info));
	}

	/**
	 * Computes which actions apply to a project. "Same located" means its file is the client
	 * project path; in client mode that path must also be the config's path. The result says
	 * whether the project is checked out there and whether it is current.
	 */
	public ItemFlags getProjectActions(ProjectStatus info) {
		if (info != null) {
			String clientProjectPath = currentProjectPath;

			if (AppSettings.getInstance().isClientMode()) {
				File clientProject = teamworkConnection.getBaseDirectory();

				if (clientProject != null) {
					clientProjectPath = clientProject.getAbsolutePath();
				}
			}

			boolean isSameLocatedProject = (clientProjectPath != null)
					&& (DialogUtils.filesEqual(clientProjectPath, info.getFilePath()));

			if (AppSettings.getInstance().isClientMode() && isSameLocatedProject && teamworkConfig != null) {
				boolean sameAsConfig = (clientProjectPath != null)
						&& DialogUtils.filesEqual(clientProjectPath, teamworkConfig.getProjectPath());

				isSameLocatedProject = isSameLocatedProject && sameAsConfig;
			}

			boolean hasFile = info.isCheckedOut();
			boolean projectManaged = (info != null)
					&& info.isCheckedOut()
					&& (clientProjectPath != null)
					&& DialogUtils.filesEqual(clientProjectPath, info.getFilePath());

			boolean importAllowed = isProjectCurrent(info);

			// Arguments bind by position: hasFile is received as isOpenedProject, projectManaged
			// as hasFile, and importAllowed fills both import slots.
			return buildProjectActions(isSameLocatedProject, hasFile,
					projectManaged, importAllowed, importAllowed && (info != null));
		}

		return new ItemFlags();
	}

	/**
	 * Checkout needs allowImport and neither of the first two flags. Open needs the second import
	 * flag and a project located elsewhere, while update needs the feature enabled and the same
	 * location. Commit also needs mode 2, hasFile and enabled commit prompts.
	 */
	private ItemFlags buildProjectActions(boolean isSameLocatedProject,
			boolean isOpenedProject, boolean hasFile,
			boolean allowImport, boolean allowedImport2) {
		ItemFlags controller = new ItemFlags();

		controller.setCheckoutEnabled(allowImport
						&& !isSameLocatedProject && !isOpenedProject);
		controller.setOpenEnabled(allowedImport2 && !isSameLocatedProject);
		controller.setUpdateEnabled(isEnabled() && isSameLocatedProject);
		controller.setOpened(isSameLocatedProject);
		controller.setCommitEnabled(isEnabled()
						&& (teamworkMode == 2)
						&& isSameLocatedProject && hasFile && PlatformFlags.commitPromptEnabled);

		return controller;
	}

	/**
	 * The handler's own panel if it has one, else a default panel bound to this controller.
	 */
	public ProjectInfoPanel getProjectTree() {
		ProjectInfoPanel tree = scmController.getUpdater();

		if (tree == null) {
			tree = new ProjectInfoPanel(this);
		}

		return tree;
	}

	public ResourceInfo getTeamworkConfig() {
		return teamworkConfig;
	}

	/** The callback runs once the connection that the login opens is back. */
	public void setScmHandler(ReconnectCallback callback) {
		pendingCallback = callback;
	}

	/**
	 * Passes a connection event to the active handler.
	 */
	public void setScmHandler(VcsConnection connection) {
		scmController.handleEvent(connection);
	}

	private File chooseFolder(Component parent) {
		return FileDialogs.chooseFile(
				parent,
				Settings.getInstance().getPath());
	}

	/**
	 * Exports the given revisions into <folder>/Projects/<name>/<year and month>/, writes
	 * config/teamworkServer.xml pointing there by relative path, and adds a log entry unless a
	 * marker file exists. It returns false when archiving is disabled, no ids are given, no folder
	 * is chosen, or the handler reports an error.
	 */
	public boolean archiveProject(Component parent,
			RevisionItem2 clientProjectInfo, int[] ids) {

		if (!PlatformFlags.archiveEnabled || (ids == null) || (ids.length < 1)) {
			return false;
		}

		// Sorts the caller's array in place, so ids[0] is the lowest revision: {7, 3} becomes {3,
		// 7} and names files "Shop.v3.*".
		Arrays.sort(ids);

		File chooseDir = chooseFolder(parent);

		if (chooseDir == null) {
			return false;
		}

		File projectsDir = new File(chooseDir, "Projects");
		File resourceFolder = new File(projectsDir, clientProjectInfo.getProjectName());

		// Six digits, year then month, so archives from one month share a folder.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
		long createAt = System.currentTimeMillis();
		String archiverFolder = sdf.format(new Date(createAt));
		File archiverFolderFile = new File(resourceFolder, archiverFolder);
		archiverFolderFile.mkdirs();

		ExportRevisionsData options = scmController.getRevision(
			archiverFolderFile, clientProjectInfo, ids);

		if (options != null) {

			String message = options.getErrorMessage();

			if ((message != null) && !(message.trim().equals(""))) {
				projectView.showStatusDetailed(message,
					Color.RED, true, parent);

				return false;
			}

			// A missing project id is read from the first exported project file.
			if ((clientProjectInfo.getProjectId() == null) || clientProjectInfo.getProjectId().trim().equals("")) {
				File[] files = options.getVppsFiles();
				if ((files != null) && (files.length > 0)) {
					VersionInfo metaData = VersionReader.read(files[0]);
					if (metaData != null) {
						clientProjectInfo.setProjectId(metaData.getProjectId());
					}
				}
			}

			File localFolder = new File(chooseDir, "config");
			localFolder.mkdirs();

			File configFile = new File(localFolder, "teamworkServer.xml");

			new TeamworkConfigWriter().writeProject(configFile, clientProjectInfo, ids,
					PathUtil.relativePath(resourceFolder.getAbsolutePath(), chooseDir.getAbsolutePath(), true),
					createAt);

			File markerFile = new File(archiverFolderFile, clientProjectInfo.getProjectName() + ".v" + ids[0] + ".mmh");

			// The log "<name>.v<first id>.log" is written only when no "<name>.v<first id>.mmh"
			// marker exists in the folder.
			if (!markerFile.exists()) {
				String userName = serverSettings.getUserName();
				try {
					FileOutputStream fos = new FileOutputStream(new File(archiverFolderFile,
							clientProjectInfo.getProjectName() + ".v" + ids[0] + ".log"));
					try {
						String context = CheckinLogFormat.formatEntry(userName, createAt);

						if (context != null) {
							// getBytes encodes the entry with the platform default charset.
							fos.write(context.getBytes());
						}
					} catch (Exception ex) {
						return true;
					} finally {
						fos.close();
					}
				} catch (Exception e) {
					Logger.debug(e);
				}
			}

			return true;
		}

		return false;
	}

	public boolean isPendingComment() {
		return includeComment;
	}

	public void setPendingComment(boolean value) {
		includeComment = value;
	}
}
