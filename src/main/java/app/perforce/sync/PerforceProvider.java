package app.perforce.sync;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileFilter;

import app.bug.MergeContext;
import app.util.Logger;
import app.util.PlatformInfo;
import app.remote.FileItem;
import app.remote.ItemKey;
import app.remote.ItemList;
import app.remote.RemoteAddress;
import app.remote.RevisionItem;
import app.remote.ServerBranch;
import app.remote.ServerReference;
import app.remote.VersionedFileItem;
import app.generator.AsyncCommand;
import app.exec.CompileTask;
import app.exec.Compiler;
import app.model8.ActionBase;
import app.model8.BaseItem;
import app.model8.BranchState;
import app.model8.ChangeItem;
import app.model8.ChangeRecord;
import app.model8.CheckoutSettings;
import app.model8.CleanupTask;
import app.model8.ConnectionConfig;
import app.model8.FileSelection;
import app.model8.FileSelection2;
import app.model8.ListItem2;
import app.model8.MergeRequest;
import app.model8.ModuleChange;
import app.model8.NodeInfo;
import app.model8.OperationResult;
import app.model8.ResultFlag;
import app.model8.ResultHolder;
import app.model8.RevisionEntry;
import app.model8.RevisionInfo;
import app.model8.TextValue;
import app.model8.ValueItem;
import app.model8.VcsModule;
import app.model8.VersionInfo;
import v.perforce.PerforceLoader;
import v.perforce.PerforceWriter;
import app.project.settings.ProjectLoader;
import app.project.settings.ProjectWriter;
import app.sync2.BaseRepository;
import app.sync2.LockOperation;
import app.sync2.TeamworkManager;
import app.sync2.TreeActions;
import app.db.FileUtils;
import app.db.SlashPathUtils;
import teamwork.ui.ItemType;
import teamwork.ui.NamedItem;
import teamwork.ui.ProgressHandle;
import teamwork.ui.ProjectItem;
import teamwork.ui.RepositoryNode;

/**
 * Repository provider for Perforce.
 */
public class PerforceProvider extends BaseRepository {
	// constants
	public static final String DEPOT_ROOT = "//";
	/** extension of the project property file */
	public static final String PROP_EXTENSION = "prop";

	/** subdirectory where files are saved for Perforce import and base revs */
	public static final String WORKING_DIR_NAME = "PerforceWorking"; //$NON-NLS-1$

	/**
	 * Constructor
	 * 
	 * @param vptw
	 */
	public PerforceProvider(TeamworkManager vptw) {
		super(vptw);
	}

	public boolean canHandle(VcsModule module) {
		// Callers must pass a RevisionItem or this cast throws ClassCastException.
		RevisionItem info = (RevisionItem) module;
		// The connection check uses a fresh client built from the module's stored credentials, not
		// the shared client from getClient().
		P4Client client = new P4Client(info.getRevisionTag(), //
				info.getLocalPath(), info.getRemotePath(), info.getUser(), info.getPassword());
		return client.checkConnection();
	}

	public ModuleChange createDialog(VcsModule module, Component parent) {
		RevisionItem info = (RevisionItem) module;
		ConnectionValidator validator = new ConnectionValidator();
		return validator.validateConnection(info, parent);
	}

	public BranchState getState() {
		return new BranchState();
	}

	public int getSupportLevel(ItemType type) {
		return 1;
	}

	public ChangeItem createDiffRequest(ConnectionConfig data, File projectFile, File dir) {
		ImportProjectTask importer = new ImportProjectTask(this);
		return importer.importProject(data, projectFile);
	}

	public boolean isOnline() {
		return true;
	}

	public NamedItem[] getAllFiles(ItemType data) {
		PerforceClient client = this.getClient();
		RepositoryLister lister = new RepositoryLister(client);
		return lister.listChildren((ServerReference) data);
	}

	public NamedItem[] getChildren(NamedItem item) {
		return null;
	}

	public NamedItem[] getFilesFor(RepositoryNode item) {
		FileItem file = (FileItem) item;
		PerforceClient client = this.getClient();
		RepositoryLister contentsLister = new RepositoryLister(client);
		return contentsLister.listContents(file);
	}

	public ListItem2 getLogEntry(ProjectItem item, String wDir, int latestRevision, ProgressHandle action) {
		ProjectImporter importer = new ProjectImporter(this);
		VersionedFileItem versionedItem = (VersionedFileItem) item;
		return importer.importProject(versionedItem, wDir, latestRevision, action);
	}

	/**
	 * Returns the working directory for <code>projFile</code>
	 * 
	 * @param projFile
	 *            Project file
	 * @return Working directory for <code>projFile</code>
	 */
	public File getWorkingDir(File projFile) {
		// The working directory is a sibling "PerforceWorking" folder next to the project file.
		return new File(projFile.getParent(), WORKING_DIR_NAME);
	}

	public File getExportFile(File projFile, String name, String ext) {
		File result = this.getWorkingDir(projFile);
		// Builds name.ext inside the working directory; for example, project "a" with ext "vpp"
		// gives PerforceWorking/a.vpp.
		result = new File(result, name + "." + ext); //$NON-NLS-1$
		return result;
	} // end getExportFile

	/**
	 * Create a unique name with suffix 1, 2 etc if there isn't one already.
	 * Spaces are turned into underline.
	 * 
	 * @param connectionData Connection data structure
	 * @param name Work space name
	 * 
	 * @return The updated String.
	 */
	public String makeUniqueName(RemoteAddress connectionData, String name) {
		// Every space becomes an underscore before the uniqueness check, so "my ws" is checked as
		// "my_ws".
		name = name.replaceAll(" ", "_"); //$NON-NLS-1$ //$NON-NLS-2$
		String wspName = name;
		boolean loop;
		int index = 1;

		// A null list skips the check entirely and returns the underscored name unchanged.
		String[] wspNameList = this.getClient().listClients(connectionData);

		if (wspNameList != null) {
			// Restarts the scan after each clash because a new candidate may clash with an earlier
			// entry. Example: with "ws" and "ws1" taken, "ws" becomes "ws1" and then "ws2". The
			// suffix is appended to the base name, never to the previous candidate.
			do {
				loop = false;

				for (int i = 0; i < wspNameList.length; i++) {
					if (wspName.equals(wspNameList[i])) {
						loop = true;
						wspName = name + index++;
						break;
					}
				}
			} while (loop == true);
		}

		return wspName;
	}

	/**
	 * Creates a Perforce change list
	 * 
	 * @param connectionData Connection data structure
	 * @param lWorkspace Perforce workspace
	 * @param lWorkspaceRoot
	 * @param localFileName Local file name
	 * @param lComment The change list comment
	 * @return Result code of the client
	 */
	public int addFile(RemoteAddress connectionData, final String lWorkspace, final String lWorkspaceRoot, final String localFileName, final String lComment) {

		return this.getClient().createChangelist(connectionData, lWorkspace, lWorkspaceRoot, localFileName, lComment);
	}

	@Override
	protected String getInfoFileName() {
		return "perforce_config.xml";
	}

	@Override
	protected ProjectWriter createInfoSaver() {
		return new PerforceWriter(this.owner.getConnection().getModule().isEnabled());
	}

	@Override
	protected ProjectLoader createInfoLoader() {
		return new PerforceLoader();
	}

	public boolean isTagged(ProjectItem item) {
		return false;
	}

	/** returns null if the project is not checked out locally */
	public File[] getPaths(ProjectItem item) {
		VersionedFileItem project = (VersionedFileItem) item;
		String baseName = project.getBaseName();
		if (baseName != null) {
			PerforceClient client = this.getClient();
			// The result of isFileOpen is not used; the call is made only when a base name exists.
			client.isFileOpen(project.getKey().getServer(), baseName);
		}
		// Returns null when the item has no local path; otherwise a single-element array holding
		// the working directory next to that path.
		return item.getLocalPath() == null ? null : new File[] {this.getWorkingDir(new File(item.getLocalPath()))};
	}

	@Override
	public int resolveRevision(ProjectItem item, int latestRevision) {
		// Revisions are assumed to be consecutive integers, so the next one is always latest plus
		// one.
		return latestRevision + 1;
	}

	/**
	 * Returns the sync task for the specified Perforce project item
	 * 
	 * @param curItem Perforce project item
	 * @param latestRevision The head revision
	 * @param timestamp The head timestamp
	 * @param isLoc <code>true</code> if working directory location is given
	 * @param workDir the working directory
	 * @return The CleanupTask
	 */
	public CleanupTask createUpdate(ProjectItem curItem, int latestRevision, long timestamp, boolean isLoc,
										File workDir, boolean isNightly, ProgressHandle monitor) {
		ProjectUpdater acc = new ProjectUpdater(this);
		return acc.syncProject((VersionedFileItem) curItem, isLoc, workDir, isNightly, monitor);
	} // end createUpdate

	@Override
	protected LockOperation createRefresher() {
		return new LockingTask();
	}

	@Override
	public ActionListener createHelpAction() {
		return new ConfigActionListener(this);
	}

	@Override
	public ActionListener createLockAction(ProjectItem item) {
		return new ItemActionListener(this, item);
	}

	/**
	 * Exports a file of the Perforce project item to <code>target</code>
	 * 
	 * @param item Perforce project item
	 * @param target target file
	 * @param sourceExt The file extension.
	 * @param revision the file revision. Returns the head revision if <= 0.
	 * @return <code>true</code> for success
	 */
	public boolean exportTo(ProjectItem item, File target, String sourceExt, int revision) {
		VersionedFileItem vitem = (VersionedFileItem) item;
		ItemKey key = vitem.getKey();
		String[] mmhNameList = null;
		String wdir = vitem.getProjectName();
		// The temp location serves as the workspace root; the exported file lands inside it as
		// wdir.ext, and the finally block removes it on every path.
		File tempFile = FileUtils.createTempFile("tw_export"); //$NON-NLS-1$

		try {
			// mmhNameList is always null here and is passed through as is.
			if (!this.exportFile(key.getServer(), key.getName(), wdir, sourceExt, tempFile, revision, mmhNameList)) {
				return false;
			}
			// The file is expected directly under the workspace root, named after the project name
			// plus the source extension.
			File exportedFile = new File(tempFile, wdir + "." + sourceExt);
			if (!exportedFile.exists()) {
				return false;
			}
			FileUtils.copyFile(exportedFile, target);

			return true;
		} finally {
			FileUtils.delete(tempFile, (FileFilter) null);
		}
	}

	/**
	 * Exports file with given file name, <code>fileName</code>, from Perforce project to
	 * specified directory, <code>destDir</code>. Returns <code>true</code> for success.
	 * 
	 * @param info
	 *            Connection data
	 * @param projectName
	 *            Perforce path of the project
	 * @param fileName
	 *            The file name
	 * @param ext
	 *            The file extension
	 * @param destDir
	 *            The destination directory
	 * @param projectRevision
	 *            the project revision
	 * @return
	 */
	public boolean exportFile(RemoteAddress info, String projectName, String fileName, String ext, File destDir,
			int projectRevision, String[] mmhNameList) {

		// The project revision is replaced by the matching revision of fileName.ext, so the
		// revision passed on is per file, not per project.
		projectRevision = this.resolveRevision(info, projectName, fileName, ext, projectRevision);
		// Any result below 1 counts as failure, including a head request (projectRevision <= 0),
		// since resolveRevision leaves such values unchanged.
		if (projectRevision < 1) {
			return false;
		}
		return this.exportThroughWorkspace(info, projectName, fileName + "." + ext, destDir, projectRevision, mmhNameList);

	}

	/**
	 * Exports file with given file name, <code>fileName</code>, from Perforce
	 * project to specified directory, <code>destDir</code>. Returns
	 * <code>true</code> for success.
	 * 
	 * @param info
	 *            Connection data
	 * @param projectName
	 *            Perforce path of the project
	 * @param fileName
	 *            The file name
	 * @param destDir
	 *            The destination directory
	 * @param projectRevision
	 *            the project revision. Returns it's head revision if <= 0.
	 * @return
	 */
	boolean exportDefault(RemoteAddress info, String projectName, String fileName, File destDir, int projectRevision) {
		// Skips revision resolution; the file name must already include its extension.
		return this.exportThroughWorkspace(info, projectName, fileName, destDir, projectRevision, null);
	}

	private boolean exportThroughWorkspace(RemoteAddress info, String projectName, String fileName,
			File destDir, int projectRevision, String[] mmhNameList) {

		// The workspace name embeds the current time in milliseconds so repeated exports get
		// distinct client names; two exports started in the same millisecond would produce the
		// same name.
		String wkSpaceName = "vptw_ws_" + System.currentTimeMillis(); //$NON-NLS-1$
		String localPath = destDir.getAbsolutePath();

		// Create temporary workspace for saving file locally the repository
		PerforceClient client = this.getClient();

		String serverAddress = client.submitChangelist(wkSpaceName, localPath, projectName, info, "vptw p4 temp workspace.");
		// A non-null return from submitChangelist is treated as failure here; only null lets the
		// export go on to the sync step.
		if (serverAddress != null) {
			Logger.error("exportFile createWorkspace fail, lWorkspaceName " + wkSpaceName + " lConnectionData " + info.getAddress()); //$NON-NLS-1$ //$NON-NLS-2$
			return false;
		}
		String serverFile = SlashPathUtils.join(projectName, fileName);
		// Sync file to specified revision
		if (projectRevision > 0) {
			client.syncToRevision(info, serverFile, wkSpaceName, projectRevision, true);
		} else {
			client.syncFileToPath(info, serverFile, wkSpaceName);
		}

		// Delete the temporary workspace
		client.isFileOpen(info, wkSpaceName);
		// Returns true whether or not the sync itself succeeded; callers must check that the file
		// exists on disk, as exportTo does.
		return true;
	}

	/**
	 * Returns the revision of file <code>fileName.ext</code> that belongs to the
	 * given revision of the VPP file.
	 */
	public int resolveRevision(RemoteAddress info, String projectName, String fileName, String ext, int projectRevision) {
		// Only positive revisions are mapped; zero or a negative value is returned unchanged,
		// which makes exportFile return false.
		if (projectRevision > 0) {
			PerforceClient client = this.getClient();
			// Two steps: find the change number at which the project's .vpp file had this
			// revision, then look up the revision of fileName.ext at that change. This keeps the
			// exported file consistent with the given project revision.
			projectRevision = client.getRevisionAtChange(
					client.getChangeNumber(projectRevision, info, SlashPathUtils.join(projectName, fileName + ".vpp")),
					info, SlashPathUtils.join(projectName, fileName + "." + ext));
		}
		return projectRevision;
	}

	/** <code>false</code> if the head revision is lower than 1 */
	public boolean hasRevision(RemoteAddress info, String artifactPath, String projectPath, String targetFilePath) {
		PerforceClient wrapper = this.getClient();
		int headRevision = wrapper.getHeadRevision(info, projectPath, targetFilePath, artifactPath);
		// A head revision of zero or below means the file has no revision in the depot.
		return headRevision >= 1;
	}

	/**
	 * Exports VPP file with given file name, <code>fileName</code>, from Perforce project to
	 * specified directory, <code>destDir</code>. Returns <code>true</code> for
	 * success.
	 * 
	 * @param info
	 *            Connection data
	 * @param projectName
	 *            Perforce path of the project
	 * @param destDir
	 *            The destination directory
	 * @param projectRevision
	 *            the project revision. Returns it's head revision if <= 0.
	 * @return
	 */
	public boolean exportVpp(RemoteAddress info, String projectName, String fileName,
			File destDir, int projectRevision, String[] mmhNameList) {
		// Exports through the workspace directly, without resolveRevision, so the revision given
		// is applied to the .vpp file itself.
		return this.exportThroughWorkspace(info, projectName, fileName + ".vpp", destDir, projectRevision, mmhNameList);
	}

	/**
	 * Exports DIF file with given file name, <code>fileName</code>, from Perforce project to
	 * specified directory, <code>destDir</code>.
	 */
	public boolean exportDif(RemoteAddress info, String projectName, String fileName,
			File destDir, int projectRevision, String[] mmhNameList) {

		return this.exportFile(info, projectName, fileName, "dif", destDir, projectRevision, mmhNameList);
	}

	/**
	 * Exports merge hint (mmh) file with given file name, <code>fileName</code>, from
	 * Perforce project to specified directory, <code>destDir</code>.
	 */
	public boolean exportMmh(RemoteAddress info, String projectName, String fileName,
			File destDir, int projectRevision, String[] mmhNameList) {

		return this.exportFile(info, projectName, fileName, "mmh", destDir, projectRevision, mmhNameList);
	}

	/**
	 * Exports the project files of the given revisions to <code>dir</code>.
	 */
	public FileSelection2 exportVersions(File dir, ProjectItem item, int[] versions) {
		ExportVersionsTask task = new ExportVersionsTask(this);
		return task.exportVersions(dir, item, versions);
	}

	public int getRevisionNumber(VersionedFileItem item, String wDir) {
		File file = this.getExportFile(new File(wDir), item.getProjectName(), "vpp");

		VersionedFileItem vitem = item;
		PerforceClient client = this.getClient();
		// Both paths are canonicalized here, while getChangeCount passes absolute paths for the
		// same arguments.
		return client.getHeadRevision(vitem.getKey().getServer(), vitem.getBaseName(), //
				FileUtils.canonicalPath(file), FileUtils.canonicalPath(this.getWorkingDir(new File(wDir))));
	} // end getRevisionNumber

	@Override
	protected int getChangeCount(ProjectItem item) {
		final VersionedFileItem vitem = (VersionedFileItem) item;
		final RemoteAddress info = vitem.getKey().getServer();
		final PerforceClient client = this.getClient();
		File file = this.getExportFile(new File(item.getLocalPath()), 
				vitem.getProjectName(), "vpp");
		// The "change count" is the head revision of the project's .vpp export file.
		return client.getHeadRevision(info, vitem.getBaseName(), //
				file.getAbsolutePath(), this.getWorkingDir(new File(item.getLocalPath())).getAbsolutePath());
	}

	@Override
	protected TreeActions createProjectState() {
		return new P4DiffAction(this.owner);
	}

	public boolean isConnected() {
		return true;
	} // end isConnected

	public ActionListener createLockActionListener(ProjectItem item) {
		return null;
	}

	/** The Perforce settings the client connected with (the teamwork modules' kind 3). */
	RevisionItem getModule() {
		return (RevisionItem) this.owner.getStateAt(3);
	}

	/**
	 * A client over the connected settings: their p4 executable, host, port, user and password,
	 * as canHandle builds it.
	 */
	public PerforceClient getClient() {
		RevisionItem info = this.getModule();
		P4Client connection = new P4Client(info.getRevisionTag(), //
				info.getLocalPath(), info.getRemotePath(), info.getUser(), info.getPassword());
		return new PerforceClient(info.getRevisionTag(), connection);
	}

	/** The server address of the connected settings, or null before a connection. */
	public RemoteAddress getConnectionData() {
		RevisionItem info = this.getModule();
		if (info == null) {
			return null;
		}
		return new RemoteAddress(info.getUser(), info.getPassword(), info.getLocalPath(), info.getRemotePath());
	}

	/** The depot folder of the shared design patterns. */
	public String getRepositoryName() {
		CheckoutSettings settings = this.owner.getStatistics(false);
		String name = null;
		if (settings != null) {
			name = settings.getTag();
		}
		if (name == null || name.trim().equals("")) {
			name = "vp_design_pattern_repo";
		}
		return name;
	}

	public TeamworkManager getConfig() {
		return this.owner;
	}

	public TreeActions getNotifier() {
		return this.getProjectState();
	}

	public TreeActions getLockManager() {
		return this.getProjectState();
	}

	public LockOperation getLock() {
		return this.getRefresher();
	}

	public LockOperation getLockingTask() {
		return this.getRefresher();
	}

	/** Sets up the workspace of a checked out project; the revision the workspace has of it. */
	public int createClient(RemoteAddress connectionData, String lWorkspace, String lWorkspaceRoot, String localFileName, String lComment) {
		return this.addFile(connectionData, lWorkspace, lWorkspaceRoot, localFileName, lComment);
	}

	/** Who holds the lock of the project file, or null when nobody does. */
	public VersionInfo createEditTask(RemoteAddress address, String depotPath, String fileName, String workspace) {
		return this.getClient().getFileInfo(address, SlashPathUtils.join(depotPath, fileName + ".vpp"), workspace);
	}

	public int getProjectType(ItemType type) {
		return 1;
	}

	public NodeInfo createCommitJob(String localDir, String comment, ProjectItem item, File vppFile, File difFile, int revision,
			MergeContext parent, String patchPath, boolean offline, boolean a, boolean b, ProgressHandle handle) {
		P4Submitter submitter = new P4Submitter(this);
		return submitter.submitChange(localDir, comment, item, vppFile, difFile, revision, handle);
	}

	/** The changelists of the project file, the last <code>limit</code> ones when a limit is given. */
	public ValueItem<ChangeRecord[]> getRevisions(ProjectItem item, Integer limit) {
		ValueItem<ChangeRecord[]> result = new ValueItem<ChangeRecord[]>();
		if (item == null || item.getLocalPath() == null) {
			return result;
		}
		VersionedFileItem vitem = (VersionedFileItem) item;
		File localFile = new File(item.getLocalPath());
		File vpp = this.getExportFile(localFile, vitem.getFileName(), "vpp");
		app.remote.ItemList[] entries = this.getClient().findFiles(this.getWorkingDir(localFile).getAbsolutePath(),
				vitem.getBaseName(), vpp.getAbsolutePath(), limit);
		ChangeRecord[] records = RevisionEntry.toRevisionInfos(entries);
		result.setEnabled(true);
		result.setValue(records);
		return result;
	}

	public ResultHolder getRevisionInfo(ProjectItem item, ActionBase action) {
		return new BranchCreator(this).createBranch((VersionedFileItem) item, action);
	}

	public OperationResult getDiffOptions(ProjectItem item, boolean restore) {
		return new UpdateChecker(this).checkUpdateNeeded((VersionedFileItem) item);
	}

	/** Deletes the project's files from the depot, submitted with the given comment. */
	public BaseItem getDiffSource(ProjectItem item, TextValue comment) {
		VersionedFileItem vitem = (VersionedFileItem) item;
		ItemKey key = vitem.getKey();
		RemoteAddress address = key.getServer();
		String workspace = vitem.getBaseName();
		PerforceClient client = this.getClient();
		client.syncLatest(address, key.getName(), workspace);
		String[] extensions = {"vpp", "dif"};
		for (String ext : extensions) {
			client.changeFileType(address, SlashPathUtils.join(key.getName(), vitem.getFileName() + "." + ext), workspace);
		}
		BaseItem result = new BaseItem();
		if (client.moveFile(address, workspace, comment.getValue())) {
			result.setSuccess(true);
		} else {
			result.setFailure("Delete fail.");
		}
		return result;
	}

	public MergeRequest mergeTo(RevisionInfo request, ProjectItem source, ProjectItem target, ProgressHandle handle) {
		return new PerforceSync(this).synchronize(request, source, target, handle);
	}

	/** Reverts the files the project's workspace has open. */
	public void unlock(ProjectItem item) {
		VersionedFileItem vitem = (VersionedFileItem) item;
		ItemKey key = vitem.getKey();
		File workingDir = this.getWorkingDir(new File(item.getLocalPath()));
		if (!this.getClient().setClientSpec(key.getServer(), vitem.getBaseName(), SlashPathUtils.join(key.getName(), "..."),
				workingDir.getAbsolutePath())) {
			Logger.error("Perforce revert fail " + key.getUniqueName());
		}
	}

	public FileSelection2 getStatus(File dir, ProjectItem item, int[] versions) {
		return this.exportVersions(dir, item, versions);
	}

	@Override
	public FileSelection createConfig() {
		return new WorkspaceCreator(this).createWorkspace();
	}

	@Override
	public void setConfig(FileSelection config) {
		this.getRefresher().reset();
	}

	@Override
	public ResultFlag createCommitTask(FileSelection config, File[] files, String[] names, String comment) {
		return new P4SyncFiles(this).syncFiles(config, files, comment);
	}

	/** Whether the folder is a Perforce working folder. */
	public boolean isVersioned(File dir) {
		return WORKING_DIR_NAME.equals(dir.getName());
	}

	/** The branch source of the depot path, the default path to merge from; null when it has none. */
	public String findRevision(RemoteAddress address, String path) {
		return this.getClient().getClientOwner(address, path);
	}

	/** Whether the depot path names a file or folder on the item's server. */
	public boolean exists(VersionedFileItem item, String path) {
		return this.getClient().isFileSynced(item.getKey().getServer(), path);
	}

	/** The changelists of the depot path. */
	public RevisionEntry[] getHistory(RemoteAddress address, String path) {
		return this.getClient().getFiles(address, path);
	}

	/** Whether the depot path, to switch the project to, is usable on the item's server. */
	public boolean setLocked(ProjectItem item, String path) {
		return this.exists((VersionedFileItem) item, path);
	}

	/** The protocol a server address without one is reached by. */
	public static final String DEFAULT_ACCESS_TYPE = "tcp";

	private static String accessType = DEFAULT_ACCESS_TYPE;

	/** Settings without a protocol of their own are reached by the default one. */
	public static void applyDefaultAccessType() {
		accessType = DEFAULT_ACCESS_TYPE;
	}
}
