/*
 * Implements the ClearCase client for the repository framework. Most operations build a one-off
 * helper bound to this instance and return its result, while exporting, view-directory layout and
 * config-spec updates live here. Every cleartool call goes through a CleartoolRunner made fresh
 * from the project's agent setting, and the project token serves as the view path. Exports take a
 * ClearCaseElement's version, branch and element path, map the revision on the branch where
 * needed, refresh the view and extract one version into a target file.
 */
package clearcase;

import java.awt.Component;
import java.io.File;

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
import app.project.Project2;
import app.filetree2.RevertSettings;
import app.exec.CompileTask;
import app.exec.Compiler;
import app.branch.ProgressHandler;
import teamwork.update.ProjectContext;
import app.commit.AbstractRepositoryClient;
import app.commit.BranchDialogCallback;
import app.commit.Cancellable;
import app.commit.ConnectionHandler;
import app.commit.LocalModificationResult;
import app.commit.ModifiedModelLoader;
import app.commit.PathFilter;
import app.commit.PathMatcher;
import app.commit.TeamworkCheckinBuilder;
import app.teamwork2.BranchNameResolver;
import app.teamwork2.ExecuteOutputBuffer;
import app.util.PlatformInfo;
import app.vcs.model.AbstractItem;
import app.vcs.model.BaseItem;
import app.vcs.model.BranchAction;
import app.vcs.model.CheckoutSettings;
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

public class ClearCaseVcs extends AbstractRepositoryClient {

    /**
     * Name of the directory kept beside each local file to hold view-side copies; getViewDirectory
     * builds it and isVersionedFile matches on it.
     */
    public static final String VIEW_DIR_NAME = "ClearCaseWorking";

    public static final String PROP_EXTENSION = "prop";

    /**
     * On Windows the bare command name is returned and left to the search path. Elsewhere it runs
     * which cleartool, blocks until it finishes and returns whatever output was captured, so the
     * result is only as good as that command's output.
     */
    public static String findCleartoolPath() {
        if (PlatformInfo.isWindows()) {
            return "cleartool";
        }
        CompileTask task = Compiler.getInstance().createTask();
        ExecuteOutputBuffer outputBuffer = new ExecuteOutputBuffer();
        task.setOutputHandler(outputBuffer);
        task.setCommand("which cleartool");
        task.start();
        task.waitFor();
        return outputBuffer.getOutput();
    }

    /**
     * Classifies by version and kind. No version gives "main", kind 1 with a version gives "Tag",
     * and any other kind with a version gives "Branch". isTagLocked and ClearCaseElement.isActive
     * test the same tag condition.
     */
    public static String getBranchType(ClearCaseElement element) {
        String branchType;
        if (element.getSubtitle() != null) {
            if (element.getDepth() == 1) {
                branchType = "Tag";
            } else {
                branchType = "Branch";
            }
        } else {
            branchType = "main";
        }
        return branchType;
    }

    public ClearCaseVcs(ProjectContext context) {
        super(context);
    }

    /**
     * A new runner is made on each call, so a changed agent setting takes effect on the next
     * command.
     */
    public CleartoolRunner getViewSettings() {
        ConnectionSettings settings = context.getProject();
        return new CleartoolRunner(settings.getAgent());
    }

    /**
     * The token is the view directory that ViewPathValidator checked to be an existing directory.
     */
    public String getViewPath() {
        return context.getProject().getToken();
    }

    @Override
    protected String getClientInfoFileName() {
        return "clearcase_config.xml";
    }

    @Override
    protected PathFilter getInfoLoader() {
        return new ClearCaseInfoReader();
    }

    @Override
    protected PathMatcher getInfoSaver() {
        return new ClearCaseInfoWriter();
    }

    @Override
    protected BranchDialogCallback createCommitHandler() {
        return new ClearCaseStatusStub();
    }

    @Override
    protected ConnectionHandler createUpdateHandler() {
        return new ClearCaseNameProvider();
    }

    @Override
    public BranchNameResolver getLogger() {
        return new PerforceProvider();
    }

    /**
     * Casts without checking, so any element that is not a ClearCaseElement throws
     * ClassCastException.
     */
    @Override
    public boolean isTagLocked(RemoteItem element) {
        ClearCaseElement clearCaseElement = (ClearCaseElement) element;
        return clearCaseElement.getSubtitle() != null && clearCaseElement.getDepth() == 1;
    }

    /**
     * Both this and isLocked report the element's dirty flag, and a null element counts as
     * neither.
     */
    @Override
    public boolean isDirectory(RemoteItem element) {
        return element != null && element.isDirty();
    }

    @Override
    public boolean isLocked(RemoteItem element) {
        return element != null && element.isDirty();
    }

    public ProjectHolder getFolderInfo(RemoteItem element, BranchAction action) {
        return new ClearCaseActionHandler(this).execute(element, action);
    }

    public void unlockItem(RemoteItem element) {
        new ClearCasePropCleaner(this).deletePropFile(element);
    }

    public void storeCredentials(SyncPatternRequest request) {
    }

    public CheckUpdateInfo getLockInfo(RemoteItem element) {
        return new ClearCaseUpdateChecker(this).checkForUpdate((ClearCaseElement) element);
    }

    public NamedItem openSession(RemoteItem element, String name, int index, ProgressHandler progress) {
        return new CheckoutHelper(this).checkoutView((ClearCaseElement) element, name, index, progress);
    }

    public CommitUpdateResult runQuery(Project2 project, CommitContext commitContext, RemoteItem element, ProgressHandler progress) {
        return new ServerSubmitHandler(this).commitProject(project, commitContext, element, progress);
    }

    /**
     * Always returns null, so no local commit result is ever produced.
     */
    public CommitUpdateResult runLocalQuery(Project2 project, CommitContext commitContext, RemoteItem element, ProgressHandler progress) {
        return null;
    }

    public ExportTask createHistoryRequest(RemoteItem element, long timestamp, int first, int second, CompareProjectsOption option) {
        return new RevisionStepper(this).compareProjects(element, first, second, option);
    }

    public RepositoryItem buildCopyRequest(ProjectState state, Project2 fromProject, Project2 toProject, RemoteItem fromItem, RemoteItem toItem) {
        return new MergeExporter(this).applyProjectChanges(state, fromProject, toProject, fromItem, toItem);
    }

    public ResultInfo authenticate(SyncPatternRequest request, String credential) {
        return new DirectoryAddHandler(this).runRenamePattern(request, credential);
    }

    public ChangeInfo prepareUpdate(RemoteItem element, ProjectUpdateResult updateResult, RevertSettings settings, ProgressHandler progress) {
        return new RemoveHandler(this).confirmUpdateProject(element, updateResult, settings, progress);
    }

    public ConflictItem getBranchInfo(RemoteItem element, PathHolder holder) {
        return new ClearCaseFileOperation(this).runFileOperation(element, holder);
    }

    /**
     * Passes a null file so that exportFile writes into directory, which must therefore be
     * non-null. Returns null when nothing was exported, for instance mmh or dif at revision 1.
     */
    public File buildLocalPath(RemoteItem element, File directory, String suffix, int revision) {
        return exportFile(element, null, directory, suffix, revision).getFile();
    }

    /**
     * This and exportVersion are plain aliases of the five-argument exportFile.
     */
    ExportResult exportRevision(RemoteItem element, File file, File directory, String suffix, int revision) {
        return exportFile(element, file, directory, suffix, revision);
    }

    ExportResult exportVersion(RemoteItem element, File file, File directory, String suffix, int revision) {
        return exportFile(element, file, directory, suffix, revision);
    }

    /**
     * The four-argument form delegates to buildLocalPath, which calls the five-argument form, so
     * the two overloads do not call each other in a loop.
     */
    File exportFile(RemoteItem element, File directory, String suffix, int revision) {
        return buildLocalPath(element, directory, suffix, revision);
    }

    /**
     * Requires a ClearCaseElement. The target is file when one is given. Otherwise it is
     * directory/<display name>.<suffix>, and directory is created first; e.g. display name "Model"
     * with suffix "vpp" gives Model.vpp inside directory.
     */
    ExportResult exportFile(RemoteItem element, File file, File directory, String suffix, int revision) {
        ClearCaseElement clearCaseElement = (ClearCaseElement) element;
        String subtitle = clearCaseElement.getSubtitle();
        String branch = clearCaseElement.getBranch();
        String elementPath = clearCaseElement.getElementPath();
        String localPath = clearCaseElement.getLocalPath();
        String viewPath;
        // Without a local path the element's own view root is used. With one, the ClearCaseWorking
        // directory beside the local file serves as the view path.
        if (localPath == null) {
            viewPath = clearCaseElement.getViewRoot();
        } else {
            viewPath = getViewDirectory(new File(localPath)).getAbsolutePath();
        }
        File target;
        if (file != null) {
            target = file;
        } else {
            directory.mkdirs();
            target = new File(directory, clearCaseElement.getDisplayName() + "." + suffix);
        }
        return runExport(viewPath, branch, subtitle, elementPath, target, suffix, revision);
    }

    /**
     * An empty result, with neither a file nor an error, means nothing was exported rather than a
     * failure; callers see it as a null file.
     */
    private ExportResult runExport(String viewPath, String branch, String version, String elementPath, File file, String extension, int revision) {
        ExportResult result = new ExportResult();
        String viewPath2 = viewPath;
        String branch2 = branch;
        String version2 = version;
        String elementPath2 = elementPath;
        // Swaps the last three characters of the element path for the extension, e.g.
        // "dir/Model.vpp" with "mmh" becomes "dir/Model.mmh". The path must be at least three
        // characters long.
        String itemName = elementPath2.substring(0, elementPath2.length() - 3) + extension;
        File target = file;
        CleartoolRunner runner = getViewSettings();
        // Nothing is exported for mmh or dif at revision 1
        if (revision == 1 && ("mmh".equals(extension) || "dif".equals(extension))) {
            return result;
        }
        // vpp, mmh and dif, and any revision below 1, are used as given; e.g. prop at -1 skips the
        // lookup. Other extensions map the revision through the runner for the named item, and a
        // result below 1 returns the empty result.
        int resolvedRevision = revision;
        if (!"vpp".equals(extension) && !"mmh".equals(extension) && !"dif".equals(extension) && revision >= 1) {
            resolvedRevision = runner.getVersionNumberOnBranch(viewPath2, elementPath2, itemName, version2, revision);
            if (resolvedRevision < 1) {
                return result;
            }
        }
        runner.update(viewPath, app.util.PathUtils.parentPath(itemName), false, null);
        CommandResult commandResult = runner.extractVersion(viewPath2, ClearCaseNames.formatVersionedItem(itemName, branch2, resolvedRevision), target.getAbsolutePath());
        // A command that reports success but leaves no target file is still reported as an error,
        // using the command's message.
        if (commandResult.isSuccess() && target.exists()) {
            result.setFile(target);
        } else {
            result.setError(commandResult.getMessage());
        }
        return result;
    }

    /**
     * Builds a config spec in three blocks and applies it to viewDir: one version line per element
     * path, then the latest lines for branch, then one load line per element path. An empty array
     * yields only the latest lines. Only on success are the update.*.updt files in viewDir
     * deleted.
     */
    CommandResult runUpdate(String viewDir, String[] elementPaths, String branch, int revision) {
        ConfigSpecBuilder builder = new ConfigSpecBuilder();
        int length = elementPaths.length;
        for (int i = 0; i < length; i++) {
            builder.addVersionLine(elementPaths[i], branch, revision);
        }
        builder.addLatestLines(branch);
        for (int i = 0; i < length; i++) {
            builder.addLoadLine(elementPaths[i]);
        }
        String spec = builder.build();
        CommandResult result = getViewSettings().setConfigSpec(viewDir, spec);
        if (result.isSuccess()) {
            deleteStaleFiles(viewDir);
        }
        return result;
    }

    /**
     * Only the top level of dir is scanned. listFiles returns null when dir is missing or cannot
     * be read, which the check absorbs, and failed deletes are ignored.
     */
    private void deleteStaleFiles(String dir) {
        File[] files = new File(dir).listFiles(new UpdateFileFilter(this));
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public ExportRevisionsData fetchFiles(File file, RemoteItem element, int[] revisions) {
        return new ExportFileCollector(this).collectFiles(file, element, revisions);
    }

    public ResourceHolder buildLogRequest(Project2 project, RemoteItem element, ProgressHandler progress) {
        return new TeamworkCheckinBuilder().createCheckin(new ClearCaseExporter(this), project, element, progress);
    }

    /**
     * Reports one entry whatever matcher is passed.
     */
    public int countEntries(NameMatcher nameMatcher) {
        return 1;
    }

    public Identity getRevisionData(RemoteItem element) {
        return null;
    }

    public ItemRef loadRepository(ItemConstants constants, File file) {
        return new ElementCreator(this).createElement(constants, file);
    }

    /**
     * True only for a file or directory named exactly ClearCaseWorking.
     */
    public boolean isVersionedFile(File file) {
        return VIEW_DIR_NAME.equals(file.getName());
    }

    public boolean isReadOnly() {
        return false;
    }

    /** No files workspace is kept beside a ClearCase view, so no files wait. */
    public boolean isSelected(RemoteItem element) {
        return false;
    }

    public boolean isConnected() {
        return false;
    }

    public LogEntry[] getChangeLog(String viewPath, String elementPath, String branch) {
        return new HistoryLoader(this).loadHistory(viewPath, elementPath, branch);
    }

    public CheckinLogResponse getAnnotation(RemoteItem element) {
        return new ElementInfoFetcher(this).fetchInfo((ClearCaseElement) element);
    }

    public AbstractItem[] listEntriesFor(NameMatcher nameMatcher) {
        return new ElementLister(this).listVobElements(nameMatcher);
    }

    public AbstractItem[] listEntries(TagItem tagItem) {
        return new ElementLister(this).listViewElements(tagItem);
    }

    /**
     * ClearCase elements go to ElementLister, and any other entry uses the inherited listing.
     */
    @Override
    public AbstractItem[] listSubEntries(AbstractItem entry) {
        if (entry instanceof ClearCaseElement) {
            return new ElementLister(this).listDerivedVersions((ClearCaseElement) entry);
        }
        return super.listSubEntries(entry);
    }

    public RevisionRef createPanel(ConnectionSettings settings, Component component) {
        return new ViewPathValidator(this).validateViewPath(settings, component);
    }

    public RepoOperation computeMerge(RemoteItem element, RemoteItem elementRef, CountHolder counts, ProgressHandler progress) {
        return new CheckoutOperation(this).mergeProjects(element, elementRef, counts, progress);
    }

    /**
     * Returns a one-element array holding the view directory beside the local file. The directory
     * is refreshed first when it exists and the element has a marker. It is returned even if it
     * does not exist, and null means the element has no local path.
     */
    public File[] getLocalFiles(RemoteItem element) {
        ClearCaseElement clearCaseElement = (ClearCaseElement) element;
        String localPath = element.getLocalPath();
        if (localPath != null) {
            File file = getViewDirectory(new File(localPath));
            if (file.exists() && clearCaseElement.getMarker() != null) {
                getViewSettings().update(file.getAbsolutePath(), null, false, null);
            }
            return new File[]{file};
        }
        return null;
    }

    public CheckinLog2 createQuery(RemoteItem element, int revision, boolean first, boolean second, boolean third, boolean fourth, boolean fifth, boolean sixth) {
        return new MmhFileProvider(this).readCheckinLog(element, revision, first, second, third, fourth, fifth, sixth);
    }

    public RootItem getStatus(RemoteItem element) {
        return new FileFetcher(this).fetchFile(element);
    }

    public void setItemStatus(int status, RemoteItem element, boolean flag) {
    }

    /**
     * True when there are no checkout settings or their target is null or blank; false once a
     * non-blank target is set.
     */
    @Override
    public boolean isAuthenticated() {
        String text = null;
        CheckoutSettings checkout = getContext().getCheckoutSettings();
        if (checkout != null) {
            text = checkout.getTarget();
        }
        return text == null || text.trim().equals("");
    }

    public SyncPatternRequest getCredentials() {
        return new ClearCaseViewLister(this).collectPatterns();
    }

    public ProjectUpdateResult checkoutItem(RemoteItem element, Project2 project, String path, boolean first, boolean second, boolean third, ProgressHandler progress) throws Exception {
        return new ClearCaseUpdateAction(this).updateProject(element, project, path, first, second, third, progress);
    }

    /**
     * E.g. file /p/Model.vpp with name x gives /p/ClearCaseWorking/x.
     */
    public File getViewFileFor(File file, String name) {
        File viewDir = getViewDirectory(file);
        return new File(viewDir, name);
    }

    public File getMmhFile(File file, String name) {
        return buildVersionFile(file, name, "mmh");
    }

    public File getDifFile(File file, String name) {
        return buildVersionFile(file, name, "dif");
    }

    /**
     * Uses the parent of file, so a file with no parent component yields ClearCaseWorking relative
     * to the current directory.
     */
    public File getViewDirectory(File file) {
        return new File(file.getParent(), VIEW_DIR_NAME);
    }

    /**
     * Requires a local path, since new File(null) throws NullPointerException.
     */
    public String getViewDirectoryPath(ClearCaseElement element) {
        return getViewDirectory(new File(element.getLocalPath())).getAbsolutePath();
    }

    /**
     * Drops the last four characters of name and appends a dot and the extension, e.g. "Model.vpp"
     * with "dif" gives ClearCaseWorking/Model.dif beside file. Names shorter than four characters
     * throw.
     */
    File buildVersionFile(File file, String name, String extension) {
        String baseName = name.substring(0, name.length() - 4);
        File viewDir = getViewDirectory(file);
        return new File(viewDir, baseName + "." + extension);
    }

    public BaseItem runQuery(ViewPath2 location, String first, String second) {
        return new ViewCreator(this).createView(location, first, second);
    }

    @Override
    public ItemBatch createTask(RemoteItem element, IntArrayHolder holder, Cancellable cancellable) {
        // Reverting goes through DifFileProvider, which fetches each revision through
        // buildLocalPath.
        return new DifFileProvider(this).revertRevision(element, holder, cancellable);
    }

    public LocalModificationResult buildCheckoutRequest(Project2 project, RemoteItem element, ProgressHandler progress) {
        return new ModifiedModelLoader().loadModifiedModels(new ClearCaseExporter(this), project, element, progress);
    }
}
