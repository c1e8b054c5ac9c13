package vcs.perforce;

import java.awt.Component;
import java.io.File;

import app.branch.ProgressHandler;
import app.checkin.serial.ChangeInfo;
import app.checkin.serial.CheckUpdateInfo;
import app.checkin.serial.CheckinLog2;
import app.checkin.serial.CheckinLogResponse;
import app.checkin.serial.CommitContext;
import app.checkin.serial.CommitUpdateResult;
import app.checkin.serial.CompareProjectsOption;
import app.checkin.serial.ExportRevisionsData;
import app.checkin.serial.ExportTask;
import app.checkin.serial.Identity;
import app.checkin.serial.ProjectUpdateResult;
import app.checkin.serial.ResourceHolder;
import app.checkin.serial.ResultInfo;
import app.checkin.serial.SyncPatternRequest;
import app.commit.AbstractRepositoryClient;
import app.commit.BranchDialogCallback;
import app.commit.Cancellable;
import app.commit.ConnectionHandler;
import app.commit.EntryListener;
import app.commit.LocalModificationResult;
import app.commit.ModifiedModelLoader;
import app.commit.PathFilter;
import app.commit.PathMatcher;
import app.commit.TeamworkCheckinBuilder;
import app.filetree2.RevertSettings;
import app.project.Project2;
import app.teamwork2.BranchNameResolver;
import app.vcs.model.AbstractItem;
import app.vcs.model.BranchAction;
import app.vcs.model.ConflictItem;
import app.vcs.model.ConnectionSettings;
import app.vcs.model.CountHolder;
import app.vcs.model.IntArrayHolder;
import app.vcs.model.ItemBatch;
import app.vcs.model.ItemConstants;
import app.vcs.model.ItemRef;
import app.vcs.model.NameMatcher;
import app.vcs.model.NamedItem;
import app.vcs.model.PathHolder;
import app.vcs.model.ProjectHolder;
import app.vcs.model.ProjectState;
import app.vcs.model.RepoOperation;
import app.vcs.model.RepositoryItem;
import app.vcs.model.RevisionRef;
import app.vcs.model.RootItem;
import app.vcs.model.TagItem;
import app.util.Logger;
import app.util.PathUtils;
import app.util.PlatformInfo;
import app.vcs.model.RemoteItem;
import teamwork.update.ProjectContext;

/**
 * The Perforce provider of team work (repository type 3 of ProjectFiles): runs p4 through
 * P4Adapter and keeps the working copies of a project's files in the "PerforceWorking" folder
 * beside the project file. Files are exported through a temporary client workspace that is
 * deleted again afterwards.
 */
public class PerforceProvider extends AbstractRepositoryClient {

	/** Folder beside the project file that holds the Perforce working copies. */
	public static final String WORKING_DIR = "PerforceWorking";

	public static final String PROP_EXTENSION = "prop";

	private P4Adapter helper;

	public PerforceProvider(ProjectContext context) {
		super(context);
	}

	/**
	 * The p4 found on the PATH (p4.exe on Windows), or null when there is none.
	 */
	public static String findP4Executable() {
		String name = PlatformInfo.isWindows() ? "p4.exe" : "p4";
		String path = System.getenv("PATH");
		if (path != null) {
			for (String dir : path.split(File.pathSeparator)) {
				File candidate = new File(dir, name);
				if (candidate.isFile() && candidate.canExecute()) {
					return candidate.getAbsolutePath();
				}
			}
		}
		return null;
	}

	/**
	 * A helper whose shared client talks to the given server as the given user.
	 */
	public static P4Adapter createP4Helper(String executable, String host, String port, String user,
			String password) {
		return new P4Adapter(executable, new P4Client(executable, host, port, user, password));
	}

	/**
	 * The helper over the p4 on the PATH; its shared client uses p4's own settings, each call that
	 * takes a connection uses that connection.
	 */
	public synchronized P4Adapter getP4Helper() {
		if (helper == null) {
			helper = createP4Helper(getExecutable(), null, null, null, null);
		}
		return helper;
	}

	public File getWorkingDir(File projectFile) {
		return new File(projectFile.getParent(), WORKING_DIR);
	}

	public File getFileWithExtension(File projectFile, String name, String extension) {
		return new File(getWorkingDir(projectFile), name + "." + extension);
	}

	public File getVppFile(File projectFile, String name) {
		return getFileWithExtension(projectFile, name, "vpp");
	}

	public File getMmhFile(File projectFile, String name) {
		return getFileWithExtension(projectFile, name, "mmh");
	}

	public File getDifFile(File projectFile, String name) {
		return getFileWithExtension(projectFile, name, "dif");
	}

	/**
	 * Exports the project's file of the given extension at the given project revision (the head
	 * revision when it is 0 or less) and returns where it lies in dir.
	 */
	public File buildLocalPath(RemoteItem item, File dir, String extension, int revision) {
		PerforceFile file = (PerforceFile) item;
		PerforceConnection connection = file.getLocation().getConnection();
		String folder = file.getLocation().getDirectory();
		String name = item.getDisplayName();
		if ("vpp".equals(extension)) {
			exportVpp(connection, folder, name, dir, revision);
		} else {
			exportCompanion(connection, folder, name, extension, dir, revision);
		}
		return new File(dir, name + "." + extension);
	}

	/**
	 * Exports depotFolder/fileName (its extension included) at the given revision, the head
	 * revision when it is 0 or less, into destDir.
	 */
	public boolean exportFile(PerforceConnection connection, String depotFolder, String fileName, File destDir,
			int revision) {
		String workspace = "vptw_ws_" + System.currentTimeMillis();
		P4Adapter lP4 = createP4Helper(getExecutable(), connection.getHost(), connection.getPort(),
				connection.getUser(), connection.getPassword());
		String[] error = new String[1];
		destDir.mkdirs();
		if (!lP4.submitFiles(workspace, destDir.getAbsolutePath(), depotFolder, connection,
				"vptw p4 temp workspace.", error)) {
			Logger.error("cannot create workspace " + workspace + " on " + connection.getAddress() + ": " + error[0]);
			return false;
		}
		try {
			return lP4.syncFileRevision(connection, PathUtils.join(depotFolder, fileName), workspace, revision, true)
					&& new File(destDir, fileName).exists();
		} finally {
			lP4.deleteClient(connection, workspace);
		}
	}

	public boolean exportVpp(PerforceConnection connection, String depotFolder, String name, File destDir,
			int projectRevision) {
		return exportFile(connection, depotFolder, name + ".vpp", destDir, projectRevision);
	}

	/**
	 * The head revision of the .vpp; on failure message[0], when given, says why.
	 */
	public boolean exportVpp(PerforceConnection connection, String depotFolder, String name, File destDir,
			String[] message) {
		boolean result = exportVpp(connection, depotFolder, name, destDir, -1);
		if (!result && message != null && message.length > 0) {
			message[0] = "cannot export " + PathUtils.join(depotFolder, name + ".vpp") + " from " + connection.getAddress();
		}
		return result;
	}

	/**
	 * The .vpp of the given project revision; the names of the merge hint files are not needed
	 * to export it.
	 */
	public boolean exportVpp(PerforceConnection connection, String depotFolder, String name, File destDir,
			int projectRevision, String[] mmhNames) {
		return exportVpp(connection, depotFolder, name, destDir, projectRevision);
	}

	public boolean exportMmh(PerforceConnection connection, String depotFolder, String name, File destDir,
			int projectRevision, String[] mmhNames) {
		return exportCompanion(connection, depotFolder, name, "mmh", destDir, projectRevision);
	}

	public boolean exportDif(PerforceConnection connection, String depotFolder, String name, File destDir,
			int projectRevision, String[] mmhNames) {
		return exportCompanion(connection, depotFolder, name, "dif", destDir, projectRevision);
	}

	/** A file that goes with the project, at the revision it had at the given project revision. */
	private boolean exportCompanion(PerforceConnection connection, String depotFolder, String name,
			String extension, File destDir, int projectRevision) {
		int revision = resolveRevision(connection, depotFolder, name, extension, projectRevision);
		if (projectRevision > 0 && revision < 1) {
			return false;
		}
		return exportFile(connection, depotFolder, name + "." + extension, destDir, revision);
	}

	/**
	 * The revision of name.extension at the change that gave name.vpp its given revision; 0 or
	 * less (the head revision) is returned as it is.
	 */
	public int resolveRevision(PerforceConnection connection, String depotFolder, String name, String extension,
			int projectRevision) {
		if (projectRevision <= 0) {
			return projectRevision;
		}
		P4Adapter lP4 = getP4Helper();
		int change = lP4.compareRevision(projectRevision, connection, PathUtils.join(depotFolder, name + ".vpp"));
		return lP4.countRevisions(change, connection, PathUtils.join(depotFolder, name + "." + extension));
	}

	/**
	 * Whether the local file is known to Perforce, that is, its depot file has a revision.
	 */
	public boolean hasChanges(PerforceConnection connection, String workingDir, String clientName,
			String localPath) {
		return getP4Helper().getFileLogRevision(connection, clientName, localPath, workingDir) > 0;
	}

	/**
	 * Who holds the project's .vpp open, as p4 fstat tells.
	 */
	public Identity getFileRevision(PerforceConnection connection, String depotFolder, String name,
			String clientName) {
		return getP4Helper().getFileStatus(connection, PathUtils.join(depotFolder, name + ".vpp"), clientName);
	}

	public void listEntries(EntryListener listener) {
		addListener(listener);
	}

	public void unlistEntries(EntryListener listener) {
		removeListener(listener);
	}

	private String getExecutable() {
		String executable = findP4Executable();
		return executable == null ? "p4" : executable;
	}

	@Override
	protected String getClientInfoFileName() {
		return "perforce_config.xml";
	}

	@Override
	protected PathFilter getInfoLoader() {
		return new PerforceInfoReader();
	}

	@Override
	protected PathMatcher getInfoSaver() {
		return new PerforceInfoWriter();
	}

	@Override
	protected BranchDialogCallback createCommitHandler() {
		return new P4Provider();
	}

	@Override
	protected ConnectionHandler createUpdateHandler() {
		return new PerforceConnectionHandler();
	}

	@Override
	public BranchNameResolver getLogger() {
		return new PerforceProvider2();
	}

	/** Perforce has no tags that lock a project. */
	@Override
	public boolean isTagLocked(RemoteItem item) {
		return false;
	}

	public ProjectHolder getFolderInfo(RemoteItem item, BranchAction action) {
		return new BranchCopier(this).runCopyBranch((PerforceFile) item, action);
	}

	/** The project's .prop file is dropped, or its pending changes reverted. */
	public void unlockItem(RemoteItem item) {
		new PropertiesExporter(this).exportProperties(item);
	}

	public void storeCredentials(SyncPatternRequest request) {
	}

	public CheckUpdateInfo getLockInfo(RemoteItem item) {
		return new UpdateChecker(this).checkForUpdate((PerforceFile) item);
	}

	public NamedItem openSession(RemoteItem item, String localPath, int version, ProgressHandler progress) {
		return new ProjectImporter(this).importProject((PerforceFile) item, localPath, version);
	}

	public CommitUpdateResult runQuery(Project2 project, CommitContext commitContext, RemoteItem item, ProgressHandler progress) {
		return new PerforceStorer(this).commitProject(project, commitContext, item, progress);
	}

	public CommitUpdateResult runLocalQuery(Project2 project, CommitContext commitContext, RemoteItem item, ProgressHandler progress) {
		return null;
	}

	public ExportTask createHistoryRequest(RemoteItem item, long timestamp, int first, int second, CompareProjectsOption option) {
		return new MmhExporter(this).openMmh((PerforceFile) item, first, second, option);
	}

	public RepositoryItem buildCopyRequest(ProjectState state, Project2 fromProject, Project2 toProject, RemoteItem fromItem, RemoteItem toItem) {
		return new MergedRevisionStorer(this).applyProjectChanges(state, fromProject, toProject, fromItem, toItem);
	}

	public ResultInfo authenticate(SyncPatternRequest request, String comment) {
		return new WorkspaceSynchronizer(this).runRenamePattern(request, comment);
	}

	public ChangeInfo prepareUpdate(RemoteItem item, ProjectUpdateResult updateResult, RevertSettings settings, ProgressHandler progress) {
		return new PerforceUpdater(this).confirmUpdateProject(item, updateResult, settings, progress);
	}

	public ConflictItem getBranchInfo(RemoteItem item, PathHolder holder) {
		return new BranchDeleter(this).deleteBranch((PerforceFile) item, holder);
	}

	public ExportRevisionsData fetchFiles(File dir, RemoteItem item, int[] revisions) {
		return new FileExporter(this).exportFiles(dir, item, revisions);
	}

	public ResourceHolder buildLogRequest(Project2 project, RemoteItem item, ProgressHandler progress) {
		return new TeamworkCheckinBuilder().createCheckin(new PerforceFetcher(this), project, item, progress);
	}

	public LocalModificationResult buildCheckoutRequest(Project2 project, RemoteItem item, ProgressHandler progress) {
		return new ModifiedModelLoader().loadModifiedModels(new PerforceFetcher(this), project, item, progress);
	}

	public int countEntries(NameMatcher nameMatcher) {
		return 1;
	}

	public Identity getRevisionData(RemoteItem item) {
		return null;
	}

	public ItemRef loadRepository(ItemConstants constants, File file) {
		return new ProjectImporter2(this).importProject(constants, file);
	}

	public boolean isVersionedFile(File file) {
		return WORKING_DIR.equals(file.getName());
	}

	public boolean isReadOnly() {
		return false;
	}

	public boolean isSelected(RemoteItem item) {
		return false;
	}

	public boolean isConnected() {
		return false;
	}

	public CheckinLogResponse getAnnotation(RemoteItem item) {
		return new FileListLoader(this).loadFileList((PerforceFile) item);
	}

	public AbstractItem[] listEntriesFor(NameMatcher nameMatcher) {
		return new DepotLister(getP4Helper()).listDepotEntries((ConnectionSpec) nameMatcher);
	}

	public AbstractItem[] listEntries(TagItem tagItem) {
		return new DepotLister(getP4Helper()).listChildren((FolderItem) tagItem);
	}

	public RevisionRef createPanel(ConnectionSettings settings, Component component) {
		return new ConnectionValidator().validateConnection(settings, component);
	}

	public RepoOperation computeMerge(RemoteItem item, RemoteItem target, CountHolder counts, ProgressHandler progress) {
		return new SyncTaskFactory(this).mergeProjects(item, target, counts, progress);
	}

	public File[] getLocalFiles(RemoteItem item) {
		String localPath = item.getLocalPath();
		if (localPath != null) {
			return new File[] { getWorkingDir(new File(localPath)) };
		}
		return null;
	}

	public CheckinLog2 createQuery(RemoteItem item, int revision, boolean first, boolean second, boolean third, boolean fourth, boolean fifth, boolean sixth) {
		return new MmhFileResolver(this).readCheckinLog(item, revision, first, second, third, fourth, fifth, sixth);
	}

	@Override
	public String getItemPath(RemoteItem item) {
		return new MmhFileProvider(this).readProjectHash(item);
	}

	public RootItem getStatus(RemoteItem item) {
		return new FileCopier(this).copyFile((PerforceFile) item);
	}

	public void setItemStatus(int status, RemoteItem item, boolean flag) {
	}

	public SyncPatternRequest getCredentials() {
		return null;
	}

	public ProjectUpdateResult checkoutItem(RemoteItem item, Project2 project, String path, boolean first, boolean second, boolean third, ProgressHandler progress) throws Exception {
		return new ProjectUpdater(this).updateProject(item, project, path, first, second, third, progress);
	}

	@Override
	public ItemBatch createTask(RemoteItem item, IntArrayHolder holder, Cancellable cancellable) {
		return new VersionedFileProvider(this).revertRevision(item, holder, cancellable);
	}

	/** The connection of the context's settings; the password goes in as p4's second value. */
	public PerforceConnection getCurrentConnection() {
		ConnectionSettings settings = context.getConnectionSettings();
		return new PerforceConnection(settings.getUser(), settings.getPassword(), settings.getHost(), settings.getPort());
	}

	/** A workspace name of the given start that no earlier call gave. */
	public String getUniqueWorkspaceName(PerforceConnection connection, String name) {
		return name + "_" + System.currentTimeMillis();
	}

	/** The revision of the project file that the workspace has. */
	public int getChangeNumber(PerforceConnection connection, String clientName, String localPath, String depotPath,
			String workingDir) {
		return getP4Helper().haveRevision(connection, clientName, localPath, depotPath, workingDir);
	}

	/** The latest revision of the project's .vpp on the server. */
	public int submitFiles(PerforceFile file, String comment) {
		return getP4Helper().latestRevisionOf(file.getLocation().getConnection(),
				PathUtils.join(file.getLocation().getDirectory(), file.getDisplayName() + ".vpp"));
	}
}
