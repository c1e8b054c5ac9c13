/*
 * Static helpers that the teamwork UI calls instead of using a connection directly. One group
 * forwards to a VcsConnection and another to a ProjectServices object. Some helpers return null or
 * do nothing when the target is null, while others require a non-null target. The class also owns
 * one shared keep-alive Swing timer: startCommitAliveTimer replaces any running timer, and
 * sendUpdate and runOperation stop it around their server calls. openConnection installs the
 * process-wide ServerFactory that BranchCreator later fetches its connection from, so it has to
 * run before such requests.
 */
package app.solsatia;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Calendar;

import javax.swing.Timer;

import app.checkin.serial.ChangeInfo;
import app.checkin.serial.CheckinLog2;
import app.checkin.serial.CheckinLogResponse;
import app.checkin.serial.CommitContext;
import app.checkin.serial.CommitUpdateResult;
import app.checkin.serial.CreateBranchResult;
import app.checkin.serial.ProjectInfo;
import app.checkin.serial.ProjectStruct;
import app.checkin.serial.ProjectUpdateResult;
import app.checkin.serial.ResourceHolder;
import app.checkin.serial.RevisionItem2;
import app.checkin.serial.RevisionList;
import app.checkin.serial.ServerResult;
import app.checkin.serial.UserInfo;
import app.connector2.VcsConnection;
import app.connector2.VcsConnectionFactory;
import app2.cbh.ServerFactory;
import app.net.session.ServerFactoryHolder;
import app.project.Project2;
import app.util.Logger;

public final class ProjectActions {

    /**
     * Keep-alive period in milliseconds: 60000 ms means one tick per minute.
     */
    private static final int commitAliveInterval = 60000;
    /**
     * Null when stopped; because start always stops the previous timer first, a single caller
     * never leaves two running.
     */
    private static Timer commitAliveTimer;

    private ProjectActions() {
    }

    /**
     * Stopping first keeps an old timer from ticking alongside the new one. A Swing timer repeats
     * by default and delivers each tick to nl on the event dispatch thread.
     */
    public static void startCommitAliveTimer(ActionListener nl) {
        stopCommitAliveTimer();
        try {
            Logger.debug("startCommitAliveTimer ");
            commitAliveTimer = new Timer(commitAliveInterval, nl);
            commitAliveTimer.start();
        } catch (Exception e1) {
            Logger.error(e1);
        }
    }

    /**
     * Does nothing when no timer is running, so it can be called repeatedly.
     */
    public static void stopCommitAliveTimer() {
        Logger.debug("stopCommitAliveTimer " + commitAliveTimer);
        if (commitAliveTimer != null) {
            commitAliveTimer.stop();
            commitAliveTimer = null;
        }
    }

    /**
     * Names a sibling backup, e.g. dir/model.vpp gives dir/model.vpp.orig; a null argument gives
     * null, and a bare name with no parent gives just name.orig.
     */
    public static File backupFile(File backup) {
        File f = null;
        if (backup != null) {
            f = new File(backup.getParent(), backup.getName() + ".orig");
        }
        return f;
    }

    public static ServerResult getRemoteItem(
            VcsConnection connection,
            String projectId,
            String userName,
            String password) {

        ServerResult result = null;
        // password is not checked and may be null; the strings go to getItemByPath in the order
        // projectId, userName, password.
        if (connection != null && projectId != null && userName !=null) {
            result = connection.getItemByPath(projectId, userName, password);
        }
        return result;
    }

    public static void commitAction(
            VcsConnection connection,
            int requestCode,
            RevisionItem2 item) {
        if (connection != null) {
            connection.commitAction(requestCode, item);
        }
    }

    public static UserInfo[] listEntries(VcsConnection connection) {
        UserInfo[] result = null;
        if (connection != null) {
            result = connection.listEntries();
        }
        return result;
    }

    public static ServerResult getItemByKey(VcsConnection connection, ProjectStruct project) {
        ServerResult result = null;
        if (connection != null && project != null) {
            result = connection.getItemByKey(project);
        }
        return result;
    }

    public static ServerResult getItemToFile(VcsConnection connection, ProjectStruct project, File targetFile) {
        if (connection != null && project != null) {
            return
                    connection.getItemToFile(project, targetFile);
        } else {
            return null;
        }
    }

    public static app.checkin.serial.ExportTask openStream(
            VcsConnection c, String rootPath, long flags, int ignoreFlags, int keywordsFlags) {
        if (c != null) {
            return c.openStream(rootPath, flags, ignoreFlags, keywordsFlags);
        } else {
            return null;
        }
    }

    public static String getItemText(VcsConnection c, RevisionItem2 source) {
        String result = null;
        if (c != null && source != null) {
            result = c.getItemText(source);
        }
        return result;
    }

    /**
     * Replaces any earlier factory before logging in, and passes a fixed build string as the
     * client build number.
     */
    public static VcsConnection openConnection(
            String serverName, String userName, String password,
            String clientId, String[] serverError, String pingUrl, String info_id) {
        ServerFactory factory = new ServerFactory(pingUrl, info_id, null);
        ServerFactoryHolder.setFactory(factory);
        return VcsConnectionFactory.createConnection(serverName, userName, password, clientId, serverError, "20170510");
    }

    /**
     * Logs in again with what a login session kept, in the order the login panels hand it to
     * openConnection; a failure returns null with the server's message in serverError[0].
     */
    public static VcsConnection login(String serverHost, String port, String userName, String password,
            String[] serverError, String path, String clientAddress) {
        return openConnection(userName, password, clientAddress, path, serverError, serverHost, port);
    }

    public static RevisionList getProjectList(VcsConnection connection) {
        return getContext(connection);
    }

    /**
     * getProjectList returns the same result.
     */
    public static RevisionList getContext(VcsConnection connection) {
        return connection == null ? null : connection.getContext();
    }

    public static ProjectInfo getProjectInfo(VcsConnection connection, RevisionItem2 item) {
        return getItemInfo(connection, item);
    }

    /**
     * Returns null when either the connection or the item is null.
     */
    public static ProjectInfo getItemInfo(VcsConnection connection, RevisionItem2 item) {
        return connection == null || item == null ? null : connection.getItemInfo(item);
    }

    /** Logs the session out (the connection sends its logout request from isConnected). */
    public static void close(VcsConnection c) {
        if (c != null) {
            c.isConnected();
            c.setWorking(false);
        }
    }

    /**
     * Returns false for a null connection; otherwise it returns what the connection reports, which
     * in DefaultVcsConnection comes from its logout request.
     */
    public static boolean isConnected(VcsConnection c) {
        boolean r = false;
        if (c != null) {
            r = c.isConnected();
        }
        return r;
    }

    /**
     * This helper and the ones down to applyChange have no null check, so c must be non-null.
     */
    public static CheckinLogResponse getBranch(VcsConnection connection, String path) {
        return connection.getBranch(path);
    }

    public static CheckinLog2 queryLog(VcsConnection c,
            String sessionId, int what, boolean withLog, boolean persistent, boolean updatePending,
            boolean siteLevel, boolean groupByUsers, boolean details) {
        return c.queryLog(sessionId, what, withLog, persistent, updatePending, siteLevel, groupByUsers, details);

    }

    public static ProjectInfo getNodeInfo(VcsConnection c, String projectId, int openAs) {
        return c.getNodeInfo(projectId, openAs);

    }


    public static ProjectUpdateResult openDialog(
            VcsConnection c, Project2 project, boolean isUpdate, String userName,
            Component view, boolean createComment) {

        return c.openDialog(project, isUpdate, userName,
                view, createComment);
    }

    public static ChangeInfo applyChange(VcsConnection c, ProjectUpdateResult updateResult, Project2 cvsProject, RevisionItem2 source) {
        return c.applyChange(updateResult, cvsProject, source);
    }

    /**
     * Current time in milliseconds since the epoch.
     */
    public static long nowMillis() {
        return Calendar.getInstance().getTime().getTime();
    }


    /**
     * Forwards all six values in order to ProjectServices.openConnection.
     */
    public static ProjectUpdateResult openDialogFor(ProjectServices c, Project2 updatePath, boolean isUpdate, RevisionItem2 host, String user_name, Component dialogParent, boolean hasLock_) {
        return c.openConnection(updatePath, isUpdate, host, user_name, dialogParent, hasLock_);
    }

    /**
     * The keep-alive timer stops before refreshCvs runs, so it does not tick during the refresh.
     */
    public static void sendUpdate(ProjectServices c, RevisionItem2 source, String sessionId) {
        stopCommitAliveTimer();
        c.refreshCvs(source, sessionId);
    }

    /**
     * Unlike sendUpdate, this stops the timer only after createProjectInfo returns, so the timer
     * keeps ticking through the commit.
     */
    public static CommitUpdateResult runOperation(ProjectServices s, Project2 projectRoot, CommitContext commit, RevisionItem2 source, String sessionId) {

        CommitUpdateResult result = s.createProjectInfo(projectRoot, commit, source, sessionId);
        stopCommitAliveTimer();
        return result;
    }

    public static ResourceHolder fetchDetails(ProjectServices s, Project2 project, RevisionItem2 source) {
        return s.getProjectTree(project, source);
    }

    public static ChangeInfo applyChangeWith(ProjectServices s, ProjectUpdateResult result, Project2 cvsProject, RevisionItem2 source) {
        return s.createCheckout(result, cvsProject, source);
    }

    public static boolean isAllowedFor(ProjectServices c, RevisionItem2 source, int openAs, String path) {
        return c.checkVersion(source, openAs, path);
    }

    public static CheckinLogResponse getBranchFor(ProjectServices c, RevisionItem2 source, String userId) {
        return c.findVersion(source, userId);
    }

    public static CheckinLog2 queryLogFor(ProjectServices c,
            RevisionItem2 source, int what, boolean withLog, boolean persistent, boolean updatePending,
            boolean siteLevel, boolean groupByUsers, boolean details) {
        return c.loadCheckinLog(source, what, withLog, persistent, updatePending, siteLevel, groupByUsers, details);

    }

    /**
     * Null-guarded in the same way as getItemText.
     */
    public static String getItemTextFor(ProjectServices c, RevisionItem2 source) {
        String result = null;
        if (c != null && source != null) {
            result = c.readCvsInfo(source);
        }
        return result;
    }

    public static app.checkin.serial.ExportTask openStreamFor(
            ProjectServices c, RevisionItem2 source, long flags, int ignoreFlags, int keywordsFlags) {
        return c.buildProject(source, flags, ignoreFlags, keywordsFlags);
    }

    public static boolean exportToFile(ProjectServices c, RevisionItem2 source, int openAs, File entry) {
        return c.checkVersionFile(source, openAs, entry);
    }

    public static void commitActionFor(ProjectServices source, int requestCode, RevisionItem2 x) {
        source.onVersionChanged(requestCode, x);
    }


    /**
     * Any exception from setPath is logged and swallowed, so callers cannot tell success from
     * failure.
     */
    public static void tryUpdate(ProjectServices c, RevisionItem2 source, String sessionId) {
        try {
            c.setPath(source, sessionId);
        } catch (Exception e1) {
            Logger.error(e1);
        }
    }

    /**
     * Goes through VcsConnection and then BranchCreator, not through ProjectServices.
     */
    public static CreateBranchResult createBranch(
            VcsConnection c, String projectDir, RevisionItem2 source, String userName, int branchType) {
        return c.createBranchFor(projectDir, source, userName, branchType);
    }

}
