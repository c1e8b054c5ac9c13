/*
 * Adapts the generic repository client to Subversion. Larger operations such as checkout, commit,
 * merge, export and log reading each build a helper object around this instance and delegate to
 * it. The small queries call a client from getClient and parse its XML output with SvnXmlParser.
 * Every project-local file resolves, through getWorkingDir, into an SVNWorking folder beside the
 * project's local path. Settings files are read through ProjectLoader and written through
 * SvnInfoWriter.
 */
package app.svn2;

import java.awt.Component;
import java.io.File;
import java.io.IOException;

import app.branch.ProgressHandler;
import app.checkin.serial.Identity;
import app.checkin.serial.ProjectUpdateResult;
import app.checkin.serial.SyncPatternRequest;
import app.commit.PathMatcher;
import app.project.Project2;
import app.teamwork2.BranchNameResolver;

public class SvnVcs extends app.commit.AbstractRepositoryClient {
    static final String URL_NOT_EXIST = "URL does not exist.";
    /**
     * Folder name for the working copy kept beside a project's local path; getWorkingDir builds it
     * and isVersionedFile recognises it by exact name.
     */
    public static final String WORKING_DIR_NAME = "SVNWorking";
    public static final String MERGED_REV = "merged_rev";
    public static final String TAGS = "tags";
    public static final String BRANCHES = "branches";
    public static final String TRUNK = "trunk";

    @Override
    protected String getClientInfoFileName() {
        return "svn_config.xml";
    }

    public boolean isReadOnly() {
        return true;
    }

    /**
     * Clears the flag on the project's .vpp file in the working folder by calling toggleFlag with
     * false.
     */
    public void unlockItem(app.vcs.model.RemoteItem item) {
        File f = getVppFile(new File(item.getLocalPath()), item.getName());
        getClient().toggleFlag(f.getAbsolutePath(), false);
    }

    /**
     * On Windows the path is fixed under the install directory; it is made canonical when possible
     * and left absolute if that throws. Elsewhere the result is whatever the which svn command
     * prints.
     */
    public static String findSvnExecutable() {
        if (app.util.PlatformInfo.isWindows()) {
            File f = new File(app.config2.InstallPaths.getInstallPath(), "svn\\bin\\svn.exe");

            try {
                return f.getCanonicalPath();
            } catch (IOException ex) {
                app.util.Logger.logException(ex);
                return f.getAbsolutePath();
            }
        } else {
            app.exec.CompileTask task = app.exec.Compiler.getInstance().createTask();
            app.teamwork2.ExecuteOutputBuffer sb = new app.teamwork2.ExecuteOutputBuffer();
            task.setOutput(sb);
            task.setCommand("which svn");
            task.execute();
            // waitFor must follow execute so that the buffer holds the complete output before it
            // is read.
            task.waitFor();
            return sb.getOutput();
        }
    }

    public int countEntries(app.vcs.model.NameMatcher src) {
        return new EntryVersionFetcher(this).getEntryVersion(src);
    }

    /**
     * Checks the project's full URL for a lock; null means no lock owner was reported.
     */
    public Identity getRevisionData(app.vcs.model.RemoteItem workspace) {
        return getLockOwner(((SvnProject) workspace).getLocation().getFullUrl());
    }

    @Override
    protected app.commit.ConnectionHandler createUpdateHandler() {
        return new LockOperations();
    }

    @Override
    protected app.commit.BranchDialogCallback createCommitHandler() {
        return new UnlockOperation();
    }

    /**
     * A one-element array holding the working folder, or null when the project has no local path.
     */
    public File[] getLocalFiles(app.vcs.model.RemoteItem project) {
        if (project.getLocalPath() != null) {
            return new File[]{
                getWorkingDir(new File(project.getLocalPath()))
            };
        } else {
            return null;
        }
    }

    /**
     * The item must be an SvnProject, as in the other methods here that cast; anything else throws
     * ClassCastException.
     */
    public app.vcs.model.ConflictItem getBranchInfo(app.vcs.model.RemoteItem item, app.vcs.model.PathHolder config) {
        SvnProject project = (SvnProject) item;
        BranchDeleter logic = new BranchDeleter(this);

        return logic.deleteBranch(project, config);
    }

    public app.vcs.model.RepoOperation computeMerge(app.vcs.model.RemoteItem dest, app.vcs.model.RemoteItem tag,
        app.vcs.model.CountHolder config, ProgressHandler monitor) {
        SvnBranchChecker logic = new SvnBranchChecker(this);

        return logic.mergeProjects(dest, tag, config, monitor);
    }

    public app.vcs.model.RootItem getStatus(app.vcs.model.RemoteItem item) {
        SvnFileRestorer restorer = new SvnFileRestorer(this);

        return restorer.restoreFile((SvnProject) item);
    }

    public app.vcs.model.NamedItem openSession(app.vcs.model.RemoteItem project, String options, int type, ProgressHandler monitor) {
        ProjectCheckout handler = new ProjectCheckout(this);

        return handler.checkout((SvnProject) project, options, type);
    }

    // Imports an empty temporary file to test whether the repository accepts writes.
    public boolean hasWriteAccess(String repo) {
        File emptyFile = null;

        try {
            emptyFile = app.tree5.FileUtils.createTempFile("tw_svn_mdbief");
            // Success means replaceFirst returned null. A non-null result or any exception reads
            // as no write access, and the temporary file is deleted in finally on every path.
            return null == getClient().replaceFirst(emptyFile.getAbsolutePath(), repo, "");
        } catch (Exception e) {
            app.util.Logger.logException(e);
            return false;
        } finally {
            if (emptyFile != null) {
                emptyFile.delete();
            }
        }
    }

    /**
     * Exceptions from the updater propagate unchanged to the caller.
     */
    public ProjectUpdateResult checkoutItem(
        app.vcs.model.RemoteItem item, Project2 src,
        String options, boolean refreshCache, boolean locked,
        boolean singleUpdate, ProgressHandler monitor)
        throws Exception {
        return new ProjectUpdater(this).updateProject(
            item, src, options, refreshCache, locked,
            singleUpdate, monitor
        );
    }

    public app.vcs.model.RepositoryItem buildCopyRequest(
        app.vcs.model.ProjectState workspace, Project2 srcData, Project2 destData,
        app.vcs.model.RemoteItem releaseSeed, app.vcs.model.RemoteItem baseSeed) {
        MergedRevisionSetter logic =
            new MergedRevisionSetter(this);

        return logic.applyProjectChanges(workspace, srcData, destData, releaseSeed, baseSeed);
    }

    @Override
    public String getItemPath(app.vcs.model.RemoteItem data) {
        MmhFileResolver resolver = new MmhFileResolver(this);

        return resolver.readProjectHash(data);
    }

    /**
     * Builds name.ext both as a file in wspace and as a URL under the location's parent URL, e.g.
     * name Model with ext vpp gives Model.vpp in each. The file is returned only when matchesAt
     * succeeds for that pair and request id and the file exists; otherwise the result is null.
     */
    public File buildLocalPath(app.vcs.model.RemoteItem data, File wspace, String ext, int requestId) {
        SvnProject svnItem = (SvnProject) data;
        String path = svnItem.getName();
        String url = app.util.PathUtils.join(svnItem.getLocation().getParentUrl(), path + "." + ext);
        File output = new File(wspace, path + "." + ext);

        if (getClient().matchesAt(output.getAbsolutePath(), url, requestId) && output.exists()) {
            return output;
        } else {
            return null;
        }
    }

    /** The repository URL svn info gives for the path, run with the given svn executable. */
    public String getUrlOf(String svnPath, String url) {
        // The client runs svnPath rather than the project's configured executable, while the
        // prompt still uses this context.
        return new SvnXmlParser().parseUrl(new SvnClient(svnPath, new ProjectPromptImpl(context)).truncateAt(url, -1));
    }

    public String getUrlOf(String url) {
        // The same query, run with the project's own executable through getClient.
        String data = getClient().truncateAt(url, -1);

        return new SvnXmlParser().parseUrl(data);
    }

    /**
     * Only the final name is checked, so a file named SVNWorking in any folder counts.
     */
    public boolean isVersionedFile(File src) {
        return WORKING_DIR_NAME.equals(src.getName());
    }

    @Override
    protected app.commit.PathFilter getInfoLoader() {
        return new ProjectLoader();
    }

    /**
     * Files saved here carry version 20080410, which ProjectLoader reads back with Loader20080410.
     */
    @Override
    protected PathMatcher getInfoSaver() {
        return new SvnInfoWriter();
    }

    public Component getPanel() {
        return context.getParentComponent();
    }

    /**
     * Returns 0 when the client gives no output.
     */
    public int findRevision(String fileName, int revisionId) {
        String infoXml = getClient().sliceValue(fileName, 1, revisionId, true);

        if (infoXml != null) {
            return new SvnXmlParser().parseEntryRevision(infoXml);
        }

        return 0;
    }

    public app.checkin.serial.CheckinLogResponse getAnnotation(
        app.vcs.model.RemoteItem item) {
        SvnProject source = (SvnProject) item;
        SvnLogFetcher logic = new SvnLogFetcher(this);

        return logic.fetchLog(source);
    }

    public app.checkin.serial.ResourceHolder buildLogRequest(Project2 settings, app.vcs.model.RemoteItem item, ProgressHandler monitor) {
        return new app.commit.TeamworkCheckinBuilder().createCheckin(new SvnProjectLoader(getClient()), settings, item, monitor);
    }

    public app.checkin.serial.CheckinLog2 createQuery(app.vcs.model.RemoteItem item, int historyMode, boolean unlochProjectAfterOperationParameter, boolean expireMergeOutfileParameter, boolean trashResarvedFile, boolean useCache, boolean monitor, boolean fileonly) {
        SvnFileExporter exporter = new SvnFileExporter(this);

        return exporter.readCheckinLog(item, historyMode, unlochProjectAfterOperationParameter, expireMergeOutfileParameter, trashResarvedFile, useCache, monitor, fileonly);
    }

    public app.checkin.serial.CommitUpdateResult runLocalQuery(Project2 settings, app.checkin.serial.CommitContext context, app.vcs.model.RemoteItem data, ProgressHandler monitor) {
        SvnSendAltOperation logic =
            new SvnSendAltOperation(this);

        return logic.commitProject(settings, context, data, monitor);
    }

    public app.checkin.serial.CommitUpdateResult runQuery(Project2 settings, app.checkin.serial.CommitContext context, app.vcs.model.RemoteItem data, ProgressHandler monitor) {
        SvnSendOperation logic =
            new SvnSendOperation(this);

        return logic.commitProject(settings, context, data, monitor);
    }

    public app.checkin.serial.ExportTask createHistoryRequest(
        app.vcs.model.RemoteItem item, long parentId, int minId, int maxId, app.checkin.serial.CompareProjectsOption id) {
        SvnProject project = (SvnProject) item;
        CompareBuilder logic = new CompareBuilder(this);

        return logic.buildCompare(project, minId, maxId, id);
    }

    public app.vcs.model.ItemRef loadRepository(app.vcs.model.ItemConstants exportData, File workingDir) {
        ImportResultBuilder logic = new ImportResultBuilder(this);

        return logic.buildImportResult(exportData, workingDir);
    }

    /**
     * Head and latest revisions come from the same info output and differ only in the parser
     * method. An empty or missing answer logs a warning and gives 0.
     */
    public int getHeadRevision(String loc) {
        String infoXml = getClient().truncateAt(loc, -1);

        if ((infoXml != null) && !infoXml.equals("")) {
            return new SvnXmlParser().parseHeadRevision(infoXml);
        } else {
            app.util.Logger.warn("cannot get xml info from svn server , URL " + loc);

            return 0;
        }
    }

    /**
     * A missing local path gives 0 without running the client.
     */
    public int getWorkingRevision(String loc) {
        File dir = new File(loc);

        if (!dir.exists()) {
            return 0;
        }

        String infoXml = getClient().formatFlags(loc, true, true);

        return new SvnXmlParser().parseWorkingCopyRevision(infoXml);
    }

    public int getLatestRevision(String loc) {
        String infoXml = getClient().truncateAt(loc, -1);

        if ((infoXml != null) && !infoXml.equals("")) {
            return new SvnXmlParser().parseCommitRevision(infoXml);
        } else {
            app.util.Logger.warn("cannot get xml info from svn server , URL " + loc);

            return 0;
        }
    }

    /**
     * Returns null when the client gives no log output.
     */
    public LogEntry[] getLogEntries(String loc, int start, int end) {
        String xml = getClient().sliceValue(loc, start, end, false);

        return xml != null ? new SvnXmlParser().parseLog(xml) : null;
    }

    public void storeCredentials(SyncPatternRequest result) {
        getUpdateHandler().getDisplayName();
    }

    public app.checkin.serial.ResultInfo authenticate(SyncPatternRequest credentials, String prefilledItemStorePath) {
        SyncOperation fetcher = new SyncOperation(this);

        return fetcher.runRenamePattern(credentials, prefilledItemStorePath);
    }

    /**
     * The request is built by a new CheckoutTask bound to this instance, through its
     * collectPatterns method.
     */
    public SyncPatternRequest getCredentials() {
        CheckoutTask loader = new CheckoutTask(this);

        return loader.collectPatterns();
    }

    @Override
    public BranchNameResolver getLogger() {
        return new SvnProvider();
    }

    /**
     * Reads the log from the project's recorded revision onward and takes the revision of the last
     * entry, e.g. entries 40, 42 and 45 give 45. No entries give 0.
     */
    @Override
    public int getRevisionCount(app.vcs.model.RemoteItem item) {
        SvnProject svnItem = (SvnProject) item;
        LogEntry[] entries = getLogEntries(svnItem.getLocation().getFullUrl(), svnItem.getRevisionNumber(), -1);

        if ((entries != null) && (entries.length > 0)) {
            return entries[entries.length - 1].getRevision();
        }

        return 0;
    }

    /**
     * Shorthand with verbose set to false and no store path.
     */
    public LogEntry[] getLogEntries(String loc, boolean globalMode) {
        return getLogEntries(loc, globalMode, false, null);
    }

    public LogEntry[] getLogEntries(
        String loc, boolean useDeeperMode, boolean verbose, String prefilledItemStorePath) {
        String output = getClient().formatQuoted(loc, useDeeperMode, verbose);

        return (output != null)
        ? new SvnXmlParser().parseLogEntries(output, prefilledItemStorePath) : null;
    }

    public LogEntry[] getLogEntriesFrom(String origin, int minId, boolean explain) {
        String xml =
        getClient().padValue(origin, minId, explain);

        return new SvnXmlParser().parseLog(xml);
    }

    // For svn+ssh URLs the user name embedded in the URL is compared instead of the id.
    public static boolean isSameUser(String id, String loc, String username) {
        // A null id or username gives false before the URL is looked at.
        if ((id == null) || (username == null)) {
            return false;
        }

        try {
            if (loc != null && loc.startsWith("svn+ssh://")) {
                int atIndex = loc.indexOf('@');

                if (atIndex != -1) {
                    String user = loc.substring("svn+ssh://".length(), atIndex);

                    return user.equals(username);
                }
            }
        } catch (Exception e) {
            app.util.Logger.logException(e);
        }

        return id.equals(username);
    }

    /**
     * Returns null when the info call gives no output or names no owner; CheckoutTask treats a
     * non-null result as locked.
     */
    public Identity getLockOwner(String loc) {
        String xml = getClient().truncateAt(loc, -1);

        if (xml != null) {
            // An Identity is returned only when the parser reports a lock owner.
            String userName = new SvnXmlParser().parseLockOwner(xml);

            if (userName != null) {
                Identity credentials = new Identity();
                credentials.setName(userName);

                return credentials;
            }
        }

        return null;
    }

    public app.vcs.model.ProjectHolder getFolderInfo(app.vcs.model.RemoteItem dest, app.vcs.model.BranchAction action) {
        UpdateResolver logic = new UpdateResolver(this);

        return logic.resolveUpdate((SvnProject) dest, action);
    }

    @Override
    public boolean isTagLocked(app.vcs.model.RemoteItem data) {
        return false;
    }

    public app.vcs.model.NullItem compareItems(app.vcs.model.RemoteItem workspace, app.vcs.model.RemoteItem resource) {
        SvnMergeValidator validator = new SvnMergeValidator(this);

        return validator.checkMergeTarget(workspace, resource);
    }

    public app.checkin.serial.ChangeInfo prepareUpdate(app.vcs.model.RemoteItem item, ProjectUpdateResult options, app.filetree2.RevertSettings taskName, ProgressHandler monitor) {
        SvnCopyOperation cop = new SvnCopyOperation(this);

        return cop.confirmUpdateProject(item, options, taskName, monitor);
    }

    public SvnVcs(teamwork.update.ProjectContext ctx) {
        super(ctx);
    }

    /** Creates the folder at the URL in the repository; whether svn mkdir succeeded. */
    public boolean canAccessUrl(String url) {
        return getClient().mkdir(url, "Create " + url);
    }

    /**
     * A new client is built on every call from the project's current executable path, so no client
     * state is kept and a changed path takes effect on the next call.
     */
    public SvnHelper getClient() {
        return new SvnClient(context.getProject().getExecutablePath(), new ProjectPromptImpl(context));
    }

    /**
     * Example: parent ws/proj and projectNode Model give ws/SVNWorking/Model.vpp; the .mmh, .dif
     * and suffix variants differ only in extension.
     */
    public File getVppFile(File parent, String projectNode) {
        File workingDir = getWorkingDir(parent);

        return new File(workingDir, projectNode + ".vpp");
    }

    public File getMmhFile(File parent, String projectNode) {
        File workingDir = getWorkingDir(parent);

        return new File(workingDir, projectNode + ".mmh");
    }

    public File getDifFile(File parent, String projectNode) {
        File workingDir = getWorkingDir(parent);

        return new File(workingDir, projectNode + ".dif");
    }

    public File getFileWithSuffix(File parent, String projectNode, String suffix) {
        File workingDir = getWorkingDir(parent);

        return new File(workingDir, projectNode + "." + suffix);
    }

    /**
     * The working folder is a sibling of parent, not a child: ws/proj gives ws/SVNWorking. If
     * parent has no parent component, the result is a relative SVNWorking.
     */
    public File getWorkingDir(File parent) {
        return new File(parent.getParent(), WORKING_DIR_NAME);
    }

    @Override
    public void refreshState() {
        super.refreshState();
    }

    /** Runs svn cleanup on the project's working copy; the result carries svn's error text when it fails. */
    public teamwork.model.SvnActionResult runSvnAction(app.vcs.model.RemoteItem project) {
        teamwork.model.SvnActionResult result = new teamwork.model.SvnActionResult();
        String error = getClient().normalizeText(getWorkingDir(new File(project.getLocalPath())).getAbsolutePath());
        // Success is exactly a null return from normalizeText; otherwise the returned text is
        // stored as the error.
        result.setSuccess(error == null);
        result.setError(error);
        return result;
    }

    /**
     * Drops one trailing slash, splits the URL at its last slash, and asks containsEntry whether
     * the parent lists the last segment, e.g. root/models/ checks for models under root. Null,
     * blank or slash-free input gives false.
     */
    public boolean isRepositoryPath(String url) {
        if ((url == null) || url.trim().equals("")) {
            return false;
        } else {
            if (url.endsWith("/")) {
                url = url.substring(0, url.length() - 1);
            }

            int index = url.lastIndexOf('/');

            if (index != -1) {
                String parent = url.substring(0, index);
                String json = url.substring(index + 1, url.length());

                return containsEntry(parent, json);
            } else {
                return false;
            }
        }
    }

    /**
     * Each listed entry is compared with one trailing slash removed, so a folder listed as models/
     * matches models. A null listing gives false.
     */
    public boolean containsEntry(String repoUrl, String expectedEntry) {
        String[] entries = getClient().splitLines(repoUrl);

        if (entries != null) {
            for (int i = 0; i < entries.length; i++) {
                String entry = entries[i];

                if (entry.endsWith("/")) {
                    entry = entry.substring(0, entry.length() - 1);
                }

                if (entry.equals(expectedEntry)) {
                    return true;
                }
            }
        }

        return false;
    }

    public app.vcs.model.RevisionRef createPanel(app.vcs.model.ConnectionSettings request, Component component) {
        return new SvnLoginChecker(this).checkLogin(request, component);
    }

    public app.vcs.model.AbstractItem[] listEntries(app.vcs.model.TagItem repository) {
        return new SvnEntryLister(getClient()).listEntries(repository);
    }

    public app.vcs.model.AbstractItem[] listEntriesFor(app.vcs.model.NameMatcher query) {
        return new SvnEntryLister(getClient()).listEntries((SvnUrl) query);
    }

    public String runQuery(String url, String argument) {
        return getClient().wrapText(url, argument);
    }

    public void setItemStatus(int type, app.vcs.model.RemoteItem project, boolean changed) {}

    public boolean isSelected(app.vcs.model.RemoteItem project) {
        return false;
    }

    public boolean isConnected() {
        return false;
    }

    public app.checkin.serial.ExportRevisionsData fetchFiles(File file, app.vcs.model.RemoteItem project, int[] revisions) {
        return new ExportVersionsOperation(this).exportVersions(file, project, revisions);
    }

    @Override
    public app.vcs.model.ItemBatch createTask(app.vcs.model.RemoteItem first, app.vcs.model.IntArrayHolder second, app.commit.Cancellable task) {
        return new SvnVersionFetcher(this).revertRevision(first, second, task);
    }

    public app.checkin.serial.CheckUpdateInfo getLockInfo(app.vcs.model.RemoteItem item) {
        return new UpdateChecker(this).checkForUpdate((SvnProject) item);
    }

    /** The repository folder of the projects: the checkout settings' target, as getRepoName gives it. */
    public String getRepoName2() {
        return getRepoName();
    }

    public app.commit.LocalModificationResult buildCheckoutRequest(
        Project2 srcProject, app.vcs.model.RemoteItem logicalProjectDescriptor, ProgressHandler monitor) {
        return new app.commit.ModifiedModelLoader().loadModifiedModels(new SvnProjectLoader(getClient()),
                srcProject, logicalProjectDescriptor, monitor);
    }
}
