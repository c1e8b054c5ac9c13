/*
 * Runs the teamwork client's project operations for one ProjectContext. It keeps the context's
 * model (repository) list and its listed projects, and it drives checkout, update, commit, merge,
 * branch, revert and export through a RepositoryService that createProvider picks by the connected
 * settings' repository type. A checked-out working file sits beside a ".orig" pristine copy. After
 * checkout, commit and update, updateLocalProjectInfo refreshes that copy, the checksum table and
 * the project's local path, revision and dirty flag. A commit runs in two phases: prepareCommit
 * hands back an ItemContext that owns the opened local project and the update result, and commit
 * or cancelCommit must then consume and release it. All instances share two alive timers that run
 * on their own threads, and the partial-commit model selections keyed by local path.
 */
package teamwork.update;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import app.change.ChangeSet;
import app.config2.PlatformFlags;
import app.tree5.FileUtils;
import app.files.ModificationsArchive;
import app.sync2.ProjectHandler;
import app.i18n.LanguageManager;
import app.loader.ParseOptions;
import app.loader.ProjectParser;
import app.util.PathUtils;
import app.project.Project2;
import app.project.ProjectInfo;
import app.teamwork2.ProjectLoader;
import app.project.VersionReader;
import app.project.VersionInfo;
import app.util.Checksums;
import app.util.IdGenerator;
import app.util.Logger;
import clearcase.ClearCaseVcs;
import teamwork.core.CheckoutMarker;
import app.model.editor.CommitHook;
import app.teamwork2.CheckinLogFormat;
import teamwork.core.CommitSelection;
import teamwork.core.CompatibilityChecker;
import app.checkout.ConnectionSettingsStore;
import app.teamwork2.ExportSession;
import app.teamwork.HistoryEntry;
import teamwork.core.PartialCommitter;
import app.teamwork2.ProjectFilter;
import v.project.ProjectInitializer;
import app.checkout.ProjectsDataStore;
import app.teamwork2.TeamworkConfigWriter;
import app.solsatia.TeamworkProjectHandler;
import app.cvs.CvsProvider;
import app.filetree2.StatusListener;
import app.filetree2.RevertSettings;
import app.filetree2.FileSyncManager;
import app.filetree2.VersionedItem;
import app.filetree2.Nameable;
import app.vcs.model.ProjectHolder;
import app.vcs.model.CheckoutSettings;
import app.vcs.model.BranchAction;
import app.vcs.model.NamedItem;
import app.vcs.model.FileState;
import app.vcs.model.ItemContext;
import app.vcs.model.NullItem;
import app.vcs.model.RepositoryItem;
import app.vcs.model.AbstractItem;
import app.vcs.model.ConnectionSettings;
import app.vcs.model.IntArrayHolder;
import app.vcs.model.NameMatcher;
import app.vcs.model.RemoteItem;
import app.vcs.model.RevisionRef;
import app.vcs.model.BranchTask;
import app.vcs.model.EmptyItem;
import app.vcs.model.LabelItem;
import teamwork.model.LockCommitResult;
import teamwork.model.LockedModels;
import app.vcs.model.ProjectState;
import app.vcs.model.CountHolder;
import app.vcs.model.RepoOperation;
import app.vcs.model.BranchOptions;
import app.vcs.model.ItemConstants;
import app.vcs.model.ItemRef;
import teamwork.model.PartialCommitResult;
import app.vcs.model.ItemFlags;
import app.vcs.model.RootItem;
import teamwork.model.ReplaceProjectResult;
import app.vcs.model.ItemBatch;
import app.vcs.model.PathHolder;
import app.vcs.model.ConflictItem;
import teamwork.model.SvnActionResult;
import teamwork.model.TeamworkOptions;
import teamwork.model.UrlBranchTarget;
import vcs.perforce.PerforceProvider;
import app.branch.ProgressHandler;
import app.checkin.serial.CheckinLog2;
import app.checkin.serial.CheckinLog;
import app.checkin.serial.CommitContext;
import app.checkin.serial.CommitUpdateResult;
import app.checkin.serial.CompareProjectsOption;
import app.checkin.serial.ExportRevisionsData;
import app.checkin.serial.FileServerResult;
import app.checkin.serial.TwFileValueResult;
import app.checkin.serial.MergeTWFileResult;
import app.checkin.serial.ConflictCheckResult;
import app.checkin.serial.LogEntryDetail;
import app.checkin.serial.LogEntryList;
import app.checkin.serial.SyncPatternRequest;
import app.checkin.serial.ResultInfo;
import app.checkin.serial.CheckinLogResponse;
import app.checkin.serial.Identity;
import app.checkin.serial.ProjectUpdateResult;
import app.checkin.serial.RevertRevisionResult;
import app.checkin.serial.ExportTask;
import app.checkin.serial.TempFileResult;
import app.checkin.serial.CheckUpdateInfo;
import app.checkin.serial.ChangeInfo;
import app.commit.LocalModificationResult;
import app.commit.NullModelHandler;
import app.teamwork2.ModelCleaner;
import app.commit.Cancellable;
import app.commit.RepositoryService;
import app.net.session.VptsRepository;
import app.svn2.SvnVcs;

/**
 * Client-side entry point for teamwork project operations.
 */
public class ProjectFiles {
    /**
     * Period handed to both alive timers: 60000 ms, one minute.
     */
    private static final int ALIVE_TIMEOUT_MS = 60000;

    /**
     * Timer of the commit wait, or null when none runs. It is static, so every ProjectFiles shares
     * it; commit, cancelCommit, cancelUpdate and cancelMergeProject stop it through
     * stopCommitAliveTimer.
     */
    private static AliveTimer commitAliveTimer;

    /**
     * Timer of the sync-pattern wait. It is kept and stopped the same way as the commit timer but
     * is independent of it.
     */
    private static AliveTimer synPatternAliveTimer;

    /**
     * prepareCommit sets this as the message of a preparation that has nothing to commit;
     * preparePartialCommit compares the preparation's error text with it to report an information
     * instead of an error.
     */
    public static final String NOTHING_CHANGED_MESSAGE = "Nothing has changed since the last commit.";

    /**
     * Holds all instance state: the project and model lists, the connection and backup settings,
     * the client service, the checksum table and the options. ProjectFiles objects over one
     * context therefore see the same data.
     */
    private final ProjectContext context;

    public static void startCommitAliveTimer(ActionListener listener) {
        // The running timer is flagged stopped and dropped before a new one takes the field, so
        // the earlier one is not left unflagged and unreachable.
        stopCommitAliveTimer();
        try {
            Logger.debug("startCommitAliveTimer ");
            commitAliveTimer = new AliveTimer(ALIVE_TIMEOUT_MS, listener);
            Thread thread = new Thread(commitAliveTimer);
            thread.setPriority(Thread.MAX_PRIORITY);
            thread.start();
        } catch (Exception ex) {
            Logger.debug(ex);
        }

    }

    /**
     * Flags the timer stopped rather than interrupting its thread. With no timer it only logs, so
     * callers may call it whether or not a wait is running.
     */
    public static void stopCommitAliveTimer() {
        Logger.debug("stopCommitAliveTimer " + commitAliveTimer);
        if (commitAliveTimer != null) {
            commitAliveTimer.setStopped(true);
            commitAliveTimer = null;
        }
    }

    public static void startSynPatternAliveTimer(ActionListener listener) {
        // As with the commit timer, any earlier sync-pattern timer is stopped first, so the field
        // holds one timer at a time.
        stopSynPatternAliveTimer();
        try {
            Logger.debug("startSynPatternAliveTimer ");
            synPatternAliveTimer = new AliveTimer(ALIVE_TIMEOUT_MS, listener);
            Thread thread = new Thread(synPatternAliveTimer);
            thread.setPriority(Thread.MAX_PRIORITY);
            thread.start();
        } catch (Exception ex) {
            Logger.debug(ex);
        }

    }

    /**
     * Same contract as stopCommitAliveTimer, applied to the sync-pattern timer only.
     */
    public static void stopSynPatternAliveTimer() {
        Logger.debug("stopSynPatternAliveTimer " + synPatternAliveTimer);
        if (synPatternAliveTimer != null) {
            synPatternAliveTimer.setStopped(true);
            synPatternAliveTimer = null;
        }
    }

    /**
     * The feature codes are the repository types that createProvider switches on. Code 0 (the
     * teamwork server) is allowed in every edition, codes 1 to 4 (Subversion, CVS, Perforce,
     * ClearCase) follow their PlatformFlags switches, and any other code is refused.
     */
    public static boolean canUseFeature(int feature) {
        switch (feature) {
            case 0:
                return true;
            case 1:
                return PlatformFlags.svnEnabled;
            case 2:
                return PlatformFlags.cvsEnabled;
            case 3:
                return PlatformFlags.perforceEnabled;
            case 4:
                return PlatformFlags.clearCaseEnabled;
            default:
                return false;
        }
    }

    /**
     * Builds the upgrade message for Subversion (1), CVS (2) or Perforce (3) from the edition each
     * needs. ClearCase (4), the server (0) and unknown codes fall through the switch with no names
     * set.
     */
    public static String getEditionRequirementMessage(int feature) {
        String editionName = null;
        String featureName = null;
        switch (feature) {
            case 1:
                featureName = "Subversion";
                editionName = PlatformFlags.getEditionName(PlatformFlags.svnEdition);
                break;
            case 2:
                featureName = "CVS";
                editionName = PlatformFlags.getEditionName(PlatformFlags.cvsEdition);
                break;
            case 3:
                featureName = "Perforce";
                editionName = PlatformFlags.getEditionName(PlatformFlags.perforceEdition);
                break;
        }
        // Also null when PlatformFlags gives no name for the edition. Example: feature 2 whose
        // edition is named E gives "CVS is available from the E Edition or above only."
        if (editionName == null || featureName == null)
            return null;
        return featureName + " is available from the " + editionName + " Edition or above only.";
    }

    public ProjectFiles(ProjectContext projectContext) {
        // The context reference is kept, so everything this object changes is seen by other
        // holders of the same context.
        context = projectContext;
    }

    public ProjectContext getContext() {
        return context;
    }

    /** Whether this edition has the teamwork client's local projects: the same as isTeamworkEnabled. */
    public static boolean hasLocalSite() {
        return isTeamworkEnabled();
    }

    /** The pristine copy of the checked-out project file: its .orig file. */
    public static File getBaseRevisionFile(File file) {
        return getOrigFile(file);
    }

    public static boolean isTeamworkEnabled() {
        return PlatformFlags.teamworkEnabled;
    }

    /**
     * Each call builds a new provider from the connected settings' type. With no connected project
     * it passes -1, which createProvider turns into the NullModelHandler.
     */
    public RepositoryService getProvider() {
        return createProvider(context.getProject() == null ? -1 : context.getProject().getType());
    }

    /**
     * Creates the provider for the given repository type.
     *
     * @param type repository type of the connection settings
     * @return provider instance
     */
    public RepositoryService createProvider(int type) {
        // Types follow canUseFeature's codes. Unknown types, including the -1 from getProvider,
        // get a NullModelHandler instead of null, so callers can call into the result without a
        // check.
        RepositoryService provider = null;
        switch (type) {
            case 0:
                provider = new VptsRepository(context);
                break;
            case 1:
                provider = new SvnVcs(context);
                break;
            case 2:
                provider = new CvsProvider(context);
                break;
            case 3:
                provider = new PerforceProvider(context);
                break;
            case 4:
                provider = new ClearCaseVcs(context);
                break;
            default:
                provider = new NullModelHandler(context);
        }
        return provider;
    }

    public void applicationExit() {
        // The backup settings are written before clearProjectState refreshes the provider state
        // and drops the connected project.
        Logger.debug(" ------------ applicationExit ------------ ");
        persistProjectInfo();
        clearProjectState();
    }

    public void persistProjectInfo() {
        // Only the backup settings are written, to the client service's settings path. With none
        // on the context, no file is touched.
        ConnectionSettings connectionSettings = context.getBackupProject();
        if (connectionSettings != null) {
            new ConnectionSettingsStore().save(connectionSettings, context.getClientService().getSettingsPath());
        }
    }

    public ConnectionSettings loadOrCreateProjectInfo() {
        // The first call makes empty settings, puts them on the context and then fills them from
        // the settings file. Later calls get the same object and do not read the file again, so
        // edits made since then are kept.
        ConnectionSettings connectionSettings = context.getBackupProject();
        if (connectionSettings == null) {
            connectionSettings = new ConnectionSettings();
            context.setBackupProject(connectionSettings);
            new ConnectionSettingsStore().load(connectionSettings, context.getClientService().getSettingsPath());
        }
        return connectionSettings;

    }

    /** The teamwork client's folder, which holds the providers' client info files. */
    public String getClientDir() {
        return context.getClientService().getLocalRoot();
    }

    public boolean projectFileExists() {
        // Checks only that a file exists at the settings path, not that it holds valid settings.
        return new File(context.getClientService().getSettingsPath()).exists();
    }

    public RevisionRef connectProject(final ConnectionSettings connectionSettings, Component parent) {
        // The provider is chosen from the given settings, not from the context, because no project
        // may be connected yet.
        RepositoryService provider = createProvider(connectionSettings.getType());
        RevisionRef result = provider.createPanel(connectionSettings, parent);
        // Only a successful result changes the context. A failed or cancelled connection returns
        // the result with the context's project, lists and saved settings as they were.
        if (result != null && result.isSuccess()) {
            // The settings become the connected project before the lists are rebuilt, so the
            // status listener's refresh and later getProvider calls use the new repository type.
            context.setProject(connectionSettings);
            StatusListener filesManager = context.getStatusListener();
            if (filesManager != null) {
                filesManager.refresh();
            }
            context.setParentComponent(parent);

            // Rebuilds the model list from the result. The settings are then saved so that
            // loadOrCreateProjectInfo can read them on the next start.
            applyResult(provider, result);

            persistProjectInfo();
        }
        return result;
    }

    /**
     * Applies an empty result through the provider of the settings' type, which empties the
     * project and model lists. The context's connected project is left as it is. Null settings do
     * nothing.
     */
    public void disconnectProject(ConnectionSettings connectionSettings, Component parent) {
        if (connectionSettings != null) {
            RepositoryService provider = createProvider(connectionSettings.getType());
            applyResult(provider, new RevisionRef());
        }
    }

    private void applyResult(RepositoryService provider, RevisionRef result) {
        // Both lists are emptied before the provider's canOpen sees the result, so no project or
        // model from an earlier connection survives.
        context.getProjectList().clear();
        context.getModelList().clear();
        provider.canOpen(result);

        NameMatcher model = result.getItem();
        if (model != null) {
            List itemList = context.getModelList();
            // isNew turns true when an entry with the same key was found and overwritten in place,
            // keeping its position. The model is appended at the end only when no entry matched.
            boolean isNew = false;
            for (int i = 0, n = itemList.size(); i < n; i++) {
                NameMatcher container = (NameMatcher) itemList.get(i);
                if (container.sameKey(model)) {
                    // an entry for the same model is replaced by the new one
                    itemList.set(i, model);
                    isNew = true;
                    break;
                }
            }

            if (!isNew) {
                itemList.add(model);
            }

        }

    }

    public void clearProjectState() {
        // The provider is built while the project is still set. Setting null first would make
        // getProvider pass -1 and refresh the NullModelHandler instead.
        getProvider().refreshState();
        context.setProject(null);
        StatusListener filesManager = context.getStatusListener();
        if (filesManager != null) {
            filesManager.refresh();
        }

    }

    public void setModels(NameMatcher[] models) {
        // The list is replaced in place, so holders of the same list object see the new models;
        // null leaves it empty.
        List itemList = context.getModelList();
        itemList.clear();
        if (models != null) {
            itemList.addAll(Arrays.asList(models));
        }

    }

    public void addModel(NameMatcher container) {
        context.getModelList().add(container);
    }

    public void removeModel(NameMatcher container) {
        context.getModelList().remove(container);
    }

    /**
     * Returns null instead of an empty array when there are no models, so callers such as
     * isShowAllVisible test for null.
     */
    public NameMatcher[] getModels() {
        List itemList = context.getModelList();
        if (itemList != null && !itemList.isEmpty()) {
            NameMatcher[] models = new NameMatcher[itemList.size()];
            return (NameMatcher[]) itemList.toArray(models);
        } else {
            return null;
        }

    }

    /** The context's checkout settings; with create, made and set on the context when it has none. */
    public CheckoutSettings createSettings(boolean create) {
        CheckoutSettings settings = context.getCheckoutSettings();
        if (settings == null && create) {
            settings = new CheckoutSettings();
            context.setSession(settings);
        }
        return settings;
    }

    public NameMatcher[] getRepositories() {
        return getModels();
    }

    public void setRepositories(NameMatcher[] repositories) {
        setModels(repositories);
    }

    /** The folders (projects and sub-folders) the provider lists in the repository. */
    public AbstractItem[] listFolders(NameMatcher repository) {
        return getModelRevisions(repository);
    }

    public AbstractItem[] listSubFolders(AbstractItem folder) {
        return getRevisionChanges(folder);
    }

    public AbstractItem[] getModelRevisions(NameMatcher model) {
        return getProvider().listEntriesFor(model);
    }

    public AbstractItem[] getRevisionChanges(AbstractItem revision) {
        return getProvider().listSubEntries(revision);
    }

    public void addProject(RemoteItem project) {
        context.getProjectList().add(project);
    }

    public void removeProject(RemoteItem project) {
        // Removing the entry from the list alone would leave the working file, the pristine copy
        // and the files folder on disk; removeProjectFiles deletes them too.
        List projectList = context.getProjectList();
        projectList.remove(project);
        removeProjectFiles(project);
    }

    public void setProjects(RemoteItem[] projects) {
        // Before the list is replaced, every listed project without a sameAs match in the new
        // array has its local files deleted; matched projects keep theirs, and isNew means a match
        // was found. Example: with {A, B} listed and {B, C} given, A's files go, B's stay and the
        // list becomes {B, C}. A null array deletes the files of all listed projects and empties
        // the list.
        RemoteItem[] projectInfos = getProjects();
        if (projectInfos != null) {
            for (int i = 0, n = projectInfos.length; i < n; i++) {
                RemoteItem projectInfo = projectInfos[i];
                boolean isNew = false;
                if (projects != null) {
                    for (int j = 0, m = projects.length; j < m; j++) {
                        if (projectInfo.sameAs(projects[j])) {
                            isNew = true;
                            break;
                        }
                    }
                }
                if (!isNew) {
                    removeProjectFiles(projectInfo);
                }
            }
        }
        List projectList = context.getProjectList();
        projectList.clear();
        if (projects != null) {
            projectList.addAll(Arrays.asList(projects));
        }
    }

    public RemoteItem[] getProjects() {
        // Returns null instead of an empty array when nothing is listed. The array is separate
        // from the list, so changing it does not change the list.
        List projectList = context.getProjectList();
        if (!projectList.isEmpty()) {
            RemoteItem[] projects = new RemoteItem[projectList.size()];
            return (RemoteItem[]) projectList.toArray(projects);
        } else {
            return null;
        }
    }

    public int indexOfProject(RemoteItem project) {
        // Matches by sameAs rather than by identity. Returns the first matching index, or -1 when
        // nothing matches or the list is empty; replaceProject uses this index as the slot to
        // overwrite.
        RemoteItem projects[] = getProjects();
        if (projects != null) {
            for (int i = 0, n = projects.length; i < n; i++) {
                if (projects[i].sameAs(project)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public RemoteItem findProject(ProjectFilter filter) {
        // Returns the first listed project, in list order, that the filter accepts. The lookups by
        // name, path and id below differ only in the filter they pass.
        RemoteItem projects[] = getProjects();
        if (projects != null) {
            for (int i = 0, n = projects.length; i < n; i++) {
                RemoteItem product = projects[i];
                if (filter.accept(product)) {
                    return product;
                }

            }
        }
        return null;
    }

    public RemoteItem findProject(String projectName) {
        return findProjectByName(projectName);
    }

    public RemoteItem findProjectByName(String projectName) {
        return findProject(new NameMatchFilter(this, projectName));
    }

    public RemoteItem findProjectByPath(String filePath) {
        // A null path returns null without scanning the list.
        return filePath != null ? findProject(new ElementNameFilter(this, filePath)) : null;
    }

    public RemoteItem findProjectById(String serverName) {
        return findProject(new ProjectNameFilter(this, serverName));
    }

    public RemoteItem getProject(int index) {
        // The index must lie below getProjectCount(); otherwise List.get throws
        // IndexOutOfBoundsException.
        return (RemoteItem) context.getProjectList().get(index);
    }

    public int getProjectCount() {
        return context.getProjectList().size();
    }

    public NamedItem checkoutProject(RemoteItem project, ProgressHandler monitor) {
        // Passes revision -1 and resets the working copy. The provider's openSession decides what
        // -1 selects.
        return checkoutProject(project, -1, true, monitor);
    }

    public NamedItem checkoutProject(RemoteItem project, int revision) {
        return checkoutProject(project, revision, true, null);
    }

    public NamedItem checkoutProject(RemoteItem project, int revision, boolean resetWorkingCopy) {
        return checkoutProject(project, revision, resetWorkingCopy, null);
    }

    public NamedItem checkoutProject(RemoteItem project, int revision, boolean resetWorkingCopy, ProgressHandler monitor) {
        // A null project returns null without touching the client or the provider.
        if (project != null) {
            if (monitor != null) {
                // Sub-progress moves through 0, 20, 90 and 100 as the target is chosen, the
                // provider opens the session, the checkout is recorded and the files are fetched.
                monitor.setProgress(100);
                monitor.setSubProgress(0);
                monitor.setMessage(LanguageManager.getInstance().format("Checkout {0}...", new String[]{project.getDisplayName()}));
            }
            String localPath = project.getLocalPath();
            ProjectStore clientService = context.getClientService();
            // If the client has this project's file open, it is closed first so that the provider
            // replaces a file the client is not holding.
            if (localPath != null && clientService.isOpened(localPath)) {
                clientService.closeProject();
            }
            String targetPath;
            // The path of an earlier checkout is reused. Otherwise the client service derives a
            // path from the project's name and display name.
            if (localPath != null) {
                targetPath = localPath;
            } else {
                targetPath = clientService.getLocalProjectPath(project.getName(), project.getDisplayName());
            }
            if (monitor != null) {
                monitor.setSubProgress(20);
            }
            RepositoryService provider = getProvider();
            NamedItem result = provider.openSession(project, targetPath, revision, monitor);
            // A result without success is returned untouched, and the project's local info is not
            // recorded.
            if (result != null && result.isSuccess()) {
                File file = new File(targetPath);
                try {
                    VersionInfo info = VersionReader.read(file);
                    // A file without teamwork version info or a project id fails the checkout, and
                    // the local path and dirty flag are cleared so the project does not look
                    // checked out. An exception while reading is only logged, and the checkout
                    // goes on as if the file were valid.
                    if (info == null || info.getProjectId() == null) {
                        result.setSuccess(false);
                        result.setError("Project file is not valid teamwork project, checkout fail.");
                        project.setLocalPath(null);
                        project.setDirty(false);
                        return result;
                    }
                } catch (Exception ex) {
                    Logger.debug(ex);
                }
                if (monitor != null) {
                    monitor.setSubProgress(90);
                }
                // Records the canonical path and the revision the result reports. The checksum is
                // cached, the freshly checked-out file is copied as the new .orig, the checkout is
                // marked, and the working copy is reset as the caller chose.
                updateLocalProjectInfo(getCanonicalPath(file), project, result.getIndex(), true, true,
                        new File(getCanonicalPath(file)), true, resetWorkingCopy, result.getName());
                if (isFilesSupported()) {
                    // With file synchronization on, the project's files at the same revision are
                    // fetched too. When they fail, their error text goes onto the checkout result.
                    EmptyItem filesResult = provider.getItemAt(project, revision, null);
                    if (filesResult != null && filesResult.isSuccess()) {
                        result.setMessage("Checkout done.");
                    } else if (filesResult != null) {
                        result.setError(filesResult.getErrorMessage());
                    }
                }
                if (monitor != null) {
                    monitor.setSubProgress(100);
                    monitor.setMessage(LanguageManager.getInstance().translate("Checkout done."));
                }
            }
            return result;
        }
        return null;
    }

    /**
     * Pristine copy kept beside the checked-out project file.
     */
    public static File getOrigFile(File file) {
        // Example: "/work/Shop/Shop.vpp" gives "/work/Shop/Shop.vpp.orig". A file with no parent
        // gives a bare relative name, and null gives null.
        if (file != null) {
            return new File(file.getParent(), file.getName() + ".orig");
        }
        return null;
    }

    /**
     * Another name for getOrigFile; getLocalFile and locate below return the same file.
     */
    public static File getPfiFile(File file) {
        return getOrigFile(file);
    }

    public static File getLocalFile(File file) {
        return getOrigFile(file);
    }

    public static File locate(File file) {
        return getOrigFile(file);
    }

    public void registerCheckout(String path, RemoteItem project, int revision, String revisionLabel) {
        // Records the file at path as checked out at revision. The checksum is cached and the
        // .orig refreshed from that same file, but no checkout marker is set and the working copy
        // is not reset. revertProject relies on this after copying the .orig back.
        updateLocalProjectInfo(path, project, revision, true, true, new File(path), false, false, revisionLabel);
    }

    /**
     * Bookkeeping shared by checkout, update, commit and revert. The provider's item status, the
     * .orig refresh, the checkout marker and the checksum come before the project's own fields,
     * the session record and saveState, so a failure in an early step leaves the project's fields
     * as they were. Any Throwable is logged at info level and swallowed, and callers are not told.
     */
    private void updateLocalProjectInfo(String path, RemoteItem project, int revision, boolean cacheChecksum,
                                        boolean keepOriginal, File sourceFile, boolean markCheckout,
                                        boolean resetWorkingCopy, String revisionLabel) {
        try {
            File projectFile = new File(path);
            String canonicalPath = getCanonicalPath(projectFile);
            getProvider().setItemStatus(revision, project, resetWorkingCopy);
            // With keepOriginal false, any existing .orig is left as it is.
            if (keepOriginal) {
                File origFile = getOrigFile(projectFile);
                // A null or missing source deletes the .orig, so no pristine copy of another
                // revision stays beside the file.
                if (sourceFile != null && sourceFile.exists()) {
                    // Copying is skipped when the contents already match. Example: applyUpdate's
                    // non-binary path passes the .orig itself as the source, so nothing is copied
                    // there.
                    if (!FileUtils.isSameContent(sourceFile, origFile)) {
                        FileUtils.copy(sourceFile, origFile);
                    }
                } else {
                    origFile.delete();
                }
            }
            if (markCheckout) {
                CheckoutMarker.mark(projectFile);
            }
            if (cacheChecksum) {
                cacheFileContent(canonicalPath);
            }
            // dirty is set here and cleared where local info is dropped (clearLocalFileInfo,
            // discardProjectChanges, a failed checkout). getProjectStatus passes it to buildStatus
            // as checkedOut, and isCheckoutAvailable refuses projects that have it set.
            project.setTimestamp(System.currentTimeMillis());
            project.setDirty(true);
            project.setLocalPath(canonicalPath);
            project.setRevisionNumber(revision);
            // getOrCreateSessionInfo makes the session data on first need, without the root path
            // that getLocalizer sets.
            getOrCreateSessionInfo(true).recordProject(project, getProvider().getLogger(), revisionLabel);
            saveState();
        } catch (Throwable ex) {
            Logger.info(ex);
        }
    }

    private String getCanonicalPath(File file) {
        return FileUtils.getCanonicalPath(file);
    }

    private void cacheFileContent(String filePath) {
        // The table is keyed by the path string as given, so a different spelling of the same file
        // gets a separate entry. A null checksum removes the entry instead of leaving a stale one.
        // A failure is only logged and leaves the table as it was.
        Hashtable hashtable = context.getChecksums();
        try {
            String hash = Checksums.compute(new File(filePath));
            if (hash != null) {
                hashtable.put(filePath, hash);
            } else {
                hashtable.remove(filePath);
            }

        } catch (Exception ex) {
            Logger.debug(ex);
        }
    }

    public ProjectUpdateResult prepareUpdate(RemoteItem project, RevertSettings filesTask, ProgressHandler monitor) {
        if (monitor != null) {
            monitor.setIndeterminate(false);
        }
        // A non-blank text from the provider is the reason the update cannot run and is returned
        // as the error; blank or null lets the update go on.
        String precondition = getProvider().getItemRevision(project);
        if (precondition != null && !precondition.trim().equals("")) {
            ProjectUpdateResult result = new ProjectUpdateResult();
            result.setErrorMessage(precondition);
            return result;
        }
        // The client's project is saved before anything is read from disk, and a failed save stops
        // the update.
        if (isTeamworkEnabled() && !context.getClientService().saveProject()) {
            ProjectUpdateResult result = new ProjectUpdateResult();
            result.setErrorMessage("Save project fail.");
            return result;
        }
        // The file tree is rescanned so that the later file synchronization sees the current
        // files.
        if (filesTask != null) {
            new FileSyncManager(filesTask.getRoot()).refreshAll((Nameable) null);
        }
        // The compatibility check only marks the result. An exception during the check is logged
        // and leaves the update marked compatible.
        boolean incompatible = false;
        try {
            CompatibilityChecker checker = new CompatibilityChecker();
            incompatible = !checker.check(checker.inspect(this, project), 2);
        } catch (Exception ex) {
            Logger.debug(ex);
        }
        Project2 localProject = new Project2();
        openProject(localProject, new File(project.getLocalPath()));
        try {
            // Runs as an update, not a commit: the three flags after the user are all off.
            ProjectUpdateResult result = getProvider().checkoutItem(project, localProject,
                    context.getProject().getUser(), false, false, false, monitor);
            if (result == null) {
                localProject.close();
                return result;
            }
            // From here on the result holds the local project through setMonitor. closeResources
            // is called on the result later by cancelUpdate or by applyUpdate's binary path.
            result.setIncompatible(incompatible);
            result.setMonitor(localProject);
            if (filesTask == null) {
                return result;
            }
            // The files task is marked as updating before the provider synchronizes it.
            filesTask.setUpdating(true);
            ConflictCheckResult syncResult = getProvider().getItemProperties(project, filesTask);
            if (syncResult != null && syncResult.isSuccess()) {
                return result;
            }
            // A failed synchronization becomes the result's error, with a fallback text when the
            // provider gave none. The local project stays attached to the result.
            String error = null;
            if (syncResult != null) {
                error = syncResult.getErrorMessage();
            }
            if (error == null || "".equals(error)) {
                error = "Files synchronizion failed";
            }
            result.setErrorMessage(error);
            return result;
        } catch (Exception ex) {
            Logger.debug(ex);
            // The project is closed here because no result owns it yet; the exception's message
            // becomes the error.
            localProject.close();
            ProjectUpdateResult result = new ProjectUpdateResult();
            result.setErrorMessage(ex.getMessage());
            return result;
        }
    }

    public ChangeInfo applyUpdate(RemoteItem project, ProjectUpdateResult updateResult, RevertSettings filesTask, ProgressHandler monitor) {
        // The provider applies the prepared update. What is recorded locally depends on the kind
        // of result it returns.
        ChangeInfo result = getProvider().prepareUpdate(project, updateResult, filesTask, monitor);
        if (result != null) {
            // A binary result rewrites the project file. Its source file, or its target when there
            // is no source, is recorded under its canonical path as the new pristine copy.
            if (result.isBinary()) {
                try {
                    boolean cacheChecksum = updateResult.shouldCacheChecksum();
                    File file = result.getSourceFile();
                    if (file == null) {
                        file = result.getTargetFile();
                    }
                    if (file != null) {
                        file = new File(getCanonicalPath(file));
                    }
                    File projectFile = new File(project.getLocalPath());
                    int revision = result.getNumber();
                    boolean keepOriginal;
                    if (isFilesSupported()) {
                        keepOriginal = result.isBinary();
                        // With file synchronization on and files still pending, the project's
                        // current revision is recorded instead of the new one, so the update does
                        // not count as complete until the files are in. Example: a project at 4, a
                        // result of 6 and pending files record revision 4.
                        if (!canAdvanceRevision(project, filesTask)) {
                            revision = project.getRevisionNumber();
                        }
                    } else {
                        keepOriginal = true;
                    }
                    updateLocalProjectInfo(getCanonicalPath(projectFile), project, revision, cacheChecksum, keepOriginal, file, false, false, null);
                    return result;
                } catch (Exception ex) {
                    Logger.debug(ex);
                } finally {
                    // After a binary result, the update's resources are closed whether or not the
                    // recording succeeded.
                    updateResult.closeResources();
                }
            } else if (updateResult.needsRevisionUpdate()) {
                File file = new File(project.getLocalPath());
                int revision = result.getNumber();
                updateLocalProjectInfo(getCanonicalPath(file), project, revision, false, true, getOrigFile(file), false, false, null);
            }
        }
        return result;
    }

    public void cancelUpdate(RemoteItem project, ProjectUpdateResult updateResult) {
        // Abandoning an update stops the commit timer, closes the prepared update's resources and
        // lets the provider reset the project. A null update result is allowed.
        Logger.debug("cancelUpdate ");
        stopCommitAliveTimer();
        if (updateResult != null) {
            updateResult.closeResources();
        }
        getProvider().resetItem(project);
    }

    public CheckUpdateInfo checkUpdate(RemoteItem project) {
        return getProvider().getLockInfo(project);
    }

    private boolean canAdvanceRevision(RemoteItem project, RevertSettings filesTask) {
        // False only when the project has pending files and there is either no files task or one
        // that still reports pending files. Example: pending files with a task whose pending count
        // is 0 give true.
        if (hasPendingFiles(project) && (filesTask == null || filesTask.getPendingCount() != 0)) {
            return false;
        }
        return true;
    }

    public String getLocalChecksum(RemoteItem project) {
        // Returns the checksum of the pristine copy, not of the working file. With no local path,
        // or when computing throws, the provider's getItemPath answer is returned instead; a null
        // checksum is returned as null.
        try {
            String localPath = project.getLocalPath();
            if (localPath != null) {
                File file = getOrigFile(new File(localPath));
                if (file != null) {
                    return Checksums.compute(file);
                }
            }
        } catch (Exception ex) {
            Logger.debug(ex);
        }
        return getProvider().getItemPath(project);
    }

    public ItemContext prepareCommit(RemoteItem project) {
        // Defaults: the project is saved first. Nothing is forced, fully checked, quiet or kept
        // from restore, and there is no files task and no monitor.
        return prepareCommit(project, false, false, true, false, false, false, null, null);
    }

    public ItemContext prepareCommit(RemoteItem project, boolean forceCommitLocal, boolean forceGC,
                                           boolean saveProject, boolean fullCheck, boolean quiet,
                                           boolean skipRestore, RevertSettings filesTask, ProgressHandler monitor) {
        // Returns null when teamwork is off or an unexpected exception is thrown. Otherwise it
        // returns an ItemContext whose success flag says whether commit may follow.
        if (!isTeamworkEnabled()) {
            return null;
        }
        ItemContext preparation = new ItemContext();
        Logger.debug("lForceCommitLocal " + forceCommitLocal);
        Logger.debug("lForceGC " + forceGC);
        File file = new File(project.getLocalPath());
        // The working file must carry teamwork version info before anything is saved or sent.
        if (VersionReader.read(file) == null) {
            preparation.setErrorMessage("No teamwork info in selected project.");
            return preparation;
        }
        if (saveProject) {
            // Commit is refused while saving is disabled, with the client's reason when it gives
            // one.
            if (!context.getClientService().isSaveEnabled()) {
                String reason = context.getClientService().getSaveDisabledReason();
                String error;
                if (reason == null) {
                    error = LanguageManager.getInstance().translate("Save disabled, commit fail.");
                } else {
                    error = LanguageManager.getInstance().format("Commit is disabled due to {0}", new String[]{reason});
                }
                preparation.setErrorMessage(error);
                return preparation;
            }
            // The project is saved only when it is the one open in the client, and a failed save
            // stops the commit.
            if (context.getClientService().isOpened(project.getLocalPath())) {
                if (monitor != null) {
                    monitor.setMessage("Saving...");
                }
                if (!context.getClientService().saveProject()) {
                    preparation.setErrorMessage(LanguageManager.getInstance().translate("Save project fail."));
                    return preparation;
                }
            }
            // The hook is kept only when its prepare succeeds; commit completes it after a
            // successful check-in.
            CommitHook hook = new CommitHook();
            if (hook.prepare(project)) {
                preparation.setCommitHook(hook);
            }
            if (filesTask != null) {
                new FileSyncManager(filesTask.getRoot()).refreshAll((Nameable) null);
            }
        }
        // A non-blank text from the provider is the reason the commit cannot run.
        String precondition = getProvider().getItemName(project);
        if (precondition != null && !precondition.trim().equals("")) {
            preparation.setErrorMessage(precondition);
            return preparation;
        }
        if (monitor != null) {
            monitor.setMessage("Reading project...");
        }
        Project2 localProject = new Project2();
        openProject(localProject, file);
        if (monitor != null) {
            monitor.setMessage("Prepare to commit...");
        }
        ProjectUpdateResult updateResult = null;
        try {
            try {
                // Checks the repository for newer revisions as a commit (the first flag after the
                // user is on), honouring forceCommitLocal and fullCheck. An exception becomes the
                // preparation's error.
                updateResult = getProvider().checkoutItem(project, localProject,
                        context.getProject().getUser(), true, forceCommitLocal, fullCheck, monitor);
            } catch (Exception ex) {
                Logger.debug(ex);
                preparation.setErrorMessage(ex.getMessage());
                return preparation;
            }
            Logger.debug("lUpdateProjectResult " + updateResult);
            // A null update result goes straight on to collecting the local changes below.
            if (updateResult == null) {
                Logger.debug("A");
            } else {
                // A cancelled update (the wait for another user's commit was stopped) commits
                // nothing; an up-to-date one goes on to the local changes. cancelCommit also
                // restores the opened project unless skipRestore is set.
                if (updateResult.isCancelled()) {
                    Logger.debug("B");
                    preparation.setActive(true);
                    cancelCommit(project, preparation, skipRestore);
                    return preparation;
                }
                // An update error cancels the commit. With skipRestore unset, the client is told
                // that the commit failed.
                if (updateResult.getErrorMessage() != null) {
                    Logger.debug("C");
                    preparation.setErrorMessage(updateResult.getErrorMessage());
                    cancelCommit(project, preparation, skipRestore);
                    return preparation;
                }
            }
            if (monitor != null) {
                monitor.setIndeterminate(false);
                monitor.setProgress(100);
            }
            CommitContext commitInfo = null;
            boolean failed = false;
            String failureMessage = null;
            app2.models.ModelResources changeSet = null;
            Logger.debug("lUpdateProjectResult " + updateResult);
            Logger.debug("" + (updateResult == null ? null : updateResult.getChanges()));
            if (monitor != null) {
                monitor.setSubProgress(5);
                monitor.pushSubProcess(0.9);
            }
            // The work comes from one of three sources. Changes brought by the update become the
            // commit's session when they hold pending content. A forced commit carries the update
            // as its session. Otherwise the provider builds a request from the local project's
            // modifications, and its change set and GC need are taken over.
            if (updateResult != null && updateResult.getChanges() != null) {
                // Update changes without pending content leave both the change set and the commit
                // info empty, so the nothing-changed test below can fire.
                if (!app.checkin.serial.RelationshipChecker.hasPendingContent(updateResult.getChanges())) {
                    changeSet = null;
                } else {
                    commitInfo = new CommitContext();
                    commitInfo.setSession(updateResult);
                }
            } else {
                Logger.debug("ForceCommit " + forceCommitLocal);
                if (forceCommitLocal) {
                    commitInfo = new CommitContext();
                    commitInfo.setForceCommit(forceCommitLocal);
                    commitInfo.setSession(updateResult);
                } else {
                    LocalModificationResult modification = getProvider().buildCheckoutRequest(localProject, project, monitor);
                    if (modification != null) {
                        preparation.setRequest(modification);
                        commitInfo = new CommitContext();
                        commitInfo.setChangeSet(modification.getChangeSet());
                        commitInfo.setForceGC(modification.needsGC());
                        changeSet = modification.getChangeSet();
                    }
                }
            }
            if (failed) {
                preparation.setErrorMessage(failureMessage);
                cancelCommit(project, preparation);
                return preparation;
            }
            if (monitor != null) {
                monitor.popSubProcess();
                monitor.setSubProgress(95);
                monitor.pushSubProcess(0.05);
            }
            boolean noChanges = false;
            // Nothing is to be committed when there is no change set with changes, the commit is
            // not forced, and no commit info carries a session. Example: no update result, no
            // force, and a modification whose change set has no changes give true.
            if ((changeSet == null || !changeSet.hasChanges()) && !forceCommitLocal
                    && (commitInfo == null || commitInfo.getSession() == null)) {
                noChanges = true;
            }
            if (commitInfo == null) {
                commitInfo = new CommitContext();
            }
            // The caller's forceGC replaces the GC need taken from the modification.
            commitInfo.setForceGC(forceGC);
            boolean filesModified = false;
            if (filesTask != null) {
                boolean skipSync = false;
                // When nothing else changed, files are synchronized only if some file has pending
                // actions. When there are model changes, files are synchronized in any case.
                if (noChanges) {
                    VersionedItem[] files = filesTask.getRoot().getFiles();
                    if (files != null) {
                        for (VersionedItem projectFile : files) {
                            if (projectFile.hasActions()) {
                                filesModified = true;
                                break;
                            }
                        }
                    }
                    skipSync = !filesModified;
                }
                if (!skipSync) {
                    ConflictCheckResult syncResult = getProvider().getItemProperties(project, filesTask);
                    // A failed synchronization cancels the commit and reports the provider's
                    // error, or a fallback text.
                    if (syncResult == null || !syncResult.isSuccess()) {
                        String error = null;
                        if (syncResult != null) {
                            error = syncResult.getErrorMessage();
                        }
                        if (error == null || "".equals(error)) {
                            error = "Files synchronizion failed";
                        }
                        preparation.setErrorMessage(error);
                        cancelCommit(project, preparation);
                        return preparation;
                    }
                }
            }
            // A commit with nothing to do is reported as active with a message but not as success,
            // so the finally block closes the local project and disposes of the request.
            if (noChanges && !filesModified) {
                preparation.setActive(true);
                preparation.setMessage(NOTHING_CHANGED_MESSAGE);
                return preparation;
            }
            Logger.debug("-------------");
            Logger.debug("lCommitInfo " + commitInfo);
            Logger.debug("" + commitInfo.getSummary());
            Logger.debug("" + context.getProject().getUser());
            Logger.debug("" + commitInfo.getAuthor());
            Logger.debug("-------------");
            // On success the preparation holds the commit info and the opened local project. The
            // finally block leaves them open because commit or cancelCommit takes them over.
            preparation.setSuccess(true);
            preparation.setUser(commitInfo);
            preparation.setLock(localProject);
            // The session is filled with the update result when no earlier branch set it, so
            // commit's finally block can close its resources.
            if (commitInfo.getSession() == null) {
                commitInfo.setSession(updateResult);
            }
            return preparation;
        } catch (Exception ex) {
            Logger.debug(ex);
            return null;
        } finally {
            // Any exit from this try without success, including a thrown exception, releases what
            // was opened here.
            if (!preparation.isSuccess()) {
                localProject.close();
                if (updateResult != null) {
                    updateResult.closeResources();
                }
                if (preparation.getRequest() != null) {
                    preparation.getRequest().dispose();
                }
            }
            if (monitor != null) {
                // Balances the sub-process pushed before the change collection, and the monitor is
                // finished on every exit from the try.
                monitor.popSubProcess();
                monitor.finish();
            }
        }
    }

    public FileState commit(RemoteItem project, ItemContext preparation, String comment) {
        // Commits with no monitor and no files task, and reopens the project afterwards.
        return commit(project, preparation, comment, null, true, null);
    }

    /** The name app.teamwork2.CommitController calls prepareCommit by. */
    public ItemContext commit(RemoteItem project, boolean forceCommitLocal, boolean forceGC, boolean saveProject,
                              boolean fullCheck, boolean quiet, boolean skipRestore, RevertSettings filesTask,
                              ProgressHandler monitor) {
        return prepareCommit(project, forceCommitLocal, forceGC, saveProject, fullCheck, quiet, skipRestore, filesTask,
                monitor);
    }

    /** The name app.teamwork2.ConfirmCommitTask calls commit by. */
    public FileState confirmCommit(RemoteItem project, ItemContext preparation, String comment, ProgressHandler monitor,
                                   boolean reopen, RevertSettings filesTask) {
        return commit(project, preparation, comment, monitor, reopen, filesTask);
    }

    public FileState commit(RemoteItem project, ItemContext preparation, String comment,
                                ProgressHandler monitor, boolean reopen, RevertSettings filesTask) {
        // The preparation must come from a successful prepareCommit or
        // updateAndCommitUntilNoNewerVersion. Its local project and commit info are used here and
        // released in the finally block.
        Project2 localProject = preparation.getLock();
        FileState outcome = new FileState();
        try {
            if (monitor != null) {
                monitor.setProgress(100);
                monitor.pushSubProcess(0.9);
            }
            CommitContext commitInfo = preparation.getUser();
            if (commitInfo == null) {
                commitInfo = new CommitContext();
            }
            commitInfo.setProject(filesTask);
            commitInfo.setMessage(comment);
            // A non-blank comment is moved to the end of the remembered comments, without
            // duplicates. Example: [a, b, c] with comment b becomes [a, c, b].
            if (comment != null && comment.trim().length() > 0) {
                List<String> comments = getTeamworkOptions(true).getComments();
                comments.remove(comment);
                comments.add(comment);
            }
            // The author is the connected user, set here rather than in prepareCommit.
            commitInfo.setAuthor(context.getProject().getUser());
            RepositoryService provider = getProvider();
            CommitUpdateResult result;
            try {
                result = provider.runQuery(localProject, commitInfo, project, monitor);
            } catch (OutOfMemoryError error) {
                Logger.info(error);
                result = new CommitUpdateResult();
                result.setMessage("Out of memory error.");
            }
            if (monitor != null) {
                monitor.popSubProcess();
                monitor.setSubProgress(90);
                monitor.setMessage("Committing...");
            }
            // A null result returns null, and the finally block still closes resources and
            // releases the preparation.
            if (result == null) {
                return null;
            }
            String error = result.getErrorMessage();
            // A provider error is returned on the outcome, and local info is not recorded.
            if (error != null && !error.trim().equals("")) {
                outcome.setErrorMessage(error);
                return outcome;
            }
            if (result == null) {
                cancelCommit(project, preparation);
                return outcome;
            }
            // Another project depends on a newer version. outcome.update marks the outcome with
            // the dependent project file, which the re-commit path reads through getFile; the
            // finally block's timer rule then applies.
            if (result.hasDependentProjects()) {
                outcome.update(true, result.getDependentProjectFile());
                outcome.setErrorMessage("has newer version");
                return outcome;
            }
            if (result == null) {
                Logger.warn("lResult == null");
                cancelCommit(project, preparation);
                return outcome;
            }
            // The committed revision is recorded, and the working file just committed is the
            // source for the pristine copy. With file synchronization on, that copy is refreshed
            // only when the result reports a change.
            int revision = result.getRevision();
            boolean keepOriginal;
            if (isFilesSupported()) {
                keepOriginal = result.isChanged();
            } else {
                keepOriginal = true;
            }
            updateLocalProjectInfo(project.getLocalPath(), project, revision, true, keepOriginal,
                    new File(project.getLocalPath()), false, false, null);
            // When the caller asks, the client reopens the project from its local path.
            if (reopen) {
                context.getClientService().openProject(project.getLocalPath());
            }
            try {
                // A failing hook is logged and does not undo the successful commit.
                CommitHook hook = preparation.getCommitHook();
                if (hook != null) {
                    hook.complete();
                }
            } catch (Exception ex) {
                Logger.debug(ex);
            }
            outcome.setSuccess(true);
            return outcome;
        } catch (Exception ex) {
            Logger.debug(ex);
            return null;
        } finally {
            ProjectUpdateResult updateResult = preparation.getUser().getSession();
            if (updateResult != null) {
                updateResult.closeResources();
            }
            // the timer stays alive while a re-commit against the newer version is pending
            if (!outcome.isDirty()) {
                stopCommitAliveTimer();
            }
            // The preparation is released on every exit from the try, success or failure.
            preparation.release();
            if (monitor != null) {
                monitor.finish();
            }
        }
    }

    public void cancelCommit(RemoteItem project, ItemContext preparation) {
        cancelCommit(project, preparation, false);
    }

    public void cancelCommit(RemoteItem project, ItemContext preparation, boolean skipRestore) {
        // Abandons a prepared commit. The preparation, which may be null, is released, the commit
        // timer is stopped and the provider is told to reset the project.
        Logger.debug("cancelCommit");
        if (preparation != null) {
            preparation.release();
        }
        stopCommitAliveTimer();
        getProvider().resetItem(project);
        // skipRestore suppresses the client's commit-failure handling; preparePartialCommit passes
        // true when it gives up.
        if (!skipRestore) {
            context.getClientService().reportCommitFailure(project.getLocalPath());
        }
    }

    public ItemRef createProject(ItemConstants request) {
        // Returns null when teamwork is off. Otherwise it returns an ItemRef holding either an
        // error or the provider's load result.
        if (!isTeamworkEnabled()) {
            return null;
        }
        File importFile = null;
        // The request's label is the file to import, its path is the new project's name and its
        // count is the file format. A null label makes an empty project.
        String importPath = request.getLabel();
        if (importPath != null) {
            importFile = new File(importPath);
        }
        String name = request.getPath();
        // The file is built in a fresh temporary folder that the finally block deletes, so the
        // provider must have read the file by the time loadRepository returns.
        File tempDir = FileUtils.createTempDirectory("tw_new");
        File projectFile = null;
        ItemRef result;
        try {
            projectFile = new File(tempDir, name + ".vpp");
            String projectId = IdGenerator.generate();
            RepositoryService provider = getProvider();
            int format = request.getCount();
            // The new file gets the author "Admin", the current time and a freshly generated
            // project id.
            String error = createProjectFile(importFile, name, "Admin", System.currentTimeMillis(), projectId, format,
                    projectFile.getAbsolutePath());
            if (error != null) {
                result = new ItemRef();
                result.setError(error);
            } else {
                result = provider.loadRepository(request, projectFile);
                if (result != null && result.isSuccess()) {
                    RemoteItem project = result.getItem();
                    // A name that is already listed only produces a message; the loaded project is
                    // neither added nor selected.
                    RemoteItem existing = findProjectByName(project.getName());
                    if (existing != null) {
                        result.setMessage(LanguageManager.getInstance().format("\"{0}\" already exist.",
                                new String[]{existing.getName()}));
                    } else {
                        addProject(project);
                        result.setSelected(true);
                        // With auto-checkout on, the new project is checked out at once.
                        if (context.isAutoCheckout()) {
                            NamedItem checkout = checkoutProject(project, (ProgressHandler) null);
                            result.setCheckedOut(checkout != null && checkout.isSuccess());
                            if (checkout != null && !checkout.isSuccess()) {
                                result.setCheckoutError(checkout.getErrorMessage());
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Exceptions become an error result, and the temporary folder is still deleted.
            Logger.debug(ex);
            result = new ItemRef();
            result.setError(ex.getLocalizedMessage());
            return result;
        } finally {
            if (projectFile != null) {
                projectFile.delete();
            }
            FileUtils.delete(tempDir, (FileFilter) null);
        }
        return result;
    }

    private String createProjectFile(File importFile, String name, String author, long createTime, String projectId,
                                     int format, String targetPath) {
        Project2 project = new Project2(importFile == null, importFile != null);
        if (importFile != null && !openProject(project, importFile)) {
            Logger.warn("cannnot init project, JALTATORProject cannot open :" + importFile);
            return "Cannot import \"" + importFile + "\"";
        }
        // The name and info fields are filled after the initializer has run on the project.
        new ProjectInitializer().initialize(project);
        project.setName(name);
        ProjectInfo info = project.getInfo();
        info.setAuthor(author);
        info.setCreateTime(createTime);
        info.setProjectId(projectId);
        info.setName(name);
        info.setFormat(format);
        File file = new File(targetPath);
        // The file is saved before the initialized flag is set, then saved again after
        // ModelCleaner has purged the trash. The file on disk therefore holds the cleaned model.
        project.save(file, null);
        project.setInitialized(true);
        new ModelCleaner().purgeTrash(project);
        project.save(file, null);
        project.close();
        new File(file.getParent(), file.getName() + "~1").delete();
        return null;
    }

    public ProjectHolder branch(RemoteItem project, BranchAction target) {
        // Logs the branch target by its kind. A failure while logging is swallowed, so the branch
        // still runs.
        try {
            if (target instanceof UrlBranchTarget) {
                Logger.info("branch to url : " + ((UrlBranchTarget) target).getUrl());
            } else if (target instanceof BranchOptions) {
                Logger.info("branch to name : " + ((BranchOptions) target).getName());
            }
        } catch (Exception ex) {
            Logger.debug(ex);
        }
        return getProvider().getFolderInfo(project, target);
    }

    /**
     * Computes a merge from source into target and previews the file merge. The result is returned
     * even when cancelled, and only a result marked success may go on to confirmMerge. Returns
     * null when teamwork is off.
     */
    public RepoOperation prepareMerge(RemoteItem source, RemoteItem target, CountHolder options,
                                    RevertSettings filesTask, ProgressHandler monitor) {
        if (!isTeamworkEnabled()) {
            return null;
        }
        // The connected user's name reaches the provider through the options' message.
        options.setMessage(context.getProject().getUser());
        RepositoryService provider = getProvider();
        RepoOperation result = provider.computeMerge(source, target, options, monitor);
        boolean cancel = false;
        try {
            // A missing, recursive or forced result cancels the merge.
            if (result == null) {
                Logger.debug("lMergeProjectResult null");
                cancel = true;
            } else if (result.isRecursive()) {
                Logger.debug("cancel 1 ");
                cancel = true;
            } else if (result.isForce()) {
                cancel = true;
            } else {
                boolean filesFailed = false;
                boolean filesChanged = false;
                if (filesTask != null) {
                    // Files are merged into a preview first. A successful preview is kept on the
                    // result as its context and tells whether any file changed.
                    MergeTWFileResult preview = provider.applyMerge(source, target, result, filesTask, monitor);
                    if (preview != null && preview.isSuccess()) {
                        filesChanged = !preview.isEmpty();
                        result.setContext(preview);
                    } else {
                        filesFailed = true;
                        String error = null;
                        if (preview != null) {
                            error = preview.getErrorMessage();
                        }
                        if (error == null || "".equals(error)) {
                            error = "Merge files failed.";
                        }
                        result.setError(error);
                    }
                }
                if (filesFailed) {
                    cancel = true;
                } else if (!app.checkin.serial.RelationshipChecker.hasPendingContent(result.getRoot()) && !filesChanged) {
                    cancel = true;
                } else {
                    result.setSuccess(true);
                }
            }
        } catch (Exception ex) {
            Logger.debug(ex);
        } finally {
            // Cancelling unlocks the target and closes the merge result's resources.
            if (cancel) {
                cancelMergeProject(target, result);
                if (result != null) {
                    result.closeResources();
                }
            }
        }
        return result;
    }

    /**
     * Carries out a merge that prepareMerge accepted. The target is checked out at the merge's
     * project revision, the files are merged, and the provider builds the copy request from the
     * merged and base projects. The merge result's resources are closed on every exit.
     */
    public RepositoryItem confirmMerge(RemoteItem source, RemoteItem target, RepoOperation mergeResult,
                                           CountHolder options, RevertSettings filesTask) {
        RepositoryItem result = null;
        Project2 baseProject = null;
        Project2 mergedProject = null;
        try {
            // The target's file is closed in the client before the checkout below replaces it.
            ProjectStore clientService = context.getClientService();
            if (clientService.isOpened(target.getLocalPath())) {
                clientService.closeProject();
            }
            // Both the project revision to check out and the revision counted in the confirmation
            // must be positive; otherwise the merge is cancelled and null is returned.
            int projectRevision = mergeResult.getLimit();
            int vppRevision = mergeResult.getDepth();
            if (projectRevision <= 0) {
                Logger.warn("MergeToProjectRevision <= 0 , won't  merge , " + projectRevision);
                cancelMergeProject(target, mergeResult);
                return null;
            }
            if (vppRevision <= 0) {
                Logger.warn("MergeToVppRevision <= 0 , won't  merge , " + vppRevision);
                cancelMergeProject(target, mergeResult);
                return null;
            }
            // The target is checked out at that revision without resetting the working copy.
            NamedItem checkoutResult = checkoutProject(target, projectRevision, false);
            if (checkoutResult == null) {
                Logger.warn("cannot check out ");
                result = new RepositoryItem();
                result.setErrorMessage("Check out project fail.");
                return result;
            }
            if (!checkoutResult.isSuccess()) {
                result = new RepositoryItem();
                result.setErrorMessage(checkoutResult.getErrorMessage());
                return result;
            }
            ProjectState confirmation = new ProjectState();
            confirmation.setModel(mergeResult.getRoot());
            confirmation.setName(context.getProject().getUser());
            confirmation.setRevisions(mergeResult.getRevisions());
            confirmation.setCount(vppRevision);
            confirmation.setHandler(options);
            confirmation.setCallback(mergeResult);
            // When the merge produced extra files, the base file and the last extra file are
            // opened as the base and merged projects for the provider; the finally block closes
            // them.
            File[] files = mergeResult.getExtras();
            if (files != null && files.length > 0) {
                baseProject = new Project2();
                openProject(baseProject, mergeResult.getBaseFile());
                mergedProject = new Project2();
                openProject(mergedProject, files[files.length - 1]);
            }
            if (filesTask != null) {
                // The files task is pointed at the target's node in the status tree before the
                // provider merges the files.
                filesTask.setRoot(filesTask.getProject().getStatusListener().nodeFor(target));
                LabelItem filesResult = getProvider().getDiff(source, target, filesTask);
                if (filesResult == null || !filesResult.isSuccess()) {
                    String error = null;
                    if (filesResult != null) {
                        error = filesResult.getErrorMessage();
                    }
                    if (error == null || "".equals(error)) {
                        error = "Merge files failed.";
                    }
                    result = new RepositoryItem();
                    result.setErrorMessage(error);
                    return result;
                }
            }
            // A null or failed confirmation cancels the merge; a successful one becomes the
            // merge's result.
            RepositoryItem confirmResult = getProvider().buildCopyRequest(confirmation, mergedProject, baseProject, source, target);
            if (confirmResult == null) {
                Logger.warn("ConfirmMergeResult == null");
                cancelMergeProject(target, mergeResult);
            } else if (confirmResult.getErrorMessage() != null && !confirmResult.getErrorMessage().trim().equals("")) {
                cancelMergeProject(target, mergeResult);
                result = new RepositoryItem();
                result.setErrorMessage(confirmResult.getErrorMessage());
            } else {
                result = confirmResult;
            }
        } catch (Exception ex) {
            Logger.debug(ex);
            return result;
        } finally {
            if (baseProject != null) {
                baseProject.close();
            }
            if (mergedProject != null) {
                mergedProject.close();
            }
            mergeResult.closeResources();
        }
        return result;
    }

    public void cancelMergeProject(RemoteItem project, RepoOperation mergeResult) {
        // Stops the commit timer, closes the merge's resources when there are any, and unlocks the
        // project at the provider.
        Logger.debug("cancelMergeProject");
        stopCommitAliveTimer();
        if (mergeResult != null) {
            mergeResult.closeResources();
        }
        getProvider().unlockItem(project);
    }

    /** Deletes the branch (or tag) as the provider's branch deleter does. */
    public ConflictItem removeBranch(RemoteItem branch, PathHolder request) {
        return requestRevision(branch, request);
    }

    public ConflictItem requestRevision(RemoteItem project, PathHolder request) {
        if (!isTeamworkEnabled()) {
            return null;
        }
        return getProvider().getBranchInfo(project, request);
    }

    public ReplaceProjectResult replaceProject(RemoteItem oldProject, RemoteItem newProject) {
        // Refused when newProject is already listed. oldProject is expected to be in the list:
        // newProject takes its slot, alias and position, and then the old project's local files
        // are deleted and the state is saved.
        ReplaceProjectResult result = new ReplaceProjectResult();
        if (indexOfProject(newProject) != -1) {
            result.setError(LanguageManager.getInstance().translate("Project already selected."));
            return result;
        }
        newProject.setAlias(oldProject.getAlias());
        int index = indexOfProject(oldProject);
        context.getProjectList().set(index, newProject);
        removeProjectFiles(oldProject);
        saveState();
        result.setSuccess(true);
        return result;
    }

    /** Points the listed project at its new location: the same as replaceProject. */
    public ReplaceProjectResult relocateItem(RemoteItem project, RemoteItem target) {
        return replaceProject(project, target);
    }

    private void removeProjectFiles(RemoteItem project) {
        // Deletes the provider's local folders for the project, the working file and its .orig,
        // the parent folder once it is empty, and the files folder with its teamwork file. The
        // status listener is told only when a files folder exists.
        File[] folders = getProvider().getLocalFiles(project);
        if (folders != null) {
            for (File folder : folders) {
                FileUtils.delete(folder, (FileFilter) null);
            }
        }
        if (project.getLocalPath() != null) {
            File file = new File(project.getLocalPath());
            File origFile = getOrigFile(file);
            File parentFile = file.getParentFile();
            file.delete();
            origFile.delete();
            String[] names = parentFile.list();
            // list() returns null for a folder that cannot be read, and that case is treated like
            // an empty folder.
            if (names == null || names.length < 1) {
                parentFile.delete();
            }
        }
        File filesFolder = getFilesFolder(project);
        if (filesFolder != null) {
            FileUtils.delete(filesFolder, (FileFilter) null);
            FileUtils.delete(FileSyncManager.teamworkFileFor(filesFolder), (FileFilter) null);
            context.getStatusListener().update(project);
        }
    }

    public RootItem refreshProject(RemoteItem project) {
        String localPath = project.getLocalPath();
        ProjectStore clientService = getContext().getClientService();
        // An open project is closed (after prepareClose) for the refresh and reopened only when
        // the refresh succeeds; after a failure it stays closed.
        boolean opened = clientService.isOpened(localPath);
        if (opened) {
            clientService.prepareClose();
            clientService.closeProject();
        }
        RepositoryService provider = getProvider();
        RootItem result = null;
        boolean failed = false;
        // With file synchronization on, the file tree is rescanned and all files are synchronized
        // first. A failure there skips the provider's status refresh and returns the error.
        if (isFilesSupported()) {
            app.filetree2.Project2 fileSet = context.getStatusListener().nodeFor(project);
            new FileSyncManager(fileSet).refreshAll((Nameable) null);
            BranchTask syncResult = provider.getItemsByType(project, (VersionedItem[]) null);
            if (syncResult == null || !syncResult.isSuccess()) {
                failed = true;
                result = new RootItem();
                result.setError(syncResult == null ? "Files synchronizion failed" : syncResult.getErrorMessage());
            }
        }
        if (!failed) {
            result = provider.getStatus(project);
        }
        if (result != null && result.isSuccess()) {
            // The checksum is cached again under the local path as the project stores it.
            cacheFileContent(localPath);
            if (opened) {
                clientService.openProject(localPath);
            }
        }
        return result;
    }

    public boolean canCheckout(RemoteItem project) {
        // Uses the connected project's provider. When not connected it uses the backup settings'
        // provider, and with neither it returns false.
        if (context.hasProject()) {
            return getProvider().isVersioned(project);
        }
        ConnectionSettings connectionSettings = context.getBackupProject();
        if (connectionSettings != null) {
            return createProvider(connectionSettings.getType()).isVersioned(project);
        }
        return false;
    }

    public boolean canRevert(RemoteItem project) {
        return isTeamworkEnabled() && getProvider().isLocked(project);
    }

    public boolean canMerge(RemoteItem project) {
        return isTeamworkEnabled() && getProvider().isDirectory(project);
    }

    public boolean canCommit(RemoteItem project) {
        return isTeamworkEnabled() && getProvider().isBranch(project);
    }

    public boolean isProjectOpen(RemoteItem project) {
        return getProvider().isTag(project);
    }

    public boolean canUpdate(RemoteItem project) {
        return isTeamworkEnabled() && getProvider().isModified(project);
    }

    public boolean isUnlistedProjectOpened(RemoteItem project) {
        // True only when the project is checked out, the client has a project open, and no listed
        // project has that path. With nothing open in the client, the result is false.
        boolean result = false;
        if (project != null && project.isDirty()) {
            String lCurrentProjectPath = context.getClientService().getLocalPath();
            Logger.debug("lCurrentProjectPath " + lCurrentProjectPath);
            if (lCurrentProjectPath != null) {
                result = findProjectByPath(lCurrentProjectPath) == null;
            }
        }
        return result;
    }

    public ItemFlags getProjectStatus(RemoteItem item) {
        // opened means this item's file is the one open in the client. When the item is both
        // checked out and open, buildStatus may enable update. A null item gets default flags.
        if (item != null) {
            boolean lSelectedOpening = item.getLocalPath() != null
                    && context.getClientService().isOpened(item.getLocalPath());
            Logger.debug("lClientProjectInfo.getLocalFilePath() " + item.getLocalPath());
            Logger.debug("lSelectedOpening " + lSelectedOpening);
            return buildStatus(lSelectedOpening, item.isDirty(),
                    item != null &&
                            item.isDirty() && lSelectedOpening,
                    isCheckoutAvailable(item),
                    isNeedsSync(item));
        }
        return new ItemFlags();
    }

    /**
     * Decides whether the open action applies. If the client's open project is not listed, an item
     * with no path follows whether a project is connected, and an item with a path is true unless
     * it is the open one. If it is listed, an item with no path is false, the item at that listed
     * path is true only when the client no longer has it open, and any other item is false.
     */
    private boolean isNeedsSync(RemoteItem item) {

        boolean result = false;
        if (item != null) {

            RemoteItem lCurrentProject = null;
            String lCurrentProjectPath = context.getClientService().getLocalPath();
            Logger.debug("lCurrentProjectPath " + lCurrentProjectPath);
            if (lCurrentProjectPath != null) {
                lCurrentProject = findProjectByPath(lCurrentProjectPath);
            }

            if (lCurrentProject == null) {
                if (item.getLocalPath() == null) {
                    // new Project to save
                    result = context.hasProject();
                } else if (!context.getClientService().isOpened(item.getLocalPath())) {
                    result = true;
                }
            } else {

                if (item.getLocalPath() == null) {
                    result = false;
                } else if (item.getLocalPath().equals(lCurrentProject.getLocalPath())) {
                    result = !context.getClientService().isOpened(item.getLocalPath());
                }

            }
        }
        return result;
    }

    /**
     * Null items are false, and with no project open in the client every item counts as current.
     * If the open project is unlisted, items without a path or not open are current. If it is
     * listed, only the item at its path is current.
     */
    public boolean isCurrentProject(RemoteItem item) {

        boolean result = false;
        if (item != null) {

            RemoteItem lCurrentProject = null;
            String lCurrentProjectPath = context.getClientService().getLocalPath();
            Logger.debug("lCurrentProjectPath " + lCurrentProjectPath);
            if (lCurrentProjectPath == null)
                return true;

            lCurrentProject = findProjectByPath(lCurrentProjectPath);

            if (lCurrentProject == null) {
                if (item.getLocalPath() == null) {
                    // new Project to save
                    result = true;
                } else if (!context.getClientService().isOpened(item.getLocalPath())) {
                    result = true;
                }

            } else {

                if (item.getLocalPath() == null) {
                    result = false;
                } else if (item.getLocalPath().equals(lCurrentProject.getLocalPath())) {
                    result = true;
                }

            }
        }
        return result;
    }

    private boolean isCurrentProjectListed() {
        // True when the client's open project is one of the listed ones; false when nothing is
        // open.
        String lCurrentProjectPath = context.getClientService().getLocalPath();
        Logger.debug("lCurrentProjectPath " + lCurrentProjectPath);
        if (lCurrentProjectPath != null) {
            return findProjectByPath(lCurrentProjectPath) != null;
        }
        return false;
    }

    public boolean isCheckoutAvailable(RemoteItem item) {
        // Offered only for an item that is not checked out and whose local file is absent or
        // unset, and only while the client's open project is not a listed one.
        if (item != null && !item.isDirty()
                && (item.getLocalPath() == null || !new File(item.getLocalPath()).exists())) {
            return !isCurrentProjectListed();
        }
        return false;
    }

    /**
     * Checkout needs availability and the item neither open nor checked out. Open needs a sync
     * need and the item not open. Commit needs teamwork and the item open. Update also needs the
     * item checked out and open, and the full teamwork edition. Example: opened and
     * checkedOutAndOpened true with both teamwork flags on enable commit and update but not
     * checkout or open.
     */
    public ItemFlags buildStatus(boolean opened, boolean checkedOut, boolean checkedOutAndOpened,
                                      boolean checkoutAvailable, boolean needsSync) {
        ItemFlags actions = new ItemFlags();
        actions.setCheckoutEnabled(checkoutAvailable && !opened && !checkedOut);
        actions.setOpenEnabled(needsSync && !opened);
        actions.setCommitEnabled(isTeamworkEnabled() && opened);
        actions.setOpened(opened);
        actions.setUpdateEnabled(isTeamworkEnabled() && opened && checkedOutAndOpened && PlatformFlags.fullTeamworkEnabled);
        return actions;
    }

    public Identity getProjectStatusInfo(RemoteItem project) {
        return getProvider().getRevisionData(project);
    }

    public LogEntryList listHistories(RemoteItem project, String[] modelIdList, ExportSession session, int maxEntries) {
        // The session carries state between calls, namely the revisions already seen and the
        // entries found, so a later call goes on where the last one stopped.
        Logger.debug("------------- list Histories Of Models , project : " + project.getLabel() + " , length : " + maxEntries);
        CheckinLog[] entries = session.getTargets();
        Logger.debug("lListCheckinLogs " + entries);
        if (entries != null) {
            int size = entries.length;
            Logger.debug("lSize " + size);
            if (size > 0) {
                File tmpDir = session.getTempDir();
                try {
                    // The first target is added without reading its archive.
                    if (!session.isSeen(entries[0].getRevision())) {
                        session.addEntry(LogEntryDetail.fromLog(entries[0]));
                    }
                    // Walks from the last target down to the second, stopping once the session
                    // holds more than maxEntries entries. Example: maxEntries 10 stops at 11
                    // entries.
                    for (int i = size - 1; i > 0 && session.entryCount() < maxEntries + 1; i--) {
                        CheckinLog entry = entries[i];
                        int version = entry.getRevision();
                        if (!session.isSeen(version)) {
                            // Each revision's modifications archive is fetched into its own
                            // numbered folder under the session's temporary folder.
                            File arTmpDir = new File(tmpDir, "" + version);
                            arTmpDir.mkdirs();
                            Logger.debug("get mmh lVersion : " + version);
                            File localLog = getProvider().buildLocalPath(project, arTmpDir, "mmh", version);
                            Logger.debug("lMmhFile " + localLog);
                            if (localLog != null) {

                                List lAcceptHistoryStringList = new ArrayList();
                                ModificationsArchive arReader = new ModificationsArchive(localLog);
                                String[] lHistortStringList = arReader.getHistories();
                                for (int j = 0, n = lHistortStringList.length; j < n; j++) {
                                    String lHistory = lHistortStringList[j];
                                    Logger.debug(j + " j lHistory " + lHistory);
                                    HistoryEntry lMmh = new HistoryEntry(lHistory);
                                    boolean lFoundModelInHisotry = false;
                                    String lModelId = lMmh.getId();
                                    // A history is kept when its model id is one of modelIdList.
                                    // The revision becomes an entry only if at least one history
                                    // matched, and the archive reader stays attached to that
                                    // entry.
                                    for (int k = 0, m = modelIdList.length; k < m; k++) {
                                        Logger.debug(k + " k modelId " + modelIdList[k]);
                                        if (lModelId.equals(modelIdList[k])) {
                                            lFoundModelInHisotry = true;
                                            Logger.debug("lFoundModelInHisotry = true ");
                                        }
                                    }
                                    if (lFoundModelInHisotry) {
                                        lAcceptHistoryStringList.add(lHistory);
                                    }
                                }
                                Logger.debug("lAcceptHistoryStringList.size() " + lAcceptHistoryStringList.size());

                                if (!lAcceptHistoryStringList.isEmpty()) {
                                    LogEntryDetail logEntryDetail = LogEntryDetail.fromLog(entry);
                                    logEntryDetail.setHistories((String[]) lAcceptHistoryStringList.toArray(new String[lAcceptHistoryStringList.size()]));
                                    logEntryDetail.setArchive(arReader);
                                    session.addEntry(logEntryDetail);
                                }
                            }
                            Logger.debug("addDoneRevisioon " + version);
                            // The revision is marked seen even when no archive came back or
                            // nothing matched, so later calls skip it.
                            session.addSeenId(version);
                        }
                    }
                    LogEntryList resultList = new LogEntryList();
                    LogEntryDetail[] result = session.getEntries();
                    resultList.setEntries(result);
                    Logger.debug("return list Histories Of Models , length : " + result.length);
                    return resultList;
                } catch (Exception e) {
                    Logger.debug(e);
                    return null;
                }
            }
        }
        return null;
    }

    public CheckinLog2 queryChanges(RemoteItem project, int type, boolean filterA, boolean filterB,
                                          boolean filterC, boolean filterD, boolean filterE, boolean filterF) {
        return getProvider().createQuery(project, type, filterA, filterB, filterC, filterD, filterE, filterF);
    }

    public boolean isLoggedIn() {
        return getProvider().isConnected();
    }

    public CheckinLogResponse getProjectDetails(RemoteItem project) {
        return getProvider().getAnnotation(project);
    }

    /** The project's check-in log: who committed each revision. */
    public CheckinLogResponse forItem(RemoteItem project) {
        return getProjectDetails(project);
    }

    public boolean isLoginRequired() {
        return getProvider().isReadOnly();
    }

    public String getProjectMessage(RemoteItem project) {
        return getProvider().getItemLabel(project);
    }

    public ExportTask getRevisionInfo(RemoteItem repo, long parentChangeId, int modelId, int pointId, CompareProjectsOption optionName) {
        return getProvider().createHistoryRequest(repo, parentChangeId, modelId, pointId, optionName);
    }

    /**
     * These three return the provider's reason why an operation cannot run, with null or blank
     * meaning none. prepareCommit and prepareUpdate test the first two in the same way.
     */
    public String getCommitPrecondition(RemoteItem project) {
        return getProvider().getItemName(project);
    }

    public String getUpdatePrecondition(RemoteItem project) {
        return getProvider().getItemRevision(project);
    }

    public String getStatePrecondition(RemoteItem project) {
        return getProvider().getItemUrl(project);
    }

    /** The comments of earlier commits in this context, oldest first. */
    public String[] getCommentHistory() {
        List<String> comments = getTeamworkOptions(true).getComments();
        return comments.toArray(new String[comments.size()]);
    }

    public TeamworkOptions getTeamworkOptions(boolean create) {
        // The options are made and stored on the context on first use, so commit has a comment
        // list to add to.
        TeamworkOptions options = context.getTeamworkOptions();
        if (options == null) {
            options = new TeamworkOptions();
            context.setTeamworkOptions(options);
        }
        return options;
    }

    public ExportRevisionsData exportRevisions(File targetDir, RemoteItem project, int[] revisions) {
        // Needs the export switch and at least one revision; otherwise it returns null. The array
        // is sorted in place, so the caller sees it reordered.
        if (PlatformFlags.repositoryExportEnabled && revisions != null && revisions.length >= 1) {
            Arrays.sort(revisions);
            // Revision files go to <target>/Projects/<display name>/<year-month>/, with the year
            // and month taken from the current time through the "yyyyMM" pattern.
            File projectsDir = new File(targetDir, "Projects");
            File projectDir = new File(projectsDir, project.getDisplayName());
            SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
            long currentTimeMillis = System.currentTimeMillis();
            String currentMonth = format.format(new Date(currentTimeMillis));
            File monthDir = new File(projectDir, currentMonth);
            monthDir.mkdirs();
            RepositoryService provider = getProvider();
            ExportRevisionsData result = provider.fetchFiles(monthDir, project, revisions);
            if (result != null) {
                String error = result.getErrorMessage();
                // A provider error is returned before any file is moved or any config is written.
                if (error != null && !error.trim().equals("")) {
                    return result;
                }
                String repositoryId = project.getRepositoryId();
                // Without a repository id on the project, the project id of the first exported
                // project file is used.
                if (repositoryId == null || repositoryId.trim().equals("")) {
                    File[] files = result.getVppsFiles();
                    if (files != null && files.length > 0) {
                        VersionInfo info = VersionReader.read(files[0]);
                        if (info != null) {
                            repositoryId = info.getProjectId();
                        }
                    }
                }
                File logFile = null;
                // When the first revision has no history file, a log naming the exporting user and
                // the time is written for it. Example: display name "Shop" and revisions {3, 1},
                // sorted to {1, 3}; without "Shop.v1.mmh", "Shop.v1.log" is written.
                if (!new File(monthDir, project.getDisplayName() + ".v" + revisions[0] + ".mmh").exists()) {
                    String userName = context.getProject().getUser();
                    try {
                        logFile = new File(monthDir, project.getDisplayName() + ".v" + revisions[0] + ".log");
                        FileOutputStream stream = new FileOutputStream(logFile);
                        try {
                            String logText = CheckinLogFormat.formatEntry(userName, currentTimeMillis);
                            if (logText != null) {
                                stream.write(logText.getBytes());
                            }
                        } catch (Exception ex) {
                        } finally {
                            stream.close();
                        }
                    } catch (Exception ex) {
                        Logger.debug(ex);
                    }
                }
                long latestTime = 0L;
                try {
                    File[] files = result.getVppsFiles();
                    File[] logFiles = result.getDifFiles();
                    File[] historyFiles = result.getMmhFiles();
                    File[] extraFiles = result.getGcFiles();
                    if (files != null) {
                        int length = files.length;
                        // Each exported project file whose timestamp falls in another month is
                        // moved, with its log, history and GC files, into that month's folder. The
                        // result's arrays are read at the same index, and the first file falls
                        // back to the log written above.
                        for (int i = 0; i < length; i++) {
                            File projectFile = files[i];
                            long time = VersionReader.read(projectFile).getTimestamp();
                            latestTime = Math.max(latestTime, time);
                            String month = format.format(new Date(time));
                            // revisions from other months are moved into their own month folder
                            if (!month.equals(currentMonth)) {
                                File otherMonthDir = new File(monthDir.getParent(), month);
                                otherMonthDir.mkdirs();
                                File revisionLog = logFiles[i];
                                if (i == 0 && (revisionLog == null || !revisionLog.exists())) {
                                    revisionLog = logFile;
                                }
                                for (File file : new File[]{projectFile, revisionLog, historyFiles[i], extraFiles[i]}) {
                                    if (file != null && file.exists()) {
                                        file.renameTo(new File(otherMonthDir, file.getName()));
                                    }
                                }
                            }
                        }
                        // The current month's folder is deleted when nothing is left in it.
                        String[] names = monthDir.list();
                        if (names == null || names.length < 1) {
                            monthDir.delete();
                        }
                    }
                } catch (Exception ex) {
                    Logger.debug(ex);
                }
                // The config gets the latest revision time read, or the current time when none was
                // read.
                if (latestTime <= 0L) {
                    latestTime = currentTimeMillis;
                }
                // With file synchronization on, each revision's files go to Projects/<display
                // name>/files/<revision>/files.
                if (FileSyncManager.isEnabled()) {
                    File filesDir = new File(projectDir, "files");
                    for (int revision : revisions) {
                        File revisionDir = new File(filesDir, "" + revision);
                        provider.getItemAt(project, revision, new File(revisionDir, "files").getAbsolutePath());
                    }
                }
                File configDir = new File(targetDir, "config");
                configDir.mkdirs();
                File configFile = new File(configDir, "teamworkServer.xml");
                // The config records the repository id, the name, the revisions, the project
                // folder relative to the target folder, and the time.
                new TeamworkConfigWriter()
                        .writeProject(configFile, repositoryId, project.getDisplayName(), revisions,
                                PathUtils.relativize(projectDir.getAbsolutePath(), targetDir.getAbsolutePath(), true), latestTime);
                return result;
            }
            return result;
        }
        return null;
    }

    public String[] getProjectNames() {
        // Returns null instead of an empty array when there are no names.
        List list = context.getProjectNames(false);
        if (list != null && !list.isEmpty()) {
            return (String[]) list.toArray(new String[list.size()]);
        }
        return null;
    }

    public void saveState() {
        // State is saved through the provider's isSupported call; its return value is not used.
        getProvider().isSupported();
    }

    /**
     * The re-commit after commit reported a dependent newer version. The file that the outcome
     * names is reopened and checked against the repository as a commit.
     */
    public ItemContext updateAndCommitUntilNoNewerVersion(RemoteItem project, FileState outcome,
                                                                ItemContext previous, RevertSettings filesTask) {
        Logger.debug("updateAndCommitUntilNoNewerVersion");
        ItemContext result = new ItemContext();
        ProjectUpdateResult updateResult = null;
        Project2 localProject = null;
        try {
            File file = outcome.getFile();
            // A missing file fails at once with an error, and nothing has been opened yet.
            if (file == null || !file.exists()) {
                Logger.warn("vpp for commit not exist : " + file);
                result.setErrorMessage("Vpp for recommit does not exist : " + file);
                return result;
            }
            localProject = new Project2();
            localProject.open(file, false);
            try {
                updateResult = getProvider().checkoutItem(project, localProject,
                        context.getProject().getUser(), true, false, false, null);
            } catch (Exception ex) {
                Logger.debug(ex);
                ItemContext failed = new ItemContext();
                failed.setErrorMessage(ex.getMessage());
                return failed;
            }
            // The result is commitable only without an up-to-date flag or an error. A newer
            // revision is assumed when there is no update result or it carries no changes, and
            // that case fails with a retry message.
            boolean commitable = true;
            boolean newerRevision = false;
            if (updateResult != null) {
                if (updateResult.isUpToDate()) {
                    commitable = false;
                }
                String failureMessage = updateResult.getErrorMessage();
                if (failureMessage != null && !failureMessage.trim().equals("")) {
                    commitable = false;
                }
                if (updateResult.getChanges() == null) {
                    newerRevision = true;
                }
            } else {
                newerRevision = true;
            }
            // With no newer revision but nothing commitable, the result has neither success nor an
            // error.
            if (!newerRevision) {
                if (commitable) {
                    CommitContext commitInfo = new CommitContext();
                    commitInfo.setSession(updateResult);
                    result.setUser(commitInfo);
                    result.setLock(localProject);
                    result.setSuccess(true);
                }
                return result;
            }
            result.setErrorMessage("Found newer revision when committing, please try again.");
            return result;
        } catch (Exception ex) {
            Logger.debug(ex);
            return result;
        } finally {
            // On failure the reopened project and the update are closed; on success both are
            // handed to the preparation for commit.
            if (!result.isSuccess()) {
                if (localProject != null) {
                    localProject.close();
                }
                if (updateResult != null) {
                    updateResult.closeResources();
                }
            }
        }
    }

    public boolean hasPendingChanges() {
        return getProvider().hasChanges();
    }

    private ProjectsDataStore getOrCreateSessionInfo(boolean create) {
        // The session data is made on first need and stored on the context, without the root path
        // that getLocalizer sets when it makes one.
        ProjectsDataStore data = context.getConnection();
        if (data == null && create) {
            data = new ProjectsDataStore(context);
            context.setConnection(data);
        }
        return data;
    }

    /**
     * Provides the project name to show in the UI.
     *
     * @param projectInfo project to obtain the name from
     * @return display name or null
     */
    public String getProjectDisplayName(Project2 projectInfo) {
        String result = null;
        if (projectInfo != null) {
            ProjectInfo info = projectInfo.getInfo();
            if (info != null) {
                String projectName = info.getName();
                // The name is localized with the client's project URL passed as the localizer's
                // second argument.
                String projectURL = getContext().getClientService().getProjectUrl(projectInfo);
                result = localize(projectName, projectURL);
            }
        }
        return result;
    }

    public String getLocalizedText(String text) {
        return localize(text, null);
    }

    public String localize(String text, String languageKey) {
        return getLocalizer().localize(text, languageKey);
    }

    private ProjectsDataStore getLocalizer() {
        // The session data also serves as the localizer. When the context has none, one is made
        // with the client's local root and stored for later calls.
        ProjectsDataStore sessionInfo = context.getConnection();
        if (sessionInfo == null && sessionInfo == null) {
            String rootPath = context.getClientService().getLocalRoot();
            sessionInfo = new ProjectsDataStore(context);
            sessionInfo.setRootPath(rootPath);
            context.setConnection(sessionInfo);
        }
        return sessionInfo;
    }

    public String localizeKey(String key) {
        return getLocalizer().localize(key);
    }

    public NamedItem discardProjectChanges(RemoteItem project) {
        // Throws away the local checkout and checks the project out again. The open file is
        // closed, the local files are deleted and the local info is cleared, then a fresh checkout
        // runs at the default revision with a reset.
        String localPath = project.getLocalPath();
        if (localPath != null) {
            ProjectStore clientService = context.getClientService();
            if (clientService.isOpened(localPath)) {
                clientService.prepareClose();
                clientService.closeProject();
            }
        }
        removeProjectFiles(project);
        project.setDirty(false);
        project.setLocalPath(null);
        return checkoutProject(project, (ProgressHandler) null);
    }

    public boolean isReady() {
        return getProvider().isReady();
    }

    public NullItem compareProjects(RemoteItem first, RemoteItem second) {
        RepositoryService provider = getProvider();
        NullItem result = provider.compareItems(first, second);
        // The provider's isSupported is called after the comparison; it is the same call that
        // saveState makes.
        provider.isSupported();
        return result;
    }

    public boolean isTeamworkFile(File file) {
        return getProvider().isVersionedFile(file);
    }

    public void clearLocalFileInfo(RemoteItem innerItem) {
        // Drops local info only for a checked-out item whose file no longer exists, leaving it as
        // if never checked out (no path, time 0, revision 0).
        if (innerItem != null && innerItem.isDirty()) {
            String localFilePath = innerItem.getLocalPath();
            if (localFilePath != null && !new File(localFilePath).exists()) {
                // clear LocalProjectInfo
                innerItem.setDirty(false);
                innerItem.setLocalPath(null);
                innerItem.setTimestamp(0L);
                innerItem.setRevisionNumber(0);

            }
        }
    }

    public static boolean openProject(final Project2 project, File inputFile) {
        return openProject(project, inputFile, null);
    }

    public static boolean openProject(final Project2 project, File inputFile, File outputFile) {
        // Loads the project without validation, verbose output or a progress display.
        ParseOptions opts = new ParseOptions(project, null);
        opts.setValidation(false, false);
        opts.setVerbose(false);
        ProjectLoader ip = new ProjectLoader(project, inputFile, opts);
        ip.setShowProgress(false);
        // With an output file, the loader's parser must be a ProjectParser; otherwise the cast
        // throws ClassCastException.
        if (outputFile != null) {
            ((ProjectParser) (Object) ip.getParser()).setOutputFile(outputFile);
        }
        ip.load();
        // The return value tells whether the load succeeded; a failed load does not throw here.
        return ip.isLoaded();
    }

    public boolean isAuthenticated() {
        return getProvider().isAuthenticated();
    }

    public SyncPatternRequest getLoginInfo() {
        return getProvider().getCredentials();
    }

    public ResultInfo login(SyncPatternRequest loginInfo, String password) {
        return getProvider().authenticate(loginInfo, password);
    }

    public void storeCredentials(SyncPatternRequest loginInfo) {
        getProvider().storeCredentials(loginInfo);
    }

    public static boolean isCompactingFile(File file) throws IOException {
        // The file is read only when its byte length equals the marker message's length, so large
        // project files are not loaded into memory.
        if (file == null || file.length() != "Compacting repository, operation is not allowed.".length())
            return false;

        // Reading failures reach the caller as IOException.
        FileInputStream fileInputStream = new FileInputStream(file);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        FileUtils.copyStream(fileInputStream, bos);

        byte[] buffer = bos.toByteArray();

        bos.close();
        fileInputStream.close();

        return isCompactingMessage(buffer);
    }

    public static boolean isCompactingMessage(byte[] fileContent) {
        // The byte count is compared first; then the bytes are decoded with the platform charset
        // and compared with the marker message.
        return fileContent != null
                && "Compacting repository, operation is not allowed.".length() == fileContent.length
                && "Compacting repository, operation is not allowed.".equals(new String(fileContent));
    }

    public TempFileResult exportProjectFile(RemoteItem repo, String localPath, int rev) {

        TempFileResult result = new TempFileResult();

        File tmpFileFolder = FileUtils.createTempDirectory("vptw_exf");

        File savedFile = getProvider().buildLocalPath(repo, tmpFileFolder, localPath, rev);
        if (savedFile != null && savedFile.exists()) {
            result.setTempDir(tmpFileFolder);
            result.setTempFile(savedFile);
            result.setSuccess(true);
        } else {
            FileUtils.delete(tmpFileFolder, (FileFilter) null);
            result.setErrorMessage(LanguageManager.getInstance().translate("Export file fail."));
        }
        return result;
    }

    public ItemBatch revertRevisions(RemoteItem project, int[] revisions, Cancellable listener) {
        // Needs at least one revision. The array is sorted in place and the project is checked out
        // at the highest revision. Example: {7, 3, 5} becomes {3, 5, 7}, and revision 7 is checked
        // out.
        ItemBatch result = null;
        String error = null;
        if (revisions != null && revisions.length >= 1) {
            Arrays.sort(revisions);
            NamedItem checkoutResult = checkoutProject(project, revisions[revisions.length - 1]);
            if (checkoutResult != null && checkoutResult.isSuccess()) {
                IntArrayHolder selection = new IntArrayHolder();
                selection.setValues(revisions);
                RepositoryService provider = getProvider();
                result = provider.createTask(project, selection, listener);
                // With file synchronization on, a successful revert also reverts the files, and a
                // file failure marks the whole result failed.
                if (isFilesSupported() && result != null && result.isSuccess()) {
                    RevertRevisionResult filesResult = provider.getItemOutput(project, selection);
                    if (filesResult == null || !filesResult.isSuccess()) {
                        result.setSuccess(false);
                        error = filesResult == null ? null : filesResult.getErrorMessage();
                        if (error == null || "".equals(error)) {
                            error = "Revert files failed.";
                        }
                    }
                }
            } else {
                if (checkoutResult != null) {
                    error = checkoutResult.getErrorMessage();
                }
                if (error == null) {
                    error = "Checkout fail.";
                }
            }
        } else {
            error = "Wrong revisions";
        }
        // A failed result always leaves with an error message: the provider's, the one collected
        // here, or a generic text.
        if (result == null) {
            result = new ItemBatch();
        }
        if (!result.isSuccess() && result.getErrorMessage() == null) {
            if (error == null) {
                error = "Revert failed. Please collect the log and send to support team.";
            }
            result.setErrorMessage(error);
        }
        return result;
    }

    public void refreshStatus(RemoteItem project) {
        getProvider().refreshItem(project);
    }

    public SvnActionResult runSvnAction(RemoteItem project) {
        // Only the Subversion provider runs this action; any other provider gives an error result.
        RepositoryService provider = getProvider();
        if (provider instanceof SvnVcs) {
            return ((SvnVcs) provider).runSvnAction(project);
        }
        SvnActionResult result = new SvnActionResult();
        result.setError("Support SVN server only.");
        return result;
    }

    public PartialCommitResult prepareLockCommit(RemoteItem project, CommitSelection selection) {
        // Returns null when teamwork is off. Applies the same save checks as prepareCommit before
        // the partial committer prepares the chosen items.
        if (!isTeamworkEnabled()) {
            return null;
        }
        if (!context.getClientService().isSaveEnabled()) {
            String reason = context.getClientService().getSaveDisabledReason();
            String error;
            if (reason == null) {
                error = LanguageManager.getInstance().translate("Save disabled, commit fail.");
            } else {
                error = LanguageManager.getInstance().format("Commit is disabled due to {0}", new String[]{reason});
            }
            PartialCommitResult result = new PartialCommitResult();
            result.setError(error);
            return result;
        }
        if (context.getClientService().isOpened(project.getLocalPath()) && !context.getClientService().saveProject()) {
            PartialCommitResult result = new PartialCommitResult();
            result.setError(LanguageManager.getInstance().translate("Save project fail."));
            return result;
        }
        return new PartialCommitter().prepare(project, selection.getItems(), this);
    }

    public LockedModels lockFiles(RemoteItem repo, String[] modelIds) {
        return new PartialCommitter().lock(repo, modelIds, this);
    }

    public LockCommitResult unlockFiles(RemoteItem repo, LockedModels locked) {
        // A successful commit reopens the project in the client.
        LockCommitResult result = new PartialCommitter().commit(repo, locked);
        if (result != null && result.isSuccess()) {
            context.getClientService().openProject(repo.getLocalPath());
        }
        return result;
    }

    public void releaseLocks(RemoteItem repo, LockedModels locked) {
        // The client's project is closed first. It is reopened when the release reports true or
        // when the client does not have it open.
        context.getClientService().closeProject();

        if (new PartialCommitter().release(repo, locked) || !context.getClientService().isOpened(repo.getLocalPath())) {
            context.getClientService().openProject(repo.getLocalPath());
        }
    }

    private boolean isFilesSupported() {
        return FileSyncManager.isEnabled();
    }

    public boolean hasPendingFiles(RemoteItem project) {
        // False without file synchronization.
        if (project != null && isFilesSupported()) {
            return getProvider().isSelected(project);
        }
        return false;
    }

    public File getFilesFolder(RemoteItem project) {
        // The folder is derived from the client's path for the project's name and display name,
        // not from its current local path. Example: "/work/Shop/Shop.vpp" gives
        // "/work/Shop/files".
        String localPath = context.getClientService().getLocalProjectPath(project.getName(), project.getDisplayName());
        if (localPath != null) {
            return new File(new File(localPath).getParent(), "files");
        }
        return null;
    }

    public FileServerResult getFileDiff(RemoteItem repoPath, String modelId, int revision) {
        return getProvider().getItemContent(repoPath, modelId, revision);
    }

    public FileServerResult findFile(RemoteItem repoPath, String twId, int revision) {
        return getFileDiff(repoPath, twId, revision);
    }

    public TwFileValueResult fetchValue(RemoteItem repoPath, String twId, int revision) {
        return getFileHistory(repoPath, twId, revision);
    }

    public FileServerResult downloadRevision(RemoteItem repoPath, String fileName, int revision) {
        return getFileDiff(repoPath, fileName, revision);
    }

    public TwFileValueResult getFileHistory(RemoteItem repoPath, String modelId, int revision) {
        return getProvider().getItemSnapshot(repoPath, modelId, revision);
    }

    public ProjectHandler createProjectHandler() {
        return new TeamworkProjectHandler(context);
    }

    public BranchTask syncProjectFiles(RemoteItem project, app.filetree2.Project2 fileSet, VersionedItem[] files) {
        return getProvider().getItemsByType(project, files);
    }

    // The names the teamwork dialogs and tasks call the operations above by.

    public static boolean isAvailable(int feature) {
        return canUseFeature(feature);
    }

    /** The provider of the given repository type, as createProvider makes it. */
    public RepositoryService getProvider(int type) {
        return createProvider(type);
    }

    /** The context's checkout settings, made when it has none and create is set. */
    public CheckoutSettings loadSettings(boolean create) {
        return createSettings(create);
    }

    public CheckoutSettings setRefresh(boolean create) {
        return createSettings(create);
    }

    /** Whether the edition lets the history dialog revert the project to chosen revisions. */
    public static boolean isRevertAllowed() {
        return PlatformFlags.revertEnabled;
    }

    public static String getUnavailableMessage(int feature) {
        return getEditionRequirementMessage(feature);
    }

    public static boolean load(Project2 project, File inputFile) {
        return openProject(project, inputFile);
    }

    public static boolean loadInto(Project2 project, File inputFile) {
        return openProject(project, inputFile);
    }

    public static boolean loadProject(Project2 project, File inputFile) {
        return openProject(project, inputFile);
    }

    public static boolean readProject(Project2 project, File inputFile, File outputFile) {
        return openProject(project, inputFile, outputFile);
    }

    public RevisionRef connect(ConnectionSettings connectionSettings, Component parent) {
        return connectProject(connectionSettings, parent);
    }

    public RevisionRef login(ConnectionSettings connectionSettings, Component parent) {
        return connectProject(connectionSettings, parent);
    }

    public RepositoryService getRepository() {
        return getProvider();
    }

    public RepositoryService getRepository(int type) {
        return createProvider(type);
    }

    public RepositoryService getVcs(int type) {
        return createProvider(type);
    }

    public RepositoryService getVcsByType(int type) {
        return createProvider(type);
    }

    public RepositoryService getProviderAt(int type) {
        return createProvider(type);
    }

    public RepositoryService getClient(int type) {
        return createProvider(type);
    }

    public RepositoryService getItem(int type) {
        return createProvider(type);
    }

    public RepositoryService getNode(int type) {
        return createProvider(type);
    }

    public int getCount() {
        return getProjectCount();
    }

    public RemoteItem getProjectAt(int index) {
        return getProject(index);
    }

    public RemoteItem[] getItems() {
        return getProjects();
    }

    public RemoteItem[] getRemoteItems() {
        return getProjects();
    }

    public void setItems(RemoteItem[] projects) {
        setProjects(projects);
    }

    public void addItem(RemoteItem project) {
        addProject(project);
    }

    public NameMatcher[] getNameMatchers() {
        return getRepositories();
    }

    public NameMatcher[] getRoots() {
        return getRepositories();
    }

    public AbstractItem[] listChildren(NameMatcher repository) {
        return listFolders(repository);
    }

    public AbstractItem[] listChildren(AbstractItem folder) {
        return listSubFolders(folder);
    }

    public ProjectHolder createBranch(RemoteItem project, BranchAction target) {
        return branch(project, target);
    }

    public ProjectHolder resolveHolder(RemoteItem project, BranchAction target) {
        return branch(project, target);
    }

    public CheckinLog2 createLog(RemoteItem project, int type, boolean filterA, boolean filterB,
                                 boolean filterC, boolean filterD, boolean filterE, boolean filterF) {
        return queryChanges(project, type, filterA, filterB, filterC, filterD, filterE, filterF);
    }

    public String getStoredChecksum(RemoteItem project) {
        return getLocalChecksum(project);
    }

    public ChangeInfo update(RemoteItem project, ProjectUpdateResult updateResult, RevertSettings filesTask, ProgressHandler monitor) {
        return applyUpdate(project, updateResult, filesTask, monitor);
    }

    public void save() {
        saveState();
    }

    // The teamwork client panel's checks and commands.

    /** Whether the client's repository commands (import) are on for this edition. */
    public static boolean isAvailable() {
        return isTeamworkEnabled();
    }

    /** The listed project of the name the settings keep as the client's last selection. */
    public RemoteItem findSelected(String name) {
        return name == null ? null : findProjectByName(name);
    }

    /** Keeps the selected project's name in the connection settings, for findSelected. */
    public void selectItem(RemoteItem item) {
        // The name goes into the context's settings; with no settings, the selection is not kept.
        ConnectionSettings settings = context.getSettings();
        if (settings != null) {
            settings.setSelection(item == null ? null : item.getName());
        }
    }

    /** Only the teamwork server (type 0) keeps its own accounts, whose password can be reset. */
    public boolean canResetPassword() {
        ConnectionSettings settings = context.getConnectionSettings();
        // Other types, and no settings, give false.
        return settings != null && settings.getType() == 0;
    }

    /** Logs out: the settings are written and the connection is cleared, as on exit. */
    public void logout() {
        applicationExit();
    }

    /** The show-all option matters only where the connection lists more than one repository. */
    public boolean isShowAllVisible() {
        NameMatcher[] repositories = getRepositories();
        // False when the connection lists one repository or none.
        return repositories != null && repositories.length > 1;
    }

    public CheckinLogResponse fetchCheckinLog(RemoteItem project) {
        return getProjectDetails(project);
    }

    /**
     * Force open moves a checked-out project's association to the project open in the client,
     * which no listed entry holds.
     */
    public boolean canForceOpen(RemoteItem project) {
        return isUnlistedProjectOpened(project);
    }

    /** Every listed project has a revision history. */
    public boolean canOpenRevisions(RemoteItem project) {
        return project != null;
    }

    public boolean canBranch(RemoteItem project) {
        return project != null && isTeamworkEnabled();
    }

    public boolean canTag(RemoteItem project) {
        return canBranch(project);
    }

    /** A switch replaces a checked-out working copy with another branch's project. */
    public boolean canSwitch(RemoteItem project) {
        return canBranch(project) && project.isCheckedOut();
    }

    /** Only an item that stands on a branch has a branch to delete. */
    public boolean canDeleteBranch(RemoteItem project) {
        return canBranch(project) && project.getBranchName() != null;
    }

    public ItemFlags getFlags(RemoteItem project) {
        return getProjectStatus(project);
    }

    public boolean isRevertable(RemoteItem project) {
        return canRevert(project);
    }

    /** The repository location can be changed while connected. */
    public boolean isRelocatable() {
        return context.isLoggedIn();
    }

    // The commit controller's wait for another user's commit.

    /** Who holds the project's commit now: the provider's identity of the project. */
    public Identity getCurrentCommitter(RemoteItem project) {
        return getProjectStatusInfo(project);
    }

    /** A commit may be forced past another user's while connected to the server. */
    public boolean canForceCommit() {
        return isTeamworkEnabled() && isLoggedIn();
    }

    /**
     * Releases the other user's hold on the project so that the waiting commit goes on; the error
     * message, or null when it was released.
     */
    public String forceCommit(RemoteItem project) {
        try {
            // Any runtime failure turns into its message, or an empty string when it has none, so
            // a non-null return always means failure.
            getProvider().unlockItem(project);
            return null;
        } catch (RuntimeException ex) {
            Logger.debug(ex);
            return ex.getMessage() == null ? "" : ex.getMessage();
        }
    }

    /** Abandons a commit that has no preparation yet. */
    public void cancelCommit(RemoteItem project) {
        cancelCommit(project, null);
    }

    /** The checkout CheckoutTask runs under its progress dialog: checkoutProject. */
    public NamedItem checkout(RemoteItem project, ProgressHandler monitor) {
        return checkoutProject(project, monitor);
    }

    /** The path of the project's pristine copy (its .orig file), or null when it has none. */
    public String getBaseRevisionPath(RemoteItem project) {
        if (project == null || project.getLocalPath() == null) {
            return null;
        }
        File orig = getBaseRevisionFile(new File(project.getLocalPath()));
        return orig.exists() ? orig.getAbsolutePath() : null;
    }

    /**
     * Reverts a checked-out project's local changes: the pristine copy of its checked-out revision
     * (its .orig file) replaces the working file, which is recorded as checked out at that revision
     * again. An open project is closed first and opened again after.
     */
    public app.model8.RevertResult revertProject(RemoteItem project) {
        app.model8.RevertResult result = new app.model8.RevertResult();
        String localPath = project.getLocalPath();
        // A missing or non-file .orig fails the revert, and nothing is changed.
        File orig = localPath == null ? null : getOrigFile(new File(localPath));
        if (orig == null || !orig.isFile()) {
            result.setErrorMessage(LanguageManager.getInstance().translate("Revert fail."));
            return result;
        }
        ProjectStore clientService = context.getClientService();
        boolean opened = clientService.isOpened(localPath);
        // The client closes the project before the copy and reopens it afterwards.
        if (opened) {
            clientService.prepareClose();
            clientService.closeProject();
        }
        FileUtils.copy(orig, new File(localPath));
        // The project is recorded again at its current revision. The working file now equals the
        // .orig, so updateLocalProjectInfo copies nothing and caches the checksum again.
        registerCheckout(localPath, project, project.getRevisionNumber(), null);
        if (opened) {
            clientService.openProject(localPath);
        }
        result.setSuccess(true);
        return result;
    }

    /** The files of the project can be reverted: file synchronization is on and it is checked out. */
    public boolean isRevertEnabled(RemoteItem project) {
        return isFilesSupported() && project != null && project.isCheckedOut();
    }

    /** The models each project (by its path) chose for a partial commit, recorded before its update. */
    private static final java.util.Map<String, String[]> partialSelections = new java.util.HashMap<String, String[]>();

    /**
     * The first step of a partial commit: the chosen models are checked (prepareLockCommit) and
     * recorded for the project's path; nothing changed when the working file equals its pristine
     * copy.
     */
    public app.teamwork.model.SelectionResult recordSelection(RemoteItem project, String[] ids) {
        // Returns null when teamwork is off.
        PartialCommitResult check = prepareLockCommit(project, new CommitSelection(ids));
        if (check == null) {
            return null;
        }
        app.teamwork.model.SelectionResult result = new app.teamwork.model.SelectionResult();
        result.setSuccess(check.isSuccess());
        result.setErrorMessage(check.getErrorMessage());
        if (check.isSuccess()) {
            // The ids are kept only after a successful check, keyed by the local path string.
            partialSelections.put(project.getLocalPath(), ids);
            try {
                File working = new File(project.getLocalPath());
                File orig = getOrigFile(working);
                // If computing a checksum fails, the failure is logged and the nothing-changed
                // flag keeps its default.
                result.setNothingChanged(orig.isFile() && Checksums.compute(working).equals(Checksums.compute(orig)));
            } catch (Exception ex) {
                Logger.debug(ex);
            }
        }
        return result;
    }

    /**
     * Drops the selection recorded for the path; a path with nothing recorded is ignored.
     */
    public static void clearPartialSelection(String path) {
        partialSelections.remove(path);
    }

    /**
     * Prepares the commit of the chosen models (those recorded for the project, else the given
     * ones) and holds it: an information when nothing changed, an error when it cannot be had.
     */
    public app.teamwork.model.PreCommitResult preparePartialCommit(RemoteItem project, String[] modelIds) {
        app.teamwork.model.PreCommitResult result = new app.teamwork.model.PreCommitResult();
        // Recorded ids take precedence over the given ones.
        String[] recorded = partialSelections.get(project.getLocalPath());
        // Runs a full commit preparation with the defaults. A null preparation is reported as
        // "Prepare commit fail.".
        ItemContext preparation = prepareCommit(project);
        String error = preparation == null ? "Prepare commit fail." : preparation.getErrorMessage();
        // Both the nothing-changed text and any other error cancel the preparation with
        // skipRestore set, and are then translated into an information or an error.
        if (NOTHING_CHANGED_MESSAGE.equals(error)) {
            cancelCommit(project, preparation, true);
            result.setInfoMessage(LanguageManager.getInstance().translate(error));
        } else if (error != null && error.length() > 0) {
            if (preparation != null) {
                cancelCommit(project, preparation, true);
            }
            result.setErrorMessage(LanguageManager.getInstance().translate(error));
        } else {
            // On success the LockedModels holds the preparation, so it stays open until
            // confirmPartialCommit or rollbackPartialCommit.
            result.setLocked(new LockedModels(recorded != null ? recorded : modelIds, preparation, this));
            result.setSuccess(true);
        }
        return result;
    }

    /** After the chosen models were committed, the held preparation is given up and the selection dropped. */
    public PartialCommitResult confirmPartialCommit(RemoteItem project, app.teamwork.model.PreCommitResult prepared) {
        PartialCommitResult result = new PartialCommitResult();
        // The selection is dropped whatever the release returns.
        result.setSuccess(new PartialCommitter().release(project, prepared.getLocked()));
        clearPartialSelection(project.getLocalPath());
        return result;
    }

    /** A partial commit that did not go through: its held preparation is released and the selection dropped. */
    public void rollbackPartialCommit(RemoteItem project, app.teamwork.model.PreCommitResult prepared) {
        if (prepared != null && prepared.getLocked() != null) {
            // A preparation that was never held skips the release, but the selection is still
            // dropped.
            releaseLocks(project, prepared.getLocked());
        }
        clearPartialSelection(project.getLocalPath());
    }

    /** The local file of the listed project that a referenced project is, by its name; null when none is listed or checked out. */
    public String resolveReferencePath(Project2 refProject) {
        ProjectInfo info = refProject.getProjectInfo();
        // Matches by the referenced project's own name from its info; no info or no name gives
        // null.
        RemoteItem listed = info == null || info.getName() == null ? null : findProjectByName(info.getName());
        return listed == null ? null : listed.getLocalPath();
    }
}
