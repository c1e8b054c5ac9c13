package app.cvs;

import java.awt.Component;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.branch.ProgressHandler;
import app.checkin.serial.ChangeInfo;
import app.checkin.serial.CheckUpdateInfo;
import app.checkin.serial.CheckinLog2;
import app.checkin.serial.CheckinLogResponse;
import app.checkin.serial.CommitContext;
import app.checkin.serial.CommitUpdateResult;
import app.checkin.serial.CompareProjectsOption;
import app.checkin.serial.ExportRevisionsData;
import app.checkin.serial.ExportTask;
import app.checkin.serial.Identity;
import app.checkin.serial.ProjectUpdateResult;
import app.checkin.serial.ResourceHolder;
import app.checkin.serial.ResultInfo;
import app.checkin.serial.SyncPatternRequest;
import app.commit.AbstractRepositoryClient;
import app.commit.BranchDialogCallback;
import app.commit.Cancellable;
import app.commit.ConnectionHandler;
import app.commit.EntryListener;
import app.commit.LocalModificationResult;
import app.commit.ModifiedModelLoader;
import app.commit.PathFilter;
import app.commit.PathMatcher;
import app.commit.ProviderConfig;
import app.commit.TeamworkCheckinBuilder;
import app.filetree2.RevertSettings;
import app.project.Project2;
import app.teamwork2.BranchNameResolver;
import app.vcs.model.AbstractItem;
import app.vcs.model.BranchAction;
import app.vcs.model.ConflictItem;
import app.vcs.model.ConnectionSettings;
import app.vcs.model.CountHolder;
import app.vcs.model.IntArrayHolder;
import app.vcs.model.ItemBatch;
import app.vcs.model.ItemConstants;
import app.vcs.model.ItemRef;
import app.vcs.model.NameMatcher;
import app.vcs.model.NamedItem;
import app.vcs.model.PathHolder;
import app.vcs.model.ProjectHolder;
import app.vcs.model.ProjectState;
import app.vcs.model.RemoteItem;
import app.vcs.model.RepoOperation;
import app.vcs.model.RepositoryItem;
import app.vcs.model.RevisionRef;
import app.vcs.model.RootItem;
import app.vcs.model.TagItem;
import teamwork.ui.CvsUtils;
import teamwork.update.ProjectContext;

/**
 * CVS provider of the branch dialogs and of the CVS tasks (checkout, export, import, log, tag
 * removal): names of branches and tags, the connection types offered for a CVS root, and the
 * client that runs the CVS commands. A project's working files sit in the CVSWorking folder beside
 * its .vpp file.
 */
public class CvsProvider extends AbstractRepositoryClient {

    public static final String HEAD_TAG = "HEAD";

    public static final String WORKING_DIR = "CVSWorking";

    private static final String[] CONNECTION_TYPES = { "pserver", "ext", "ssh" };

    private final CvsClient client;

    private final Component owner;

    /**
     * A provider whose tasks run through the client; the owner parents its dialogs.
     */
    public CvsProvider(CvsClient client, Component owner) {
        super(null);
        this.client = client;
        this.owner = owner;
    }

    /**
     * The repository client of team work (repository type 2): its client runs the CVS executable
     * found on this machine, and its dialogs sit over the context's parent component.
     */
    public CvsProvider(ProjectContext context) {
        super(context);
        this.client = newClient(CvsUtils.findCvsExecutable(), new RevisionContextImpl(this));
        this.owner = context.getParentComponent();
    }

    /**
     * A client that runs the CVS executable at the path; the context gives its dialogs a parent.
     */
    public static CvsClient newClient(String exePath, RevisionContext context) {
        return new CvsCommands(exePath, context);
    }

    public CvsClient getClient() {
        return client;
    }

    public Component getOwnerComponent() {
        return owner;
    }

    /**
     * Checks out the head of the branch or tag into the folder.
     */
    public boolean checkout(CvsRoot root, String path, File folder, String branchName) {
        return client.checkoutBranch(root, path, folder, branchName);
    }

    /**
     * Checks out the numbered version of the branch into the folder.
     */
    public boolean checkoutRevision(CvsRoot root, String path, File folder, String branchName, int version) {
        return client.checkoutVersion(root, path, folder, branchName, version);
    }

    /**
     * The tagged versions of the file on the branch, read from its log; null when none is tagged.
     */
    public LogEntry[] getLogEntries(CvsRoot root, String path, String branchName) {
        return new CvsOutputParser().parseLogEntries(client.listRevisions(root, path, false), branchName);
    }

    /**
     * The highest tagged version of the file on the branch, 0 when none is tagged.
     */
    public int findRevisionIndex(CvsRoot root, String path, String branchName) {
        return new CvsOutputParser().getLastRevision(client.listRevisions(root, path, false), branchName);
    }

    /**
     * The branches and tags of the module, read from its rlog: "b" and a branch name for each
     * branch, "t" and the tag for each tag of no branch; null when the log cannot be read.
     */
    public String[] getModules(CvsRoot root, String path) {
        String[] output = client.listEntries(root, path, false);
        if (output == null) {
            return null;
        }
        return new CvsOutputParser().getTagBranchKeys(output);
    }

    /**
     * The module named by a line of the client's listing: "D/src////" gives "src"; a file line
     * names no module and gives null.
     */
    public String getModuleName(String line) {
        if (line == null || !line.startsWith("D/")) {
            return null;
        }
        int end = line.indexOf('/', 2);
        return end == -1 ? line.substring(2) : line.substring(2, end);
    }

    public boolean isCheckedOut(File file) {
        return client.isInRepository(file);
    }

    /**
     * The repository changed: the next listing of the root reads the server again.
     */
    public void onRemoteChanged(CvsRoot root) {
        client.connect(root);
    }

    /**
     * The CVSWorking folder beside the project file.
     */
    public File getWorkingDir(File projectFile) {
        return new File(projectFile.getParent(), WORKING_DIR);
    }

    public File getFileWithExt(File projectFile, String projectName, String extension) {
        return new File(getWorkingDir(projectFile), projectName + "." + extension);
    }

    public File getVppFile(File projectFile, String projectName) {
        return getFileWithExt(projectFile, projectName, "vpp");
    }

    public File getMmhFile(File projectFile, String projectName) {
        return getFileWithExt(projectFile, projectName, "mmh");
    }

    public File getDifFile(File projectFile, String projectName) {
        return getFileWithExt(projectFile, projectName, "dif");
    }

    /**
     * A blank or missing branch name stands for the main line, HEAD.
     */
    public static String orHead(String branchName) {
        if (branchName == null || branchName.trim().length() == 0) {
            return HEAD_TAG;
        }
        return branchName;
    }

    /**
     * The kind of a branch item: HEAD without a branch name, "Tag" for revision 2, else "Branch".
     */
    public static String countEntries(BranchItem item) {
        String name = item.getBranchName();
        if (name == null || name.trim().length() == 0) {
            return HEAD_TAG;
        }
        return item.getRevision() == 2 ? "Tag" : "Branch";
    }

    /**
     * The connection methods a CVS root may name.
     */
    public static String[] connectionTypes() {
        return CONNECTION_TYPES.clone();
    }

    public ProjectContext getProjectContext() {
        return context;
    }

    public AbstractRepositoryClient getRepositoryClient() {
        return this;
    }

    public BranchDialogCallback getDialogCallback() {
        return getCommitHandler();
    }

    /** The update handler, whose timeout a synchronize restarts. */
    public ConnectionHandler getStatusTracker() {
        return getUpdateHandler();
    }

    /**
     * The passwords of the CVS roots, keyed by the root string without password; they live in
     * the context's shared state, so every client of the context sees them. Null when create is
     * false and none was put.
     */
    public synchronized Map getOptions(boolean create) {
        ProviderConfig state = getState(create);
        if (!(state instanceof CvsState)) {
            return null;
        }
        CvsState cvsState = (CvsState) state;
        if (cvsState.options == null && create) {
            cvsState.options = new HashMap();
        }
        return cvsState.options;
    }

    public synchronized void putOption(String key, Object value) {
        getOptions(true).put(key, value);
    }

    @Override
    protected ProviderConfig createState() {
        return new CvsState();
    }

    /** The shared state of the CVS clients of a context: the handlers, listeners and passwords. */
    static class CvsState extends ProviderConfig {
        Map options;
    }

    /** Registers the listener for the entries this client accepts or refreshes. */
    public void listEntries(EntryListener listener) {
        addListener(listener);
    }

    /** Who holds the pending commit of the branch item. */
    public Identity listEntriesFor(BranchItem item) {
        return getRevisionData(item);
    }

    @Override
    protected String getClientInfoFileName() {
        return "cvs_config.xml";
    }

    @Override
    protected PathFilter getInfoLoader() {
        return new CvsInfoReader();
    }

    @Override
    protected PathMatcher getInfoSaver() {
        return new CvsInfoWriter();
    }

    @Override
    protected BranchDialogCallback createCommitHandler() {
        return new UnlockCommand();
    }

    @Override
    protected ConnectionHandler createUpdateHandler() {
        return new CvsConnectionHandler();
    }

    @Override
    public BranchNameResolver getLogger() {
        return new CvsVendor();
    }

    @Override
    public boolean isTagLocked(RemoteItem item) {
        return "Tag".equals(countEntries((BranchItem) item));
    }

    public ProjectHolder getFolderInfo(RemoteItem item, BranchAction action) {
        return new BranchCreator(this).createBranch((BranchItem) item, action);
    }

    public void unlockItem(RemoteItem item) {
    }

    public void storeCredentials(SyncPatternRequest request) {
    }

    public CheckUpdateInfo getLockInfo(RemoteItem item) {
        return new CvsUpdateChecker(this).checkForUpdate((BranchItem) item);
    }

    public NamedItem openSession(RemoteItem item, String subdir, int version, ProgressHandler progress) {
        return new CvsCheckoutHelper(this).checkoutProject((BranchItem) item, subdir, version);
    }

    public CommitUpdateResult runQuery(Project2 project, CommitContext commitContext, RemoteItem item, ProgressHandler progress) {
        return new CvsCommitCommand(this).commitProject(project, commitContext, item, progress);
    }

    public CommitUpdateResult runLocalQuery(Project2 project, CommitContext commitContext, RemoteItem item, ProgressHandler progress) {
        return null;
    }

    public ExportTask createHistoryRequest(RemoteItem item, long timestamp, int first, int second, CompareProjectsOption option) {
        return new CvsCompareExporter(this).compareRevisions((BranchItem) item, first, second, option);
    }

    public RepositoryItem buildCopyRequest(ProjectState state, Project2 fromProject, Project2 toProject, RemoteItem fromItem, RemoteItem toItem) {
        return new CvsMergedRevisionCommand(this).applyProjectChanges(state, fromProject, toProject, fromItem, toItem);
    }

    public ResultInfo authenticate(SyncPatternRequest request, String pattern) {
        return new CvsSynchronizeCommand(this).runRenamePattern(request, pattern);
    }

    public ChangeInfo prepareUpdate(RemoteItem item, ProjectUpdateResult updateResult, RevertSettings settings, ProgressHandler progress) {
        return new CvsUpdateCommand(this).confirmUpdateProject(item, updateResult, settings, progress);
    }

    public ConflictItem getBranchInfo(RemoteItem item, PathHolder holder) {
        return new TagRemover(this).removeTag((BranchItem) item, holder);
    }

    /**
     * Checks the project's .vpp (its companion file of the given extension) out at the version
     * into the directory and returns it there.
     */
    public File buildLocalPath(RemoteItem item, File directory, String suffix, int revision) {
        BranchItem branch = (BranchItem) item;
        ModuleLocation location = branch.getInfo();
        String name = branch.getDisplayName() + "." + suffix;
        String path = location.getDirectory() == null ? name : location.getDirectory() + "/" + name;
        directory.mkdirs();
        if (revision > 0) {
            client.checkoutVersion(location.getRepository(), path, directory, branch.getSubtitle(), revision);
        } else {
            client.checkoutBranch(location.getRepository(), path, directory, branch.getSubtitle());
        }
        return new File(directory, name);
    }

    public ExportRevisionsData fetchFiles(File file, RemoteItem item, int[] revisions) {
        return new ExportFiles(this).exportVersions(file, item, revisions);
    }

    public ResourceHolder buildLogRequest(Project2 project, RemoteItem item, ProgressHandler progress) {
        return new TeamworkCheckinBuilder().createCheckin(new CvsProjectProvider(client), project, item, progress);
    }

    public LocalModificationResult buildCheckoutRequest(Project2 project, RemoteItem item, ProgressHandler progress) {
        return new ModifiedModelLoader().loadModifiedModels(new CvsProjectProvider(client), project, item, progress);
    }

    public int countEntries(NameMatcher nameMatcher) {
        return 1;
    }

    public Identity getRevisionData(RemoteItem item) {
        return null;
    }

    public ItemRef loadRepository(ItemConstants constants, File file) {
        return new ProjectImporter(this).importProject(constants, file);
    }

    public boolean isVersionedFile(File file) {
        return WORKING_DIR.equals(file.getName());
    }

    public boolean isReadOnly() {
        return false;
    }

    public boolean isSelected(RemoteItem item) {
        return false;
    }

    public boolean isConnected() {
        return false;
    }

    public CheckinLogResponse getAnnotation(RemoteItem item) {
        return new CheckinLogLister(this).listCheckinLogs((BranchItem) item);
    }

    public AbstractItem[] listEntriesFor(NameMatcher nameMatcher) {
        return new ItemLister(this).listRepositoryEntries((ConnectedItem) nameMatcher);
    }

    public AbstractItem[] listEntries(TagItem tagItem) {
        return new ItemLister(this).listDirectoryEntries((FileItem) tagItem);
    }

    @Override
    public AbstractItem[] listSubEntries(AbstractItem entry) {
        if (entry instanceof BranchItem) {
            return new ItemLister(this).listFileRevisions((BranchItem) entry);
        }
        return super.listSubEntries(entry);
    }

    public RevisionRef createPanel(ConnectionSettings settings, Component component) {
        return new LoginAction().login(settings, component);
    }

    public RevisionRef login(ConnectionSettings settings, Component component) {
        return createPanel(settings, component);
    }

    public RepoOperation computeMerge(RemoteItem item, RemoteItem target, CountHolder counts, ProgressHandler progress) {
        return new MergeTask(this).mergeProjects(item, target, counts, progress);
    }

    public File[] getLocalFiles(RemoteItem item) {
        String localPath = item.getLocalPath();
        if (localPath != null) {
            return new File[] { getWorkingDir(new File(localPath)) };
        }
        return null;
    }

    public CheckinLog2 createQuery(RemoteItem item, int revision, boolean first, boolean second, boolean third, boolean fourth, boolean fifth, boolean sixth) {
        return new MmhFetcher(this).readCheckinLog(item, revision, first, second, third, fourth, fifth, sixth);
    }

    public RootItem getStatus(RemoteItem item) {
        return new RevisionExporter(this).exportRevision((BranchItem) item);
    }

    public void setItemStatus(int status, RemoteItem item, boolean flag) {
    }

    public SyncPatternRequest getCredentials() {
        return null;
    }

    public ProjectUpdateResult checkoutItem(RemoteItem item, Project2 project, String path, boolean first, boolean second, boolean third, ProgressHandler progress) throws Exception {
        return new CvsUpdater(this).updateProject(item, project, path, first, second, third, progress);
    }

    @Override
    public ItemBatch createTask(RemoteItem item, IntArrayHolder holder, Cancellable cancellable) {
        return new VersionStepper(this).revertRevision(item, holder, cancellable);
    }

    /** Tags the file with the tag. */
    public boolean setTag(CvsRoot root, File file, String tag) {
        return client.tagFile(root, file, tag);
    }

    /** Sets the first version tag of a new branch on the file. */
    public boolean checkoutFile(CvsRoot root, File file, String tag) {
        return setTag(root, file, tag);
    }

    /** Checks the file at the head of the branch or tag out into the folder. */
    public boolean update(CvsRoot root, String path, File folder, String tag) {
        return client.checkoutBranch(root, path, folder, tag);
    }

    /** Updates the working folder, to the version when one is given. */
    public boolean checkConnection(String workDir, String version) {
        return client.setUserConfig(workDir, false, version);
    }

    public int getLatestIndex(CvsRoot root, String path, String branchName) {
        return findRevisionIndex(root, path, branchName);
    }

    public int findIndexOf(CvsRoot root, String path, String branchName) {
        return findRevisionIndex(root, path, branchName);
    }

    /** The highest tagged version of the file on the second branch. */
    public int getRevisionsSince(CvsRoot root, String path, String fromTag, String toTag) {
        return findRevisionIndex(root, path, toTag);
    }

    /** The names of the module's tags (its "t" keys without the prefix); null when unreadable. */
    public String[] getTags(CvsRoot root, String path) {
        String[] keys = getModules(root, path);
        if (keys == null) {
            return null;
        }
        java.util.List<String> tags = new java.util.ArrayList<String>();
        for (String key : keys) {
            if (key != null && key.startsWith("t")) {
                tags.add(key.substring(1));
            }
        }
        return tags.toArray(new String[tags.size()]);
    }

    public String[] getBranches(CvsRoot root, String path) {
        return getModules(root, path);
    }

    /**
     * Null when the module has the branch, else the message saying it has not.
     */
    public String checkBranchExists(CvsRoot root, String moduleName, String branchName) {
        String[] keys = getModules(root, moduleName);
        if (keys != null) {
            for (String key : keys) {
                if (key != null && (key.equals("b" + branchName) || key.equals("t" + branchName))) {
                    return null;
                }
            }
        }
        return "Branch " + branchName + " does not exist.";
    }

    /** The CVS root of the context's connection, mapped as RevisionContextImpl stores it. */
    public CvsRoot getCurrentRoot() {
        ConnectionSettings cons = context.getConnectionSettings();
        return new CvsRoot(cons.getHost(), cons.getSalt(), cons.getUser(), cons.getProxy(), cons.getPort());
    }
}
