package app.sync2;

import app.project.Project2;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import app.location.RepoRoot;
import app.model8.BranchState;
import app.model8.ChangeGroup;
import app.model8.ChangeRecord;
import app.model8.CheckoutSettings;
import app.model8.ModuleChange;
import app.model8.NodeInfo;
import app.model8.OperationResult;
import app.model8.ValueItem;
import app.model8.VcsModule;
import app.model8.VersionInfo;
import app.teamwork3.AppContext;
import app.teamwork3.SelritiaClient;
import app.teamwork3.ServerSessionInfo;
import app.vcs.sync.RepositoryConnection;
import app.vcs.sync.ServerInfo;
import teamwork.ui.ItemType;
import teamwork.ui.NamedItem;
import teamwork.ui.ProgressHandle;
import teamwork.ui.ProjectItem;
import teamwork.update.ProjectFiles;

/**
 * The client side of team work: the projects and models the user works with, the connection to
 * the team server and the handler that talks to it, and the listeners told of their changes.
 * The application hands in its local session and the version control modules it knows.
 */
public class TeamworkManager {

	private static AliveThread aliveTimer;
	private static AliveThread synPatternTimer;
	/** How often the pattern synchronizer polls, in milliseconds. */
	private static final int SYN_PATTERN_INTERVAL = 60000;

	private final TeamworkSession session;
	private final Component parentComponent;
	private final List<VcsModule> modules = new ArrayList<VcsModule>();
	private final List<ProjectItem> projects = new ArrayList<ProjectItem>();
	private final List<ItemType> models = new ArrayList<ItemType>();
	private final List<StateListener> listeners = new ArrayList<StateListener>();
	private final List<FileActionHandler> fileHandlers = new ArrayList<FileActionHandler>();

	private BaseRepository handler;
	private TeamworkConnection connection;
	private ServerSessionInfo sessionDetails;
	private BranchState serverSettings;
	private CheckoutSettings checkoutSettings;
	private VcsModule state;
	private ItemType currentModel;
	private String vcsUrl;
	private boolean locked;
	private boolean autoRefresh = true;
	private boolean exiting;
	private List<String> recentComments;

	public TeamworkManager(TeamworkSession session, Component parentComponent, VcsModule... modules) {
		this.session = session;
		this.parentComponent = parentComponent;
		this.modules.addAll(Arrays.asList(modules));
		this.state = modules.length > 0 ? modules[0] : null;
	}

	public static String getTeamworkUnavailableMessage() {
		return "The team server is not available.";
	}

	/**
	 * The pristine copy kept beside a checked-out project file.
	 */
	public static File getOriginalFile(File file) {
		return ProjectFiles.getOrigFile(file);
	}

	public static synchronized void startAliveTimer(int intervalMs, ActionListener listener) {
		stopAliveTimer();
		aliveTimer = start(intervalMs, listener, "Teamwork alive");
	}

	public static synchronized void stopAliveTimer() {
		aliveTimer = stop(aliveTimer);
	}

	public static synchronized void startSynPatternTimer(ActionListener listener) {
		stopSynPatternTimer();
		synPatternTimer = start(SYN_PATTERN_INTERVAL, listener, "Teamwork pattern sync");
	}

	public static synchronized void stopSynPatternTimer() {
		synPatternTimer = stop(synPatternTimer);
	}

	private static AliveThread start(int intervalMs, ActionListener listener, String name) {
		AliveThread timer = new AliveThread(intervalMs, listener);
		Thread thread = new Thread(timer, name);
		thread.setDaemon(true);
		thread.start();
		return timer;
	}

	private static AliveThread stop(AliveThread timer) {
		if (timer != null) {
			timer.setStopped(true);
		}
		return null;
	}

	// --- the local session ---

	/** Hands a project a teamwork operation opened on to its target, when that is a handler. */
	void handOn(Project2 project, Object target) {
		if (target instanceof ProjectHandler) {
			((ProjectHandler) target).handle(project);
		}
	}

	/** Reads the project again from its file. */
	void updateFromFile(Project2 project) {
		getSession().open(getSession().getFilePath(project), true);
	}

	public TeamworkSession getSession() {
		return session;
	}

	/** The local session also opens and tracks the projects on disk. */
	public TeamworkSession getProjectManager() {
		return session;
	}

	public boolean hasSession() {
		return sessionDetails != null;
	}

	public Component getComponent() {
		return getParentComponent();
	}

	public Component getParentComponent() {
		return parentComponent;
	}

	public boolean hasProjectFile() {
		return session.getProjectFile() != null;
	}

	public boolean hasPendingChanges() {
		return session.isModified();
	}

	/**
	 * Opens the project's local file again in the session.
	 */
	public void reloadProject(ProjectItem item) {
		session.open(item.getLocalPath(), true);
	}

	/**
	 * Forgets the local path of a project whose local file is gone, so it counts as not checked
	 * out.
	 */
	public ProjectItem clearMissingFile(ProjectItem item) {
		if (item != null && item.getLocalPath() != null && !new File(item.getLocalPath()).exists()) {
			item.setLocalPath(null);
		}
		return item;
	}

	public boolean isExiting() {
		return exiting;
	}

	public void setExiting(boolean exiting) {
		this.exiting = exiting;
	}

	public void saveSession() {
		if (handler != null) {
			handler.saveScmInfo();
		}
	}

	// --- the handler that talks to the server ---

	public BaseRepository getHandler() {
		return handler;
	}

	public void setHandler(BaseRepository handler) {
		this.handler = handler;
	}

	public boolean isHandlerReady() {
		return handler != null;
	}

	/**
	 * Loads the handler's saved projects and models again for the current connection.
	 */
	public void reloadHandler() {
		if (handler != null) {
			handler.reloadScmInfo(null);
		}
	}

	/**
	 * The team server talks through the AppContext handler only; other handlers track no
	 * shared data.
	 */
	public SelritiaClient getTrackingData() {
		return handler instanceof AppContext ? ((AppContext) handler).getTagHelper() : null;
	}

	/** The task server's client of the AppContext handler, which uploads attachments; null on another backend. */
	public app.teamwork3.TaskManagerClient getTaskManager() {
		return handler instanceof AppContext ? ((AppContext) handler).getMergeHelper() : null;
	}

	public app.teamwork3.TaskManagerClient getSessionData() {
		return getTaskManager();
	}

	public app.selritia.request.SelritiaClient getNotifier() {
		return app.selritia.request.SelritiaClient.getInstance(this);
	}

	// --- modules and connection ---

	public VcsModule getState() {
		return state;
	}

	public VcsModule getStateAt(int index) {
		return index >= 0 && index < modules.size() ? modules.get(index) : null;
	}

	public VcsModule getItemAt(int index) {
		return getStateAt(index);
	}

	public VcsModule get(int index) {
		return getStateAt(index);
	}

	public VcsModule getServerAt(int index) {
		return getStateAt(index);
	}

	public TeamworkConnection getConnection() {
		return connection;
	}

	public TeamworkConnection getSettings() {
		return connection;
	}

	/** The connection, whose module holds the settings (user, password) it was made with. */
	public TeamworkConnection getRemoteSettings() {
		return connection;
	}

	/** The session the login opened. */
	public ServerSessionInfo getLoginInfo() {
		return getSessionDetails();
	}

	/** The local session: the project open in the application. */
	public TeamworkSession getCurrent() {
		return session;
	}

	/**
	 * Changes the user's password on the server: the handler's remote request takes the new
	 * password first. Null without a handler.
	 */
	public app.model8.BaseItem authenticate(String oldPassword, String newPassword) {
		return handler == null ? null : handler.getRemoteInfo(newPassword, oldPassword);
	}

	/** The handler that talks to the server. */
	public BaseRepository getClient() {
		return getHandler();
	}

	public ServerSessionInfo getSessionDetails() {
		return sessionDetails;
	}

	public void setSessionDetails(ServerSessionInfo sessionDetails) {
		this.sessionDetails = sessionDetails;
	}

	/**
	 * Asks the handler to connect through the module. A change based on a source is a success and
	 * becomes the connection; any other is a failure whose label tells why.
	 */
	public ModuleChange connectServer(VcsModule module, Component parent) {
		if (handler == null) {
			return ModuleChange.ofLabel(module, getTeamworkUnavailableMessage());
		}
		ModuleChange change = handler.createDialog(module, parent);
		if (change != null && change.isSourceBased()) {
			state = module;
			connection = new TeamworkConnection(module, change.getSource(),
					module instanceof ServerInfo ? (ServerInfo) module : null);
			notifyListenersStart();
		}
		return change;
	}

	/** Asks for the login through the module and connects, as connectServer. */
	public ModuleChange showCheckDialog(VcsModule module, Component parent) {
		return connectServer(module, parent);
	}

	/**
	 * Shows the connection again over the current module, so that a login the repository lacks
	 * (a CVS password) is asked for; isLoggedIn tells afterwards whether it was given.
	 */
	public void showProjectView(Component parent, boolean reload) {
		if (state != null) {
			connectServer(state, parent);
		}
	}

	/** Connects again, as after a dropped session. */
	public ModuleChange confirmRename(VcsModule module, Component parent) {
		return connectServer(module, parent);
	}

	public ModuleChange signOn(VcsModule module, Component parent) {
		return connectServer(module, parent);
	}

	public ModuleChange login(ServerInfo server, Component parent) {
		return connectServer(server, parent);
	}

	public boolean isLoggedIn() {
		return connection != null && connection.isConnected();
	}

	public boolean isServerConnected() {
		return isLoggedIn() && handler != null && handler.isConnected();
	}

	public boolean isRemoteAvailable() {
		return isServerConnected() && handler.isOnline();
	}

	public boolean isTeamworkServer() {
		return handler instanceof AppContext;
	}

	public boolean isEnabled() {
		return handler != null && !handler.isReadOnly();
	}

	/**
	 * Whether a login of this kind (the login panel's type id) goes to the teamwork server as its
	 * subscriber: kind 0, the kind a ServerInfo reports; the other kinds sign on to a version
	 * control system through the handler.
	 */
	public boolean isSubscriber(int kind) {
		return kind == 0;
	}

	/**
	 * Keeps the server's settings as the module of its kind (the current one where it is of that
	 * kind) and saves them with the session.
	 */
	public void saveRepository(ServerInfo server) {
		for (int i = 0; i < modules.size(); i++) {
			if (modules.get(i).getKind() == server.getKind()) {
				modules.set(i, server);
			}
		}
		if (state == null || state.getKind() == server.getKind()) {
			state = server;
		}
		saveSession();
	}

	public void disconnect() {
		stopAliveTimer();
		connection = null;
		sessionDetails = null;
		notifyListenersStop();
	}

	public String getVcsUrl() {
		return vcsUrl;
	}

	public void setVcsUrl(String vcsUrl) {
		this.vcsUrl = vcsUrl;
	}

	// --- settings ---

	public BranchState getServerSettings() {
		return serverSettings;
	}

	public BranchState getProjectData() {
		return serverSettings;
	}

	public void setServerSettings(BranchState serverSettings) {
		this.serverSettings = serverSettings;
	}

	/**
	 * Takes the handler's state when none is held yet, or always when reload is asked.
	 */
	public BranchState loadServerSettings(boolean reload) {
		if ((reload || serverSettings == null) && handler != null) {
			serverSettings = handler.getState();
		}
		return serverSettings;
	}

	public CheckoutSettings getStatistics(boolean create) {
		if (checkoutSettings == null && create) {
			checkoutSettings = new CheckoutSettings();
		}
		return checkoutSettings;
	}

	public CheckoutSettings getCheckoutSettings(boolean create) {
		return getStatistics(create);
	}

	public CheckoutSettings getFirst(boolean create) {
		return getStatistics(create);
	}

	/** The handler that resolves a project item to its files: the first one registered. */
	public FileActionHandler getProjectCache() {
		return fileHandlers.isEmpty() ? null : fileHandlers.get(0);
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	// --- projects ---

	public List<ProjectItem> getSelectedProjects() {
		return projects;
	}

	public void setProjects(ProjectItem[] items) {
		projects.clear();
		projects.addAll(Arrays.asList(items));
	}

	public void addProjectItem(ProjectItem item) {
		addProject(item);
	}

	public void addProject(ProjectItem item) {
		if (!projects.contains(item)) {
			projects.add(item);
		}
	}

	public ProjectItem[] toProjectArray() {
		return projects.toArray(new ProjectItem[projects.size()]);
	}

	public boolean isProjectSet(ProjectItem item) {
		return item != null && projects.contains(item);
	}

	/**
	 * The project whose local file is at the path, compared as absolute paths.
	 */
	/** The server project kept at the local file path (findProjectByPath). */
	public ProjectItem getProjectItem(String path) {
		return findProjectByPath(path);
	}

	public ProjectItem findProjectByPath(String path) {
		if (path == null) {
			return null;
		}
		String wanted = new File(path).getAbsolutePath();
		for (ProjectItem item : projects) {
			if (item.getLocalPath() != null && new File(item.getLocalPath()).getAbsolutePath().equals(wanted)) {
				return item;
			}
		}
		return null;
	}

	/** The local path of the project's file, as the session keeps it. */
	public String getCurrentPathFor(Project2 project) {
		return getSession().getProjectPath(project);
	}

	/** The server project of the project's local file, resolved as a commit resolves it. */
	public ProjectItem findProjectForFile(Project2 project) {
		return getSession().resolveProject(getCurrentPathFor(project));
	}

	public ProjectItem findProjectByName(String name) {
		for (ProjectItem item : projects) {
			if (name != null && name.equals(item.getProjectName())) {
				return item;
			}
		}
		return null;
	}

	/**
	 * The folder that holds the project's local file.
	 */
	public File getDirectory(ProjectItem item) {
		return item.getLocalPath() != null ? new File(item.getLocalPath()).getParentFile() : null;
	}

	public File getProjectFilesDir(ProjectItem item) {
		return getDirectory(item);
	}

	/**
	 * The live list of recent commit comments, oldest first; created on the first call that asks
	 * for it, null before then.
	 */
	public List<String> getPendingIds(boolean create) {
		if (recentComments == null && create) {
			recentComments = new ArrayList<String>();
		}
		return recentComments;
	}

	// --- models ---

	public List<ItemType> getModels() {
		return models;
	}

	/** The repositories held, which are the models. */
	public List<ItemType> getConnections() {
		return models;
	}

	public void setModels(ItemType[] items) {
		models.clear();
		models.addAll(Arrays.asList(items));
	}

	public void addModel(RepoRoot model) {
		models.add(model);
	}

	public ItemType[] toModelArray() {
		return models.toArray(new ItemType[models.size()]);
	}

	/**
	 * The model already held that names the same repository, else the one given.
	 */
	public RepositoryConnection findMatchingModel(RepositoryConnection connection) {
		for (ItemType model : models) {
			if (model instanceof RepositoryConnection && connection.isEqualTo(model)) {
				return (RepositoryConnection) model;
			}
		}
		return connection;
	}

	public ItemType getCurrentModel() {
		return currentModel;
	}

	public void setCurrentModel(ItemType currentModel) {
		this.currentModel = currentModel;
	}

	// --- asked of the handler ---

	public ValueItem<ChangeRecord[]> listRevisions(ProjectItem item, Integer revision) {
		return handler != null ? handler.getRevisions(item, revision) : null;
	}

	/**
	 * The revisions of the project's server copy that concern what the arguments name (a diagram,
	 * an element, a node, a diagram type; null for none), as the handler's change sets give them;
	 * null without a handler or when the project is not one of the server's.
	 */
	public ValueItem<ChangeRecord[]> searchRevisions(Project2 project, String diagramId, String elementId, String nodeId,
			String diagramType, boolean forceRefresh) {
		ProjectItem item = project == null || project.getFile() == null ? null : findProjectByPath(project.getFile().getAbsolutePath());
		return handler != null && item != null ? handler.getChangeSets(item, diagramId, elementId, nodeId, diagramType, forceRefresh) : null;
	}

	/** The revisions of the project's element or diagram (searchRevisions). */
	public ValueItem<ChangeRecord[]> findHistory(Project2 project, String diagramId, String elementId, String nodeId,
			String diagramType, boolean forceRefresh) {
		return searchRevisions(project, diagramId, elementId, nodeId, diagramType, forceRefresh);
	}

	/** The revisions of an element or diagram of the server project of that name; null without a handler or such a project. */
	public ValueItem<ChangeRecord[]> getHistory(String projectName, String diagramId, String elementId, String nodeId,
			String diagramType, boolean forceRefresh) {
		ProjectItem item = findProjectByName(projectName);
		return handler != null && item != null ? handler.getChangeSets(item, diagramId, elementId, nodeId, diagramType, forceRefresh) : null;
	}

	public NamedItem[] listChildren(ItemType type) {
		return handler != null ? handler.getAllFiles(type) : null;
	}

	public NamedItem[] listSortedChildren(ItemType type, boolean includePaths) {
		return handler != null ? sorted(handler.getFiles(type, includePaths)) : null;
	}

	public NamedItem[] listSortedRelated(NamedItem item) {
		return handler != null ? sorted(handler.getChildren(item)) : null;
	}

	private static NamedItem[] sorted(NamedItem[] items) {
		if (items != null) {
			Arrays.sort(items, Comparator.comparing(NamedItem::getName,
					Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER)));
		}
		return items;
	}

	public ValueItem<ChangeGroup> getRevisionInfos(ProjectItem item, int revision) {
		return handler != null ? handler.getLogEntries(item, revision) : null;
	}

	/**
	 * A project carries a lock status text while someone else holds its lock.
	 */
	public boolean isLockedByOthers(ProjectItem item) {
		return handler != null && handler.getLockStatus(item) != null;
	}

	public OperationResult getFileInfo(ProjectItem item, boolean forceRemote) {
		return handler != null ? handler.getDiffOptions(item, forceRemote) : null;
	}

	public VersionInfo getLockInfo(ProjectItem item) {
		return handler != null ? handler.getProjectInfo(item) : null;
	}

	public boolean isEditable(ProjectItem item) {
		return handler != null && handler.getProjectState().canEdit(item);
	}

	public boolean canRemoveProject(ProjectItem item) {
		return handler != null && handler.getProjectState().canDelete(item);
	}

	/**
	 * Saves and commits the project through the committer, which hands it to the server.
	 */
	public NodeInfo commitProject(ProjectItem item, CommitOptions options, ProgressHandle handle) {
		return new TeamworkCommitter(this).commit(options, item, true, false, true, false, null, false, handle);
	}

	/**
	 * After a commit or an update brought the local project to a revision: the project item takes
	 * the local path and the revision (its flags and head revision), its time and sync state are
	 * those of the file, and the session's project list is saved.
	 *
	 * @param saveSession whether the session's project list is saved
	 * @param clearStatus whether the status computed before is dropped
	 * @param serverFile the copy of the project as the server holds it at the revision
	 * @param fetched whether the item is marked as fetched from the server
	 * @param selected whether the item is marked selected
	 * @param identifier the id the project is known by on the server
	 */
	public void syncLocalProjectFiles(String localPath, ProjectItem project, int revision, boolean saveSession,
			boolean clearStatus, File serverFile, boolean fetched, boolean selected, String identifier) {
		project.setLocalPath(localPath);
		project.setFlags(revision);
		project.setHeadRevision(revision);
		File local = new File(localPath);
		long time = local.exists() ? local.lastModified() : System.currentTimeMillis();
		project.setTimestamp(time);
		project.setSyncState(0, time);
		if (fetched) {
			project.setFetched(true);
		}
		if (selected) {
			project.setSelected(true);
		}
		if (clearStatus) {
			project.clearStatus();
		}
		if (saveSession) {
			saveSession();
		}
	}

	/**
	 * Drops the archived versions (name.vN.ext, as FileArchiver names them) of the local project
	 * files that a commit from one revision to the next made obsolete: those of the revisions from
	 * the first up to, not including, the second.
	 */
	public void compactProjects(int fromRevision, int toRevision, String[] paths) {
		FileArchiver archiver = new FileArchiver();
		for (String path : paths) {
			File file = new File(path);
			String name = file.getName();
			int dot = name.lastIndexOf('.');
			String base = dot > 0 ? name.substring(0, dot) : name;
			String ext = dot > 0 ? name.substring(dot + 1) : "";
			for (int revision = Math.max(fromRevision, 0); revision < toRevision; revision++) {
				File archived = new File(file.getAbsoluteFile().getParentFile(), archiver.versionedName(base, ext, revision));
				if (archived.isFile()) {
					archived.delete();
				}
			}
		}
	}

	/** The forced commit: the project is committed over what the server holds. */
	public NodeInfo commitProjectAsync(ProjectItem item, CommitOptions options, ProgressHandle handle) {
		return new TeamworkCommitter(this).commit(options, item, true, false, true, false, null, true, handle);
	}

	/** Commits the diagrams, shapes and model elements chosen of the project, the rest kept back. */
	public app.model8.LocalOptions commitAll(ProjectItem item, app.diagram.Diagram2[] diagrams,
			app.diagram.DiagramElement[] shapes, app.model.ModelElement3[] elements, ProgressHandle handle) {
		return new ProjectUpdater(this).applyUpdate(item, diagrams, shapes, elements, handle);
	}

	/** Commits the project over the server's copy; the error text, or null when it was done. */
	public String getProjectDetails(ProjectItem item) {
		return handler == null ? getTeamworkUnavailableMessage() : handler.commitAndOverrideServer(item);
	}

	/** Checks the project's latest revision out into its folder. */
	public app.model8.ListItem2 checkoutProject(ProjectItem item, ProgressHandle handle) {
		return checkoutRevision(item, -1, handle);
	}

	/**
	 * Reverts the consecutive revisions fromRevision..toRevision of the project: the revert task
	 * checks the project out and writes the state before fromRevision over it.
	 */
	public app.model8.RevertResult revertProject(ProjectItem item, int fromRevision, int toRevision) {
		return new TeamworkRevertTask(this).revertRevision(item, fromRevision, toRevision);
	}

	/** Cleans up the SVN working copy of the project; null when the handler is not SVN's. */
	public app.model8.BaseItem getSvnStatus(ProjectItem item) {
		return handler instanceof app.svn3.SvnPlugin ? ((app.svn3.SvnPlugin) handler).fireLocked(item) : null;
	}

	/** Checks the revision of the project out into its folder. */
	public app.model8.ListItem2 checkoutProjectRevision(ProjectItem item, int revision) {
		return checkoutRevision(item, revision, null);
	}

	private app.model8.ListItem2 checkoutRevision(ProjectItem item, int revision, ProgressHandle handle) {
		File dir = getDirectory(item);
		return handler != null ? handler.getLogEntry(item, dir == null ? null : dir.getPath(), revision, handle) : null;
	}

	/** Imports the open project's file into the repository the configuration names. */
	public app.model8.ChangeItem importProject(app.model8.ConnectionConfig config) {
		File file = session.getProjectFile();
		return handler != null ? handler.createDiffRequest(config, file, null) : null;
	}

	/** Makes the branch or tag of the project that the action describes. */
	public app.model8.ResultHolder branchProject(ProjectItem item, app.model8.ActionBase action) {
		return handler != null ? handler.getRevisionInfo(item, action) : null;
	}

	/** Deletes the branch, with the comment given. */
	public app.model8.BaseItem deleteBranch(ProjectItem item, app.model8.TextValue comment) {
		return handler != null ? handler.getDiffSource(item, comment) : null;
	}

	/** Exports the revisions of the project into the folder. */
	public app.model8.FileSelection2 exportRevisions(File folder, ProjectItem item, int[] revisions) {
		return handler != null ? handler.getStatus(folder, item, revisions) : null;
	}

	/**
	 * Reverts the project's working copy to the server state: its revision is checked out again
	 * over the local changes.
	 */
	public app.model8.BaseItem updateProject(ProjectItem item) {
		return checkoutRevision(item, -1, null);
	}

	/**
	 * Makes target the selected project in the place of source, in source's local folder, and saves
	 * the session. The caller checks target out (and opens it again when reopen says source was
	 * open) after this.
	 */
	public app.model8.BaseItem switchProject(ProjectItem source, ProjectItem target, boolean reopen) {
		app.model8.BaseItem result = new app.model8.BaseItem();
		if (handler == null) {
			result.setErrorMessage(getTeamworkUnavailableMessage());
			return result;
		}
		target.setLocalPath(source.getLocalPath());
		target.setSelected(true);
		source.setSelected(false);
		int index = projects.indexOf(source);
		if (index >= 0) {
			projects.set(index, target);
		} else if (!projects.contains(target)) {
			projects.add(target);
		}
		saveSession();
		result.setSuccess(true);
		return result;
	}

	/**
	 * Exports the two revisions of the project into a folder under baseDir and compares them: the begin revision
	 * is the base, the end revision the one read.
	 */
	public app.model.RevisionComparison<teamwork.ui.CompareModel> compareRevisions(ProjectItem item, int beginRevision, int endRevision, File baseDir) {
		File dir = new File(baseDir, "compare_" + beginRevision + "_" + endRevision);
		app.model.RevisionComparison<teamwork.ui.CompareModel> result = new app.model.RevisionComparison<teamwork.ui.CompareModel>(dir);
		if (handler == null) {
			result.setErrorMessage(getTeamworkUnavailableMessage());
			return result;
		}
		dir.mkdirs();
		File begin = new File(dir, "r" + beginRevision + ".vpp");
		File end = new File(dir, "r" + endRevision + ".vpp");
		if (!handler.export(item, begin, "vpp", beginRevision) || !handler.export(item, end, "vpp", endRevision)) {
			result.setErrorMessage("Failed to export the revisions.");
			return result;
		}
		BaseTaskAction session = new BaseTaskAction(this);
		session.setSettings(item);
		session.setSelection(this);
		session.setReadOnly(true);
		session.setFile(end);
		session.setRevision(new ProjectCache(end, begin, null));
		result.setSession(session);
		result.setSuccess(true);
		return result;
	}

	/**
	 * Shows the revisions of the project, in the view that ProjectViewFactory gives for the server's
	 * kind, over the manager's parent component; nothing without a project or such a view.
	 */
	public void showProjectDialog(ProjectItem item) {
		teamwork.ui.ProjectDetailPanel view = item == null || state == null ? null
				: teamwork.ui.ProjectViewFactory.getInstance().createView(this, item);
		if (view != null) {
			teamwork.ui.SwingUtil.showDialog(parentComponent, view);
		}
	}

	/** Synchronizes the design patterns with the server's pattern folder. */
	public app.model8.ResultFlag getServerSetup() {
		return new PatternSynchronizer(this).syncPatterns();
	}

	/**
	 * Updates the project's working copy from the server to its latest revision. A cancel asked
	 * for through the toggle before the server answers reports the update as cancelled.
	 */
	public app.model8.TransferTask commitChanges(ProjectItem item, app.bug.MergeContext overlay, ProgressHandle handle,
			ToggleState options) {
		app.model8.TransferTask result = new app.model8.TransferTask();
		if (handler == null) {
			result.setErrorMessage(getTeamworkUnavailableMessage());
			return result;
		}
		File file = item.getLocalPath() == null ? null : new File(item.getLocalPath());
		app.model8.CleanupTask update = handler.createUpdate(item, -1, file == null ? 0L : file.lastModified(), true,
				getDirectory(item), false, handle);
		if (options != null && options.isFlag()) {
			result.setCancelled(true);
		} else if (update == null) {
			result.setErrorMessage("Update failed.");
		} else {
			result.setSuccess(update.isSuccess());
			result.setErrorMessage(update.getErrorMessage());
			result.setDescription(update.getMessage());
		}
		return result;
	}

	/** The account the manager signs on with. */
	public VcsModule getAccount() {
		return getState();
	}

	/**
	 * Whether the element of that id is in the project open in the workbench; true while no
	 * project is open.
	 */
	public static boolean isWorkspaceItem(String id) {
		Project2 project = app.dependents.ExplorerEvents.getInstance().getPresenter().getCurrentProject();
		return project == null || project.getModelRepository() == null
				|| project.getModelRepository().findElementById(id) != null;
	}

	public boolean isFileUnderVcs(File file) {
		return handler != null && handler.isVersioned(file);
	}

	public void saveChanges() {
		saveSession();
	}

	/**
	 * Sets whether the repository view refreshes itself, and returns the setting it replaces.
	 */
	public boolean swapAutoRefresh(boolean autoRefresh) {
		boolean previous = this.autoRefresh;
		this.autoRefresh = autoRefresh;
		return previous;
	}

	/**
	 * Tells the handler to refresh each selected project, then the listeners; nothing while auto
	 * refresh is off.
	 */
	public void refreshRepository() {
		if (!autoRefresh) {
			return;
		}
		if (handler != null) {
			for (ProjectItem item : toProjectArray()) {
				handler.refresh(item);
			}
		}
		notifyListenersRefresh();
	}

	// --- asked by the teamwork views ---

	/**
	 * True when the open project is not the working copy of a project held (a revision opened from
	 * the server, or a file of no project), which is neither updated, committed nor reverted.
	 */
	public boolean handleOpenedFile(Project2 project) {
		return project == null || project.getFile() == null
				|| findProjectByPath(project.getFile().getAbsolutePath()) == null;
	}

	public boolean canLock(ProjectItem item) {
		return handler != null && item != null && handler.canLock(item);
	}

	public boolean canUnlock(ProjectItem item) {
		return handler != null && item != null && handler.canUnlock(item);
	}

	/** The handler reaches the project, so its revisions can be listed. */
	public boolean isSupportedProject(ProjectItem item) {
		return handler != null && item != null && handler.isAccessible(item);
	}

	/** A branch can be made of the project. */
	public boolean isVcsSupported(ProjectItem item) {
		return handler != null && item != null && !handler.isTagged(item) && handler.canBranchTo(item, item);
	}

	/** A merge from the source into the target: two projects of which neither refuses it. */
	public boolean isMergeable(ProjectItem source, ProjectItem target) {
		return handler != null && source != null && target != null && !source.matches(target)
				&& handler.validateMerge(source) == null && handler.validateMerge(target) == null;
	}

	/** Why the project can't take a merge; null when it can. */
	public String getProjectDescriptor(ProjectItem target) {
		return handler == null ? getTeamworkUnavailableMessage() : handler.validateMerge(target);
	}

	/** The project's working copy is on this machine. */
	private static boolean isCheckedOut(ProjectItem item) {
		return item.getLocalPath() != null && new File(item.getLocalPath()).exists();
	}

	/**
	 * The actions the project's revision buttons allow, each in its own flag: checkout (modified),
	 * open (locked), revert (read only), update (hidden) and commit (deleted); synced tells that its
	 * working copy is here. Null for no project or no handler.
	 */
	public app.model8.FileFlags getProjectState(ProjectItem item) {
		if (item == null || handler == null) {
			return null;
		}
		boolean local = isCheckedOut(item);
		app.model8.FileFlags flags = new app.model8.FileFlags();
		flags.setSynced(local);
		flags.setModified(!local);
		flags.setLocked(local);
		flags.setReadOnly(local);
		flags.setHidden(local && handler.canUpdate(item));
		flags.setDeleted(local && handler.canCommit(item));
		return flags;
	}

	/** The project can be checked out: it has no working copy here. */
	public boolean isOfflineCandidate(ProjectItem item) {
		return item != null && !isCheckedOut(item);
	}

	/** The project can be updated along with one whose working copy is here (synced) or not. */
	public boolean canUseVcsOnPath(ProjectItem item, boolean synced) {
		return handler != null && item != null && isCheckedOut(item) == synced && handler.canUpdate(item);
	}

	/** The project can be committed along with one whose working copy is here (synced) or not. */
	public boolean canUseVcs(ProjectItem item, boolean synced) {
		return handler != null && item != null && isCheckedOut(item) == synced && handler.canCommit(item);
	}

	/**
	 * A commit to another version control system than the team server leaves out what was made in
	 * UeXceler, which the user is warned of.
	 */
	public boolean needsUpgrade(ProjectItem item) {
		return item != null && !isTeamworkServer();
	}

	/**
	 * Reverts the files chosen of the project's file repository on the server, through the handler;
	 * null without one.
	 */
	public app.model8.BaseItem runServerAction(ProjectItem item, app.bug.FileRepository repository, app.bug.FileNode[] files) {
		return handler != null ? handler.getSelectedFiles(item, files) : null;
	}

	/** The projects of the repository, as the handler lists them. */
	public NamedItem[] getProjectsFor(ItemType type) {
		return listChildren(type);
	}

	public File getProjectDirectory(ProjectItem item) {
		return getDirectory(item);
	}

	/** The project holds files besides its model. */
	public boolean hasFiles(ProjectItem item) {
		File[] paths = handler != null && item != null ? handler.getPaths(item) : null;
		return paths != null && paths.length > 0;
	}

	/**
	 * True while the project's working copy differs from the copy last taken from the server (its
	 * pristine copy), so that what it holds would be lost by opening another revision.
	 */
	public boolean openProjectFromServer(ProjectItem item) {
		if (item == null || item.getLocalPath() == null) {
			return false;
		}
		File local = new File(item.getLocalPath());
		File original = getOriginalFile(local);
		if (!local.exists() || original == null || !original.exists()) {
			return local.exists();
		}
		try {
			return !Arrays.equals(java.nio.file.Files.readAllBytes(local.toPath()),
					java.nio.file.Files.readAllBytes(original.toPath()));
		} catch (java.io.IOException e) {
			return true;
		}
	}

	// --- listeners ---

	public void addListener(StateListener listener) {
		listeners.add(listener);
	}

	public void removeListener(StateListener listener) {
		listeners.remove(listener);
	}

	public void addListener(FileActionHandler handler) {
		fileHandlers.add(handler);
	}

	public void notifyListenersRefresh() {
		for (FileActionHandler h : new ArrayList<FileActionHandler>(fileHandlers)) {
			h.refresh();
		}
	}

	public void update(boolean enabled) {
		for (StateListener l : new ArrayList<StateListener>(listeners)) {
			l.onEnabled(enabled);
		}
	}

	/**
	 * Merges the selected revisions of one project into another: the server first answers for the
	 * selection (the handler's mergeTo), and only where it found revisions still to merge are their
	 * files brought into the target (the handler's mergeProjects). The result is quiet where all of
	 * them were merged already, pruned where the server cancelled, and successful once the files
	 * came; null where the server gave no answer.
	 */
	public app.model8.CheckoutOptions mergeProjects(ProjectItem source, ProjectItem target,
			app.model8.RevisionInfo revisions, app.bug.MergeContext context, ProgressHandle progress) {
		app.model8.MergeRequest request = getHandler().mergeTo(revisions, source, target, progress);
		if (request == null) {
			return null;
		}
		app.model8.CheckoutOptions result = new app.model8.CheckoutOptions();
		result.setErrorMessage(request.getErrorMessage());
		result.setQuiet(request.isVerbose());
		result.setPrune(request.isDryRun());
		if (request.isSuccess() && !request.isVerbose() && !request.isDryRun()) {
			app.model8.NodeOptions merged = getHandler().mergeProjects(source, target, request, context, progress);
			result.setSuccess(merged != null && merged.isSuccess());
			if (merged != null && merged.getErrorMessage() != null) {
				result.setErrorMessage(merged.getErrorMessage());
			}
		}
		return result;
	}

	/**
	 * Brings the local copies of the projects to the current project format: each one still in the
	 * zip format is converted into a project store (ProjectConverter). A trial run converts into a
	 * temporary file, which it removes again, and leaves the projects as they are. The sink hears of
	 * each project and, at the end, whether all of them could be converted.
	 */
	public void migrate(ProjectItem[] items, boolean trialRun, teamwork.ui.MessageSink2 sink) {
		boolean success = true;
		for (ProjectItem item : items) {
			String name = item.getDisplayName();
			File file = item.getLocalPath() == null ? null : new File(item.getLocalPath());
			if (file == null || !file.isFile()) {
				sink.showMessage(name + ": not checked out, skipped");
				continue;
			}
			if (!app2.convert.ProjectConverter.isZipProject(file)) {
				sink.showMessage(name + ": up to date");
				continue;
			}
			sink.showMessage(name + ": migrating " + file.getAbsolutePath());
			try {
				File work = File.createTempFile("migrate", ".work");
				File dest = trialRun ? File.createTempFile("migrate", ".vpp") : file;
				boolean converted = new app2.convert.ProjectConverter(file, dest, work).convert(false, null);
				work.delete();
				if (trialRun) {
					dest.delete();
				}
				sink.showMessage(name + (converted ? ": done" : ": failed"));
				success &= converted;
			} catch (java.io.IOException ex) {
				app.util.Logger.error(ex);
				sink.showMessage(name + ": failed, " + ex.getMessage());
				success = false;
			}
		}
		sink.setDone(success);
	}

	/** The item's latest revision on the team server (AppContext.fireUnlocked); -1 on another backend or while logged out. */
	public long getServerRevision(ProjectItem item) {
		return handler instanceof AppContext ? ((AppContext) handler).fireUnlocked(item) : -1;
	}

	/** Ends a merge into the project that did not go through: the backend lets go of it. */
	public void finishMerge(ProjectItem target, app.model8.CheckoutOptions result) {
		getHandler().unlock(target);
	}

	private void notifyListenersStart() {
		for (StateListener l : new ArrayList<StateListener>(listeners)) {
			l.onStart();
		}
	}

	private void notifyListenersStop() {
		for (StateListener l : new ArrayList<StateListener>(listeners)) {
			l.onStop();
		}
	}
}
