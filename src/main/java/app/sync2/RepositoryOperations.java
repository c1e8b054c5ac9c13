/*
 * Declares the provider operations that BaseRepository implements. BaseRepository gives many of
 * them default results. It stores per-session state on the BranchState from getState, and its own
 * defaults call isTagged, exportTo, getAllFiles, getStatus, getFileStatus and getTags.
 */
package app.sync2;

import java.awt.Component;
import java.io.File;

import app.bug.MergeContext;
import teamwork.ui.ItemType;
import teamwork.ui.NamedItem;
import teamwork.ui.ProgressHandle;
import teamwork.ui.ProjectItem;
import teamwork.ui.RepositoryNode;
import app.model8.ActionBase;
import app.model8.BaseItem;
import app.model8.BranchState;
import app.model8.ChangeItem;
import app.model8.ChangeRecord;
import app.model8.CleanupTask;
import app.model8.ConnectionConfig;
import app.model8.Counter;
import app.model8.FileRevisionInfo;
import app.model8.ListItem2;
import app.model8.MergeRequest;
import app.model8.ModuleChange;
import app.model8.NodeInfo;
import app.model8.OperationResult;
import app.model8.ResultHolder;
import app.model8.RevisionInfo;
import app.model8.FileSelection2;
import app.model8.TextValue;
import app.model8.ValueItem;
import app.model8.VcsModule;
import app.net.session.SyncOptions;

public interface RepositoryOperations {
	ModuleChange createDialog(VcsModule settings, Component parent);

	boolean canHandle(VcsModule type);

	int getProjectType(ItemType pi);

	/**
	 * BaseRepository calls this only when the owner holds no BranchState yet, then stores the
	 * result on the owner; its listener list, tree state and refresher live there.
	 */
	BranchState getState();

	ChangeItem createDiffRequest(ConnectionConfig config, File nFile, File vFile);

	/**
	 * BaseRepository.getFiles returns this by default.
	 */
	NamedItem[] getAllFiles(ItemType pi);

	NamedItem[] getFiles(ItemType pi, boolean includePaths);

	NamedItem[] getFilesFor(RepositoryNode pi);

	NamedItem[] getChildren(NamedItem pi);

	BaseItem openFile(ProjectItem pi, int revisionId, String filepath, ProgressHandle ph);

	boolean isAccessible(ProjectItem pi);

	void notifyChange(int revisionId, ProjectItem pi, boolean force);

	ListItem2 getLogEntry(ProjectItem pi, String req, int revisionId, ProgressHandle ph);

	boolean isOnline();

	/**
	 * BaseRepository refuses commit, update and merge for a tagged project. canCommit and
	 * canUpdate test for null first; validateCommit and validateMerge call this directly.
	 */
	boolean isTagged(ProjectItem pi);

	NodeInfo createCommitJob(String result, String source, ProjectItem pi, File nFile, File jarFile, int updateRev, MergeContext sessionPath, String msg,
			boolean dualModelViewMode, boolean useServerCA, boolean overwrites, ProgressHandle ph);

	File[] getPaths(ProjectItem pi);

	CleanupTask createUpdate(ProjectItem pi, int revisionId, long lastModified, boolean reloadProject, File updateDir, boolean inDialocMode, ProgressHandle ph);

	/**
	 * BaseRepository.computeHash calls this with "dif" and the project's flags as the last
	 * argument, and treats false as no hash. BaseRepository.export passes a revision in the same
	 * position.
	 */
	boolean exportTo(ProjectItem pi, File eFile, String opType, int fMode);

	void refresh(ProjectItem pi);

	boolean isConnected();

	ValueItem<ChangeRecord[]> getRevisions(ProjectItem pi, Integer revisionId);

	ResultHolder getRevisionInfo(ProjectItem pi, ActionBase action);

	/**
	 * Returns an error message, or null if the project may be merged.
	 */
	String validateMerge(ProjectItem pi);

	OperationResult getDiffOptions(ProjectItem pi, boolean forceLoad);

	BaseItem getDiffSource(ProjectItem pi, TextValue response);

	boolean isReadOnly();

	BaseItem getRemoteInfo(String req, String format);

	MergeRequest mergeTo(RevisionInfo response, ProjectItem pi, ProjectItem merged, ProgressHandle ph);

	void unlock(ProjectItem pi);

	/**
	 * BaseRepository.exportRevisions passes its revision ids here as the third argument.
	 */
	FileSelection2 getStatus(File updateDir, ProjectItem pi, int[] requiredStatus);

	Counter getSyncInfo(ProjectItem pi);

	/**
	 * Returns null in BaseRepository, and getCopyInfo and getMergeInfo return the same value.
	 */
	FileRevisionInfo getFileStatus(ProjectItem pi);

	boolean isVersioned(File f);

	ValueItem<ChangeRecord[]> getChangeSets(ProjectItem pi, String projectPath, String responseKey, String targetDir, String branchPath, boolean forceRefresh);

	BaseItem getFileAtRevision(ProjectItem pi, String sourcePath, int revisionId, File destFile);

	/**
	 * Returns null in BaseRepository; optionsFor returns the same value.
	 */
	SyncOptions getTags(ProjectItem pi);

}
