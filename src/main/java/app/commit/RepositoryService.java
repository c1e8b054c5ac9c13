package app.commit;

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
import app.project.Project2;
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

/**
 * The repository operations used by the commit and merge code, covering browsing, locking,
 * checkout, merge, history and credentials.
 */
public interface RepositoryService {

	public RevisionRef createPanel(ConnectionSettings aSettings, Component aParentFrame);

	public void refreshState();

	public AbstractItem[] listEntriesFor(NameMatcher aDone);

	public AbstractItem[] listEntries(TagItem aItem);

	public AbstractItem[] listSubEntries(AbstractItem aItem);

	/**
	 * Opens a session on the item, reporting progress through the handler.
	 */
	public NamedItem openSession(RemoteItem aItem, String a, int aInt, ProgressHandler aInfo);

	public void setItemStatus(int aStatus, RemoteItem aItem, boolean aForce);

	public CheckUpdateInfo getLockInfo(RemoteItem aSelected);

	public String getItemPath(RemoteItem aSelected);

	/**
	 * Checks the item out into the project at the target. The three flags are passed through
	 * unchanged, and failures are thrown.
	 */
	public ProjectUpdateResult checkoutItem(RemoteItem aItem, Project2 aProject, String aTarget, boolean aFlag1,
			boolean aFlag2, boolean aFlag3, ProgressHandler aProgress) throws Exception;

	ChangeInfo prepareUpdate(RemoteItem aItem, ProjectUpdateResult aProjectInfo, RevertSettings aSettings,
			ProgressHandler aProgress);

	public String getItemName(RemoteItem aFirst);

	public String getItemUrl(RemoteItem aSelected);

	public String getItemRevision(RemoteItem aItem);

	public ResourceHolder buildLogRequest(Project2 aProject, RemoteItem aSelected, ProgressHandler aProgress);

	public CommitUpdateResult runQuery(Project2 aProject, CommitContext aCtx, RemoteItem aSelected, ProgressHandler aProgress);

	public int countEntries(NameMatcher aHandler);

	public ItemRef loadRepository(ItemConstants aConstants, File aFile);

	public ProjectHolder getFolderInfo(RemoteItem aSelected, BranchAction aAction);

	/**
	 * Computes merge parameters between two items from the counts.
	 */
	public RepoOperation computeMerge(RemoteItem aItem, RemoteItem aSelected, CountHolder aMergeParams, ProgressHandler aProgress);

	public void unlockItem(RemoteItem aItem);

	/**
	 * Builds a copy request from a project state, two projects, a source item and a branch item.
	 */
	public RepositoryItem buildCopyRequest(ProjectState aProject, Project2 aMerge2, Project2 aMerge3, RemoteItem aFirst,
			RemoteItem aBranch);

	public ConflictItem getBranchInfo(RemoteItem aItem, PathHolder aDone);

	public File[] getLocalFiles(RemoteItem aItem);

	public RootItem getStatus(RemoteItem anItem);

	public boolean isVersioned(RemoteItem aIfFile);

	public boolean isLocked(RemoteItem aItem);

	public boolean isDirectory(RemoteItem aItem);

	public boolean isBranch(RemoteItem aIfTw);

	public boolean isTag(RemoteItem aItem);

	public boolean isModified(RemoteItem aFileName);

	public CheckinLogResponse getAnnotation(RemoteItem aSelected);

	public CheckinLog2 createQuery(RemoteItem aItem, int aTask, boolean aMergeAnnotation, boolean CheckedIn,
			boolean aReferenced, boolean aIncludeReferenced, boolean aRecursive, boolean adaptFileNamesWithVersion);

	public boolean isConnected();

	public void resetItem(RemoteItem aItem);

	public Identity getRevisionData(RemoteItem aIdentity);

	public boolean isReadOnly();

	public String getItemLabel(RemoteItem aIdentity);

	/**
	 * The from-revision is a long, while the to-revision is an int.
	 */
	public ExportTask createHistoryRequest(RemoteItem aSelected, long aFromRev, int aToRev, int aComparisonType, CompareProjectsOption aProjectCompareOption);

	public boolean isSupported();

	public boolean isConfigured();

	public boolean canOpen(RevisionRef aIdentity);

	/**
	 * Fetches files for the given working-copy revisions into the project file.
	 */
	public ExportRevisionsData fetchFiles(File aMpr, RemoteItem aDeleteLocal, int[] aCheckOutWorkingCopy);

	public boolean hasChanges();

	public BranchNameResolver getLogger();

	public boolean isReady();

	public NullItem compareItems(RemoteItem aFromSelected, RemoteItem aSelected);

	public boolean isVersionedFile(File aName);

	/**
	 * Maps an item to a local file under the default directory, using the given extension and
	 * revision. MmhFileResolver uses it with "mmh".
	 */
	File buildLocalPath(RemoteItem aItem, File aDefaultDir, String aExt, int aInt);

	public int getRevisionCount(RemoteItem aItem);

	public boolean isAuthenticated();

	/**
	 * Returns stored credentials, which authenticate and storeCredentials consume.
	 */
	public SyncPatternRequest getCredentials();

	public ResultInfo authenticate(SyncPatternRequest aItem, String aGoal);

	public void storeCredentials(SyncPatternRequest aCredentials);

	/**
	 * Creates a batch task over the item's revisions. The Cancellable lets it be stopped.
	 */
	public ItemBatch createTask(RemoteItem aItem, IntArrayHolder aItemRevisions, Cancellable aTask);

	public void refreshItem(RemoteItem aItem);

	public ConflictCheckResult getItemProperties(RemoteItem aItem, RevertSettings aData);

	public FileServerResult getItemContent(RemoteItem aTask, String aDirectory, int aItem);

	public TwFileValueResult getItemSnapshot(RemoteItem aItem, String aTmpDir, int aRevision);

	public EmptyItem getItemAt(RemoteItem aProperties, int aRevision, String aItem);

	public BranchTask getItemsByType(RemoteItem aTask, VersionedItem[] anItems);

	/**
	 * Applies a merge described by a RepoOperation, such as one from MergePlanner, between two
	 * items.
	 */
	public MergeTWFileResult applyMerge(RemoteItem aItem, RemoteItem aItem2, RepoOperation aParams, RevertSettings aData,
			ProgressHandler aGeneralProgress);

	public LabelItem getDiff(RemoteItem aItem, RemoteItem aItem2, RevertSettings aSelData);

	public RevertRevisionResult getItemOutput(RemoteItem aItem, IntArrayHolder anIndiceHolder);

	public boolean isSelected(RemoteItem aResult);

	/**
	 * @param aProject {@link Project2}
	 * @param aSelected {@link RemoteItem}
	 * @param aProgressHandler {@link ProgressHandler}
	 * @return {@link LocalModificationResult}
	 */
	public LocalModificationResult buildCheckoutRequest(Project2 aProject, RemoteItem aSelected, ProgressHandler aProgressHandler);

	/**
	 * @param aProject {@link Project2}
	 * @param aCtx {@link CommitContext}
	 * @param aSelected {@link RemoteItem}
	 * @param aProgressHandler {@link ProgressHandler}
	 * @return {@link CommitUpdateResult}
	 */
	public CommitUpdateResult runLocalQuery(Project2 aProject, CommitContext aCtx, RemoteItem aSelected, ProgressHandler aProgressHandler);
}
