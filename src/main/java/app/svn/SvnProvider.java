/*
 * Manages projects kept in a Subversion repository by driving an svn command-line client
 * (svnClient) and reading its XML output through SvnXmlParser. It lists, exports, checks out,
 * updates, locks, unlocks, copies and deletes a project's .vpp, .mmh and .dif files, and builds
 * RepositoryEntry nodes that compare server and working-copy state. Commit, update and merge
 * workflows go to teamwork helpers, which receive adapters that wrap this provider.
 * setRepositorySettings must run first, because it creates svnClient and supplies the login that
 * locking and committing read. A successful lock starts an SvnRefreshTimer kept in a static map
 * keyed by URL and name; unlocking stops that timer, and a reset also notifies the registered
 * listeners.
 */
package app.svn;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipException;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.checkin.serial.ChangeInfo;
import app.checkin.serial.CheckUpdateInfo;
import app.checkin.serial.CheckinLog;
import app.checkin.serial.CheckinLogResponse;
import app.checkin.serial.CommitContext;
import app.checkin.serial.CommitUpdateResult;
import app.checkin.serial.ExportTask;
import app.checkin.serial.Identity;
import app.checkin.serial.ExportOptions;
import app.checkin.serial.NamedItem;
import app.checkin.serial.TeamworkItem;
import app.checkin.serial.ProjectUpdateResult;
import app.checkin.serial.ItemInfo;
import app.checkin.serial.ResourceHolder;
import app.checkin.serial.RevisionEntry;
import app.checkin.serial.RevisionItem2;
import app.checkin.serial.SyncRequest;
import app.checkin.serial.ViewStateBase;
import app.checkout.ConfigReader;
import app.checkout.ConfigWriter;
import app.checkout.ConnectionSettings;
import app.checkout.LoginDialog;
import app.checkout.ProjectBranchResolver;
import app.checkout.ProjectCheckout;
import app.checkout.ProjectChooser;
import app.checkout.ProjectCollection;
import app.checkout.ProjectStatus;
import app.checkout.ProjectSource;
import app.util.Logger;
import app.util.PlatformInfo;
import app.config.VpPaths;
import app.dialog.DialogWindow;
import app.util2.PairListener;
import app.util2.StringPair;
import app.teamwork2.ExecuteOutputBuffer;
import app.tree5.FileUtils;
import app.files.ModificationsArchive;
import app.util.PathUtils;
import app.i18n.LanguageManager;
import model.support.FileHelper;
import app.project.Project2;
import app.util.PathUtil;
import app.exec.CompileTask;
import app.exec.Compiler;
import ui.midavex.RepositoryContext;
import app.revision.LocalMergeContext;
import app.revision.MergeDialog2;
import app.svn2.LogEntry;
import app.svn2.SvnClient;
import app.svn2.SvnHelper;
import app.svn2.SvnXmlParser;
import app.svn.model.ProjectInfo;
import app.svn.model.RepositoryEntry;
import app.svn.model.RepositorySettings;
import app.svn.ui.FilteredTreeProvider;
import app.svn.ui.ProjectFactory;
import app.svn.ui.ServerPath;
import app.svn.ui.SubversionDescriptor;
import app.svn.ui.ArrayConversions;
import app.svn.ui.SvnTreeProvider;
import vcs.sync.MergeRepository;
import vcs.sync.SvnMergedRevisionStore;
import vcs.sync.SvnProject;
import vcs.sync.SvnUpdateHandler;
import vcs.sync.SvnVersionProvider;
import vcs.sync.SvnVppAdapter;
import app.teamwork.CommitAfterUpdateHandler;
import app.teamwork.MergeProjectTask;
import app.teamwork.ModelChangesExporter;
import app.teamwork.NewBuildCommitter;
import app.teamwork.ProjectCommitter;
import app.teamwork.ProjectUpdateCommitter;
import app.teamwork.UpdateConfirmer;
import app.dialog.Dialogs;
import app.solsatia.AbstractProjectRegistry;
import app.solsatia.ItemProvider;
import app.solsatia.ProjectBuilder;
import app.solsatia.ProjectServices;
import app.zalrodor.LoginPanel;
import app.zalrodor.SvnLoginPanel;

public class SvnProvider extends AbstractProjectRegistry implements SvnCallback {

    /**
     * On Windows this returns the svn.exe bundled under the install directory, as a canonical
     * path, or as an absolute path if canonicalising throws. Elsewhere it runs "which svn" and
     * returns whatever that command printed.
     */
    public static String findSvnExecutable() {
        if (PlatformInfo.isWindows()) {
            File lSvnFile = new File(VpPaths.installDir, "svn\\bin\\svn.exe");
            try {
                return lSvnFile.getCanonicalPath();
            } catch (IOException e) {
                Logger.logException(e);
                return lSvnFile.getAbsolutePath();
            }
        } else {
            CompileTask lCompileTask = Compiler.getInstance().createTask();
            ExecuteOutputBuffer lBuffer = new ExecuteOutputBuffer();
            lCompileTask.setOutput(lBuffer);
            lCompileTask.setCommand("which svn");
            // waitFor blocks until the shell command ends, so the buffer holds its full output by
            // the time it is read.
            lCompileTask.execute();
            lCompileTask.waitFor();
            return lBuffer.getOutput();
        }
    }

    /**
     * Keeps at most one running timer per key: a timer already registered under the same key is
     * stopped and removed before the new one is stored and started. The map is static, so this
     * holds across all provider instances.
     */
    private void startTask(SvnRefreshTimer timer) {
        String lKey = timer.getKey();
        {
            SvnRefreshTimer lTimer = findTask(lKey);
            if (lTimer != null) {
                stopTask(lTimer);
            }
        }
        runningTasks.put(lKey, timer);
        timer.start();
    }

    /**
     * Looks up the timer under the key SvnRefreshTimer.joinPath builds from the URL and name.
     * stopTask does nothing when no timer is found.
     */
    private void stopTaskByUrl(String aProjectURL, String aProjectName) {
        SvnRefreshTimer lTimer = findTask(SvnRefreshTimer.joinPath(aProjectURL, aProjectName));
        stopTask(lTimer);
    }

    /**
     * A null timer is ignored, so callers can pass the result of findTask directly.
     */
    private void stopTask(SvnRefreshTimer timer) {
        if (timer != null) {
            timer.stop();
            runningTasks.remove(timer.getKey());
        }
    }

    private SvnRefreshTimer findTask(String key) {
        return (SvnRefreshTimer) runningTasks.get(key);
    }

    /**
     * Must be called before any method that uses svnClient, because this is the only place it is
     * created. A null, empty or whitespace-only executable setting falls back to
     * findSvnExecutable. The resolved path is also kept in svnPath for the login dialog.
     */
    public void setRepositorySettings(RepositorySettings settings) {
        svnInfo = settings;
        String lSvnPath = svnInfo.getSvnExecutable();
        if (lSvnPath == null || lSvnPath.trim().equals("")) {
            lSvnPath = findSvnExecutable();
        }
        svnClient = new SvnClient(lSvnPath, new SvnContextAdapter(this));
        svnPath = lSvnPath;
    }

    public RepositorySettings getSvnInfo() {
        return svnInfo;
    }

    /**
     * Opens a modal login dialog prefilled from the stored login: user name, password, and the
     * repository, which is pathName or the stored repository when pathName is null. It returns the
     * SVN credentials only when the user presses OK and the chosen method is an SvnLoginPanel;
     * otherwise it returns null. Without settings, the dialog opens empty.
     */
    final app.svn2.ProjectInfo getRepositoryInfo(String pathName) {
        ConnectionSettings lConnect = new ConnectionSettings();
        // The svn binary is set whenever settings exist, even if they hold no login info.
        lConnect.setServerType(1);
        if (svnInfo != null) {
            app.svn2.ProjectInfo info = svnInfo.getLoginInfo();
            if (info != null) {
                lConnect.setUserName(info.getUserName());
                lConnect.setPassword(info.getPassword());
                String lPathName = pathName;
                if (lPathName == null) {
                    lPathName = info.getRepository();
                }
                lConnect.setSvnRepository(lPathName);
            }
            lConnect.setSvnBin(svnPath);
        }
        LoginDialog lLoginDlg = new LoginDialog(lConnect, true);
        lLoginDlg.setResolveEnabled(false);
        // The dialog is parented to the root window of parentComponent, which setParentComponent
        // or setDialog supplies.
        DialogWindow lDlg = DialogWindow.create(SwingUtilities.getRoot(parentComponent), true);
        lDlg.setContent(lLoginDlg);

        if (lDlg.showDialog() == DialogWindow.OK) {
            LoginPanel panel = lLoginDlg.getCurrentMethod();
            if (panel instanceof SvnLoginPanel) {
                return ((SvnLoginPanel) panel).getCredentials();
            }
        }

        return null;
    }

    public String[] listChildren(String url) {
        return svnClient.list(url);
    }

    /** Its caller, the send, commits the working copy folder with the comment: null, or the error. */
    public String getProperty(String url, String prop) {
        return svnClient.joinPaths(url, prop);
    }

    /**
     * Runs svn info on a local working-copy path and returns the repository URL it reports, or
     * null when info fails. checkoutProject and fillNodeInfo compare this URL with the project URL
     * to tell whether the folder is this project's working copy.
     */
    private String getWorkingCopyUrl(String path) {
        String lInfo = getInfoXml(path);
        if (lInfo != null) {
            return new SvnXmlParser().parseUrl(lInfo);
        }
        return null;
    }


    /**
     * A path that does not exist gives 0 without calling svn. Otherwise svn status output is
     * parsed for the working-copy revision.
     */
    private int getLocalRevision(String path) {
        if (!(new File(path)).exists()) {
            return 0;
        }
        String lLogMessage = svnClient.status(path, true, true);
        return new SvnXmlParser().parseWorkingCopyRevision(lLogMessage);
    }

    /**
     * Returns 0 when the server gives no info or empty info. isValidBranch, copyProject and
     * createDirIfAbsent read a result of 0 or less as "nothing at this URL".
     */
    public int getRemoteRevision(String url) {
        String lVersion = fetchXmlInfo(url);
        if (lVersion != null && !lVersion.equals("")) {
            return new SvnXmlParser().parseCommitRevision(lVersion);
        } else {
            Logger.error("cannot get xml info from svn server , URL " + url);
            return 0;
        }
    }

    /**
     * A non-positive head revision is logged but still returned. getBranchIndex adds one to the
     * result.
     */
    private int getEntryVersion(String entryURL) {
        String lInfoXML = fetchXmlInfo(entryURL);
        if (lInfoXML != null && !lInfoXML.equals("")) {
            int result = new SvnXmlParser().parseHeadRevision(lInfoXML);
            if (result <= 0) {
                Logger.error("lEntryVersion <= 0 : " + result);
            }
            return result;
        }
        return 0;
    }

    /**
     * Same as fetchInfoAt with revision -1. getInfoXml uses svnClient.info instead; both return
     * info XML.
     */
    private String fetchXmlInfo(String url) {
        return fetchInfoAt(url, -1);
    }

    private String fetchInfoAt(String url, int revision) {
        return svnClient.infoAt(url, revision);
    }

    private String getInfoXml(String projectURL) {
        return svnClient.info(projectURL);
    }

    public LogEntry[] listAllEntries(String projectURL) {
        return listEntriesWith(projectURL, false, false, null);
    }

    /**
     * With stopOnCopy true this is the same call as listEntriesRecursively.
     */
    public LogEntry[] listEntries(String projectURL, boolean stopOnCopy) {
        return listEntriesWith(projectURL, stopOnCopy, false, null);
    }

    /**
     * Returns null when svn log fails. entryName is passed to the parser as a filter;
     * getCheckinLog passes the repository path of the .vpp file here.
     */
    public LogEntry[] listEntriesWith(String url, boolean stopOnCopy, boolean showLocked, String entryName) {
        String lOutput = svnClient.log(url, stopOnCopy, showLocked);
        if (lOutput != null) {
            return new SvnXmlParser().parseLogEntries(lOutput, entryName);
        }
        return null;
    }

    public LogEntry[] listEntriesRecursively(String url) {
        return listEntriesWith(url, true, false, null);
    }

    /**
     * Asks for the log range from revision to -1.
     */
    public LogEntry[] listEntriesAt(String url, int revision) {
        return listEntriesInRange(url, revision, -1);
    }

    public LogEntry[] listEntriesAtRevision(String url, int revision, boolean bStopOnCopy) {
        String lXMLMessage = svnClient.logFrom(url, revision, bStopOnCopy);
        SvnXmlParser parser = new SvnXmlParser();
        return parser.parseLog(lXMLMessage);
    }

    public LogEntry[] listEntriesInRange(String url, int startRev, int endRev) {
        String lOutput = svnClient.logRange(url, startRev, endRev, false);
        if (lOutput != null) {
            return new SvnXmlParser().parseLog(lOutput);
        }
        return null;
    }

    /**
     * Reads the log starting at v1 and returns the revision the parser picks at or before v1.
     * Returns 0 when the log fails, which compareProjects treats as an error.
     */
    int getLogVersion(String logFileURL, int v1) {
        String lLogMessage = svnClient.logFrom(logFileURL, v1, false);
        if (lLogMessage != null) {
            return new SvnXmlParser().findRevisionAtOrBefore(lLogMessage, v1);
        }
        return 0;
    }

    /**
     * Reads the log for revisions 1 through revOfLocalFile and returns the revision the parser
     * finds before it. Returns 0 when the log fails.
     */
    public int getVersionNumber(String logFileURL, int revOfLocalFile) {
        String output = svnClient.logRange(logFileURL, 1, revOfLocalFile, true);
        if (output != null) {
            return new SvnXmlParser().findRevisionBefore(output, revOfLocalFile);
        }
        return 0;
    }

    public boolean makeDirectory(String url, String message) {
        return svnClient.mkdir(url, message);
    }

    /**
     * Creates the URL by importing a freshly made empty temporary folder to it. importFile returns
     * null on success, the same convention importProject relies on. The temporary folder is
     * deleted in every case, including after an exception.
     */
    public boolean createDirectory(String url) {
        File lTmpDir = FileUtils.createTempDirectory("tw_svn_mdbief");
        try {
            String lAddMessage = svnClient.importFile(lTmpDir.getAbsolutePath(), url, "");
            if (lAddMessage == null)
                return true;
            return false;
        } catch (Exception e) {
            Logger.logException(e);
            return false;
        } finally {
            lTmpDir.delete();
        }

    }

    public boolean isVersioned(String projectURL) {
        return svnClient.isWorkingCopy(projectURL);
    }

    /**
     * The source is url/projectName.vpp, built by buildVppPath; exports the head revision.
     */
    public boolean exportVpp(String localPath, String url, String projectName) {
        String lSource = buildVppPath(url, projectName);
        return svnClient.export(localPath, lSource);
    }

    /**
     * The same pattern is used for .mmh here and .dif below, but at an explicit revision.
     */
    public boolean exportMmh(String localPath, String url, String projectName, int version) {
        String lSource = buildMmhPath(url, projectName);
        return svnClient.exportRevision(localPath, lSource, version);
    }

    public boolean exportDif(String localPath, String url, String projectName, int version) {
        String lSource = buildDifPath(url, projectName);
        return svnClient.exportRevision(localPath, lSource, version);
    }

    /**
     * The extension is appended after a dot, so "gc" gives url/name.gc.
     */
    public boolean exportFile(String localPath, String url, String projectName, String extension) {
        String lFileName = buildPath(url, projectName, extension);
        return svnClient.export(localPath, lFileName);
    }

    public boolean exportFileAt(String localPath, String url, String projectName, String extension, int revision) {
        String lFileName = buildPath(url, projectName, extension);
        return svnClient.exportRevision(localPath, lFileName, revision);
    }

    public boolean exportVppAt(String localPath, String url, String projectName, int revision) {
        String lPath = buildVppPath(url, projectName);
        return svnClient.exportRevision(localPath, lPath, revision);
    }

    // The names the synchronizers call the exports and the working copy update by.

    public boolean exportVpp(String localPath, String url, String projectName, int revision) {
        return exportVppAt(localPath, url, projectName, revision);
    }

    public boolean checkFileExists(String localPath, String url, String projectName) {
        return exportVpp(localPath, url, projectName);
    }

    public boolean deleteVpp(String localPath, String url, String projectName, String extension) {
        return exportFile(localPath, url, projectName, extension);
    }

    public boolean cleanDeleteVpp(String localPath, String url, String projectName, String extension, int revision) {
        return exportFileAt(localPath, url, projectName, extension, revision);
    }

    /** Whether the working copy folder updates from its repository. */
    public boolean isRepoAccessible(String folder) {
        return updatePath(folder);
    }

    public boolean exportAt(String localPath, String url, int revision) {
        return svnClient.exportRevision(localPath, url, revision);
    }

    /**
     * Fills the working folder next to targetName, then copies its .vpp onto targetName. An
     * existing folder with a .svn area pointing at this project's URL is updated. One pointing at
     * another URL has its files deleted after the user confirms, then receives a fresh checkout. A
     * folder without .svn, or no folder, gets a checkout. serverRevision of 1 or more selects that
     * revision; otherwise head is used. error[0] and clientRevision[0] are output slots.
     */
    public boolean checkoutProject(ProjectCheckout pCheckout, Component relative,
                                   String targetName,
                                   RevisionItem2 item,
                                   int serverRevision,
                                   String[] error,
                                   int[] clientRevision,
                                   boolean[] cancelled) {
        Logger.debug("----- checkoutProjectToPath -----");
        if (!(item instanceof ProjectInfo)) {
            String type = item != null ? item.getClass().toString() : null;
            Logger.error("not svnaProjectInfo : " + type);
            return false;
        }
        ProjectInfo info = (ProjectInfo) item;
        String url = info.getVppPath();
        // The URL is only checked when head is wanted: serverRevision 0 triggers the check, while
        // 5 goes straight to svn with revision 5.
        if (serverRevision < 1) {
            boolean exists = urlExists(url);
            if (!exists) {
                if (error != null) {
                    error[0] = URL_NOT_EXIST_MSG + " " + url;
                }
                return false;
            }
        }

        boolean isUpdate = false;
        // targetName is the project file path. For /home/p/A.vpp the working folder is
        // /home/p/SVNWorking and lVpp is /home/p/SVNWorking/A.vpp.
        File lSVNRoot = new File(targetName);
        File lWDir = getWorkingDir(lSVNRoot);
        String name = info.getProjectName();
        File lVpp = getVppFile(lSVNRoot, name);
        if (!lWDir.exists()) {
            lWDir.mkdirs();
        } else {
            File dotSvn = new File(lWDir, ".svn");
            boolean exists = dotSvn.exists();
            boolean resetWorkingDir = false;
            if (exists) {
                String repository = getWorkingCopyUrl(lWDir.getAbsolutePath());
                String lProjectURL = info.getProjectUrl();
                if (lProjectURL.endsWith("/")) {
                    lProjectURL = lProjectURL.substring(0, lProjectURL.length() - 1);
                }
                if (lProjectURL.equals(repository)) {
                    isUpdate = true; //UPDATE
                } else {
                    isUpdate = false; //Checkout
                    resetWorkingDir = true;
                }
            }
            // The working folder belongs to another URL. The user must agree before its .svn area
            // and the project's vpp, mmh, dif and gc files are removed, so the checkout starts
            // clean.
            if (resetWorkingDir) {
                LanguageManager lang = LanguageManager.getInstance();
                boolean yes = (JOptionPane.YES_OPTION == Dialogs.confirm(SwingUtilities.getRoot(getParentComponent()),
                        "\"" + info.getProjectName() + "\" " + lang.translate("exists and will be deleted. Proceed?"),
                        lang.translate("Confirm Overwrite"
                        ), JOptionPane.YES_NO_OPTION
                ));
                if (!yes) {
                    return false;
                }
                File mmh = getMmhFile(lSVNRoot, name);
                File dif = getDifFile(lSVNRoot, name);
                File gc = getFileWithSuffix(lSVNRoot, name, "gc");
                File[] files = new File[]{dotSvn, lVpp, mmh, dif, gc};
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    FileUtils.deleteRecursively(file, null);
                    // Deletion is checked file by file, and the first file that survives aborts
                    // the whole checkout with an error dialog.
                    if (file.exists()) {
                        Logger.error("cannot del lFile : " + file);
                        Dialogs.showMessage(SwingUtilities.getRoot(getParentComponent()),
                                lang.translate("Cannot delete") + " \"" + file + "\"",
                                lang.translate("Error"), JOptionPane.ERROR_MESSAGE);
                        return false;
                    }
                }
            }
        }
        String lProjectFolder = lWDir.getAbsolutePath();
        boolean result = false;
        if (isUpdate) { //update
            // Reverting the working .vpp first discards local edits to it, so the update brings in
            // the server copy. A failed revert aborts before any update.
            if (!svnClient.revert(lVpp.getAbsolutePath())) {
                return false;
            }

            if (serverRevision >= 1) {
                result = svnClient.updateTo(lProjectFolder, serverRevision);
            } else {
                result = svnClient.update(lProjectFolder);
            }
        } else {
            if (serverRevision >= 1) {
                result = svnClient.checkoutAt(info.getProjectUrl(), lProjectFolder, serverRevision);
            } else {
                //checkout from HEAD
                result = svnClient.checkout(info.getProjectUrl(), lProjectFolder);
            }
        }
        File sVppFile = null;
        if (result) {
            sVppFile = getVppFile(lSVNRoot, item.getProjectName());
            // Copies the checked-out .vpp from SVNWorking onto the target path, unless both name
            // the same file.
            if (!FileUtils.isSameFile(sVppFile, lSVNRoot)) {
                FileUtils.copyFile(sVppFile, lSVNRoot);
            }
        }
        if (sVppFile != null && sVppFile.exists() && lSVNRoot.exists()) {
            // The revision reported back is read from the working-copy .vpp, not from the copied
            // target.
            clientRevision[0] = getLocalRevision(sVppFile.getAbsolutePath());
        }
        return result;
    }

    public boolean updatePath(String url) {
        return svnClient.update(url);
    }

    public boolean updateFileTo(String path, int revision) {
        return svnClient.updateTo(path, revision);
    }

    public boolean updateToRevision(String path, String logFile, String revision) {
        return svnClient.updateToRevision(path, logFile, revision);
    }

    public String getMergeInfo(String path, String mergeInfo) {
        return svnClient.mergeInfo(path, mergeInfo);
    }

    /**
     * Uses the first character of svn status output: '?' marks an unversioned item. Null or empty
     * status output also counts as unversioned, while a null file returns false.
     */
    public boolean isUnversioned(File mmhFile) {
        if (mmhFile != null) {
            String status = svnClient.status(mmhFile.getAbsolutePath(), false, false);
            if (status != null && !status.equals("")) {
                return status.charAt(0) == '?';
            } else {
                return true;
            }
        }
        return false;
    }

    public void cleanupWorkingCopy(File localFile) {
        if (localFile != null) {
            String filePath = localFile.getAbsolutePath();
            // its caller, the send, adds the unversioned side file to the working copy
            svnClient.isEmptyText(filePath);
        }
    }

    public void loadClientInfo(ProjectCollection tree, ProjectInfo[] repos, String server) {
        loadClientInfoWith(tree, repos, server, true);
    }

    /**
     * Adds one RepositoryEntry per ProjectInfo, in array order; a null array adds nothing.
     * deepScan becomes bCheckWorkingStatus, which costs a server info call and a local status call
     * for each project.
     */
    public void loadClientInfoWith(ProjectCollection tree, ProjectInfo[] repos, String server, boolean deepScan) {
        Logger.debug(" --- loadClientInfo --- " + server);
        if (repos != null) {
            for (ProjectInfo info : repos) {
            	tree.add(createNodeInfo(info, server, deepScan));
            }
        }
    }

    /**
     * entry must be a ProjectInfo, or the cast throws ClassCastException.
     */
    public ProjectStatus findItem(TeamworkItem entry, String branch) {
        ProjectInfo info = (ProjectInfo) entry;
        return createNode(info, branch);
    }

    public ProjectStatus createNode(ProjectInfo info, String branchURL) {
        return createNodeInfo(info, branchURL, true);
    }

    /** Refills the entry in place for another branch, as refreshNode does. */
    public void renameItem(ProjectStatus node, String server) {
        refreshNode(node, server);
    }

    /**
     * Refills the existing entry in place, always with the working-status check. Nodes that are
     * not RepositoryEntry, or whose project entry is not a ProjectInfo, are left unchanged.
     */
    public void refreshNode(ProjectStatus node, String server) {
        if (!(node instanceof RepositoryEntry)) {
            return;
        }
        RepositoryEntry entry = (RepositoryEntry) node;
        TeamworkItem item = getProjectEntry(node);
        if (item instanceof ProjectInfo) {
            ProjectInfo p = (ProjectInfo) item;
            fillNodeInfo(p, server, true, entry);
        }
    }

    public ProjectStatus createNodeInfo(ProjectInfo pInfo, String serverName, boolean bCheckWorkingStatus) {
        RepositoryEntry tree = new RepositoryEntry();
        return fillNodeInfo(pInfo, serverName, bCheckWorkingStatus, tree);
    }

    /**
     * Builds or refills an entry from pInfo. With bCheckWorkingStatus, the server timestamp comes
     * from svn info on projectUrl/name.vpp and the local revision from svn status. Without it, the
     * stored revision is used and the timestamp stays 0. The entry is marked as a working copy
     * only if the local .vpp exists and its folder has a .svn area; with the check, the folder's
     * URL must also equal the project URL.
     */
    private ProjectStatus fillNodeInfo(ProjectInfo pInfo, String serverName, boolean bCheckWorkingStatus, RepositoryEntry tree) {
        String owner = pInfo.getServerName();
        String lProjectURL = pInfo.getProjectUrl();
        // The URL is trimmed before it is used both in lFileURL and in the equality check against
        // the working copy's URL below.
        if (lProjectURL != null && lProjectURL.endsWith("/")) {
            lProjectURL = lProjectURL.substring(0, lProjectURL.length() - 1);
        }

        String lProjectName = pInfo.getProjectName();
        String lProjectDir = pInfo.getLocalPath();
        String lProjectType = pInfo.getProjectType();
        String lFileURL = lProjectURL + "/" + lProjectName + ".vpp";
        String lProjectFolder = null;
        if (lProjectDir != null && !lProjectDir.trim().equals("")) {
            // The local path is treated like a project file path: a local path of /w/A.vpp gives
            // /w/SVNWorking/A.vpp.
            lProjectFolder = getVppFile(new File(lProjectDir), lProjectName).getAbsolutePath();
        }
        int[] localRevision = { pInfo.getRevisionNumber() };
        long[] serverVpp = new long[1];

        if (bCheckWorkingStatus) {
            String lRemoteInfo = getInfoXml(lFileURL);
            if (lRemoteInfo != null) {
                SvnXmlParser parser = new SvnXmlParser();
                // parseInfo writes into the one-element serverVpp array, which later becomes the
                // server timestamp.
                parser.parseInfo(lRemoteInfo, null, serverVpp, null);
            } else
                Logger.error("cannot get info xml");

            if (lProjectFolder != null) {
                localRevision[0] = getLocalRevision(lProjectFolder);
            }
        }

        RepositoryEntry c = tree;
        if (c == null)
            c = new RepositoryEntry();
        c.setProjectType(lProjectType);
        c.setProjectName(lProjectName);
        c.setLocalRevision(localRevision[0]);
        c.setServerTimestamp(serverVpp[0]);
        c.setServerName(owner);
        c.setProjectUrl(lProjectURL);
        c.setStatusChecked(bCheckWorkingStatus);
        File lFile = null;
        if (lProjectFolder != null) {
            lFile = new File(lProjectFolder);
        }

        if (lFile != null && lFile.exists()) {
            File lSVNFile = new File(lFile.getParent(), ".svn");
            if (lSVNFile.exists()) {
                //SVN Folder node
                if (bCheckWorkingStatus) {
                    String repository = getWorkingCopyUrl(lFile.getParentFile().getAbsolutePath());
                    if (repository != null && repository.equals(lProjectURL)) {
                        c.setWorkingCopy(true);
                        c.setLocalPath(lProjectDir);
                    } else {
                        c.setWorkingCopy(false);
                        //Foreign Server URL
                    }
                } else {
                    // Without the status check, an existing .svn folder is enough to mark the
                    // entry as a working copy; the URL is not compared.
                    c.setWorkingCopy(true);
                    c.setLocalPath(lProjectDir);
                }
            }
        }
        c.setLabel(pInfo.getLabel());
        if (c.isWorkingCopy()) {
            // The project type is re-resolved from the local folder and written back into pInfo,
            // as well as into the entry.
            String type = resolveProjectName(lProjectType, lProjectDir);
            pInfo.setProjectType(type);
            c.setProjectType(type);
        }
        return c;
    }

    private String importProject(String projectName, String repositoryUrl, String folder, String fileName, File project, String message) {
        String url = repositoryUrl + "/" + folder;
        String lProjectURL = url + "/" + fileName + ".vpp";
        String makeFile = null;
        try {
            makeFile = svnClient.importFile(project.getAbsolutePath(), lProjectURL, message);
            if (makeFile != null)
                return null;
            return url;
        } catch (Exception e) {
            Logger.logException(e);
        }
        return null;
    }

    /**
     * Joins path, "/", name and ".vpp". A null name yields null, which callers pass on to svn
     * unchanged.
     */
    private String buildVppPath(String path, String name) {
        String entryName = name;
        {
            if (entryName != null)
                return path + "/" + entryName + ".vpp";
            return null;
        }
    }

    private String buildMmhPath(String path, String name) {
        String entryName = name;
        {
            if (entryName != null)
                return path + "/" + entryName + ".mmh";
            return null;
        }
    }

    private String buildDifPath(String path, String name) {
        String entryName = name;
        {
            if (entryName != null)
                return path + "/" + entryName + ".dif";
            return null;
        }
    }

    /**
     * Generic form of the helpers above, with the extension placed after a dot.
     */
    private String buildPath(String path, String name, String extension) {
        String entryName = name;
        if (entryName != null)
            return path + "/" + entryName + "." + extension;
        return null;
    }

    /**
     * Reads lock state from svn info on the project's .vpp URL. Returns false when info fails.
     */
    public boolean isProjectLocked(String path, String name) {
        String lInfoXML = getInfoXml(buildVppPath(path, name));
        if (lInfoXML != null) {
            SvnXmlParser parser = new SvnXmlParser();
            return parser.isLocked(lInfoXML);
        }
        return false;
    }

    /**
     * Returns an Identity carrying the lock owner's name if the .vpp is locked. Returns null when
     * it is not locked or info fails.
     */
    public Identity getProjectLock(String projectURL, String projectName) {
        String lInfoXML = getInfoXml(buildVppPath(projectURL, projectName));
        if (lInfoXML != null) {
            String lLockOwner[] = new String[]{null};
            SvnXmlParser parser = new SvnXmlParser();
            boolean isLocked = parser.fetchLockOwner(lInfoXML, lLockOwner);
            if (isLocked) {
            	Identity user = new Identity();
                user.setName(lLockOwner[0]);
                return user;
            }
        }
        return null;
    }

    /**
     * Needs settings with login info; with none, the dereference throws NullPointerException.
     */
    private boolean lockAsCurrentUser(String projectURL, String projectName) {
        app.svn2.ProjectInfo lInfo = svnInfo.getLoginInfo();
        return lockFor(projectURL, projectName, lInfo.getUserName(), lInfo.getPassword());
    }

    private boolean lockFor(String projectPath, String projectName, String username, String password) {
        String lFileURL = buildVppPath(projectPath, projectName);
        return svnClient.lock(lFileURL, username, password);
    }

    private boolean unlockProject(String projectURL, String projectName) {
        String lFileURL = buildVppPath(projectURL, projectName);
        String userName = svnInfo.getLoginInfo().getUserName();
        if (userName == null || userName.trim().equals("")) {
            return svnClient.unlock(lFileURL, false);
        }

        String lInfoXML = fetchXmlInfo(lFileURL);
        if (lInfoXML == null) {
            return false;
        }

        SvnXmlParser parser = new SvnXmlParser();
        String lLockOwner = parser.parseLockOwner(lInfoXML);
        boolean force = true;
        {
            String name = svnInfo.getLoginInfo().getUserName();
            if (!isSameUser(name, projectURL, lLockOwner)) {
                Logger.info("unlock fail not same user name , lLockOwner: " + lLockOwner + " , _info.getLoginInfo().getUserName() " + svnInfo.getLoginInfo().getUserName());
                force = false;
            }
        }
        return svnClient.unlock(lFileURL, force);
    }

    private boolean forceUnlock(String projectURL, String projectName) {
        String lFileURL = buildVppPath(projectURL, projectName);
        return svnClient.unlock(lFileURL, true);
    }

    /**
     * Locks with the stored login and, only if that succeeds, starts a refresh timer for this URL
     * and name. startTask replaces any timer already running under the same key.
     */
    public boolean startLockMonitor(String projectURL, String projectName) {
        boolean locked = lockAsCurrentUser(projectURL, projectName);
        if (!locked) {
            return false;
        }

        SvnRefreshTimer lTimer = new SvnRefreshTimer(this, projectURL, projectName);
        startTask(lTimer);
        return true;
    }

    /**
     * The timer is stopped whatever the unlock returns. A null URL does nothing.
     */
    public void unlockAndClean(String projectURL, String projectName) {
        if (projectURL != null) {
            unlockProject(projectURL, projectName);
            stopTaskByUrl(projectURL, projectName);
        }
    }

    public void forceUnlockAndClean(String projectURL, String projectName) {
        if (projectURL != null) {
            forceUnlock(projectURL, projectName);
            stopTaskByUrl(projectURL, projectName);
        }
    }

    /**
     * Releases the lock without force and does not stop the refresh timer, unlike unlockAndClean.
     */
    public boolean releaseLock(String projectURL, String projectName) {
        if (projectURL != null) {
            String lFileURL = buildVppPath(projectURL, projectName);
            svnClient.unlock(lFileURL, false);
        }
        return false;
    }

    /**
     * Restarts the timer registered for this URL and name, if any.
     */
    public void restartTask(String projectURL, String projectName) {
        SvnRefreshTimer timer = findTask(SvnRefreshTimer.joinPath(projectURL, projectName));
        if (timer != null) {
            timer.restart();
        }
    }

    /**
     * Tests a connection with a throwaway client that has no callback context. It never touches
     * svnClient, so it works before setRepositorySettings. A blank exePath falls back to
     * findSvnExecutable, and status is an output slot.
     */
    public boolean verifyConnection(String repository, String user, String password, String exePath, String[] status, Component c) {
        String lSvnPath = exePath;
        if (lSvnPath == null || lSvnPath.trim().equals("")) {
            lSvnPath = findSvnExecutable();
        }
        SvnClient lClient = new SvnClient(lSvnPath, null);
        return lClient.testConnection(repository, user, password, lSvnPath, status, c);
    }

    public String getMergeStatus(String repository, String action) {
        return svnClient.mergeStatus(repository, action);
    }

    /**
     * Compares the head revision of the project URL with the project's stored revision, and
     * reports an update only when the server is ahead. Example: server 12 and stored 10 give true;
     * an unreachable server gives 0 and therefore false. Returns null for a null or non-SVN
     * project.
     */
    public CheckUpdateInfo checkForUpdate(RevisionItem2 project, String version) {
        Logger.debug(" --- checkForUpdate --- ");
        if (project == null) {
            return null;
        }
        if (!(project instanceof ProjectInfo)) {
            Logger.error("not svn ");
            Logger.dumpStack();
            return null;
        }
        ProjectInfo svnInfo = (ProjectInfo) project;
        int lVersion = getRemoteRevision(svnInfo.getProjectUrl());
        int version1 = project.getRevisionNumber();
        boolean newUpdate = true;
        {
            if (lVersion <= version1) {
                newUpdate = false;
            }
        }
        CheckUpdateInfo infos = new CheckUpdateInfo();
        infos.setHasUpdate(newUpdate);
        infos.setRevision(lVersion);
        infos.setProjectType(project.getProjectType());
        return infos;
    }

    /**
     * Wraps the remote project in SvnProject and passes the commit to ProjectCommitter under the
     * stored login name. Any other project type gets a result whose error is "Error.".
     */
    public ProjectUpdateResult startUpdate(Project2 localProject, boolean overwriteIfRoot,
                                           RevisionItem2 remoteProject, String message,
                                           Component parent, boolean b3) {
        if (remoteProject instanceof ProjectInfo) {
            ProjectCommitter committer = new ProjectCommitter();
            return committer.commit(
                    new SvnProject(this, (ProjectInfo) remoteProject), localProject, overwriteIfRoot,
                    message, parent,
                    getLoginName(), b3
            );
        }
        Logger.error("not svn ProjectInfo " + remoteProject);
        ProjectUpdateResult result = new ProjectUpdateResult();
        result.setError("Error.");
        return result;
    }

    public void revertProject(RevisionItem2 project, String localDir) {
        if (project instanceof ProjectInfo) {
            ProjectInfo lProject = (ProjectInfo) project;
            resetProject(lProject.getProjectUrl(), lProject.getProjectName());
        } else {
            Logger.error("not svn project " + project);
        }
    }

    /**
     * Unlocks the project, stops its timer, then notifies every listener with the (URL, name)
     * pair.
     */
    public void resetProject(String projectURL, String projectName) {
        unlockAndClean(projectURL, projectName);
        notifyListeners(projectURL, projectName);
    }


    /**
     * Wraps this provider in SvnVppAdapter so CommitAfterUpdateHandler can reach the repository.
     */
    public CommitUpdateResult createCommitAction(Project2 localProject, CommitContext request,
                                                 RevisionItem2 project, String projectName) {
        String loginName = getLoginName();
        CommitAfterUpdateHandler localHandler = new CommitAfterUpdateHandler();
        return localHandler.commitProject(new SvnVppAdapter(this), loginName, localProject, request, project, projectName);
    }

    private String getLoginName() {
        return svnInfo.getLoginInfo().getUserName();
    }

    /**
     * Exports local modifications through an SvnVersionProvider bound to the remote project.
     * Returns null for non-SVN projects.
     */
    public ResourceHolder createLockAction(Project2 localProject, RevisionItem2 remoteProject) {
        if (remoteProject instanceof ProjectInfo) {
            ModelChangesExporter result = new ModelChangesExporter();
            return result.exportLocalModifications(
                    new SvnVersionProvider(this, (ProjectInfo) remoteProject),
                    localProject);
        }
        Logger.error("not svn project " + remoteProject);
        return null;
    }

    /**
     * Update confirmation reaches the repository through SvnUpdateHandler, which wraps this
     * provider.
     */
    public ChangeInfo createMergeAction(ProjectUpdateResult updateResult,
                                        Project2 localProject,
                                        RevisionItem2 remoteProject) {
        return new UpdateConfirmer().confirmUpdate(new SvnUpdateHandler(this),
                updateResult, localProject);
    }

    /**
     * aFolder is used like checkoutProject's targetName. The working .vpp lives in the SVNWorking
     * folder next to it and, after a successful revert, is copied back onto aFolder.
     */
    public boolean revertProjectTo(RevisionItem2 aProject, int aRevision, String aFolder) {
        File file = getVppFile(new File(aFolder), aProject.getProjectName());
        if (svnClient.revert(file.getAbsolutePath())) {
            FileUtils.copyFile(file, new File(aFolder));
            return true;
        }
        return false;
    }

    /**
     * A null project gives an empty response, and a non-SVN project gives null. The history comes
     * from a log with stopOnCopy and showLocked both true, filtered to the entry path of the .vpp.
     * Commit dates are then filled in from a second log, and a null conversion result becomes an
     * empty array.
     */
    public CheckinLogResponse getCheckinLog(RevisionItem2 project, String localFolder) {
        if (project == null) {
            return new CheckinLogResponse();
        }

        if (!(project instanceof ProjectInfo)) {
            Logger.error("not svn aProjectInfo " + project);
            return null;
        }
        ProjectInfo aProjectInfo = (ProjectInfo) project;
        String projectURL = aProjectInfo.getProjectUrl();
        String vppPath = aProjectInfo.getVppPath();
        String serverName = aProjectInfo.getServerName();
        String filter = PathUtil.toEntryPath(vppPath, serverName, true);

        LogEntry[] historyNodes = listEntriesWith(projectURL, true, true, filter);
        updateCommitDates(vppPath, historyNodes);
        CheckinLogResponse result = new CheckinLogResponse();
        CheckinLog[] logs = RevisionEntry.toCheckinLogs(historyNodes);
        if (logs == null) {
            logs = new CheckinLog[0];
        }
        result.setLogs(logs);
        return result;
    }

    /**
     * Dates come from a separate dated log of the .vpp path. Any exception is logged and
     * swallowed, so the history is still returned without dates.
     */
    private void updateCommitDates(String vppPath, LogEntry[] entries) {
        try {
            if (entries != null) {
                String dates = svnClient.logWithDates(vppPath, true, false, false, true);
                new SvnXmlParser().applyCommitDates(entries, dates);
            }
        } catch (Exception e1) {
            Logger.logException(e1);
        }
    }

    /**
     * Resolves the revision the log gives for aVersion1, exports the project's .mmh at that
     * revision to a temporary v1p1.mmh, and opens it as a ModificationsArchive. ProjectBuilder
     * then builds the project at aSnapshotTime and aVersion2. The SvnExportHandler it receives can
     * export further files from the same URL and temporary folder. Returns null for non-SVN
     * projects, a null URL, a revision of 0 or less, a failed export, or a zip or I/O error.
     */
    public ExportTask compareProjects(RevisionItem2 aRemoteProject,
                                      long aSnapshotTime,
                                      int aVersion1,
                                      int aVersion2) {
        if (!(aRemoteProject instanceof ProjectInfo)) {
            Logger.error("not svn " + aRemoteProject);
            return null;
        }

        ProjectInfo lSVNProjectInfo = (ProjectInfo) aRemoteProject;
        String projectURL = lSVNProjectInfo.getProjectUrl();
        String entryName = lSVNProjectInfo.getProjectName();
        if (projectURL == null) {
            Logger.error("lProjectURL null");
            return null;
        }

        String projectType = lSVNProjectInfo.getProjectType();
        File tmpDir = FileUtils.createTempDirectory("tw_compare");
        File tmpMmhFile = new File(tmpDir, "v1p1.mmh");
        // The temporary .mmh is only removed when the JVM exits.
        tmpMmhFile.deleteOnExit();
        int lNextVersion = getLogVersion(projectURL, aVersion1);
        if (lNextVersion <= 0) {
            Logger.error("wrong lNextVersion : " + lNextVersion + " , aVersion1 " + aVersion1);
            return null;
        }

        if (!exportMmh(tmpMmhFile.getAbsolutePath(), projectURL,
                entryName, lNextVersion)) {
            Logger.error("cannot export mmh , " + projectURL + " , version " + lNextVersion);
            return null;
        }

        try {
            ModificationsArchive archive = new ModificationsArchive(tmpMmhFile);
            SvnExportHandler handler = new SvnExportHandler(this, tmpDir, projectURL, entryName, lSVNProjectInfo);
            return ProjectBuilder.buildProject(projectType, aSnapshotTime, archive,
                    aVersion2, handler);
        } catch (ZipException e) {
            Logger.logException(e);
        } catch (IOException e) {
            Logger.logException(e);
        }
        return null;
    }

    // The names the provider adapter calls these operations by.

    public boolean exportProjectTo(RevisionItem2 serverProject, int revision, File projectFile) {
        return exportProjectFile(serverProject, revision, projectFile);
    }

    public boolean restoreProjectTo(RevisionItem2 project, int revision, String folder) {
        return revertProjectTo(project, revision, folder);
    }

    public CheckinLogResponse getProjectFiles(RevisionItem2 project, String localFolder) {
        return getCheckinLog(project, localFolder);
    }

    public CommitUpdateResult checkoutTo(RevisionItem2 project, File file) {
        return commitNewBuild(project, file);
    }

    /**
     * Success requires both a successful export of the .vpp at that revision and the file existing
     * afterwards.
     */
    public boolean exportProjectFile(RevisionItem2 serverProject,
                                     int revision,
                                     File projectFile) {
        if (serverProject instanceof ProjectInfo) {
            ProjectInfo lProject = (ProjectInfo) serverProject;
            return exportVppAt(projectFile.getAbsolutePath(),
                    lProject.getProjectUrl(),
                    lProject.getProjectName(),
                    revision) && projectFile.exists();
        }
        return false;
    }

    public void onVersionChanged(int version, RevisionItem2 project) {
    }

    public Component getParentComponent() {
        return parentComponent;
    }

    public void setSettings(RepositorySettings settings) {
        setRepositorySettings(settings);
    }

    /** The dialog the provider's own prompts open over while it is shown. */
    public void setDialog(DialogWindow window) {
        setParentComponent(window);
    }

    public void setParentComponent(Component c) {
        parentComponent = c;
    }

    /**
     * Returns null until settings exist.
     */
    public TeamworkItem[] getProjects() {
        RepositorySettings info = getSvnInfo();
        if (info != null) {
            return info.getProjects();
        }
        return null;
    }

    /**
     * info's runtime type must be ProjectInfo[], or the cast throws ClassCastException. A plain
     * RevisionItem2[] fails even if every element is a ProjectInfo.
     */
    public void checkoutItems(ProjectCollection s, RevisionItem2[] info, String prefix) {
        loadClientInfo(s, (ProjectInfo[]) info, prefix);
    }

    /**
     * Converts the configured repository URLs to ServerPath items; getBranches returns the same
     * list.
     */
    public ServerPath[] getRepositories() {
        RepositorySettings info = getSvnInfo();
        if (info != null) {
            return ArrayConversions.toServerPaths(info.getRepositories());
        }
        return null;
    }

    public NamedItem[] getBranches() {
        return getRepositories();
    }

    /**
     * Each call returns a new provider object bound to this instance.
     */
    public RepositoryContext getTrunkContext() {
        return new FilteredTreeProvider(this);
    }

    public RepositoryContext getTagsContext() {
        return new SvnTreeProvider(this);
    }

    public RepositoryContext createDiffTree() {
        return new SvnTreeProvider(this);
    }

    public ProjectSource getSettings() {
        return new ProjectFactory(this);
    }


    /**
     * Replaces the configured project list. Without settings, the call is logged and dropped.
     */
    public void setItems(RevisionItem2[] projects) {
        RepositorySettings svnInfo = getSvnInfo();
        if (svnInfo != null) {
            svnInfo.setProjects(ArrayConversions.toProjectInfos(projects));
        } else {
            Logger.error("lSvnInfo null");
        }
    }

    public void setBranches(NamedItem[] repositories) {
        RepositorySettings svnInfo = getSvnInfo();
        if (svnInfo != null) {
            svnInfo.setRepositories(ArrayConversions.toUrls(repositories));
        } else {
            Logger.error("lSvnInfo null");
        }
    }

    /**
     * Checks that a project can be imported into branch/path. A null path is refused. Otherwise
     * the folder is listed, and any child named name.vpp or name.mmh, compared case-insensitively
     * after stripping a trailing slash, rejects the import. Finally a positive remote revision for
     * the .vpp URL rejects it too. Example: name A with children ["A.MMH", "b/"] fails with the
     * .mmh message.
     */
    public boolean isValidBranch(NamedItem branch, String path, String projectName, String[] error) {
        if (path == null) {
            Logger.error("svn don't want import file under repository root , aRelativePath " + path);
            if (error != null)
                error[0] = "Cannot import file to repository root.";
            return false;
        }
        String repositoryUrl = ((ServerPath) branch).getUrl();
        String projectFolder = repositoryUrl + "/" + path;
        String[] projectUrls = listChildren(projectFolder);
        boolean find = false;
        String message = null;
        if (projectUrls != null) {
            String lProjectFileName2 = projectName + ".vpp";
            String lMMHFileName = projectName + ".mmh";
            for (int i = 0; i < projectUrls.length; i++) {
                String url = projectUrls[i];
                if (url.endsWith("/")) {
                    url = url.substring(0, url.length() - 1);
                }
                // A .vpp match stops the scan. An .mmh match keeps scanning, so a later .vpp match
                // replaces its message.
                if (lProjectFileName2.equalsIgnoreCase(url)) {
                    find = true;
                    message = projectFolder + "/" + lProjectFileName2 + " " + LanguageManager.getInstance().translate("already exists. Cannot import project.");
                    break;
                } else if (lMMHFileName.equalsIgnoreCase(url)) {
                    find = true;
                    message = projectFolder + "/" + lMMHFileName + " " + LanguageManager.getInstance().translate("already exists. Cannot import project.");
                }
            }
        }

        if (find) {
            Logger.error("SVN cannot import project : " + message);
            if (error != null && error.length > 0) {
                error[0] = message;
            }
            return false;
        }
        String vppPath = projectFolder + "/" + projectName + ".vpp";
        int revision = getRemoteRevision(vppPath);
        if (revision > 0) {
            Logger.error("has project in server , aProjectUrl : " + projectFolder);
            if (error != null && error.length > 0) {
                error[0] = "Project already exist. URL : " + projectFolder;
            }
            return false;
        }
        return true;
    }

    /**
     * One more than the head revision of the branch URL: head 41 gives 42, and a failed lookup
     * gives 1.
     */
    public int getBranchIndex(NamedItem node, String fileName) {
        return 1 + getEntryVersion(((ServerPath) node).getUrl());
    }

    /**
     * Imports the file through importProject and describes the result as a ProjectInfo whose
     * project URL is the folder URL importProject returned. The revision is stored as passed in.
     * Returns null if the import fails.
     */
    public RevisionItem2 createItem(String name, NamedItem branch, String path, String fileName, File projectFile, int revision, String type, String message) {
        String projectName = name;
        String url = ((ServerPath) branch).getUrl();
        String folder = path;
        File file = projectFile;
        int lRevision = revision;
        String projectPath = importProject(projectName, url, folder, fileName, file, message);
        if (projectPath != null) {
            ProjectInfo serverInfo = new ProjectInfo(projectName, fileName);
            serverInfo.setRepositoryUrl(url);
            serverInfo.setProjectUrl(projectPath);
            serverInfo.setRevision(lRevision);
            return serverInfo;
        }
        return null;
    }

    public ProjectStatus findChildItem(RevisionItem2 project, String server) {
        if (project instanceof ProjectInfo) {
            return createNode((ProjectInfo) project, server);
        } else {
            return null;
        }
    }

    /**
     * All of these file helpers resolve inside the SVNWorking folder next to parentDir, not inside
     * parentDir itself. For example, /w/A.vpp and name A give /w/SVNWorking/A.vpp.
     */
    public File getVppFile(File parentDir, String name) {
        File dir = getWorkingDir(parentDir);
        return new File(dir, name + ".vpp");
    }

    public File getMmhFile(File parentDir, String name) {
        File dir = getWorkingDir(parentDir);
        return new File(dir, name + ".mmh");
    }


    public File getDifFile(File parentDir, String name) {
        File dir = getWorkingDir(parentDir);
        return new File(dir, name + ".dif");
    }

    public File getFileWithSuffix(File parentDir, String name, String suffix) {
        File dir = getWorkingDir(parentDir);
        return new File(dir, name + "." + suffix);
    }

    /**
     * A file with no parent yields new File(null, "SVNWorking"), which is the relative path
     * SVNWorking.
     */
    public File getWorkingDir(File file) {
        return new File(file.getParent(), SVN_WORKING_DIR);
    }

    /**
     * Exports the head .vpp into a temporary folder and returns its text. Returns null when the
     * project is not SVN, the export leaves no file, or reading throws. The temporary folder is
     * deleted in every case.
     */
    public String exportAndRead(RevisionItem2 project) {
        if (project instanceof ProjectInfo) {
            ProjectInfo info = (ProjectInfo) project;
            File tmpDir = FileUtils.createTempDirectory("tw_Svn_GLPBN");
            try {
                File vppFile = new File(tmpDir, info.getProjectName() + ".vpp");
                exportVpp(vppFile.getAbsolutePath(), info.getProjectUrl(), info.getProjectName());
                if (vppFile.exists()) {
                    return FileHelper.readText(vppFile);
                } else {
                    Logger.error("cannot export ");
                }
            } catch (Exception e) {
                Logger.logException(e);
            } finally {
                FileUtils.deleteRecursively(tmpDir, null);
            }
        }
        return null;
    }

    /**
     * Returns null for non-SVN projects. Needs settings with login info for the user name.
     */
    public CommitUpdateResult commitNewBuild(RevisionItem2 project, File file) {
        CommitUpdateResult result = null;
        if (project instanceof ProjectInfo) {
            String loginName = svnInfo.getLoginInfo().getUserName();
            result = new NewBuildCommitter().commitNewBuild(new SvnProject(this, (ProjectInfo) project), new SvnVppAdapter(this), project, file, loginName);
        }
        return result;
    }

    /**
     * Calls listeners by index in registration order. A null list means none were ever added.
     */
    private void notifyListeners(String repository, String projectName) {
        if (changeListeners != null) {
            StringPair data = new StringPair(repository, projectName);
            for (int i = 0; i < changeListeners.size(); i++) {
            	PairListener listener = (PairListener) changeListeners.get(i);
                listener.onChanged(data);
            }
        }
    }

    /**
     * The list is created on first use. Adding the same listener twice makes it fire twice, and
     * removeListener drops one occurrence per call.
     */
    public void addListener(PairListener l) {
        if (changeListeners == null) {
            changeListeners = new ArrayList();
        }
        changeListeners.add(l);
    }

    public void removeListener(PairListener l) {
        if (changeListeners != null) {
            changeListeners.remove(l);
        }
    }

    /**
     * force is true when projectName equals PathUtils.getName(sourceUrl). A missing target
     * (revision 0 or less) with force set asks to create it; the copy is attempted even if the
     * user declines. An existing target without force shows an error and returns false. A null or
     * blank svn copy message means success; otherwise the message goes to error[0].
     */
    public boolean copyProject(String sourceUrl, String targetUrl, int revision, String message, Component c, String[] error, String projectName) {
        boolean force = projectName.equals(PathUtils.getName(sourceUrl));

        {
            int lRevision = getRemoteRevision(targetUrl);
            if (lRevision <= 0) {
                if (force) {
                    LanguageManager lLM = LanguageManager.getInstance();
                    StringBuffer lMsg = new StringBuffer();
                    lMsg.append(lLM.translate("URL"));
                    lMsg.append((lLM.translate(" ") + lLM.translate("\"") + targetUrl + lLM.translate("\"") + lLM.translate(" ")));
                    lMsg.append(lLM.translate("does not exist. Do you want to create it?"));
                    if (JOptionPane.YES_OPTION == Dialogs.confirmWithOptions(c, lMsg.toString(), lLM.translate("Warning"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE)) {
                        createDirectory(targetUrl);
                    }
                }
            } else if (!force) { //We exist, but need to fail now
                LanguageManager lLM = LanguageManager.getInstance();
                Dialogs.showMessage(c, lLM.translate("Copy fail, \"") + targetUrl + lLM.translate("\" already exist."), lLM.translate("Error"), JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }

        String errorMessage = svnClient.copy(sourceUrl, targetUrl, message, revision);
        boolean result = (errorMessage == null || errorMessage.trim().equals(""));
        if (result) {
            return true;
        } else {
            if (error != null) {
                error[0] = errorMessage;
            }
            return false;
        }
    }

    public ExportOptions createRevertAction(ViewStateBase viewState, RevisionItem2 project) {
        MergeProjectTask task = new MergeProjectTask();
        // project must be a ProjectInfo, or the cast throws ClassCastException.
        MergeRepository r = new MergeRepository(this, (ProjectInfo) project);
        return task.mergeProject(r, viewState);
    }

    public ItemInfo createUpdateAction(Project2 localProject, Project2 remoteProject, SyncRequest updateInfo, RevisionItem2 remote, String message) {
        ItemInfo result;
        // The merged revisions are stored through SvnMergedRevisionStore, which wraps this
        // provider.
        result = new ProjectUpdateCommitter().commitProject(new SvnMergedRevisionStore(this), updateInfo, message, localProject, remoteProject, remote);
        return result;
    }

    public ProjectChooser getPreferences() {
        return new SvnRepositoryChooser(this);
    }

    public static boolean isSameUser(String vpLoginUser, String path, String folderURLUserName) {
        if (vpLoginUser == null || folderURLUserName == null) {
            return false;
        }
        try {
            if (path != null && path.startsWith("svn+ssh://")) {
                int l = path.indexOf('@');
                if (l != -1) {
                    String lf = path.substring("svn+ssh://".length(), l);
                    return lf.equals(folderURLUserName);
                }
            }
        } catch (Exception ee) {
            Logger.logException(ee);
        }
        return vpLoginUser.equals(folderURLUserName);
    }

    /**
     * Matches the "svn+ssh" prefix without requiring "://" after it. A null URL gives false.
     */
    public static boolean isSshUrl(String ln) {
        if (ln != null) {
            return ln.startsWith("svn+ssh");
        }
        return false;
    }

    /**
     * Creates the folder with svn mkdir only when getRemoteRevision returns 0 or less for the
     * joined URL.
     */
    public void createDirIfAbsent(String lHostName, String url, String message) {
        {
            String lNewPath = PathUtils.join(lHostName, url);
            int lRevision = getRemoteRevision(lNewPath);
            if (lRevision <= 0) {
                makeDirectory(lNewPath, message);
            }
        }

    }

    /**
     * The URL must end in .vpp. If every child of its folder is one of name.vpp, name.mmh or
     * name.dif, the whole folder is deleted. Otherwise only the .vpp and whichever of the .mmh and
     * .dif exist are deleted. s is passed through to the delete call. A folder that lists nothing
     * returns false.
     */
    public boolean deleteBranch(String url, String s) {
        if (url == null || url.trim().equals("") || !url.endsWith(".vpp")) {
            return false;
        }
        if (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        String parent = PathUtils.getParent(url);
        String lAllPaths[] = listChildren(parent);
        if (lAllPaths == null || lAllPaths.length < 1) {
            Logger.error("del branch fail, cannot find child in url: " + parent);
            return false;
        }
        String name = url.substring(0, url.length() - 3);
        String vppPath = url;
        String mmhPath = name + "mmh";
        String difPath = name + "dif";
        String lNames[] = new String[]{
                PathUtils.getName(vppPath),
                PathUtils.getName(mmhPath),
                PathUtils.getName(difPath)};
        boolean find = false;
        for (int i = 0; i < lAllPaths.length; i++) {
            boolean f = false;
            for (int j = 0; j < lNames.length; j++) {
                if (lAllPaths[i].equals(lNames[j])) {
                    f = true;
                    break;
                }
            }
            // One child outside the three names, such as B.vpp or a subfolder listed as x/, is
            // enough to keep the folder and delete only the files.
            if (!f) {
                find = true;
                break;
            }
        }
        if (!find) {
            Logger.info("del parent");
            return removeDir(parent, s);
        } else {
            Logger.info("del 3 files ");
            List lAllNodes = new ArrayList();
            lAllNodes.add(vppPath);
            if (urlExists(mmhPath)) {
                lAllNodes.add(mmhPath);
            }
            if (urlExists(difPath)) {
                lAllNodes.add(difPath);
            }
            String str[] = (String[]) lAllNodes.toArray(new String[lAllNodes.size()]);
            return deleteEntries(str, s);
        }
    }

    private boolean removeDir(String parent, String sourceLocation) {
        return svnClient.delete(parent, sourceLocation);
    }

    private boolean deleteEntries(String lAllNodes[], String sourceLocation) {
        return svnClient.deleteAll(lAllNodes, sourceLocation);
    }

    public boolean urlExists(String url) {
        if (url == null || url.trim().equals("")) {
            return false;
        }
        if (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        int n = url.lastIndexOf('/');
        boolean lExists = false;
        if (n != -1) {
            String parent = url.substring(0, n);
            String lProjectName = url.substring(n + 1, url.length());
            lExists = childExists(parent, lProjectName);
        }
        return lExists;
    }

    /**
     * Directory entries lose their trailing slash before comparison. Matching is exact and
     * case-sensitive, unlike the case-insensitive check in isValidBranch.
     */
    public boolean childExists(String parent, String lProjectName) {
        String[] lList = listChildren(parent);
        if (lList != null) {
            for (int i = 0; i < lList.length; i++) {
                String url = lList[i];
                if (url.endsWith("/")) {
                    url = url.substring(0, url.length() - 1);
                }
                if (url.equals(lProjectName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs svn log with both flags true and returns the repository root the parser reads from its
     * output, not a revision.
     */
    public String getRevisionInfo(String repositoryUrl) {
        String info = null;
        info = svnClient.log(repositoryUrl, true, true);
        SvnXmlParser parser = new SvnXmlParser();
        repositoryUrl = parser.parseRepositoryRoot(info);
        return repositoryUrl;
    }

    public String getNodeLabel(ProjectStatus node) {
        return null;
    }

    public String getNodeTip(ProjectStatus node) {
        return null;
    }

    public String getNodeStatus(ProjectStatus node) {
        return null;
    }

    /**
     * Opens the merge dialog for a RepositoryEntry whose .vpp URL exists. The context is built
     * from the node name and its repository URL. Other node types return null; a missing URL shows
     * an error and returns null.
     */
    public ViewStateBase getEditor(Component component, ProjectStatus work) {
        if (false == work instanceof RepositoryEntry) {
            Logger.error("not svn");
            return null;
        }
        RepositoryEntry node = (RepositoryEntry) work;
        if (!checkUrlExists(component, node.getVppUrl())) {
            return null;
        }
        LocalMergeContext ctx = new LocalMergeContext(node.getName(), new ServerPath(node.getRepositoryUrl()), this);
        return MergeDialog2.showDialog(component, work, ctx);
    }

    public boolean checkUrlAccess(Component parent, RepositoryEntry node) {
        return checkUrlExists(parent, node.getVppUrl());
    }

    /**
     * Shows an error dialog over parent when the URL is missing. This message and its title are
     * not passed through LanguageManager.
     */
    public boolean checkUrlExists(Component parent, String url) {
        boolean exists = urlExists(url);
        if (!exists) {
            Dialogs.showMessage(parent, "URL does not exist. " + url,
                    "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    public ProjectBranchResolver createSettings() {
        return new SubversionDescriptor();
    }

    /**
     * targetDir is used like a project file path: its SVNWorking sibling's .vpp is reverted, and
     * the revert result is not checked.
     */
    public void cancelMerge(RevisionItem2 project, String targetDir) {
        Logger.info("-------------------- cancelMergeProject -----------------------");
        File lFile = getVppFile(new File(targetDir), project.getProjectName());
        svnClient.revert(lFile.getAbsolutePath());
    }

    @Override
    protected ConfigWriter getStore() {
        return new SvnInfoWriter();
    }

    @Override
    protected ConfigReader getLoader() {
        return new SvnConfigReader();
    }

    /**
     * The settings currently installed; null before setRepositorySettings.
     */
    @Override
    protected ItemProvider getLocalRepo() {
        return svnInfo;
    }

    /**
     * A new, empty settings object on every call.
     */
    @Override
    protected ItemProvider getRemoteRepo() {
        return new RepositorySettings();
    }

    /**
     * The name of the configuration file this registry reads and writes.
     */
    @Override
    protected String getProjectName() {
        return "svn_config.xml";
    }

    /**
     * Returns the loaded settings without installing them; svnClient still comes only from
     * setRepositorySettings.
     */
    public RepositorySettings loadSvnInfo(String confPath, String userName, ProjectCollection root) {
        return (RepositorySettings) super.openRepo(confPath, userName, root);
    }

    /**
     * Created on first call, then the same adapter is returned for this provider's lifetime.
     */
    public ProjectServices getUpdater() {
        if (monitor == null) {
            monitor = new SvnProviderAdapter(this);
        }
        return monitor;
    }

    public static final String MERGED_REV_DIR = "merged_rev";
    public static final String TAGS_DIR = "tags";
    public static final String BRANCHES_DIR = "branches";
    public static final String TRUNK_DIR = "trunk";
    /**
     * Name of the folder, next to a project file, that holds its working copy; getWorkingDir uses
     * it.
     */
    public static final String SVN_WORKING_DIR = "SVNWorking";

    private static final String URL_NOT_EXIST_MSG = "URL does not exist.";
    /**
     * Static, so shared by every instance, and keyed by each timer's key. startTask keeps at most
     * one timer per key.
     */
    private static Map runningTasks = new HashMap();

    /**
     * Null until setRepositorySettings. getLoginName, commitNewBuild and the lock helpers
     * dereference it and its login info without checking.
     */
    RepositorySettings svnInfo;
    private String svnPath;
    private Component parentComponent;
    /**
     * Created on the first addListener call.
     */
    private List changeListeners;
    /**
     * Created by setRepositorySettings; every repository operation above goes through it.
     */
    private SvnHelper svnClient;
    private SvnProviderAdapter monitor;
}
