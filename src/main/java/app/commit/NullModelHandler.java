/*
 * Implements RepositoryService as an inert service that performs no repository work. Every query
 * answers null, false or 0 and every void method returns at once, so the object holds no state and
 * its methods can be called in any order without effect. The constructor accepts a project context
 * but keeps nothing from it.
 */
package app.commit;

import java.awt.Component;
import java.io.File;

import app.checkin.serial.ChangeInfo;
import app.checkin.serial.CheckUpdateInfo;
import app.checkin.serial.CheckinLogResponse;
import app.checkin.serial.CheckinLog2;
import app.checkin.serial.CommitContext;
import app.checkin.serial.CommitUpdateResult;
import app.checkin.serial.CompareProjectsOption;
import app.checkin.serial.ConflictCheckResult;
import app.checkin.serial.ExportRevisionsData;
import app.checkin.serial.ExportTask;
import app.checkin.serial.FileServerResult;
import app.checkin.serial.Identity;
import app.checkin.serial.MergeTWFileResult;
import app.checkin.serial.ProjectUpdateResult;
import app.checkin.serial.ResourceHolder;
import app.checkin.serial.ResultInfo;
import app.checkin.serial.RevertRevisionResult;
import app.checkin.serial.SyncPatternRequest;
import app.checkin.serial.TwFileValueResult;
import app.branch.ProgressHandler;
import app.vcs.model.AbstractItem;
import app.vcs.model.BranchAction;
import app.vcs.model.BranchTask;
import app.vcs.model.ConflictItem;
import app.vcs.model.ConnectionSettings;
import app.vcs.model.CountHolder;
import app.vcs.model.EmptyItem;
import app.vcs.model.IntArrayHolder;
import app.vcs.model.ItemBatch;
import app.vcs.model.ItemConstants;
import app.vcs.model.ItemRef;
import app.vcs.model.LabelItem;
import app.vcs.model.NameMatcher;
import app.vcs.model.NamedItem;
import app.vcs.model.NullItem;
import app.vcs.model.PathHolder;
import app.vcs.model.ProjectHolder;
import app.vcs.model.ProjectState;
import app.vcs.model.RemoteItem;
import app.vcs.model.RepoOperation;
import app.vcs.model.RepositoryItem;
import app.vcs.model.RevisionRef;
import app.vcs.model.RootItem;
import app.vcs.model.TagItem;
import app.filetree2.RevertSettings;
import app.filetree2.VersionedItem;
import app.teamwork2.BranchNameResolver;
import app.project.Project2;

public class NullModelHandler implements RepositoryService {
 
	/**
	 * The owner argument is neither stored nor read, so any value, including null, is accepted.
	 */
	public NullModelHandler(teamwork.update.ProjectContext owner) {
	}
	
	/**
	 * No folder information exists here, so the result is null rather than an empty holder.
	 */
	@Override
	public ProjectHolder getFolderInfo(RemoteItem lpParams, BranchAction lParameters) {
		return null;
	}
	
	/**
	 * Every item is reported as unlocked, whatever is passed.
	 */
	@Override
	public boolean isLocked(RemoteItem lProjectIndex) {
		return false;
	}
	
	/**
	 * No item is ever reported as a directory.
	 */
	@Override
	public boolean isDirectory(RemoteItem lIndex) {
		return false;
	}

	/**
	 * No item counts as modified, so a caller checking this finds nothing to commit.
	 */
	@Override
	public boolean isModified(RemoteItem lIndex) {
		return false;
	}

	/**
	 * No item is treated as a branch.
	 */
	@Override
	public boolean isBranch(RemoteItem lIndex) {
		return false;
	}

	/**
	 * No item is treated as under version control.
	 */
	@Override
	public boolean isVersioned(RemoteItem lIndex) {
		return false;
	}

	/**
	 * No item is treated as a tag.
	 */
	@Override
	public boolean isTag(RemoteItem lIndex) {
		return false;
	}

	/**
	 * There is no name to give, so the result is null for any item.
	 */
	@Override
	public String getItemName(RemoteItem lIndex) {
		return null;
	}

	/**
	 * No lock details exist, matching isLocked always answering false.
	 */
	@Override
	public CheckUpdateInfo getLockInfo(RemoteItem lIndex) {
		return null;
	}

	/**
	 * No session is opened; the log tokens, session id and progress handler are ignored.
	 */
	@Override
	public NamedItem openSession(RemoteItem lIndex,
			String logTokens, int sessionId, ProgressHandler statusHandler) {
		return null;
	}

	/**
	 * The query is not run and the project is not touched; the result is null.
	 */
	@Override
	public CommitUpdateResult runQuery(Project2 owner,
			CommitContext query, RemoteItem targetItem,				
			ProgressHandler statusHandler) {
		return null;
	}

	/**
	 * Same as runQuery: no local query is run and null is returned.
	 */
	@Override
	public CommitUpdateResult runLocalQuery(Project2 owner,
			CommitContext query, RemoteItem targetItem,				
			ProgressHandler statusHandler) {
		return null;
	}

	/**
	 * No copy request is built for either project or item.
	 */
	@Override
	public RepositoryItem buildCopyRequest(ProjectState lSyncTask,
			Project2 srcProject, Project2 targetProject, 
			RemoteItem srcIndex, RemoteItem targetIndex) {
		return null;
	}

	/**
	 * No update is prepared and the passed update result and options are left unchanged.
	 */
	@Override
	public ChangeInfo prepareUpdate(RemoteItem lRepositoryIndex,
			ProjectUpdateResult updates, RevertSettings options,
			ProgressHandler statusHandler) {
		return null;
	}

	@Override
	public ConflictItem getBranchInfo(RemoteItem source, PathHolder parameters) {
		return null;
	}

	/**
	 * Counts zero entries for any filter, including null.
	 */
	@Override
	public int countEntries(NameMatcher filter) {
		return 0;
	}

	@Override
	public String getItemPath(RemoteItem lIndex) {
		return null;
	}

	/**
	 * Neither the parameters nor the file are read, and no repository is loaded.
	 */
	@Override
	public ItemRef loadRepository(ItemConstants parameters,
			java.io.File parametersFile) {
		return null;
	}

	/**
	 * Always reports the service as not connected.
	 */
	@Override
	public boolean isConnected() {
		return false;
	}

	@Override
	public CheckinLogResponse getAnnotation(RemoteItem lCommitIndex) {
		return null;
	}

	/**
	 * Returns null rather than an empty array, so code that iterates the result needs a null
	 * check.
	 */
	@Override
	public AbstractItem[] listEntriesFor(NameMatcher selector) {
		return null;
	}

	/**
	 * Null for any tag, as with listEntriesFor.
	 */
	@Override
	public AbstractItem[] listEntries(TagItem filter) {
		return null;
	}

	/**
	 * Null for any namespace, as with listEntriesFor.
	 */
	@Override
	public AbstractItem[] listSubEntries(AbstractItem namespace) {
		return null;
	}

	/**
	 * No settings panel is created and the given component is not modified.
	 */
	@Override
	public RevisionRef createPanel(ConnectionSettings defaults, Component scopePanel) {
		return null;
	}

	/**
	 * Nothing to refresh, since no state is kept.
	 */
	@Override
	public void refreshState() {
	}

	/**
	 * No merge is computed; the counter holder passed in is not updated.
	 */
	@Override
	public RepoOperation computeMerge(RemoteItem lBaseIndex, RemoteItem lCurrentIndex, CountHolder parameters, ProgressHandler statusHandler) {
		return null;
	}

	/**
	 * Reports the service as writable, although no write is ever performed.
	 */
	@Override
	public boolean isReadOnly() {
		return false;
	}

	/**
	 * Always reports the service as not configured.
	 */
	@Override
	public boolean isConfigured() {
		return false;
	}

	/**
	 * Always reports the service as unsupported.
	 */
	@Override
	public boolean isSupported() {
		return false;
	}

	/**
	 * No revision can be opened.
	 */
	@Override
	public boolean canOpen(RevisionRef revision) {
		return false;
	}

	@Override
	public File[] getLocalFiles(RemoteItem lParams) {
		return null;
	}

	/**
	 * None of the paging or display flags affect the result; no query object is created.
	 */
	@Override
	public CheckinLog2 createQuery(RemoteItem lCommitIndex,
			int pageSize, boolean includeAllAuthors, boolean includeIcons,
			boolean showAnnotation, boolean toSuffix, boolean showBranches,
			boolean showAnnotations) {
		return null;
	}

	/**
	 * Nothing is fetched and the target folder is not written to.
	 */
	@Override
	public ExportRevisionsData fetchFiles(File targetFolder, RemoteItem searchRoot, int[] itemsToLoad) {
		return null;
	}

	@Override
	public RootItem getStatus(RemoteItem lProjectIndex) {
		return null;
	}

	/**
	 * The snapshot flag, item and header option are all ignored.
	 */
	@Override
	public void setItemStatus(int requestSnapshot, RemoteItem lParams, boolean includeHeader) {
	}

	/**
	 * No checkout happens and the parent project is not changed.
	 */
	@Override
	public ProjectUpdateResult checkoutItem(RemoteItem lRepositoryIndex, Project2 parentProject,
			String itemName, boolean authenticateOnly, boolean loadIcons, boolean opError,
			ProgressHandler statusHandler) {
		return null;
	}

	@Override
	public String getItemRevision(RemoteItem lRepositoryIndex) {
		return null;
	}

	/**
	 * Nothing is reset.
	 */
	@Override
	public void resetItem(RemoteItem lCommitIndex) {
	}

	@Override
	public String getItemLabel(RemoteItem lParams) {
		return null;
	}

	@Override
	public Identity getRevisionData(RemoteItem lCommitIndex) {
		return null;
	}

	/**
	 * Nothing is unlocked, which matches no item ever being locked.
	 */
	@Override
	public void unlockItem(RemoteItem lIndex) {
	}

	@Override
	public String getItemUrl(RemoteItem lRepositoryIndex) {
		return null;
	}

	/**
	 * Always reports no pending changes.
	 */
	@Override
	public boolean hasChanges() {
		return false;
	}

	/**
	 * No name resolver is available, so the result is null.
	 */
	@Override
	public BranchNameResolver getLogger() {
		return null;
	}

	/**
	 * Always reports the service as not ready.
	 */
	@Override
	public boolean isReady() {
		return false;
	}

	@Override
	public NullItem compareItems(RemoteItem localPath, RemoteItem remotePath) {
		return null;
	}

	@Override
	public boolean isVersionedFile(java.io.File file) {
		return false;
	}

	/**
	 * No local path is derived from the base, file, name or index.
	 */
	@Override
	public File buildLocalPath(RemoteItem baseDirectory,
			File file,
			String simpleModelName, int i) {
		return null;
	}

	@Override
	public ExportTask createHistoryRequest(RemoteItem entry,
			long timestamp, int maxCount, int operation,
			CompareProjectsOption lInterval) {
		return null;
	}

	@Override
	public ResourceHolder buildLogRequest(Project2 owner,
			RemoteItem entry, ProgressHandler statusHandler) {
		return null;
	}

	@Override
	public int getRevisionCount(RemoteItem history) {
		return 0;
	}

	/**
	 * No stored credentials exist.
	 */
	@Override
	public SyncPatternRequest getCredentials() {
		return null;
	}

	/**
	 * No authentication is attempted, so the result is null.
	 */
	@Override
	public ResultInfo authenticate(SyncPatternRequest credentials, String proxy) {
		return null;
	}

	/**
	 * Credentials passed here are discarded, not stored.
	 */
	@Override
	public void storeCredentials(SyncPatternRequest credentials) {

	}

	/**
	 * No task is created; the cancellation object is not consulted.
	 */
	@Override
	public ItemBatch createTask(RemoteItem lIndex, IntArrayHolder lIndices, Cancellable sampleFilter) {
		return null;
	}

	@Override
	public void refreshItem(RemoteItem lProjectIndex) {
	}

	/**
	 * Always reports the user as not authenticated.
	 */
	@Override
	public boolean isAuthenticated() {
		return false;
	}

	@Override
	public ConflictCheckResult getItemProperties(
			RemoteItem lCommitIndex, RevertSettings validationLevel) {
		return null;
	}

	@Override
	public FileServerResult getItemContent(
			RemoteItem head, String itemId, int target) {
		return null;
	}

	@Override
	public TwFileValueResult getItemSnapshot(
			RemoteItem lIndex, String descriptor, int offset) {
		return null;
	}

	@Override
	public EmptyItem getItemAt(RemoteItem lProjectIndex, int query, String lItemIndex) {
		return null;
	}

	@Override
	public BranchTask getItemsByType(RemoteItem lParams, VersionedItem[] metaData) {
		return null;
	}

	/**
	 * No merge is applied and neither path is written.
	 */
	@Override
	public MergeTWFileResult applyMerge(
			RemoteItem localPath, RemoteItem remotePath, RepoOperation operation, 
			RevertSettings options, ProgressHandler statusHandler) {
		return null;
	}

	@Override
	public LabelItem getDiff(RemoteItem lCommitIndex,
			RemoteItem lPendingCommitIndex, RevertSettings additionalSettigs) {
		return null;
	}

	@Override
	public RevertRevisionResult getItemOutput(
			RemoteItem target, IntArrayHolder idMap) {
		return null;
	}

	@Override
	public boolean isSelected(RemoteItem lIndex) {
		return false;
	}

	/**
	 * No checkout request is built for the project or item.
	 */
	@Override
	public LocalModificationResult buildCheckoutRequest(
			Project2 owner, RemoteItem lIndex, ProgressHandler ps) {
		return null;
	}
 
}
