package app.svn2;

import java.awt.Component;
import java.io.File;
import java.io.IOException;

import app.branch.ProgressHandler;
import app.export.ExportResult;
import app.checkin.HistoryInfo;
import app.checkin.serial.Identity;
import app.checkin.serial.ProjectUpdateResult;
import app.checkin.serial.SyncPatternRequest;
import app.commit.PathMatcher;
import app.project.Project2;
import app.teamwork2.BranchNameResolver;

/**
 * Subversion client that keeps each project's files in a sibling working directory named
 * WORKING_DIR_NAME next to the project folder, delegating most operations to per-call helper
 * objects.
 */
public class SvnVcs extends app.commit.AbstractRepositoryClient {
    static final String URL_NOT_EXIST = "URL does not exist.";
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

    public void unlockItem(app.vcs.ProjectDescriptor item) {
        File f = getVppFile(new File(item.getLocalPath()), item.getName());
        getClient().unlock(f.getAbsolutePath());
    }

    /**
     * On Windows the bundled executable under the install directory is used; elsewhere the path
     * comes from "which svn", so the result is whatever that command prints, possibly empty when
     * svn is not on the PATH.
     */
    public static String findSvnExecutable() {
        if (app.util.Platform.isWindows()) {
            File f = new File(app.install.InstallPaths.INSTALL_DIR, "svn\\bin\\svn.exe");

            try {
                // Canonical form resolves links and relative segments; if that fails the absolute
                // path is still returned so callers always get a path.
                return f.getCanonicalPath();
            } catch (IOException ex) {
                app.util.Log.exception(ex);
                return f.getAbsolutePath();
            }
        } else {
            app.process.ProcessRunner task = app.process.ProcessRunners.getInstance().createRunner();
            app.teamwork2.OutputCollector sb = new app.teamwork2.OutputCollector();
            task.setOutputHandler(sb);
            task.setCommand("which svn");
            task.start();
            task.waitFor();
            return sb.getOutput();
        }
    }

    public int getRepositoryRevision(app.vcs.Repository src) {
        return new SvnRevisionReader(this).read(src);
    }

    public Identity getCredentialsItem(app.vcs.ProjectDescriptor workspace) {
        return getLockOwner(((SvnProject) workspace).getLocation().getUrl());
    }

    @Override
    protected app.commit.ConnectionHandler createUpdateHandler() {
        return new LockOperations();
    }

    @Override
    protected app.commit.BranchDialogCallback createCommitHandler() {
        return new UnlockOperation();
    }

    public File[] getLocalFiles(app.vcs.ProjectDescriptor project) {
        if (project.getLocalPath() != null) {
            return new File[]{
                getWorkingDir(new File(project.getLocalPath()))
            };
        } else {
            return null;
        }
    }

    public app.vcs.BranchDeleteResult deleteBranch(app.vcs.ProjectDescriptor item, app.vcs.BranchDeleteRequest config) {
        SvnProject project = (SvnProject) item;
        BranchDeleter logic = new BranchDeleter(this);

        return logic.delete(project, config);
    }

    public app.vcs.BranchCheckResult checkBranch(app.vcs.ProjectDescriptor dest, app.vcs.ProjectDescriptor tag,
        app.vcs.BranchCheckRequest config, ProgressHandler monitor) {
        SvnBranchChecker logic = new SvnBranchChecker(this);

        return logic.check(dest, tag, config, monitor);
    }

    public app.vcs.ProjectStatus getStatus(app.vcs.ProjectDescriptor item) {
        SvnFileRestorer restorer = new SvnFileRestorer(this);

        return restorer.getStatus((SvnProject) item);
    }

    public app.vcs.CheckoutResult checkout(app.vcs.ProjectDescriptor project, String options, int type, ProgressHandler monitor) {
        ProjectCheckout handler = new ProjectCheckout(this);

        return handler.checkout((SvnProject) project, options, type);
    }

    // Imports an empty temporary file to test whether the repository accepts writes.
    public boolean hasWriteAccess(String repo) {
        File emptyFile = app.paths.TempFiles.create("tw_svn_mdbief");

        try {
            return null == getClient().importFile(emptyFile.getAbsolutePath(), repo, "");
        } catch (Exception e) {
            app.util.Log.exception(e);
            return false;
        } finally {
            emptyFile.delete();
        }
    }

    public ProjectUpdateResult updateProject(
        app.vcs.ProjectDescriptor item, Project2 src,
        String options, boolean refreshCache, boolean locked,
        boolean singleUpdate, ProgressHandler monitor)
        throws Exception {
        return new SvnProjectUpdater(this).update(
            item, src, options, refreshCache, locked,
            singleUpdate, monitor
        );
    }

    @Override
    public app.vcs.SyncResult synchronize(
        app.vcs.ProjectDescriptor workspace, app.vcs.SyncRequest config, app.commit.SyncMonitor monitor) {
        SvnSynchronizer logic =
            new SvnSynchronizer(this);

        return logic.synchronize(workspace, config, monitor);
    }

    @Override
    public String getItemPath(app.vcs.ProjectDescriptor data) {
        MmhFileResolver resolver = new MmhFileResolver(this);

        return resolver.resolve(data);
    }

    public File fetchFiles(app.vcs.ProjectDescriptor data, File wspace, String ext, int requestId) {
        SvnProject svnItem = (SvnProject) data;
        String path = svnItem.getName();
        // The exported file is "<name>.<ext>" both in the repository project URL and in the
        // workspace, so the two names always match.
        String url = app.paths.UrlPaths.join(svnItem.getLocation().getProjectUrl(), path + "." + ext);
        File output = new File(wspace, path + "." + ext);

        // Success needs both the export call to report true and the file to exist afterwards;
        // otherwise null is returned.
        if (getClient().export(output.getAbsolutePath(), url, requestId) && output.exists()) {
            return output;
        } else {
            return null;
        }
    }

    public String getUrlOf(String url) {
        String data = getClient().getRevisionInfo(url, -1);

        return new SvnXmlParser().parseUrl(data);
    }

    public boolean isVersionedFile(File src) {
        // A file counts as versioned only by its name, not by its location.
        return WORKING_DIR_NAME.equals(src.getName());
    }

    @Override
    protected app.commit.PathFilter getInfoLoader() {
        return new ProjectLoader();
    }

    @Override
    protected PathMatcher getInfoSaver() {
        return new SvnInfoWriter();
    }

    public Component getPanel() {
        return context.getParentComponent();
    }

    public int findRevision(String fileName, int revisionId) {
        // Asks for a single log entry up to revisionId; 0 means no log could be fetched.
        String infoXml = getClient().getLog(fileName, 1, revisionId, true);

        if (infoXml != null) {
            return new SvnXmlParser().parseRevisionAt(infoXml, revisionId);
        }

        return 0;
    }

    public HistoryInfo getAnnotation(
        app.vcs.ProjectDescriptor item) {
        SvnProject source = (SvnProject) item;
        SvnLogFetcher logic = new SvnLogFetcher(this);

        return logic.fetch(source);
    }

    public app.checkin.serial.ResourceHolder buildCheckin(Project2 settings, app.vcs.ProjectDescriptor item, ProgressHandler monitor) {
        return new app.commit.TeamworkCheckinBuilder().build(new SvnProjectLoader(getClient()), settings, item, monitor);
    }

    public ExportResult exportFiles(app.vcs.ProjectDescriptor item, int historyMode, boolean unlochProjectAfterOperationParameter, boolean expireMergeOutfileParameter, boolean trashResarvedFile, boolean useCache, boolean monitor, boolean fileonly) {
        SvnFileExporter exporter = new SvnFileExporter(this);

        return exporter.export(item, historyMode, unlochProjectAfterOperationParameter, expireMergeOutfileParameter, trashResarvedFile, useCache, monitor, fileonly);
    }

    public app.checkin.serial.CommitUpdateResult sendAlternative(Project2 settings, app.checkin.serial.CommitContext context, app.vcs.ProjectDescriptor data, ProgressHandler monitor) {
        SvnSendAltOperation logic =
            new SvnSendAltOperation(this);

        return logic.send(settings, context, data, monitor);
    }

    public app.checkin.serial.CommitUpdateResult send(Project2 settings, app.checkin.serial.CommitContext context, app.vcs.ProjectDescriptor data, ProgressHandler monitor) {
        SvnSendOperation logic =
            new SvnSendOperation(this);

        return logic.send(settings, context, data, monitor);
    }

    public app.checkin.VersionExport createFolderInfo(
        app.vcs.ProjectDescriptor item, long parentId, int minId, int maxId, app.checkin.VersionFilter id) {
        SvnProject project = (SvnProject) item;
        ExportVersionsOperation logic = new ExportVersionsOperation(this);

        return logic.export(project, minId, maxId, id);
    }

    public app.vcs.ImportResult importProject(app.vcs.ImportRequest exportData, File workingDir) {
        ImportResultBuilder logic = new ImportResultBuilder(this);

        return logic.build(exportData, workingDir);
    }

    public int getHeadRevision(String loc) {
        // Revision -1 asks for the head; an empty or null answer is logged and reported as
        // revision 0.
        String infoXml = getClient().getRevisionInfo(loc, -1);

        if ((infoXml != null) && !infoXml.equals("")) {
            return new SvnXmlParser().parseRevision(infoXml);
        } else {
            app.util.Log.warning("cannot get xml info from svn server , URL " + loc);

            return 0;
        }
    }

    public int getWorkingRevision(String loc) {
        File dir = new File(loc);

        // A missing local directory yields 0 without calling the client.
        if (!dir.exists()) {
            return 0;
        }

        String infoXml = getClient().getLocalInfo(loc, true, true);

        return new SvnXmlParser().parseWorkingRevision(infoXml);
    }

    public int getLatestRevision(String loc) {
        // Same query as getHeadRevision but reads the last changed revision instead of the head.
        String infoXml = getClient().getRevisionInfo(loc, -1);

        if ((infoXml != null) && !infoXml.equals("")) {
            return new SvnXmlParser().parseLastChangedRevision(infoXml);
        } else {
            app.util.Log.warning("cannot get xml info from svn server , URL " + loc);

            return 0;
        }
    }

    public LogEntry[] getLogEntries(String loc, int start, int end) {
        String xml = getClient().getLog(loc, start, end, false);

        return xml != null ? new SvnXmlParser().parseLogEntries(xml) : null;
    }

    public void storeCredentials(SyncPatternRequest result) {
        getUpdateHandler().flush();
    }

    public app.checkin.serial.ResultInfo authenticate(SyncPatternRequest credentials, String prefilledItemStorePath) {
        SvnVersionFetcher fetcher = new SvnVersionFetcher(this);

        return fetcher.fetch(credentials, prefilledItemStorePath);
    }

    public SyncPatternRequest getCredentials() {
        CheckoutTask loader = new CheckoutTask(this);

        return loader.execute();
    }

    @Override
    public BranchNameResolver createBranchNameResolver() {
        return new SvnProvider();
    }

    /**
     * Fetches the log from the project's revision onward and returns the revision of the last
     * entry; 0 when there are no entries.
     */
    @Override
    public int getRevisionCount(app.vcs.ProjectDescriptor item) {
        SvnProject svnItem = (SvnProject) item;
        LogEntry[] entries = getLogEntries(svnItem.getLocation().getUrl(), svnItem.getRevision(), -1);

        if ((entries != null) && (entries.length > 0)) {
            return entries[entries.length - 1].getRevision();
        }

        return 0;
    }

    public LogEntry[] getLogEntries(String loc, boolean globalMode) {
        return getLogEntries(loc, globalMode, false, null);
    }

    public LogEntry[] getLogEntries(
        String loc, boolean useDeeperMode, boolean verbose, String prefilledItemStorePath) {
        String output = getClient().getPathLog(loc, useDeeperMode, verbose);

        return (output != null)
        ? new SvnXmlParser().parseFilteredLogEntries(output, prefilledItemStorePath) : null;
    }

    public LogEntry[] getLogEntriesFrom(String origin, int minId, boolean explain) {
        String xml =
        getClient().getLogFrom(origin, minId, explain);

        return new SvnXmlParser().parseLogEntries(xml);
    }

    // For svn+ssh URLs the user name embedded in the URL is compared instead of the id.
    public static boolean isSameUser(String id, String loc, String username) {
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
            app.util.Log.exception(e);
        }

        return id.equals(username);
    }

    public Identity getLockOwner(String loc) {
        String xml = getClient().getRevisionInfo(loc, -1);

        if (xml != null) {
            // One-element array used as an out parameter filled by the parser; an Identity is
            // returned only when the parser reports a lock owner.
            String userName[] = { null };

            if (new SvnXmlParser().parseLockOwner(xml, userName)) {
                Identity credentials = new Identity();
                credentials.setUserName(userName[0]);

                return credentials;
            }
        }

        return null;
    }

    public app.vcs.MergeResult getMergedRevision(app.vcs.MergeTarget dest, Project2 srcData,
        Project2 destData, app.vcs.ProjectDescriptor releaseSeed,
        app.vcs.ProjectDescriptor baseSeed) {
        MergedRevisionSetter logic = new MergedRevisionSetter(this);

        return logic.merge(dest, srcData, destData, releaseSeed, baseSeed);
    }

    @Override
    public boolean isTagLocked(app.vcs.ProjectDescriptor data) {
        return false;
    }

    public app.vcs.MergeValidation validateMerge(app.vcs.ProjectDescriptor workspace, app.vcs.MergeValidationRequest resource) {
        SvnMergeValidator validator = new SvnMergeValidator(this);

        return validator.validate((SvnProject) workspace, resource);
    }

    public app.checkin.serial.ChangeInfo commitChanges(app.vcs.ProjectDescriptor item, ProjectUpdateResult options, app.tasks.CommitTask taskName, ProgressHandler monitor) {
        SvnCopyOperation cop = new SvnCopyOperation(this);

        return cop.commit(item, options, taskName, monitor);
    }

    public SvnVcs(teamwork.update.ProjectContext ctx) {
        super(ctx);
    }

    /**
     * A new client is built on every call from the current executable path setting, so setting
     * changes take effect immediately.
     */
    public SvnHelper getClient() {
        return new ProjectPromptImpl(context.getProject().getExecutablePath(), new SvnCredentialProvider(context));
    }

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

    public File getWorkingDir(File parent) {
        // The working directory is a sibling of the given file or folder: for "/a/proj" it is
        // "/a/SVNWorking".
        return new File(parent.getParent(), WORKING_DIR_NAME);
    }

    @Override
    public void refreshState() {
        super.refreshState();
    }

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

    public boolean containsEntry(String repoUrl, String expectedEntry) {
        String[] entries = getClient().list(repoUrl);

        if (entries != null) {
            // Listed directory entries end with "/", which is removed before comparing.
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

    public app.vcs.ConnectResult connect(app.vcs.ConnectRequest request, Component component) {
        return new SvnConnector(this).connect(request, component);
    }

    public app.vcs.ProjectEntry[] listProjects(app.vcs.Repository repository) {
        return new SvnProjectLister(getClient()).list((SvnUrl) repository);
    }

    public app.vcs.ProjectEntry[] findProjects(app.vcs.ProjectQuery query) {
        return new SvnProjectLister(getClient()).find(query);
    }

    public String runQuery(String url, String argument) {
        return getClient().runQuery(url, argument);
    }

    public void notifyProjectChanged(int type, app.vcs.ProjectDescriptor project, boolean changed) {}

    public app.checkin.ProjectInfo getProjectInfo(app.vcs.ProjectDescriptor project) {
        return new SvnProjectInfoReader(this).read((SvnProject) project);
    }

    public boolean isLocalOnly() {
        return false;
    }

    public app.checkin.RevisionFiles fetchRevisions(File file, app.vcs.ProjectDescriptor project, int[] revisions) {
        return new SvnRevisionFetcher(this).fetch(file, project, revisions);
    }

    @Override
    public boolean isWorkingCopyBased() {
        return true;
    }

    @Override
    public app.vcs.CompareResult compare(app.vcs.ProjectDescriptor first, app.vcs.ProjectDescriptor second) {
        return new SvnProjectComparer(this).compare(first, second);
    }

    public app.vcs.StatusInfo checkStatus(app.vcs.ProjectDescriptor item) {
        return new StatusChecker(this).check(item);
    }

    public String getRepoName2() {
        String name = null;
        app.vcs.RepositoryOptions options = getContext().getOptions();

        if (options != null) {
            name = options.getRepositoryName();
        }

        // Falls back to the default repository name when none is configured or it is blank.
        if ((name == null) || name.trim().equals("")) {
            name = "vp_design_pattern_repo";
        }

        return name;
    }

    public app.commit.ItemLoader getItemLoader(
        Project2 srcProject, app.vcs.ProjectDescriptor logicalProjectDescriptor, ProgressHandler monitor) {
        return new app.commit.ItemLoaderFactory().create(new SvnProjectLoader(getClient()),
                srcProject, logicalProjectDescriptor, monitor);
    }
}
