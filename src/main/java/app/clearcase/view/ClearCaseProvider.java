/*
 * ClearCase back end for the teamwork client. It implements BaseRepository largely by building a
 * small command class from this package for each operation (add, history, labels, export, undo
 * checkout, merge, update, checkin) and passing itself in. Those commands reach cleartool through
 * getSession, which builds a new VersionControl from the connection module's tag, and reach the
 * view through getViewName, getWorkingDir or getViewPath. A project is a .vpp file whose siblings
 * (.mmh, .dif, .gc, .prop) are named by swapping the extension. Its view is a ClearCaseWorking
 * folder next to its working file.
 */
package app.clearcase.view;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import app.exec.CompileTask;
import app.exec.Compiler;
import app.process.OutputCollector;
import app.model8.BaseItem;
import app.model8.BranchState;
import app.model8.ChangeItem;
import app.model8.ChangeRecord;
import app.model8.CheckoutSettings;
import app.model8.CleanupTask;
import app.model8.ConnectionConfig;
import app.model8.FileSelection;
import app.model8.FileSelection2;
import app.model8.ListItem2;
import app.model8.MergeRequest;
import app.model8.ModuleChange;
import app.model8.NodeInfo;
import app.model8.ResultFlag;
import app.model8.ResultHolder;
import app.model8.RevisionInfo;
import app.model8.TextValue;
import app.model8.UpdateResult;
import app.model8.ValueItem;
import app.model8.VcsModule;
import app.model8.ActionBase;
import app.location.BranchRef;
import app.location.PathSpecs;
import app.location.RepoFile;
import app.location.RepoRevisionEntry;
import app.location.UrlRevision;
import app.db.FileUtils;
import app.db.SlashPathUtils;
import app.project.settings.ProjectLoader;
import app.project.settings.ProjectWriter;
import app.project.clearcase.ClearCaseReader;
import app.project.clearcase.ClearCaseWriter;
import app.bug.MergeContext;
import app.sync2.BaseRepository;
import app.sync2.LockOperation;
import app.sync2.TeamworkManager;
import app.sync2.TreeActions;
import teamwork.ui.ItemType;
import teamwork.ui.NamedItem;
import teamwork.ui.ProgressHandle;
import teamwork.ui.ProjectItem;
import teamwork.ui.RepositoryNode;
import app.util.Logger;
import app.util.PlatformInfo;

public class ClearCaseProvider extends BaseRepository {

    /**
     * Name of the view folder beside each project's working file; getWorkingDir appends it, and
     * isVersioned recognises it.
     */
    public static final String workingDirName = "ClearCaseWorking";
    /**
     * Extension of the properties companion that unlock looks for.
     */
    public static final String propSuffix = "prop";

    public ClearCaseProvider(TeamworkManager owner) {
        super(owner);
    }

    /**
     * The module must be a BranchRef; the path resolution is handed to ViewPathResolver.
     */
    public ModuleChange createDialog(VcsModule conn, Component parent) {
        ViewPathResolver resolver = new ViewPathResolver();
        return resolver.resolveViewPath((BranchRef) conn);
    }

    /**
     * Returns the command to run: the bare name on Windows, and otherwise the text printed by
     * "which cleartool", read from the collector after waitFor returns.
     */
    public static String locateCleartool() {
        // на Windows путь к cleartool не ищется через which
        if (PlatformInfo.isWindows()) {
            return "cleartool";
        }

        Compiler compiler = Compiler.getInstance();
        CompileTask task = compiler.createTask();

        OutputCollector out = new OutputCollector();
        task.setOutput(out);

        task.setCommand("which cleartool");
        task.start();
        task.waitFor();

        return out.getText();
    }

    public boolean canHandle(VcsModule entry) {
        return true;
    }

    public BranchState getState() {
        return new BranchState();
    }

    public int getProjectType(ItemType type) {
        return 1;
    }

    /**
     * Counts as distributed when the statistics are null, have no tag, or have a tag that is only
     * whitespace.
     */
    @Override
    public boolean isDistributed() {
        String tag = null;
        CheckoutSettings stat = owner.getStatistics(false);
        if (stat != null) {
            tag = stat.getTag();
        }

        return tag == null || tag.trim().equals("");
    }

    /**
     * Adds oldFile to the view as a new .vpp element via AddElementCommand. The ChangeItem it
     * returns holds either the new entry or an error note.
     */
    public ChangeItem createDiffRequest(ConnectionConfig config, File oldFile, File newFile) {
        AddElementCommand command = new AddElementCommand(this);
        return command.addElement(config, oldFile);
    }

    public NamedItem[] getAllFiles(ItemType folder) {
        ViewChildren children = new ViewChildren(this);
        return children.listChildren(folder);
    }

    /**
     * Only RepoFile nodes are listed here; any other item gets null.
     */
    public NamedItem[] getChildren(NamedItem file) {
        if (file instanceof RepoFile) {
            ViewChildren children = new ViewChildren(this);
            return children.listBranchChildren((RepoFile)file);
        }
        return null;
    }

    public NamedItem[] getFilesFor(RepositoryNode node) {
        ViewChildren children = new ViewChildren(this);
        return children.listChildrenOfElement(node);
    }

    /**
     * Each call builds a new VersionControl from the connection module's tag, so the commands here
     * fetch one session and reuse it for a sequence of cleartool calls.
     */
    public VersionControl getSession() {
        BranchRef con = (BranchRef) owner.getConnection().getModule();
        return new VersionControl(con.getTag());
    }

    /** The teamwork client this provider works for (its settings and connection modules). */
    public TeamworkManager getRootItem() {
        return owner;
    }

    /**
     * The view name is the connection module's branch value, not its tag.
     */
    public String getViewName() {
        BranchRef con = (BranchRef) owner.getConnection().getModule();
        return con.getBranch();
    }

    public BaseItem createFolder(UrlRevision item, String dirName, String comment) {
        CreateFolderCommand op = new CreateFolderCommand(this);
        return op.createFolder(item, dirName, comment);
    }

    public ValueItem<ChangeRecord[]> getRevisions(ProjectItem fileState, Integer limit) {
        LabelsCommand command = new LabelsCommand(this);
        return command.getLabels((RepoFile) fileState, limit);
    }

    public RepoRevisionEntry[] getHistory(String workingDir, String file, String branch, Integer limit) {
        HistoryCommand command = new HistoryCommand(this);
        return command.getHistory(workingDir, file, branch, limit);
    }

    public ResultHolder getRevisionInfo(ProjectItem fileState, ActionBase action) {
        ActionExecutor executor = new ActionExecutor(this);
        return executor.executeAction(fileState, action);
    }

    /**
     * The view folder is a sibling of the given file; for example, /work/plan.vpp maps to
     * /work/ClearCaseWorking.
     */
    public File getWorkingDir(File file) {
        return new File(file.getParent(), workingDirName);
    }

    public UpdateResult doUpdate(ProjectItem projectItem, String message, int revision, ProgressHandle handle) {
        UpdateCommand command = new UpdateCommand(this);
        return command.update((RepoFile) projectItem, message, revision, handle);
    }

    public Component getParentComponent() {
        return owner.getParentComponent();
    }

    public File getWorkingFile(File base, String path) {
        File workingDir = getWorkingDir(base);
        return new File(workingDir, path);
    }

    @Override
    protected String getInfoFileName() {
        return "clearcase_config.xml";
    }

    @Override
    protected ProjectWriter createInfoSaver() {
        return new ClearCaseWriter();
    }

    @Override
    protected ProjectLoader createInfoLoader() {
        return new ClearCaseReader();
    }

    public boolean isOnline() {
        return false;
    }

    /**
     * When a tag is set, the result equals getTagType() == 1; with no tag it is false.
     */
    public boolean isTagged(ProjectItem projectItem) {
        RepoFile projFile = (RepoFile) projectItem;

        // определение контекста запуска, основанное на признаке branch или tag
        if (projFile.getTag() != null) {
            // имеется tag
            if (projFile.getTagType() == 1) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /** Checks the project out of the view at the given revision. */
    public ListItem2 getLogEntry(ProjectItem projectItem, String path, int revision, ProgressHandle progress) {
        ViewCheckout checkout = new ViewCheckout(this);
        return checkout.checkoutView((RepoFile) projectItem, path, revision, progress);
    }

    /**
     * Returns the view folder for a project that has a working file, and null otherwise. The view
     * is refreshed only when the folder exists and the project has a view state, but the folder is
     * returned even if it does not exist.
     */
    public File[] getPaths(ProjectItem projectItem) {
        RepoFile projFile = (RepoFile) projectItem;
        String workingFile = projFile.getWorkingFile();
        if (workingFile != null) {
            File workingDir = getWorkingDir(new File(workingFile));
            if (workingDir.exists()) {
                if (projFile.getViewState() != null) {
                    getSession().updateView(workingDir);
                }
            }
            return new File[]{workingDir};
        }
        return null;
    }

    @Override
    public int resolveRevision(ProjectItem projectItem, int incRev) {
        return ++incRev;
    }

    /**
     * CheckinHandler receives the two messages, the project, the base and selected files, the
     * first revision and the progress handle.
     */
    public NodeInfo createCommitJob(String updateMessage, String message, ProjectItem projItem,
                                    File base, File selected, int first, MergeContext globalState,
                                    String clearName, boolean goLabeling, boolean updating,
                                    boolean exportSubs, final ProgressHandle handle) {
        CheckinHandler builder = new CheckinHandler(this);
        return builder.checkinFile(updateMessage, message, projItem,
                base, selected, first, handle
        );
    }

    /**
     * UpdatePlanner receives the project, the cleanTree flag and dirFile.
     */
    public CleanupTask createUpdate(ProjectItem projItem, int firstRev,
                                    long time,
                                    boolean cleanTree,
                                    File dirFile,
                                    boolean update,
                                    ProgressHandle progress) {
        UpdatePlanner planner = new UpdatePlanner(this);
        return planner.planUpdate((RepoFile) projItem, cleanTree, dirFile);
    }

    /**
     * dirName is passed as the destination file itself (destDir is null), so no name is built.
     * Success is read from the BaseItem's enabled flag.
     */
    public boolean exportTo(ProjectItem projectItem, File dirName, String extension, int revision) {
        return exportVersion(projectItem, dirName, null, extension, revision).isEnabled();
    }

    /**
     * Resolves the view directory and the destination, then hands off to copyVersion. The view
     * directory is the ClearCaseWorking folder beside the working file when there is one, and
     * otherwise the item's own view dir. With no destFile, destDir is created and the file is
     * named after the project plus the extension, such as "plan.mmh"; destFile and destDir must
     * not both be null.
     */
    BaseItem exportVersion(ProjectItem projectItem,
                                                File destFile, File destDir, String extension,
                                                int revision) {
        RepoFile vpp = (RepoFile) projectItem;

        String label = vpp.getTag();
        String mmhFile = vpp.getOrigin();
        String vppFile = vpp.getVppPath();
        String workingFile = vpp.getWorkingFile();
        String vctDirPath = workingFile != null ? getWorkingDir(new File(workingFile)).getAbsolutePath()
                : vpp.getViewDir();
        File destination = destFile;
        if (destination == null) {
            destDir.mkdirs();
            destination = new File(destDir, vpp.getName() + "." + extension);
        }

        return copyVersion(vctDirPath, mmhFile, label, vppFile, destination, extension, revision);
    }

    private BaseItem copyVersion(
            String viewDir,
            String originFile,
            String label,
            String vppFile,
            File destFile,
            String ext,
            int revision
    ) {
        BaseItem result = new BaseItem();

        // The last three characters are replaced by ext, so "m/plan.vpp" with "gc" becomes
        // "m/plan.gc". vppFile must therefore end in a three-letter extension.
        String localName = vppFile.substring(0, vppFile.length() - 3) + ext;
        File saveFile = destFile;

        boolean vpp = "vpp".equals(ext);
        boolean dif = "dif".equals(ext);

        VersionControl cleartool = getSession();

        // At revision 1 no .dif or .mmh is fetched and an unchanged BaseItem is returned.
        // ExportCommand likewise requests these two only from revision 2 on.
        if (revision == 1 && ("dif".equals(ext) || "mmh".equals(ext))) {
            // нечего экспортировать
            return result;
        }

        int res = revision;

        // For extensions other than vpp, dif and mmh (such as gc), the given revision is first
        // mapped to that file's revision with findRevision. A result below 1 returns the empty
        // result.
        if (!vpp && !dif && !("mmh".equals(ext)) && revision >= 1) {
            res = cleartool.findRevision(viewDir, vppFile, localName, label, revision);
            if (res < 1) {
                return result;
            }
        }

        // The parent directory of the target is updated in the view before fetching, so the
        // requested version can be found there.
        cleartool.update(viewDir, SlashPathUtils.parentPath(localName), false, null);

        // The file is created and then deleted so that only its unique name is kept for cleartool
        // to write to. If no temp file can be made, cleartool writes directly to saveFile.
        File temp = null;
        try {
            temp = File.createTempFile("tw_cs", "");
            temp.delete();
        } catch (IOException e) {
            Logger.logException(e);
        }
        File dest = temp != null ? temp : saveFile;
        String targetName = PathSpecs.buildFullSpec(localName, originFile, res);
        OperationResult cstool = cleartool.getVersion(
                viewDir, targetName,
                dest.getAbsolutePath()
        );
        // Success needs both a successful cleartool result and an output file that exists; on
        // success a temp copy is moved into saveFile.
        if (cstool.isSuccess() && dest.exists()) {
            if (!dest.equals(saveFile)) {
                FileUtils.copyFile(dest, saveFile);
                if (!dest.delete()) dest.deleteOnExit();
            } else {
                // When cleartool wrote directly to saveFile, the file is made writable, and any
                // error from doing so is ignored.
                try {
                    saveFile.setWritable(true);
                } catch (Throwable ignore) {
                }
            }
            result.setEnabled(true);
        } else {
            // The label holds the cleartool error; ExportCommand treats a non-null label as a
            // failure.
            result.setLabel(cstool.getError());
        }

        return result;
    }

    /**
     * Drops the last four characters of sibl (a dot and a three-letter extension); for example,
     * "plan.vpp" with ext "dif" gives ClearCaseWorking/plan.dif beside base.
     */
    public File getWorkingFileWithExt(File base, String sibl, String ext)
    {
        String localName = sibl.substring(0, sibl.length() - 4);
        File workingDir = getWorkingDir(base);
        return new File(workingDir, localName + "." + ext);
    }

    @Override
    protected int getChangeCount(ProjectItem project) {
        RepoFile projectItem = (RepoFile)project;
        VersionControl cleartool = getSession();
        return cleartool.countChanges(projectItem);
    }

    @Override
    protected TreeActions createProjectState() {
        return null;
    }

    public boolean isConnected() {
        return false;
    }

    @Override
    public ActionListener createLockAction(ProjectItem file) {
        return new ItemActionListener(this, file);
    }

    /**
     * The item must have a working file; the result is the absolute path of the ClearCaseWorking
     * folder next to it.
     */
    public String getViewPath(RepoFile item) {
        return getWorkingDir(new File(item.getWorkingFile())).getAbsolutePath();
    }

    public String locate(RepoFile item) {
        return getViewPath(item);
    }

    /**
     * Pins each named file to the given revision on tag's branch, then adds that branch's LATEST
     * rules and one load rule per name, and sets the result on the view in dir. Insertion order
     * matters because the pinned rules must precede the branch-wide LATEST rules. For example,
     * {"m/a.vpp"} at revision 3 yields "element /m/a.vpp <path>/3" before "element *
     * <path>/LATEST". Revisions of 0 or less add no pin.
     */
    OperationResult applyConfig(String dir, String[] names, String tag, int revision) {
        ConfigSpec spec = new ConfigSpec();

        int size = names.length;

        for (int i = 0; i < size; i++) {
            spec.addElementRule(names[i], tag, revision);
        }

        spec.addMainRule(tag);

        for (int i = 0; i < size; i++) {
            spec.addLoadRule(names[i]);
        }

        String cspec = spec.toConfigSpec();
        VersionControl cleartool = getSession();
        OperationResult result = cleartool.setConfigSpec(dir, cspec);
        // Leftover update.*.updt files are deleted only after the new spec has been set
        // successfully.
        if (result.isSuccess()) {
            deleteUpdateFiles(dir);
            // All ok, cleanup updt files
        }

        return result;
    }

    /**
     * Only the top level of dir is scanned. A null listing, from a missing or unreadable
     * directory, deletes nothing, and failed deletes are ignored.
     */
    private void deleteUpdateFiles(String dir) {
        File viewDir = new File(dir);
        File[] files = viewDir.listFiles(new UpdtFileFilter(this));
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * Both commit and update require an item that is non-null and selected.
     */
    @Override
    public boolean canCommit(ProjectItem projectItem) {
        return projectItem != null && projectItem.isSelected();
    }

    @Override
    public boolean canUpdate(ProjectItem projectItem) {
        // Если и файл или папка выделена, то и обновлять тоже можно.
        return projectItem != null && projectItem.isSelected();
    }

    /**
     * Maps the tag state to a word: tag type 1 gives "Tag", any other tagged type gives "Branch",
     * and no tag gives "main".
     */
    public static String getBranchType(RepoFile projectItem) {
        String labelType = null;
        if (projectItem.getTag() != null) {
            if (projectItem.getTagType() == 1) {
                labelType = "Tag";
            } else {
                labelType = "Branch";
            }
        } else {
            labelType = "main";
        }
        return labelType;
    }

    public app.model8.OperationResult getDiffOptions(ProjectItem fileState, boolean checkout) {
        VersionChecker versionChecker = new VersionChecker(this);
        return versionChecker.checkVersionStatus((RepoFile) fileState);
    }

    public BaseItem getDiffSource(ProjectItem fileState, TextValue textValue) {
        UndoCheckoutCommand command = new UndoCheckoutCommand(this);
        return command.undoCheckout(fileState, textValue);
    }

    public MergeRequest mergeTo(RevisionInfo meta,
                                      ProjectItem from, ProjectItem into,
                                      ProgressHandle handle) {
        MergeHandler handler = new MergeHandler(this);
        return handler.mergeProjects(meta, from, into, handle);
    }

    /**
     * Cleans up the project's .prop companion in the view; for example, "m/plan.vpp" gives
     * "m/plan.prop". A checked-out .prop has its checkout undone. A file that is not an element
     * for the item's origin, tag type and tag is deleted. A checked-in element is left in place.
     */
    public void unlock(ProjectItem file) {
        RepoFile repoFile = (RepoFile)file;
        String repoDir = getViewPath(repoFile);
        String path = repoFile.getVppPath();
        String name = path.subSequence(0, path.length()-3) + ClearCaseProvider.propSuffix;
        VersionControl session = getSession();
        File missingFile = new File(repoDir, name);
        if (missingFile.exists()) {
            if (session.isCheckedOut(repoDir, name)) {
                session.undoCheckout(repoDir, name);
            } else if (!session.isElement(repoDir, name, repoFile.getOrigin(), repoFile.getTagType(), repoFile.getTag())) {
                missingFile.delete();
            }
        }
    }

    /**
     * ExportCommand writes the project files for each listed revision into dirDest.
     */
    public FileSelection2 getStatus(File dirDest, ProjectItem file, int[] itemDescriptions) {
        ExportCommand command = new ExportCommand(this);
        return command.exportRevisions(dirDest, file, itemDescriptions);
    }

    @Override
    public FileSelection createConfig() {
        DirectorySnapshotBuilder snapshotBuilder = new DirectorySnapshotBuilder(this);
        return snapshotBuilder.buildSnapshot();
    }

    @Override
    public ActionListener createHelpAction() {
        return new RefreshActionListener(this);
    }

    /**
     * This refresher is the object that AddFilesCommand resets and RefreshActionListener
     * refreshes.
     */
    @Override
    protected LockOperation createRefresher() {
        return new NullLabelProvider();
    }

    @Override
    public void setConfig(FileSelection config) {
        // Nothing to do
    }

    /**
     * True only for a file named exactly ClearCaseWorking, that is, a view folder of the kind
     * getWorkingDir builds.
     */
    public boolean isVersioned(File file) {
        return workingDirName.equals(file.getName());
    }

    /**
     * AddFilesCommand copies the files into the selection's branch directory and checks them in
     * with the comment.
     */
    @Override
    public ResultFlag createCommitTask(FileSelection selection, File[] files, String[] names, String comment) {
        AddFilesCommand command = new AddFilesCommand(this);
        return command.addFiles(selection, files, comment);
    }

    @Override
    public void onShow(Component parent) {
         showRetireNotice(parent, "ClearCase");
    }
}
