/*
 * Implements each abstract VcsConnection operation by handing it to a dedicated client or task
 * object from the session and teamwork packages. Each call builds a fresh ServerContext from the
 * current sessionId, so setSessionId affects every later request. The *For methods adapt other
 * signatures onto the base operations, either dropping arguments or taking the project id out of a
 * RevisionItem2. User name, rights, project path and the working flag are plain state that
 * VcsConnectionFactory fills in after login.
 */
package app.connector2;

import com.vp.vpserver.server.jsp.UserRightInfo;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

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
import app.checkin.serial.ServerContext;
import app.checkin.serial.ServerResult;
import app.checkin.serial.SyncRequest;
import app.checkin.serial.UserInfo;
import app.checkin.serial.ViewStateBase;
import app.tree5.FileUtils;
import app.net.session.BranchProjectClient;
import app.net.session.CheckoutLogAction;
import app.net.session.FileDownloadClient;
import app.net.session.LogoutAction;
import app.net.session.ProjectCheckinQuery;
import app.net.session.ProjectCompareService;
import app.net.session.ProjectDownloadClient;
import app.net.session.ProjectImportClient;
import app.net.session.ProjectListClient;
import app.net.session.ProjectVersionClient;
import app.net.session.ReportClient;
import app.net.session.ResetPasswordAction;
import app.net.session.RevisionListClient;
import app.net.session.SessionInfoAction;
import app.net.session.UserListClient;
import app.project.Project2;
import app.teamwork.CommitAfterUpdateHandler;
import app.teamwork.FileDownloader;
import app.teamwork.MergeProjectTask;
import app.teamwork.ModelChangesExporter;
import app.teamwork.NewBuildCommitter;
import app.teamwork.ProjectCommitter;
import app.teamwork.ProjectCreator;
import app.teamwork.ProjectUpdateCommitter;
import app.teamwork.UpdateCanceller;
import app.teamwork.UpdateConfirmer;
import app.util.IdGenerator;
import app.util.Logger;
import vcs.sync.ChangeApplier;
import vcs.sync.CommitSession;
import vcs.sync.ServerNotifyHandler;
import vcs.sync.ServerRepository;
import vcs.sync.VppAdapter;
import vcs.sync.VptwVersionProvider;

public class DefaultVcsConnection extends AbstractVcsConnection {

    /**
     * Passed to the server clients with each request below; isAllowed is the exception and hands
     * over the whole connection instead. VcsConnectionFactory sets this to the session id returned
     * by login.
     */
    private String serverAddress;
    /**
     * Wrapped into a new ServerContext by createSession on every call; VcsConnectionFactory stores
     * the login clientId here.
     */
    private String sessionId;
    private String userName;
    private String projectPath;
    /**
     * Set from the login session's active flag; ProjectActions.close clears it.
     */
    private boolean working;
    /**
     * Rights reported by the login session, stored for callers.
     */
    private UserRightInfo[] userRights;

    /**
     * Uses a freshly generated IdGenerator id as serverAddress.
     */
    public DefaultVcsConnection() {
        serverAddress = IdGenerator.nextId();
    }

    public DefaultVcsConnection(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    /**
     * Sends a logout request through LogoutAction and returns its boolean; ProjectActions.close
     * calls this for that effect.
     */
    public boolean isConnected() {
        LogoutAction action = new LogoutAction();
        return action.logout(serverAddress, createSession());
    }

    /**
     * Lists projects via ProjectListClient; loadContext and the interface's listProjects default
     * end up here.
     */
    public RevisionList getContext() {
        return new ProjectListClient().listProjects(serverAddress, createSession());
    }

    public ProjectInfo getItemInfo(RevisionItem2 item) {
        ProjectDownloadClient cli = new ProjectDownloadClient();
        return cli.downloadProject(item, serverAddress, createSession());
    }

    /**
     * The long and the two ints go to ProjectCompareService.compareProjects unchanged, with null
     * as its final argument.
     */
    public ExportTask openStream(

            String rootPath, long flags, int ignoreFlags, int keywordsFlags) {
        ProjectCompareService service = new ProjectCompareService();
        return service.compareProjects(serverAddress, createSession(), rootPath, flags, ignoreFlags, keywordsFlags, null);
    }

    public CheckUpdateInfo getLogFor(RevisionItem2 source) {
        SessionInfoAction action = new SessionInfoAction();
        return action.fetchSessionInfo(source, serverAddress, createSession());
    }

    /**
     * Sends a checkout log carrying the request code, with a fixed false flag.
     */
    public void commitAction(int requestCode, RevisionItem2 source) {
        CheckoutLogAction action = new CheckoutLogAction();
        action.sendCheckoutLog(serverAddress, createSession(), source, requestCode, false);
    }

    public String getItemText(RevisionItem2 source) {
        ReportClient client = new ReportClient();
        return client.requestReport(serverAddress, createSession(), source);
    }

    /**
     * Returns the items of the user list the server sends back.
     */
    public UserInfo[] listEntries() {
        UserListClient action = new UserListClient();
        return action.listUsers(serverAddress, createSession()).getItems();
    }

    /**
     * Routes to ProjectCreator.createProject; getItemToFile below imports the same structure into
     * a target file instead.
     */
    public ServerResult getItemByKey(ProjectStruct pf) {
        ProjectCreator action = new ProjectCreator();
        return action.createProject(serverAddress, createSession(), pf);
    }

    public ServerResult getItemToFile(ProjectStruct pf, File target) {
        ProjectImportClient client = new ProjectImportClient();
        return client.importProject(serverAddress, createSession(), pf, target);
    }

    public UserRightInfo[] getUserRights() {
        return userRights;
    }

    public void setUserRights(UserRightInfo[] userRights) {
        this.userRights = userRights;
    }

    public boolean isWorking() {
        return working;
    }

    public void setWorking(boolean working) {
        this.working = working;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getProjectPath() {
        return projectPath;
    }

    public void setProjectPath(String projectPath) {
        this.projectPath = projectPath;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Building a new context per call means each request carries whatever sessionId is current at
     * that moment.
     */
    private ServerContext createSession() {
        return new ServerContext(sessionId);
    }

    /**
     * Forwards the three strings to ResetPasswordAction.resetPassword in the same order.
     */
    public ServerResult getItemByPath(String user, String password, String ignoredEntries) {
        ResetPasswordAction action = new ResetPasswordAction();
        return action.resetPassword(serverAddress, createSession(), user, password, ignoredEntries);
    }

    /**
     * The sessionId parameter shadows the field: it goes into the query as data, while the request
     * context is still built from the field.
     */
    public CheckinLog2 queryLog(
            String sessionId, int what, boolean withLog, boolean persistent, boolean updatePending,
            boolean siteLevel, boolean groupByUsers, boolean details) {

        ProjectCheckinQuery query = new ProjectCheckinQuery();
        return query.query(serverAddress, createSession(), sessionId, what, withLog, persistent, updatePending, siteLevel, groupByUsers, details);
    }

    public CheckinLogResponse getBranch(String path) {
        RevisionListClient client = new RevisionListClient();
        return client.listRevisions(serverAddress, createSession(), path);
    }

    public ProjectInfo getNodeInfo(String access_code, int openAs) {
        ProjectVersionClient client = new ProjectVersionClient();
        return client.getProjectForVersion(serverAddress, createSession(), access_code, openAs);
    }

    /**
     * Both the userName argument and getUserName() reach ProjectCommitter.commit; the argument
     * comes before the view and the stored name after it.
     */
    public ProjectUpdateResult openDialog(
            Project2 projectRoot, boolean isUpdate, String userName,
            Component view, boolean createComment) {
        ProjectCommitter r = new ProjectCommitter();
        return r.commit(
                new CommitSession(serverAddress, createSession()),
                projectRoot, isUpdate, userName,
                view, getUserName(), createComment);
    }

    /**
     * Only the update result and the project reach UpdateConfirmer; source is not passed on.
     */
    public ChangeInfo applyChange(ProjectUpdateResult updateResult, Project2 cvsProject, RevisionItem2 source) {
        UpdateConfirmer updater = new UpdateConfirmer();
        return updater.confirmUpdate(
                new ServerNotifyHandler(serverAddress, createSession()),
                updateResult, cvsProject);
    }

    /**
     * The commit uses the stored userName field, not a parameter.
     */
    public CommitUpdateResult runOperation(
            BranchSwitcher branchSwitcher, Project2 projectRoot, CommitContext commit, RevisionItem2 source, String sessionId) {

        CommitAfterUpdateHandler handler = new CommitAfterUpdateHandler();
        return handler.commitProject(
                new VppAdapter(serverAddress, createSession(), branchSwitcher),
                userName, projectRoot, commit, source, sessionId);
    }

    /**
     * Exports the project's local modifications through a VptwVersionProvider bound to this
     * address and a fresh context.
     */
    public ResourceHolder fetchDetails(Project2 path) {
        ModelChangesExporter m = new ModelChangesExporter();
        return m.exportLocalModifications(new VptwVersionProvider(serverAddress, createSession()), path);
    }

    /**
     * Returns the same result as getContext.
     */
    public RevisionList loadContext() {
        return getContext();
    }

    /**
     * Hands path to UpdateCanceller.cancelUpdateProject along with the current context.
     */
    public void createFolder(String path) {
        new UpdateCanceller().cancelUpdateProject(serverAddress, createSession(), path);
    }

    /**
     * Passes this connection itself, together with the source's project id.
     */
    public boolean isAllowed(RevisionItem2 source, int openAs, String entry) {
        return new FileDownloader().downloadFile(this, source.getProjectId(), openAs, entry);
    }

    /**
     * Fetches the project for the source's id through getNodeInfo, copies its stream into entry,
     * and reports whether entry exists afterwards. A null ProjectInfo gives false, and so does any
     * copy error, which is logged. The finally block closes the stream on both paths, after the
     * return value has been computed.
     */
    public boolean exportToFile(RevisionItem2 source, int openAs, File entry) {
        ProjectInfo to = getNodeInfo(source.getProjectId(), openAs);
        if (to != null) {
            InputStream s = to.getStream();
            try {
                FileUtils.copyToFile(s, entry);
                return entry.exists();

            } catch (Exception e1) {
                Logger.error(e1);
            } finally {
                try {
                    s.close();
                } catch (IOException e1) {
                    Logger.error(e1);
                }
            }
        }
        return false;
    }

    /**
     * Builds two separate contexts: one for the commit session and one for a VppAdapter created
     * without a branch switcher.
     */
    public CommitUpdateResult importFile(RevisionItem2 source, File entry) {
        NewBuildCommitter r = new NewBuildCommitter();
        return r.commitNewBuild(new CommitSession(serverAddress, createSession()),
                new VppAdapter(serverAddress, createSession(), null),
                source, entry, userName);
    }

    /**
     * Drops host, and passes hasLock_ in the position where openDialog expects createComment.
     */
    public ProjectUpdateResult openDialogFor(
            Project2 updatePath, boolean isUpdate, RevisionItem2 host, String user_name,
            Component dialogParent, boolean hasLock_) {
        return openDialog(updatePath, isUpdate, user_name, dialogParent, hasLock_);
    }

    /**
     * Ignores source.
     */
    public ResourceHolder fetchDetailsFor(Project2 project, RevisionItem2 source) {
        return fetchDetails(project);
    }

    /**
     * Ignores sessionId and uses the source's project id as the path.
     */
    public void createFolderFor(RevisionItem2 source, String sessionId) {
        createFolder(source.getProjectId());
    }

    /**
     * The source's project id fills queryLog's sessionId parameter.
     */
    public CheckinLog2 queryLogFor(
            RevisionItem2 source, int what, boolean withLog, boolean persistent, boolean updatePending,
            boolean siteLevel, boolean groupByUsers, boolean details) {
        return queryLog(source.getProjectId(), what, withLog, persistent, updatePending, siteLevel, groupByUsers, details);
    }

    public ExportTask openStreamFor(
            RevisionItem2 source, long flags, int ignoreFlags, int keywordsFlags) {
        return openStream(source.getProjectId(), flags, ignoreFlags, keywordsFlags);
    }

    /**
     * Ignores userId.
     */
    public CheckinLogResponse getBranchFor(RevisionItem2 source, String userId) {
        return getBranch(source.getProjectId());
    }

    /**
     * Ignores userId.
     */
    public CheckUpdateInfo getLogForItem(RevisionItem2 source, String userId) {
        return getLogFor(source);
    }

    /**
     * Delegates to a new BranchCreator, giving it this connection's address and a fresh context.
     */
    public CreateBranchResult createBranchFor(String projectDir, RevisionItem2 source, String userName, int branchType) {
        return new BranchCreator().createBranch(serverAddress, createSession(), projectDir, source, userName, branchType);
    }

    /**
     * The sessionId parameter goes to the client as data, next to a fresh context built from the
     * field.
     */
    public DeleteBranchResult getRevisionInfo(String sessionId, String projectId) {
        return new BranchProjectClient().getBranchProject(serverAddress, createSession(), sessionId, projectId);
    }

    /**
     * The source is bound into the ServerRepository rather than passed to mergeProject.
     */
    public ExportOptions getHistory(ViewStateBase vs, RevisionItem2 source) {
        MergeProjectTask task = new MergeProjectTask();
        return task.mergeProject(new ServerRepository(serverAddress, createSession(), source), vs);
    }

    /**
     * The serverAddress parameter shadows the field: the ChangeApplier gets this.serverAddress,
     * while the parameter goes to commitProject.
     */
    public ItemInfo mergeItems(
            BranchSwitcher branchSwitcher, Project2 localPath, Project2 newPath, SyncRequest syncSourceRequest,
            RevisionItem2 root, String serverAddress) {

        ProjectUpdateCommitter committer = new ProjectUpdateCommitter();
        return committer.commitProject(
                new ChangeApplier(this.serverAddress, createSession(), root, branchSwitcher),
                syncSourceRequest, serverAddress, localPath, newPath, root);
    }

    /**
     * Passes startAt unchanged to FileDownloadClient.downloadFiles.
     */
    public ExportRevisionsData getFileStatus(
            File localPath, RevisionItem2 basePath, int[] startAt) {
        return new FileDownloadClient().downloadFiles(serverAddress, createSession(), localPath, basePath, startAt);
    }
}
