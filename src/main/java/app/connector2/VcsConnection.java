/*
 * Contract for one logged-in session with the teamwork server: project listing and download,
 * commit and update, logs, branches, merging and file export. The abstract methods do the work.
 * The default methods after them only rename operations, forwarding each argument unchanged and in
 * the same order. An implementation therefore needs only the abstract set, and overriding an
 * abstract method also changes its alias. VcsConnectionFactory creates DefaultVcsConnection as the
 * implementation.
 */
package app.connector2;

import com.vp.vpserver.server.jsp.UserRightInfo;

import java.awt.Component;
import java.io.File;

import app.branch.switcher.BranchSwitcher;
import app.checkin.serial.ChangeInfo;
import app.checkin.serial.CheckUpdateInfo;
import app.checkin.serial.CheckinLog2;
import app.checkin.serial.CheckinLogResponse;
import app.checkin.serial.CommitContext;
import app.checkin.serial.CommitUpdateResult;
import app.checkin.serial.CreateBranchResult;
import app.checkin.serial.DeleteBranchResult;
import app.checkin.serial.ExportOptions;
import app.checkin.serial.ExportRevisionsData;
import app.checkin.serial.ExportTask;
import app.checkin.serial.ItemInfo;
import app.checkin.serial.ProjectInfo;
import app.checkin.serial.ProjectStruct;
import app.checkin.serial.ProjectUpdateResult;
import app.checkin.serial.ResourceHolder;
import app.checkin.serial.RevisionItem2;
import app.checkin.serial.RevisionList;
import app.checkin.serial.ServerResult;
import app.checkin.serial.SyncRequest;
import app.checkin.serial.UserInfo;
import app.checkin.serial.ViewStateBase;
import app.project.Project2;

public interface VcsConnection {

    RevisionList getContext();

    ProjectInfo getItemInfo(RevisionItem2 source);

    /**
     * DefaultVcsConnection answers this by sending a logout request, and ProjectActions.close
     * calls it to end a session.
     */
    boolean isConnected();

    ExportTask openStream(String path, long revision, int flags, int saveFlags);

    CheckUpdateInfo getLogFor(RevisionItem2 source);

    void commitAction(int requestCode, RevisionItem2 source);

    String getItemText(RevisionItem2 source);

    UserInfo[] listEntries();

    ServerResult getItemByKey(ProjectStruct pf);

    ServerResult getItemToFile(ProjectStruct pf, File target);

    /**
     * In DefaultVcsConnection, sessionId here is query data, separate from the session the
     * connection holds.
     */
    CheckinLog2 queryLog(
            String sessionId, int what, boolean withLog, boolean persistent, boolean updatePending,
            boolean siteLevel, boolean groupByUsers, boolean details);

    UserRightInfo[] getUserRights();

    void setUserRights(UserRightInfo[] userRights);

    boolean isWorking();

    void setWorking(boolean working);

    String getUserName();

    void setUserName(String userName);

    String getProjectPath();

    void setProjectPath(String projectPath);

    /**
     * ProjectActions.getRemoteItem fills these with a project id, a user name and a password, in
     * that order.
     */
    ServerResult getItemByPath(String user, String password, String ignoredEntries);

    CheckinLogResponse getBranch(String path);

    ProjectInfo getNodeInfo(String item_id, int openAs);

    ProjectUpdateResult openDialog(
            Project2 projectRoot, boolean isUpdate, String userName,
            Component view, boolean createComment);

    ChangeInfo applyChange(ProjectUpdateResult updateResult, Project2 cvsProject, RevisionItem2 source);

    CommitUpdateResult runOperation(
            BranchSwitcher branchSwitcher, Project2 projectRoot, CommitContext commit, RevisionItem2 source, String sessionId);

    void createFolder(String path);

    ResourceHolder fetchDetails(Project2 path);

    boolean isAllowed(RevisionItem2 source, int openAs, String entry);

    boolean exportToFile(RevisionItem2 source, int openAs, File target);

    CommitUpdateResult importFile(RevisionItem2 source, File entry);

    CreateBranchResult createBranchFor(String projectDir, RevisionItem2 source, String userName, int branchType);

    DeleteBranchResult getRevisionInfo(String sessionId, String projectId);

    ExportOptions getHistory(ViewStateBase vs, RevisionItem2 source);

    /**
     * This serverAddress argument is separate from any address the implementation stores;
     * DefaultVcsConnection uses both.
     */
    ItemInfo mergeItems(
            BranchSwitcher branchSwitcher, Project2 localPath, Project2 newPath, SyncRequest syncSourceRequest,
            RevisionItem2 root, String serverAddress);

    ExportRevisionsData getFileStatus(
            File localPath, RevisionItem2 basePath, int[] startAt);

    // The operations above under the names the branch switcher's delegate calls them by.

    default String getLogin() {
        return getUserName();
    }

    default RevisionList listProjects() {
        // In DefaultVcsConnection this reaches ProjectListClient.listProjects.
        return getContext();
    }

    default CheckUpdateInfo getUpdateInfo(RevisionItem2 source) {
        return getLogFor(source);
    }

    default ResourceHolder loadResources(Project2 project) {
        // In DefaultVcsConnection this exports local modifications through ModelChangesExporter.
        return fetchDetails(project);
    }

    default CheckinLog2 loadHistory(
            String sessionId, int what, boolean withLog, boolean persistent, boolean updatePending,
            boolean siteLevel, boolean groupByUsers, boolean details) {
        return queryLog(sessionId, what, withLog, persistent, updatePending, siteLevel, groupByUsers, details);
    }

    default CommitUpdateResult loadBranch(RevisionItem2 source, File entry) {
        // In DefaultVcsConnection the file is committed as a new build through NewBuildCommitter.
        return importFile(source, entry);
    }

    default ProjectUpdateResult update(
            Project2 projectRoot, boolean isUpdate, String userName, Component view, boolean createComment) {
        // In DefaultVcsConnection this runs ProjectCommitter.commit.
        return openDialog(projectRoot, isUpdate, userName, view, createComment);
    }

    default ChangeInfo checkout(ProjectUpdateResult updateResult, Project2 cvsProject, RevisionItem2 source) {
        // In DefaultVcsConnection the update is confirmed through UpdateConfirmer, and source is
        // not used.
        return applyChange(updateResult, cvsProject, source);
    }

    default boolean checkRevision(RevisionItem2 source, int openAs, String entry) {
        // In DefaultVcsConnection this returns the result of FileDownloader.downloadFile.
        return isAllowed(source, openAs, entry);
    }

    default boolean checkRevisionFile(RevisionItem2 source, int openAs, File target) {
        // In DefaultVcsConnection this copies the project stream into target and returns whether
        // target then exists.
        return exportToFile(source, openAs, target);
    }

    default CheckinLogResponse getCheckinLog(String path) {
        return getBranch(path);
    }

    default void setRevision(int requestCode, RevisionItem2 source) {
        // In DefaultVcsConnection this sends a checkout log through CheckoutLogAction.
        commitAction(requestCode, source);
    }

    default void resetProject(String path) {
        // In DefaultVcsConnection this calls UpdateCanceller.cancelUpdateProject with path.
        createFolder(path);
    }

    default String readInfo(RevisionItem2 source) {
        // In DefaultVcsConnection this requests a report through ReportClient.
        return getItemText(source);
    }

    default CommitUpdateResult commit(
            BranchSwitcher branchSwitcher, Project2 projectRoot, CommitContext commit, RevisionItem2 source, String sessionId) {
        // In DefaultVcsConnection this runs CommitAfterUpdateHandler.commitProject.
        return runOperation(branchSwitcher, projectRoot, commit, source, sessionId);
    }

    default ExportTask createExport(String path, long revision, int flags, int saveFlags) {
        return openStream(path, revision, flags, saveFlags);
    }

    default ExportRevisionsData getRevisions(File localPath, RevisionItem2 basePath, int[] startAt) {
        return getFileStatus(localPath, basePath, startAt);
    }

    default ExportOptions prepareMerge(ViewStateBase vs, RevisionItem2 source) {
        return getHistory(vs, source);
    }

    default ItemInfo mergeProjects(
            BranchSwitcher branchSwitcher, Project2 localPath, Project2 newPath, SyncRequest syncSourceRequest,
            RevisionItem2 root, String serverAddress) {
        // The serverAddress argument is forwarded as is, not replaced by the stored one.
        return mergeItems(branchSwitcher, localPath, newPath, syncSourceRequest, root, serverAddress);
    }
}
