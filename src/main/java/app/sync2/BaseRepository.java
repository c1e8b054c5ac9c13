/*
 * Gives the repository operations default behaviour that concrete providers refine: most queries
 * return null, false or a fixed value, and several alias methods forward to another one.
 * Per-session objects (the backup listener list, the project tree state and the lock refresher)
 * are kept on the owner's BranchState. They are created on first use through getState and the
 * abstract factory methods, and are reused while getServerSettings returns that state. Loading and
 * saving SCM info resolve a file named by getInfoFileName inside the session directory and hand it
 * to the provider's loader or saver. refresh and unlockProject notify the registered backup
 * listeners.
 */
package app.sync2;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.JCheckBox;

import app.ui.ComponentFactory;
import app.dialog.BaseDialog;
import app.dialog.DialogWindow;
import app.model.AlternateStyle;
import app.model.DefaultStyle;
import app.doc.DocTemplate;
import app.doc.NumberingSettings;
import app.doc.TemplateInfo;
import app.bug.FileNode;
import app.bug.MergeContext;
import app.bug.TempFile;
import app.license3.LicenseManager;
import app.settings2.OptionsRegistry;
import app.db.VppPatcher;
import app.project.settings.ProjectLoader;
import app.project.settings.ProjectWriter;
import teamwork.ui.ItemType;
import teamwork.ui.NamedItem;
import teamwork.ui.ProgressHandle;
import teamwork.ui.ProjectItem;
import app.teamwork3.ConflictCheckResult;
import app.teamwork3.ItemResult;
import app.model8.BaseItem;
import app.model8.BranchState;
import app.model8.ChangeGroup;
import app.model8.ChangeRecord;
import app.model8.Counter;
import app.model8.FileRevisionInfo;
import app.model8.FileSelection;
import app.model8.MergeRequest;
import app.model8.ModuleChange;
import app.model8.NodeOptions;
import app.model8.NodeInfo;
import app.model8.ResultFlag;
import app.model8.TempFileSet;
import app.model8.ValueItem;
import app.model8.VersionInfo;
import app.dialog5.SupportUrls;
import app.net.session.SyncOptions;
import app.util.Logger;
import app.action.ActionButton;
import app.layout.Layout;
import app.widgets.MessagePanel;

/**
 * Base implementation of RepositoryOperations with default results.
 */
public abstract class BaseRepository extends ProjectHandler implements RepositoryOperations {
	/**
	 * Supplies the session directory, the selected projects and models, and the shared BranchState
	 * that the lazy getters read and store.
	 */
	protected final TeamworkManager owner;

	public BaseRepository(TeamworkManager owner) {
		this.owner = owner;
	}

	public TeamworkManager getOwner() {
		return owner;
	}

	public TeamworkManager getTeamworkManager() {
		return owner;
	}

	public BaseItem openFile(ProjectItem pi, int revisionId, String filePath, ProgressHandle ph) {
		return null;
	}

	/**
	 * Any non-null item counts as accessible by default, and canLock and canUnlock inherit this.
	 */
	public boolean isAccessible(ProjectItem pi) {
		return pi != null;
	}

	public void notifyChange(int revisionId, ProjectItem projectnode, boolean isvpp) {
	}

	/**
	 * Names the SCM info file, which loadScmInfo and saveScmInfo resolve inside the session
	 * directory.
	 */
	protected abstract String getInfoFileName();

	protected abstract ProjectWriter createInfoSaver();

	protected abstract ProjectLoader createInfoLoader();

	/**
	 * Calls the loader factory twice, once as a null check and once to get the loader that opens
	 * the file. Without a loader it logs a stack trace and returns false, leaving the owner's
	 * lists untouched.
	 */
	public boolean loadScmInfo(ModuleChange modulechanges) {
		String directory = owner.getSession().getDirectory();
		String filepath = new File(directory, getInfoFileName()).getAbsolutePath();
		if(createInfoLoader() != null) {
			// The owner's selected projects and models are cleared only when a loader exists, and
			// before it opens the file.
			owner.getSelectedProjects().clear();
			owner.getModels().clear();
			return createInfoLoader().open(filepath, directory, owner, modulechanges);
		} else {
			Logger.debug("loadTWClientSCMInfo null");
			Logger.dumpStack();
			return false;
		}
	}

	public boolean reloadScmInfo(ModuleChange modulechanges) {
		return loadScmInfo(modulechanges);
	}

	/**
	 * Mirrors loadScmInfo for the saver: the factory is called once to test and once to save, and
	 * false with a logged stack trace means the provider has no saver.
	 */
	public boolean saveScmInfo() {
		String directory = owner.getSession().getDirectory();
		String filepath = new File(directory, getInfoFileName()).getAbsolutePath();
		if(createInfoSaver() != null) {
			return createInfoSaver().save(filepath, directory, owner);
		} else {
			Logger.debug("getTWClientInfoSaver null");
			Logger.dumpStack();
			return false;
		}
	}

	/**
	 * Null lets the commit go ahead; a tagged project gets a fixed refusal. Unlike canCommit,
	 * there is no null check before isTagged.
	 */
	public String validateCommit(ProjectItem pi) {
		if(isTagged(pi)) {
			return "Cannot commit tag project.";
		}
		return null;
	}

	public abstract int resolveRevision(ProjectItem pi, int revisionId);

	protected abstract int getChangeCount(ProjectItem pi);

	/**
	 * Creates and stores the BranchState and its list on first use. An ArrayList keeps duplicates,
	 * so a listener added twice is notified twice per event.
	 */
	public void addListener(BackupListener listener) {
		BranchState backing = owner.getServerSettings();
		if(backing == null) {
			backing = getState();
			owner.setServerSettings(backing);
		}
		@SuppressWarnings("unchecked")
		List<BackupListener> revisions = backing.getRevisions();
		if(revisions == null) {
			revisions = new ArrayList<BackupListener>();
			backing.setRevisions(revisions);
		}
		revisions.add(listener);
	}

	/**
	 * Requires the owner's BranchState to exist already, as it does after addListener. remove
	 * drops a single occurrence of the listener.
	 */
	public void removeListener(BackupListener listener) {
		BranchState backing = owner.getServerSettings();
		@SuppressWarnings("unchecked")
		List<BackupListener> revisions = backing.getRevisions();
		if(revisions != null) {
			revisions.remove(listener);
		}
	}

	/**
	 * Refreshes the project's entry in the tree state, creating that state if needed, then reports
	 * a backup start to every listener. A LockListener whose lock finds the project relevant then
	 * marks it notified.
	 */
	public void refresh(ProjectItem project) {
		TreeActions state = getProjectState();
		if(state != null) {
			state.refreshItem(project, true);
		}
		fireLocked(project);
	}

	/**
	 * Returns quietly when no BranchState or listener list exists yet. One RepositoryRef is built
	 * and handed to every listener.
	 */
	private void fireLocked(ProjectItem project) {
		BranchState backing = owner.getServerSettings();
		if(backing == null) {
			return;
		}
		@SuppressWarnings("unchecked")
		List<BackupListener> revisions = backing.getRevisions();
		if(revisions != null) {
			RepositoryRef ref = new RepositoryRef(project);
			for(BackupListener r : revisions) {
				r.onBackupStarted(ref);
			}
		}
	}

	/**
	 * Both the BranchState and its tree state are created lazily, so repeated calls return the
	 * same object while the owner keeps that state.
	 */
	public TreeActions getProjectState() {
		BranchState backing = owner.getServerSettings();
		if(backing == null) {
			backing = getState();
			owner.setServerSettings(backing);
		}
		TreeActions state = backing.getBranchInfo();
		if(state == null) {
			state = createProjectState();
			backing.setBranchInfo(state);
		}
		return state;
	}

	protected abstract TreeActions createProjectState();

	/**
	 * The default holds no lock of its own; it only tells the listeners that the backup finished
	 * for the project.
	 */
	public void unlockProject(ProjectItem pi) {
		fireUnlocked(pi);
	}

	/**
	 * Same guards as fireLocked, but calls onBackupFinished.
	 */
	private void fireUnlocked(ProjectItem project) {
		BranchState backing = owner.getServerSettings();
		if(backing == null) {
			return;
		}
		@SuppressWarnings("unchecked")
		List<BackupListener> revisions = backing.getRevisions();
		if(revisions != null) {
			RepositoryRef ref = new RepositoryRef(project);
			for(BackupListener r : revisions) {
				r.onBackupFinished(ref);
			}
		}
	}

	public abstract ActionListener createLockAction(ProjectItem pi);

	/** Whether the lock commands apply to the item; a provider may narrow it. */
	public boolean canLock(ProjectItem pi) {
		return isAccessible(pi);
	}

	public boolean canUnlock(ProjectItem pi) {
		return isAccessible(pi);
	}

	/** The revision the working copy of the project was checked out or last updated at. */
	public int getLocalRevision(ProjectItem pi) {
		return pi.getRevision();
	}

	/** Whether the server holds a newer revision of the project than the working copy. */
	public boolean isStale(ProjectItem pi) {
		// Example: head 12 and local 10 give true; equal revisions give false.
		return pi.getHeadRevision() > getLocalRevision(pi);
	}

	/** The revision number a commit of the project makes: one past the newest one known. */
	public int getNextRevision(ProjectItem pi, String title) {
		// Example: head 12 and local 10 give 13; a local revision 14 ahead of head 12 gives 15.
		// The title plays no part.
		return Math.max(pi.getHeadRevision(), getLocalRevision(pi)) + 1;
	}

	/**
	 * Makes the server's copy of the project the local one before a commit, where the provider
	 * keeps one apart; the error, or null. A provider without such a copy has nothing to do.
	 */
	public String commitAndOverrideServer(ProjectItem pi) {
		return null;
	}

	/**
	 * Sends the commit file of the project to the server through the provider's commit task, under
	 * the comment; the result says whether it was taken, and the revision it made.
	 */
	public NodeInfo commitProject(String user, String comment, ProjectItem pi, File projectFile, File commitFile,
			int revision, MergeContext context, String savedName, boolean allowLocal, boolean hasContext,
			boolean autoCommit, ProgressHandle progress) {
		NodeInfo result = new NodeInfo();
		// Falls back to the project's own name when no saved name is given.
		result.setName(savedName != null ? savedName : pi.getName());
		// Sends the single commit file to the project's local path, using a fresh config from
		// createConfig.
		ResultFlag flag = createCommitTask(createConfig(), new File[] { commitFile },
				new String[] { pi.getLocalPath() }, comment);
		// A missing flag fails with "Commit failed"; a disabled one fails with its own reason.
		// Only an enabled flag marks the result successful.
		if (flag == null || !flag.isEnabled()) {
			result.setError(flag == null ? "Commit failed" : flag.getReason());
		} else {
			result.setSuccess(true);
		}
		return result;
	}

	public String getLockStatus(ProjectItem pi) {
		TreeActions state = getProjectState();
		// Both status methods go through getProjectState, so they create the shared tree state
		// when it is absent.
		String status = state.lockStatusText(pi);
		return status;
	}

	/**
	 * Null means the lock was taken. An existing status text is returned as the error, and canLock
	 * is asked only when there is none; a refusal gives a fixed message.
	 */
	public String tryLockProject(ProjectItem pi) {
		TreeActions state = getProjectState();
		String status = state.lockStatusText(pi);
		if(status == null) {
			if(!state.canLock(pi)) {
				status = "Lock project failed";
			}
		}
		return status;
	}

	public VersionInfo getProjectInfo(ProjectItem pi) {
		return null;
	}

	public BaseItem getSelectedFiles(ProjectItem pi, FileNode[] selectedFiles) {
		return null;
	}

	public boolean isBusy(ProjectItem pi) {
		return false;
	}

	public ConflictCheckResult checkConflicts(ProjectItem pi, MergeContext tempDirInfo) {
		return null;
	}

	public TempFile getAnnotation(ProjectItem pi, String filepath, int revisionId) {
		return null;
	}

	public ItemResult getFileHistory(ProjectItem pi, String filepath, int revisionId) {
		return null;
	}

	public ItemResult findItem(ProjectItem pi, String filepath, int revisionId) {
		// findItem forwards to getFileHistory. fetchTempFile and getFileContent both forward to
		// getAnnotation, so overriding those two methods changes all the aliases.
		return getFileHistory(pi, filepath, revisionId);
	}

	public TempFile fetchTempFile(ProjectItem pi, String filepath, int revisionId) {
		return getAnnotation(pi, filepath, revisionId);
	}

	public TempFile getFileContent(ProjectItem pi, String filepath, int revisionId) {
		return getAnnotation(pi, filepath, revisionId);
	}

	public ValueItem<ChangeGroup> getLogEntries(ProjectItem pi, int revisionId) {
		// A new DiffFetcher is made for each call and given the owner.
		return new DiffFetcher().fetchDiffs(owner, pi, revisionId);
	}

	public boolean canCommit(ProjectItem pi) {
		// A null project gives false without calling isTagged; canUpdate applies the same rule.
		return pi != null && !isTagged(pi);
	}

	public boolean canUpdate(ProjectItem pi) {
		return pi != null && !isTagged(pi);
	}

	/**
	 * Exports the project in the "dif" format into a temp file, passing the project's flags as the
	 * last exportTo argument, and returns what VppPatcher.readVppMd5 reads from that file. A
	 * failed export or an IOException gives null. Once the file has been created, finally deletes
	 * it on every path.
	 */
	public String computeHash(ProjectItem pi) {
		File vppFile = null;
		try {
			vppFile = File.createTempFile("gethash", "dif");
			if(!exportTo(pi, vppFile, "dif", pi.getFlags())) {
				return null;
			}
			return VppPatcher.readVppMd5(vppFile);
		} catch(IOException e) {
			Logger.logError(e);
			return null;
		} finally {
			if(vppFile != null) {
				vppFile.delete();
			}
		}
	}

	public String validateMerge(ProjectItem pi) {
		if(isTagged(pi)) {
			// Same rule as validateCommit: a tagged project is refused and anything else gets
			// null.
			return "Cannot merge tag project.";
		}
		return null;
	}

	public boolean isReadOnly() {
		return false;
	}

	/** Exports the project's revision to the file, in the format named, as exportTo does. */
	public boolean export(ProjectItem pi, File file, String type, int revision) {
		return exportTo(pi, file, type, revision);
	}

	public BaseItem getRemoteInfo(String req, String filepath) {
		return null;
	}

	public NodeOptions mergeProjects(ProjectItem pi, ProjectItem target, MergeRequest mergeOptions, MergeContext tempDirInfo, ProgressHandle ph) {
		return null;
	}

	public abstract FileSelection createConfig();

	public abstract ActionListener createHelpAction();

	/**
	 * Stores the refresher on the BranchState in the same lazy way as the tree state. It rebinds
	 * the refresher to this repository on every call, so the shared refresher acts for whichever
	 * provider asked last.
	 */
	public LockOperation getRefresher() {
		BranchState backing = owner.getServerSettings();
		if(backing == null) {
			backing = getState();
			owner.setServerSettings(backing);
		}
		LockOperation refresher = backing.getProjectInfo();
		if(refresher == null) {
			refresher = createRefresher();
			backing.setProjectInfo(refresher);
		}
		// TimedLock keeps this reference in its repository field.
		refresher.setRepository(this);
		return refresher;
	}

	protected abstract LockOperation createRefresher();

	public abstract void setConfig(FileSelection config);

	public abstract ResultFlag createCommitTask(FileSelection config, File[] sourceFiles, String[] targetPaths, String commitMessage);

	public boolean isDistributed() {
		return false;
	}

	public Counter getSyncInfo(ProjectItem pi) {
		return null;
	}

	/** Whether the login the change reports is accepted; a repository without its own check accepts none. */
	public boolean acceptLogin(ModuleChange change) {
		return false;
	}

	/** Whether the repository adds remote actions to the menus. */
	public boolean hasRemoteActions() {
		return false;
	}

	/** Downloads the document template of the revision into the file; none without a server. */
	public boolean downloadTemplate(String templatePath, long revision, File target) {
		return false;
	}

	public boolean canBranchTo(ProjectItem pi, ProjectItem target) {
		return true;
	}

	public String getBranchName(ProjectItem pi) {
		// Revision 0 reports the project's category as the branch name; any other revision reports
		// "trunk".
		int revisionId = pi.getRevision();
		if(revisionId == 0) {
			return pi.getCategory();
		}
		return "trunk";
	}

	public ValueItem<ChangeRecord[]> getChangeSets(ProjectItem pi, String projectPath, String responseKey, String targetDir, String branchPath, boolean forceRefresh) {
		return null;
	}

	public BaseItem getFileAtRevision(ProjectItem pi, String sourcePath, int revisionId, File responseFile) {
		return null;
	}

	/** Writes the preview of the diagram of the id at the revision into the file; null where the repository makes no previews. */
	public app.server.PreviewResult generatePreview(ProjectItem pi, String diagramId, int revisionId, File preview) {
		return null;
	}

	public FileRevisionInfo getFileStatus(ProjectItem pi) {
		return null;
	}

	/** Where the project's branch was copied from: its revision info. */
	public FileRevisionInfo getCopyInfo(ProjectItem pi) {
		// getCopyInfo and getMergeInfo both return the getFileStatus result, so a provider
		// overriding getFileStatus changes both.
		return getFileStatus(pi);
	}

	/** The revisions merged between the project's branch and the trunk: its revision info. */
	public FileRevisionInfo getMergeInfo(ProjectItem pi) {
		return getFileStatus(pi);
	}

	/** Exports the revisions of the project into the folder. */
	public app.model8.FileSelection2 exportRevisions(File folder, ProjectItem pi, int[] revisions) {
		// The revision ids become getStatus's third argument.
		return getStatus(folder, pi, revisions);
	}

	public SyncOptions getTags(ProjectItem pi) {
		return null;
	}

	/** The project's sync options, as getTags reads them. */
	public SyncOptions optionsFor(ProjectItem pi) {
		return getTags(pi);
	}

	public boolean uploadFile(String url, long fileSize, File view) {
		return false;
	}

	public TempFileSet getCommitOptions(boolean saveAsType, String docTemplatePath, int documentType, TemplateInfo[] templateInfo, DefaultStyle[] defaultStyle,
			AlternateStyle[] alternateStyle, DocTemplate[] docTemplate, NumberingSettings listStyle) {
		return null;
	}

	/**
	 * Returns at once while the current time is before the stored reminder time. Afterwards the
	 * time is set one calendar month ahead when the box is ticked, or to Long.MAX_VALUE otherwise,
	 * which the first check never gets past.
	 */
	protected void showRetireNotice(Component parent, String tool) {
		long until = OptionsRegistry.getInstance().getApplicationPersist().getShowRetireScmWarningAt();
		if(System.currentTimeMillis() < until) {
			return;
		}

		String title = String.format("%s Support Set to Retire", tool);
		// The support link carries the licence contact's name and email, plus a subject and a body
		// text that name the tool.
		String contactUrl = SupportUrls.buildSupportUrl(LicenseManager.getInstance().getContactName(), LicenseManager.getInstance().getContactEmail(), String.format("Migration from %s", tool), String.format(
				"We want to migrate from %s to...", tool));

		String messageText = "SVN, CVS, Perforce and ClearCase are no longer supported. We recommend you to change to use VPository/Teamwork Server as soon as "
				+ "possible.\n\nVPository and Teamwork Server are capable in doing everything you can do with SVN/CVS/Perforce/ClearCase, plus some exclusive features "
				+ "like task management, online design sharing and comments sharing.\n\nContact us if you want to migrate to VPository/Teamwork Server. We will "
				+ "assist you throughout the entire migration process. We guarantee a migration that is stress-free and seamless.";
		MessagePanel pnl = ComponentFactory.createMessagePanel(messageText);
		Layout l = new Layout();
		pnl.applyLayout(l, true);
		pnl.setActions(new ActionButton[] { new ActionButton(contactUrl, "Contact us") });
		ComponentFactory.adjustSize(messageText, pnl, 500, new Dimension(500, 300));

		JCheckBox remindCheckBox = new JCheckBox("Remind me in 1 month");
		// MigrationDialog ticks the reminder box when it hands it out, so a month's reminder is
		// the default outcome.
		MigrationDialog d = new MigrationDialog(this, null, null, BaseDialog.DEFAULT_BUTTONS, pnl, remindCheckBox);
		DialogWindow dw = DialogWindow.create(parent, true, 4);
		dw.setDialogTitle(title);
		dw.setContent(d);
		dw.layoutDialog();
		dw.showDialog();
		// The box is read only after showDialog has run, so the choice made in the dialog decides
		// the next reminder time.
		if(remindCheckBox.isSelected()) {
			Calendar c = Calendar.getInstance();
			c.add(Calendar.MONTH, 1);
			OptionsRegistry.getInstance().getApplicationPersist().setShowRetireScmWarningAt(c.getTime().getTime());
		} else {
			OptionsRegistry.getInstance().getApplicationPersist().setShowRetireScmWarningAt(Long.MAX_VALUE);
		}
	}

	public void onShow(Component parent) {
	}

	public NamedItem[] getFiles(ItemType type, boolean includePaths) {
		// Returns getAllFiles(type) whatever includePaths is.
		return getAllFiles(type);
	}
}
