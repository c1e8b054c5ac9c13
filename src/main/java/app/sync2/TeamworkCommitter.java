/*
 * Commits a local teamwork project to the server. The committer checks the project state and
 * fetches the server's latest copy into a temporary .vpp file. It then builds change items from
 * the local, original and server copies and applies them to a model opened from that server copy,
 * either through a dialog run on the Swing thread or directly. Finally it saves the model, trims
 * the diff database, zips it with checksums and change history, and passes the zip to the handler.
 * The fields commitStep and comment are set during commit() and are visible to the dialog runner,
 * which is handed this object. hasConflicts() repeats the comparison without writing anything, and
 * commitAndOverrideServer() resets the stored original copy from the server before a commit.
 */
package app.sync2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import app.vcs.sync.ServerInfo;
import v.callback.CallbackRegistry;
import v.callback.OpenCallback;
import app.model.ChangeItem;
import app.changes.ChangeProcessor;
import app.change.ChangeSet;
import app.changes.CompositeChange;
import app.change.DiagramChange;
import app.changes.MissingItem;
import app.changes.DiagramUserChange;
import app.change.ElementChange;
import app.changes.PostApplyChange;
import app.diff.ChangeState;
import app.changes.ChangeType;
import app.cleanup.MergeCompleter;
import app.session.ChangeRecord;
import app.db.ColumnInfo;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.project.ProjectFile;
import app.session.Session;
import app.session.TransactionHelper;
import app.session.ResourceChange;
import app.dependents.ExplorerEvents;
import app.dependents.RecoveryAction;
import app.dependents.WorkbenchView;
import app.dialog.Dialogs;
import v.modeldiff.ModelDiffLog;
import app.ui3.DiskSpaceUtil;
import app.ui3.FileSpaceEstimator;
import app.ui3.QuotaCheckResult;
import app.ui3.SpaceCheckResult;
import app.ui3.SpaceStatus;
import app.ui3.WarningContent;
import app.tree5.FileUtils;
import app.db.LinkProjectUtils;
import app.db.ProjectDatabase;
import app.db.ProjectUtils2;
import app.db.TokenUtils;
import app.format.FormatChecker;
import app.hooks.OpenHook;
import app.host.HostException;
import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.io.FileCopier;
import app.bug.MergeContext;
import app.filebrowser.MessageHandler;
import app.config2.PlatformFlags;
import app.project.FileMarker;
import app.project.Project2;
import app.project.ProjectInfo;
import app.project.ProjectInfo2;
import app.session.ProjectSession;
import app.project.ProjectState;
import app.project.VersionInfo;
import app.repair.RepairContext;
import app.repair.RepairTask;
import app.state.StateLoader;
import app.commands.ModelCommands;
import app.tasks.StepHistory;
import app.tasks.StepUpdater;
import teamwork.ui.BranchState;
import teamwork.ui.NullStatusListener;
import teamwork.ui.ProgressHandle;
import teamwork.ui.ProjectFileUtils;
import teamwork.ui.ProjectItem;
import teamwork.ui.ProjectStatus;
import teamwork.ui.TeamworkProgressConstants;
import app.model8.CleanupTask;
import app.model8.ConflictInfo;
import app.model8.FileStatusIndex;
import app.model8.NodeInfo;
import app.util.AppPaths;
import app.util.Checksums;
import app.util.FeatureFlags;
import app.util.Logger;
import app.version.VersionParser;
import app.workflow.Lane;
import app.model.EditState;
import app.workflow.Step;

public class TeamworkCommitter {
    /**
     * Manager that supplies the handler, connection, session and file sync used throughout; every
     * helper in this class reaches the server only through it.
     */
    final TeamworkManager owner;
    /**
     * Commit progress marker: set to 2 before the dialog/direct branch and to 0 on the direct
     * path; after that branch only 0 leads to saving and sending, any other value is treated as a
     * cancelled commit.
     */
    int commitStep;
    /**
     * Commit message for the current run, taken from the options (empty when none was given) and
     * written into the project info and the returned result.
     */
    String comment;

    public TeamworkCommitter(TeamworkManager owner) {
        this.owner = owner;
    }

    /**
     * Runs a whole commit and returns a NodeInfo holding either a message, an error, a cancelled
     * or outdated flag, or the server's commit result. Almost every early exit calls
     * releaseProject first, so the alive timer is stopped and the handler view refreshed.
     * Temporary files are removed in the inner finally, and the explorer content is restored in
     * the outer finally on every path, including the disabled-feature return of null.
     */
    public NodeInfo commit(CommitOptions options, ProjectItem project, boolean saveProject, boolean closeProject,
                           boolean showErrorMessage, boolean quiet, MergeContext context, boolean overrideServer, ProgressHandle progress) {
        // The current explorer content is kept so the outer finally can put it back after the
        // "Committing Project" label has replaced it.
        WorkbenchView view = ExplorerEvents.getInstance().getPresenter();
        JComponent com = view.getContent();
        try {
            TitleLabel lb = new TitleLabel(Translator.translate("Committing Project"));
            view.setContent(lb);
            // When the platform flag is off nothing is committed and null is returned, not a
            // NodeInfo; callers must cope with a null result.
            if (!PlatformFlags.enabledEL2) {
                return null;
            }

            // The same "nothing" message is used for the several no-change exits below; a tagged
            // commit words it as a merge.
            String noMessage = options.getTagged() ? LanguageManager.getInstance().translate("Nothing to merge")
                    : LanguageManager.getInstance().translate("Nothing to commit");
            NodeInfo result = new NodeInfo();

            // Quick exit before any file work: no step action was requested, the handler does not
            // see the project as stale and the computed status lacks flag 2, so there is nothing
            // to send.
            if (options.getStatus() == null && !this.owner.getHandler().isStale(project)
                    && !ProjectStatus.hasFlag(ProjectStatus.computeStatusWithOptions(this.owner, project, this.owner.getSession().getStatusOptions()), 2)) {
                result.setMessage(noMessage);
                this.releaseProject(project);
                return result;
            }

            Logger.startTiming();
            File prjFile = new File(project.getLocalPath());
            // A local path that is not a teamwork project file is rejected with its name in the
            // error.
            if (!ProjectUtils2.isProjectFile(prjFile)) {
                result.setError(LanguageManager.getInstance().translate("No teamwork info in selected project {0}.", project.getName17()));
                this.releaseProject(project);
                return result;
            }

            CommitWriter writer = new CommitWriter(this.owner);
            WorkingCopyBackup backup = null;
            // With saveProject set, the server state is checked first, a backup of the working
            // copy is started and the session is locked; result.isSaved() is carried into every
            // later result, including failures.
            if (saveProject) {
                String err = writer.checkServerState(project, progress);
                if (err != null) {
                    result.setError(err);
                    this.releaseProject(project);
                    return result;
                }

                backup = new WorkingCopyBackup();
                // A backup that fails to start is dropped, so the cleanup at the end runs only for
                // a started backup.
                if (!backup.startBackup(project)) {
                    backup = null;
                }
                if (context != null) {
                    FileOperations fileOpers = new FileOperations(context.getProjectRoot());
                    fileOpers.setMessageHandler((MessageHandler) null);
                }

                // The saved flag is set here, before any server comparison, so even a later
                // failure reports the project as saved.
                result.setSaved(true);
                this.owner.getSession().setLocked(1);
            }

            Logger.debug("Teamwork commit after save");
            // getIncludeAll is checked again after each major stage; when set, the run stops there
            // and returns the result built so far without committing.
            if (options.getIncludeAll()) {
                this.releaseProject(project);
                return result;
            }

            // The handler's error text counts only when it is non-blank; an empty or whitespace
            // string lets the commit continue.
            String error = this.owner.getHandler().commitAndOverrideServer(project);
            if (error != null && !error.trim().equals("")) {
                result.setError(error);
                this.releaseProject(project);
                return result;
            }
            if (options.getIncludeAll()) {
                this.releaseProject(project);
                return result;
            }

            writer.prepareFolder(prjFile);
            // Override mode replaces the stored original copy with the server's latest export
            // before the comparison below uses it.
            if (overrideServer) {
                this.commitAndOverrideServer(project);
            }

            // Scratch directory for the server backup, the diff database and fallback files; it is
            // deleted in the finally whatever the outcome.
            File commitBak = FileUtils.createTempFile("tw_commit");
            File vppFile = null;
            File vppServer = null;
            File prefs = null;
            // Set when a failure is expected to have been repaired automatically; the catch block
            // then gives the re-run message and writes a model comparison log instead of the raw
            // exception.
            boolean fixed = false;

            try {
                File ov = new File(project.getLocalPath()).getParentFile();
                // diff starts as the stored original (base) copy of the project and may be swapped
                // for a copy produced by copyProjectItems further down.
                File diff = TeamworkManager.getOriginalFile(new File(project.getLocalPath()));

                // The working .vpp is created beside the local project when possible; if that
                // directory refuses a temp file, it goes into the scratch directory instead.
                try {
                    vppFile = File.createTempFile("Project", ".vpp", ov);
                } catch (IOException e) {
                    vppFile = new File(commitBak, "Project");
                }

                vppServer = new File(commitBak, "Project.bak");
                FileStatusIndex statusIndex = new FileStatusIndex();
                // Downloads or updates the server's latest copy into vppFile and fills
                // statusIndex. An incomplete task ends the commit with its error, and a silent one
                // also saves the manager's changes before returning.
                CleanupTask cleanupTask = writer.compareWithServer(project, diff, vppFile, statusIndex, true, progress);
                if (!cleanupTask.isComplete()) {
                    result.setError(cleanupTask.getErrorMessage());
                    this.releaseProject(project);
                    if (cleanupTask.isSilent()) {
                        this.owner.saveChanges();
                    }
                    return result;
                }
                if (options.getIncludeAll()) {
                    this.releaseProject(project);
                    return result;
                }
                // A step action (status) requires the server comparison to have been recursive;
                // otherwise the user must update to the latest revision first.
                if (options.getStatus() != null && !cleanupTask.isRecursive()) {
                    result.setError("Please update teamwork project to latest revision.");
                    this.releaseProject(project);
                    return result;
                }

                progress.hideCancelButton();
                Logger.debug("Teamwork commit after update");
                boolean autoCommit = false;
                // The progress bar's indeterminate state is saved and restored around each slow
                // call, so a caller's determinate bar is not left spinning.
                boolean isNew = progress.isIndeterminate();
                progress.setIndeterminate(true);
                String currentVppRev = null;
                // A legacy zip format forces autoCommit. Otherwise the version is read now, so it
                // can be compared after the validity check.
                if (FormatChecker.isLegacyZip(vppFile)) {
                    autoCommit = true;
                } else {
                    currentVppRev = VersionParser.readVersion(vppFile);
                }

                boolean isValidProject;
                try {
                    isValidProject = ProjectUtils2.isValidProject(vppFile);
                } finally {
                    progress.setIndeterminate(isNew);
                }

                // If the version string read after isValidProject differs from the one read
                // before, autoCommit is forced; currentVppRev is only unread when autoCommit is
                // already true, so this branch always compares two read values.
                if (!autoCommit && isValidProject) {
                    String newVppRev = VersionParser.readVersion(vppFile);
                    if (!currentVppRev.equals(newVppRev)) {
                        autoCommit = true;
                    }
                }

                // The untouched server copy is kept as Project.bak. It later feeds the dialog
                // cache, the compaction comparison and, when the local copy is behind, the reset
                // of the original file.
                FileUtils.copyFile(vppFile, vppServer);
                Logger.debug("Teamwork commit backup server latest");
                LinkProjectUtils.linkProjectFiles(vppFile, prjFile);
                if (options.getIncludeAll()) {
                    this.releaseProject(project);
                    return result;
                }

                isNew = progress.isIndeterminate();
                progress.setIndeterminate(true);
                // isNewer is true when the original copy is not empty. It is read before
                // copyProjectItems may replace diff.
                boolean isNewer = !ProjectFileUtils.isEmpty(diff);
                File newFile;
                try {
                    newFile = ProjectUtils2.copyProjectItems(diff, prjFile);
                } finally {
                    progress.setIndeterminate(isNew);
                }
                // When copyProjectItems produced a new file it becomes the base for the rest of
                // the commit and is deleted after a finished run.
                if (newFile != null) {
                    diff = newFile;
                }

                if (progress != null) {
                    progress.setMessage(TeamworkProgressConstants.latestRevisionLabel);
                }

                ConflictInfo twInfo = null;
                try {
                    // A SyncException from building the change set marks the failure as auto-fixed
                    // before it propagates to the catch below.
                    twInfo = writer.buildChangeSet(project, prjFile, diff, vppFile, statusIndex, false, context, options.getTagged(), isNewer, options.getSkipCheck());
                } catch (SyncException e) {
                    fixed = true;
                    throw e;
                }

                List<ChangeItem> changeItems = twInfo.getChangeItems();
                // No items and no forced autoCommit ends the run with the "nothing" message,
                // unless a step action is pending. In that case mode 3 is set so no dialog is
                // shown and conflicts abort.
                if (changeItems.isEmpty() && !autoCommit) {
                    if (options.getStatus() == null) {
                        result.setMessage(noMessage);
                        this.releaseProject(project);
                        return result;
                    }

                    options.setMode(3, options.getModeChanged());
                }

                // hasChanges goes false only when items exist but none carry changes and a step
                // action is pending; it then suppresses the dialog in the default mode.
                boolean hasChanges = true;
                if (!autoCommit) {
                    boolean changed = false;
                    for (ChangeItem item : changeItems) {
                        if (item.hasChanges()) {
                            changed = true;
                            break;
                        }
                    }

                    if (!changed) {
                        if (options.getStatus() == null) {
                            result.setMessage(noMessage);
                            this.releaseProject(project);
                            return result;
                        }

                        hasChanges = false;
                    }
                }

                Logger.debug("Teamwork commit after compare changes and update");
                if (options.getIncludeAll()) {
                    this.releaseProject(project);
                    return result;
                }

                // Untagged commits stamp the committing user onto diagram user changes and append
                // lastCommitted items; this is skipped when the server reports no user name.
                if (!options.getTagged()) {
                    String userName = this.owner.getConnection().getServer().getUser();
                    if (userName != null && userName.length() > 0) {
                        String fullName;
                        // For a ServerInfo server the project's full name is used as the display
                        // name; otherwise the login name is used for both.
                        if (this.owner.getConnection().getServer() instanceof ServerInfo) {
                            fullName = this.owner.getConnection().getServer().getProject().getFullName();
                        } else {
                            fullName = userName;
                        }

                        this.applyUserName(changeItems, fullName);
                        this.addLastCommittedInfo(changeItems, prjFile, userName, fullName);
                    }
                }

                List<ChangeSet> changesets = twInfo.getChangeSets();
                // decides whether the commit dialog is shown (mode 2: only on conflicts, mode 3: never, conflicts abort)
                boolean showDialog;
                switch (options.getMode()) {
                    case 2: {
                        boolean conflict = false;
                        for (ChangeItem item : changeItems) {
                            if (item.isConflict()) {
                                conflict = true;
                                break;
                            }
                        }
                        showDialog = conflict;
                        break;
                    }

                    case 3:
                        for (ChangeItem item : changeItems) {
                            if (item.isConflict()) {
                                result.setSuccess(false);
                                result.setError(LanguageManager.getInstance().translate("Conflict found"));
                                this.releaseProject(project);
                                return result;
                            }
                        }

                        showDialog = false;
                        break;

                    // Modes other than 2 and 3 show the dialog whenever any item carries changes.
                    default:
                        showDialog = hasChanges;
                        break;
                }

                // BranchState bundles the items, change sets (an empty array when none), the
                // autoCommit flag and the server total count for the dialog.
                BranchState info = new BranchState();
                info.setModified2(autoCommit);
                info.setItems(changeItems.toArray(new ChangeItem[changeItems.size()]));
                if (changesets != null) {
                    info.setRefs(changesets.toArray(new ChangeSet[changesets.size()]));
                } else {
                    info.setRefs(new ChangeSet[0]);
                }
                info.setState(cleanupTask.getTotalCount());
                Project2 prModel = new AutoConfirmProject(this, false, true);
                // A preference file next to the local project is copied beside the temporary .vpp,
                // so the imported model sees the same preferences; the copy is deleted in the
                // finally.
                File prefFile = Project2.getPreferenceFile(prjFile);
                if (prefFile.exists() && prefFile.isFile()) {
                    prefs = Project2.getPreferenceFile(vppFile);
                    FileCopier.copy(prefFile, prefs);
                }

                // diff.db in the scratch directory is the diff database written by the import. It
                // is later compacted and zipped into outputDiffFile, which sits next to the
                // project with the "dif" extension.
                File diffFile = new File(commitBak, "diff.db");
                File outputDiffFile = FileUtils.withExtension(prjFile, "dif");
                // A file link resolver rooted at the local project is registered only for the
                // import, and is cleared in the finally even if the import throws.
                CallbackRegistry.register(new FileLinkResolver(prjFile));

                try {
                    List hooks = null;
                    // The pending hook is consumed once: the flag is cleared as soon as the hook
                    // list is built, so only this import receives the OpenHook.
                    if (CommitWriter.pendingHook) {
                        hooks = new ArrayList<OpenHook>();
                        hooks.add(new OpenHook());
                        CommitWriter.pendingHook = false;
                    }

                    ProjectSession.get().currentPath = project.getLocalPath();
                    // The server copy is opened as the model that will receive the local changes;
                    // failure to open it or a read-only model ends the commit.
                    if (!ProjectUtils2.importProjectWithHandlers(prModel, this.owner, project, vppFile, diffFile, false, hooks)) {
                        result.setSuccess(false);
                        result.setError(LanguageManager.getInstance().translate("Open project failed"));
                        this.releaseProject(project);
                        return result;
                    }

                    if (!prModel.isEditable()) {
                        result.setSuccess(false);
                        result.setError(LanguageManager.getInstance().translate("Cannot commit project. Project is read-only."));
                        this.releaseProject(project);
                        return result;
                    }
                } finally {
                    CallbackRegistry.register((OpenCallback) null);
                    ProjectSession.get().currentPath = null;
                }

                // Tracks whether the save path already closed the model, so the finally closes it
                // exactly once.
                boolean projectClosed = false;

                try {
                    prModel.setShowingDialogs(true);
                    if (FeatureFlags.isEnabled("NonExistLoopIdRepair")) {
                        RepairTask runner = new RepairTask(new RepairContext(prModel, false));
                        runner.run();
                    }

                    // The temporary model takes the root id of the project currently open in the
                    // session, so ids from both sides line up when changes are applied.
                    Project2 mainModel = this.owner.getSession().getCurrentProject();
                    if (mainModel != null) {
                        prModel.getElements().setRootId(mainModel.getElements().getRootId());
                    }

                    Logger.debug("Teamwork commit after open project");
                    // Auto-commit is forced on while changes are applied and restored to the
                    // project's own setting in the finally.
                    boolean autoCommit2 = prModel.getProjectProperties().isAutoCommit();
                    prModel.getProjectProperties().setAutoCommit(true);
                    // Project properties gathered while building the change set are written into
                    // the temporary model before any change is applied.
                    Map<String, String> props = twInfo.getProperties();
                    if (!props.isEmpty()) {
                        for (Map.Entry<String, String> entry : props.entrySet()) {
                            prModel.getProjectProperties().putProperty(entry.getKey(), entry.getValue());
                        }
                    }

                    Session session = prModel.getSession();

                    try {
                        this.commitStep = 2;
                        if (options.getMessage() == null) {
                            this.comment = "";
                        } else {
                            this.comment = options.getMessage();
                        }
                        FileSpaceEstimator estimator = new FileSpaceEstimator();
                        // Dialog path: invokeAndWait blocks this thread until the Swing runner
                        // returns. If the runner fails with a NullPointerException and some item
                        // lost its target, diagram or element, the failure is marked as auto-fixed
                        // before it is rethrown.
                        if (showDialog) {
                            FileArchiver cache = new FileArchiver(diff, vppServer, prModel);

                            try {
                                info.setProject2(prModel);
                                info.setOptions(options);
                                info.setTagged(options.getTagged());
                                info.setItem(project);
                                info.setCache(cache);
                                info.setOwner(this.owner);
                                info.setFile(prjFile);
                                info.setCompact(options.getModeChanged());
                                info.setEstimator(estimator);
                                SyncRunner createSyncRunner = writer.createSyncRunner(changeItems, prjFile, diff, prModel);

                                try {
                                    SwingUtilities.invokeAndWait(new CommitRunner(this, progress, options, info, createSyncRunner));
                                } catch (InvocationTargetException e) {
                                    if (e.getCause() instanceof NullPointerException) {
                                        fixed = hasUnresolvedItems(changeItems);
                                    }

                                    throw e;
                                }
                            } finally {
                                cache.dispose();
                            }
                        } else {
                            SpaceCheckResult checkFreeSpace;
                            // Free space is checked only when modeChanged is set; a failing check
                            // is logged and treated as enough space, so it never blocks the
                            // commit.
                            if (!options.getModeChanged()) {
                                checkFreeSpace = new SpaceCheckResult(SpaceStatus.HaveEnoughSpace, null);
                            } else {
                                try {
                                    checkFreeSpace = DiskSpaceUtil.checkFreeSpace(this.owner, estimator);
                                } catch (Exception e) {
                                    checkFreeSpace = new SpaceCheckResult(SpaceStatus.HaveEnoughSpace, null);
                                    Logger.error(e);
                                }
                            }

                            switch (checkFreeSpace.status) {
                                // Out of space: mode 2 shows a warning dialog and other modes put
                                // the message in the error. The result is marked as a warning in
                                // both cases and nothing is committed.
                                case AlreadyNoSpace:
                                    WarningContent content = DiskSpaceUtil.buildAlreadyNoSpaceMessage(checkFreeSpace, this.owner);
                                    if (options.getMode() == 2) {
                                        DiskSpaceUtil.showWarningDialog(content, progress.getComponent(), 0, this.owner);
                                    } else {
                                        result.setError(content.message);
                                    }

                                    this.releaseProject(project);
                                    result.setWarning(true);
                                    return result;
                                default:
                                    // Direct path: setting commitStep to 0 lets the save-and-send
                                    // stage run after this branch.
                                    this.commitStep = 0;

                                    try {
                                        // All changes are applied inside one session transaction,
                                        // in batch edit mode and with lazy project properties;
                                        // each of these is restored in the finally even when an
                                        // apply step throws.
                                        TransactionHelper.prepare(session);
                                        session.begin();
                                    } catch (SQLException e) {
                                        Logger.error(e);
                                    }

                                    boolean oldAuto = EditState.isBatchMode();
                                    EditState.setBatchMode(true);
                                    boolean isLazy = prModel.getProjectProperties().isLazy();

                                    try {
                                        prModel.getProjectProperties().setLazy(true);
                                        ChangeProcessor preHandler = new ChangeProcessor();
                                        preHandler.preProcess(prModel, changeItems);
                                        // Each pass (prepare, apply, finish, then postProcess and
                                        // postApply) runs over every item before the next pass
                                        // starts, so a later pass sees the effects of all earlier
                                        // ones.
                                        Iterator iterator = changeItems.iterator();

                                        while (iterator.hasNext()) {
                                            ChangeItem item = (ChangeItem) iterator.next();
                                            item.prepare(prModel);
                                        }

                                        iterator = changeItems.iterator();

                                        while (iterator.hasNext()) {
                                            ChangeItem item = (ChangeItem) iterator.next();
                                            item.apply(prModel);
                                        }

                                        iterator = changeItems.iterator();

                                        while (iterator.hasNext()) {
                                            ChangeItem item = (ChangeItem) iterator.next();
                                            item.finish(prModel);
                                        }

                                        preHandler.postProcess(prModel, changeItems);
                                        iterator = changeItems.iterator();

                                        while (iterator.hasNext()) {
                                            ChangeItem item = (ChangeItem) iterator.next();
                                            if ((Object) item instanceof PostApplyChange) {
                                                ((PostApplyChange) (Object) item).postApply(prModel);
                                            }
                                        }

                                        JComponent compo = null;
                                        if (progress.getComponent() instanceof JComponent) {
                                            compo = (JComponent) progress.getComponent();
                                        }

                                        // A pending step action (repeat, skip, complete, reopen)
                                        // is run on the same model after the changes are applied,
                                        // inside the same transaction.
                                        applyStepAction(compo, prModel, options);
                                    } finally {
                                        prModel.getProjectProperties().setLazy(isLazy);

                                        try {
                                            session.end();
                                        } catch (SQLException e) {
                                            Logger.error(e);
                                        }

                                        EditState.setBatchMode(oldAuto);
                                    }
                                    break;
                            }
                        }

                        Logger.debug("Teamwork commit after show commit dialog");
                        // commitStep is 0 only after the direct path or after the dialog runner
                        // reset it; any other value falls to the cancelled branch.
                        if (this.commitStep == 0) {
                            progress.setMessage(TeamworkProgressConstants.commitChangesLabel);
                            // The scenario diff is taken before merging and saving, and applied to
                            // the open project state only after the server accepts the commit.
                            ScenarioDiff twResult = new ScenarioDiff();
                            twResult.diffScenarios(changeItems, prjFile, diff);
                            ItemCollector twCommitInfo = new ItemCollector();
                            twCommitInfo.collectItems(changeItems, options.getTagged());
                            boolean allowLocal = true;
                            boolean includeOrphanVpp = false;
                            // With a merge context, local files are allowed only if the context
                            // allows them, orphan .vpp files are included and the merge is
                            // completed before local files are merged.
                            if (context != null) {
                                allowLocal = context.isLocalAllowed();
                                includeOrphanVpp = true;
                                if (includeOrphanVpp) {
                                    if (options.getStatus() != null && options.getStatus() == RecoveryAction.Complete) {
                                        FileOperations fileOpers = new FileOperations(context.getProjectRoot());
                                        fileOpers.setMessageHandler((MessageHandler) null);
                                    }

                                    new MergeCompleter().complete(context, null);
                                } else {
                                    context = null;
                                }
                            }

                            // Local files are merged into the model in their own transaction,
                            // which is closed even if the merge throws.
                            try {
                                TransactionHelper.prepare(session);
                                session.begin();
                            } catch (SQLException e) {
                                Logger.error(e);
                            }

                            try {
                                writer.mergeLocalFiles(changeItems, prjFile, diff, prModel);
                            } finally {
                                try {
                                    session.end();
                                } catch (SQLException e) {
                                    Logger.error(e);
                                }
                            }

                            Logger.debug("Teamwork commit after keep and merge local project files");
                            writer.finalizeLocalFiles(prjFile, prModel);
                            ProjectInfo prInfo = prModel.getProjectInfo();
                            // The next revision comes from the handler, unless an earlier run set
                            // the auto-fix flag. In that case it is the server count plus one; for
                            // example, a count of 10 gives revision 11.
                            int newVersion = this.owner.getHandler().getNextRevision(project, prInfo.getTitle());
                            prInfo.setTimestamp(TokenUtils.currentTime());
                            if (CommitWriter.autoFixed) {
                                newVersion = cleanupTask.getCount() + 1;
                            }

                            prInfo.setVersion(newVersion);
                            String userName = this.owner.getConnection().getServer().getUser();
                            if (userName != null) {
                                prInfo.setAuthor(userName);
                            }

                            prInfo.setComment(this.comment);
                            prModel.getProjectProperties().setDirty(true);
                            // isBehind is true when the local revision is newer than the server
                            // count from the comparison. For example, a local revision of 12
                            // against a count of 10 means the copy is re-synced instead of
                            // committed.
                            boolean isBehind = needsUpdate(this.owner, project, cleanupTask.getCount());
                            ChangeRecord[] changes = null;
                            // Only for a commit that goes ahead: the save is prepared, the change
                            // records are taken for history.txt, the model is locked and the file
                            // and format DAOs are flushed and closed.
                            if (!isBehind) {
                                prModel.prepareSave();
                                changes = session.getChangeRecordDao().getAll();
                                prModel.setLocked(true);
                                session.getProjectFileDao().flush();
                                session.getUserIdFormatDao().close();
                            }

                            ProjectUtils2.updateLinkedFiles(prjFile, prModel);
                            ProjectInfo2 projectInfo2 = new ProjectInfo2();
                            String oldPath = prModel.getSaveName();
                            boolean oldValue = EditState.isSaving();
                            boolean result2 = false;

                            try {
                                // The global saving flag is raised only for the save call and put
                                // back afterwards, even when save throws.
                                EditState.setSaving(true);
                                result2 = prModel.save(projectInfo2);
                            } finally {
                                EditState.setSaving(oldValue);
                            }

                            prModel.closeProject();
                            projectClosed = true;
                            // A failed save is reported with the save info's message after the
                            // model is already closed.
                            if (!result2) {
                                result.setError(LanguageManager.getInstance().translate("Failed to save project") + "\n" + projectInfo2.getMessage());
                                this.releaseProject(project);
                                return result;
                            }

                            if (!isBehind) {
                                // The saved .vpp is reopened in its own session so the change
                                // records can be committed to the file on disk.
                                Session prjSession = Session.open(vppFile, false, false);

                                try {
                                    prjSession.getProjectFileDao().flush();
                                    prjSession.getUserIdFormatDao().close();
                                    prjSession.getChangeRecordDao().commit();
                                } finally {
                                    prjSession.close();
                                }
                            }

                            Logger.debug("Teamwork commit after save project");
                            // Behind the server: the saved model becomes the local project, the
                            // original copy is rebuilt from the server backup, the files are
                            // synced to the server total count and an outdated result is returned
                            // with the comment and the revision callback fired.
                            if (isBehind) {
                                FileUtils.moveFile(vppFile, prjFile);
                                project.setBranch(FileUtils.copyAndHash(vppServer, TeamworkManager.getOriginalFile(prjFile)));
                                this.owner.syncLocalProjectFiles(prjFile.getAbsolutePath(), project, cleanupTask.getTotalCount(), true, false, vppServer, false, false, project.getIdentifier());
                                result.setOutdated(true);
                                result.setComment(this.comment);
                                result.setError("Server has new revision");
                                RevisionCallback cb = options.getSettings();
                                if (cb != null) {
                                    cb.onRevisionReady(project);
                                }

                                this.releaseProject(project);
                                return result;
                            }

                            // The server backup is the reference copy, so diff rows that still
                            // equal the server's rows are dropped before zipping.
                            this.compactDiff(vppServer, diffFile);
                            Logger.debug("Teamwork commit compact diff");
                            this.writeCommitArchive(outputDiffFile, diffFile, vppFile, changes);
                            Logger.debug("Teamwork commit after create diff");
                            Logger.error("Teamwork commit diff file size: " + Logger.formatSize(outputDiffFile.length()));
                            Logger.error("Teamwork commit vpp file size : " + Logger.formatSize(vppFile.length()));
                            // sendToServer replaces the result object, so the saved flag from the
                            // save phase is copied onto the new one.
                            boolean saved = result.isSaved();
                            result = this.sendToServer(project, vppFile, outputDiffFile, this.comment, newVersion, context, oldPath, allowLocal, includeOrphanVpp, autoCommit, progress);
                            result.setSaved(saved);
                            Logger.debug("Teamwork commit after send to server");
                            Logger.error("Commit result: " + (result != null && result.isSuccess()));
                            if (result != null && result.isSuccess()) {
                                String localPath = project.getLocalPath();
                                this.owner.compactProjects(project.getFlags(), result.getRevision(), new String[]{localPath});
                                boolean isRegisteredServer;
                                // After a successful commit, the original copy is refreshed from
                                // the committed local file and the category marker is applied. On
                                // a teamwork server this happens only when local files were
                                // allowed; on other servers it always happens.
                                if (this.owner.isTeamworkServer()) {
                                    isRegisteredServer = allowLocal;
                                } else {
                                    isRegisteredServer = true;
                                }

                                if (isRegisteredServer) {
                                    File prFile = new File(localPath);
                                    project.setBranch(FileUtils.copyAndHash(prFile, TeamworkManager.getOriginalFile(new File(localPath))));
                                    FileMarker marker = new FileMarker(prjFile);
                                    marker.apply(project.getCategory());
                                }

                                this.owner.syncLocalProjectFiles(localPath, project, result.getRevision(), true, false, new File(localPath), false, false, null);
                                String mlink = project.getLoadedDescription();
                                // The project state stored under the loaded description is loaded
                                // and updated with the scenario diff taken before the save.
                                ProjectState state = StateLoader.load(this.owner.getSession().getCurrentProject(), mlink);
                                twResult.applyChanges(this.owner, state, mlink);
                                result.setRevisionSpec(twCommitInfo);
                                progress.setMessage(TeamworkProgressConstants.finishedLabel);
                                // With modeChanged set, disk usage is evaluated against the
                                // committed file. A result whose warn flag is false shows the
                                // success message plus a low-space warning: as a dialog outside
                                // mode 3, or in the log in mode 3.
                                if (options.getModeChanged()) {
                                    estimator.setFile(new File(project.getLocalPath()));
                                    QuotaCheckResult estimate = DiskSpaceUtil.evaluateLowSpace(this.owner, estimator);
                                    if (!estimate.warn) {
                                        progress.setMessage(LanguageManager.getInstance().translate("Project is successfully committed to server."));
                                        WarningContent content = DiskSpaceUtil.buildLowSpaceMessage(estimate, this.owner);
                                        if (options.getMode() != 3) {
                                            DiskSpaceUtil.showWarningDialog(content, progress.getComponent(), 1, this.owner);
                                        } else {
                                            Logger.warn(content.message);
                                        }
                                    }
                                }

                                // The server comparison's warning flag is carried into the final
                                // result.
                                result.setWarning(cleanupTask.hasWarning());
                            }
                        } else {
                            // Reached when the dialog left commitStep non-zero: the run is
                            // reported as cancelled and nothing is saved or sent.
                            progress.setMessage("Operation cancelled");
                            result.setCancelled(true);
                            this.releaseProject(project);
                        }
                    } finally {
                        prModel.getProjectProperties().setAutoCommit(autoCommit2);
                    }
                } finally {
                    if (!projectClosed) {
                        prModel.closeProject();
                    }
                }

                // The zipped commit and the copied base file are removed after a finished run, and
                // the working-copy backup is cleaned up only if it was started.
                if (!outputDiffFile.delete()) {
                    outputDiffFile.deleteOnExit();
                }
                if (newFile != null) {
                    newFile.delete();
                }
                if (backup != null) {
                    backup.cleanup();
                }
                Logger.debug("Teamwork commit finish");
                return result;
            } catch (HostException e) {
                this.releaseProject(project);
                NodeInfo failure = new NodeInfo();
                failure.setSaved(result.isSaved());
                failure.setError(e.getMessage());
                return failure;
            } catch (Exception e) {
                Logger.error(e);
                this.releaseProject(project);
                NodeInfo failure = new NodeInfo();
                failure.setSaved(result.isSaved());
                // For failures marked as auto-fixed, a model comparison between the local project
                // and its original copy is written to a timestamped vp_validate log; a failure
                // writing that log is only logged.
                if (fixed) {
                    failure.setError("Oops! Error was detected in a teamwork operation, but don\u2019t worry, it had been automatically fixed. Please re-run the commit of your project. To avoid further problems please export your log file from the About window (Help > About), then send to Acme Support Team for a checking.");
                    File prjFile1 = new File(project.getLocalPath());
                    try {
                        FileCopier.copy(ModelDiffLog.compareModels(prjFile1, TeamworkManager.getOriginalFile(prjFile1)),
                                AppPaths.resolveFile("vp_validate_" + project.getName17() + "_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".log"));
                    } catch (Exception e2) {
                        Logger.error(e2);
                    }

                    return failure;
                }

                // A NullPointerException after a failed last check sets the static auto-fix flag
                // once. The next commit then numbers its revision from the server count instead of
                // the handler.
                if (!CommitWriter.autoFixed && e instanceof NullPointerException && writer.lastCheck != null && writer.lastCheck.failed) {
                    CommitWriter.autoFixed = true;
                    failure.setError("Oops! Error was detected in a teamwork operation, but don\u2019t worry, it had been automatically fixed.\nPlease re-run the commit of your project. To avoid further problems please export your log file from the About window (Help > About),\nthen send to Acme Support Team for a checking.");
                    return failure;
                }

                // Failures from the dialog runner are reported by their cause rather than the
                // wrapper.
                if (e instanceof InvocationTargetException && e.getCause() != null) {
                    failure.setError(e.getCause().toString());
                    return failure;
                }

                failure.setError(e.toString());
                return failure;
            } finally {
                // Temporary files that cannot be deleted now are scheduled for deletion at JVM
                // exit.
                if (vppFile != null && vppFile.exists() && !vppFile.delete()) {
                    vppFile.deleteOnExit();
                }

                if (prefs != null && !prefs.delete()) {
                    prefs.deleteOnExit();
                }

                if (vppServer != null && !vppServer.delete()) {
                    vppServer.deleteOnExit();
                }

                // The alive timer keeps running only for a cancelled commit; every other outcome
                // stops it here.
                if (result == null || !result.isCancelled()) {
                    TeamworkManager.stopAliveTimer();
                }

                FileUtils.delete(commitBak, (FileFilter) null);
                if (progress != null) {
                    progress.complete();
                }
            }
        } finally {
            view.setContent(com);
        }
    }

    /**
     * Runs the step action named in the options against the element whose id is the options'
     * branch name. Repeat expects a Lane; skip, complete and reopen expect a Step and mark it
     * through a StepUpdater that tracks it first. A missing element shows an error dialog, and a
     * null status does nothing.
     */
    public static void applyStepAction(JComponent sender, Project2 project, CommitOptions options) {

        if (options.getStatus() != null) {
            if (options.getStatus() == RecoveryAction.Repeat) {
                Lane repeat = (Lane) project.getElements().find(options.getBranchName());
                if (repeat != null) {
                    ModelCommands.repeatLane(sender, repeat);
                } else {
                    Dialogs.showError(sender, "Lane not found!");
                }
            } else {
                Step action = (Step) project.getElements().find(options.getBranchName());
                if (action != null) {
                    StepUpdater operator = new StepUpdater(action.tryGetProject());
                    switch (options.getStatus()) {
                        case Skip: {
                            operator.track(action);
                            action.setSkipped(true);
                            ModelCommands.skipStep(sender, action, operator);
                            break;
                        }
                        case Complete: {
                            operator.track(action);
                            action.setCompleted(true);
                            StepHistory.record(action);
                            ModelCommands.completeStep(sender, action, operator);
                            break;
                        }
                        case Reopen: {
                            operator.track(action);
                            action.setSkipped(false);
                            ModelCommands.reopenStep(sender, action, operator);
                            break;
                        }
                        default:
                            break;
                    }
                } else {
                    Dialogs.showError(sender, "Step not found!");
                }
            }
        }
    }

    /**
     * Returns true when any top-level item has lost what it points at: a composite without target,
     * a diagram change without diagram or an element change without element. Children of
     * composites are not checked.
     */
    static boolean hasUnresolvedItems(List<ChangeItem> changeItems) {
        for (ChangeItem item : changeItems) {
            if (item instanceof CompositeChange) {
                if (((CompositeChange) item).getTarget() == null) {
                    return true;
                }
            } else if (item instanceof DiagramChange) {
                if (((DiagramChange) item).getDiagram() == null) {
                    return true;
                }
            } else if (item instanceof ElementChange && ((ElementChange) item).getElement() == null) {
                return true;
            }
        }

        return false;
    }

    /**
     * Sets the given display name on every top-level DiagramUserChange; items nested in composites
     * are left unchanged.
     */
    private void applyUserName(List<ChangeItem> changeItems, String userName) {
        new HashSet<>();
        for (ChangeItem item : changeItems) {
            if ((Object) item instanceof DiagramUserChange) {
                ((DiagramUserChange) (Object) item).setUserName(userName);
            }
        }
    }

    /**
     * Collects the diagram ids touched by the change items, looks them up in the local project
     * database and appends one non-conflicting MissingItem per diagram found. Each item carries
     * the login name, display name and current time as lastCommitted properties, so later apply
     * passes write them into the model. Because the ids go through a set, a diagram touched by
     * three items still gets one entry.
     */
    private void addLastCommittedInfo(List<ChangeItem> changeItems, File localFile, String loginName, String displayName) {
        Set<String> identifiers = new HashSet<>();
        this.collectIds(changeItems, identifiers);
        Session prjDb = Session.open(localFile, true, false);

        try {
            ColumnInfo[] alts = prjDb.getColumnDao().query(identifiers.toArray(new String[identifiers.size()]));
            if (alts != null) {
                long currentTime = System.currentTimeMillis();

                for (ColumnInfo alt : alts) {
                    MissingItem change = new MissingItem(alt.getId());
                    change.setName(alt.getName());
                    change.setType(alt.getType());
                    change.addProperty(new ChangeState(ChangeType.MODIFIED, "lastCommittedUser", "", loginName));
                    change.addProperty(new ChangeState(ChangeType.MODIFIED, "lastCommittedUserName", "", displayName));
                    change.addProperty(new ChangeState(ChangeType.MODIFIED, "lastCommitted", Long.valueOf(0L), Long.valueOf(currentTime)));
                    change.setConflict(false);
                    changeItems.add(change);
                }
            }
        } finally {
            prjDb.close();
        }

    }

    /**
     * Walks the items recursively through composite children, so nested diagram, missing-item and
     * user changes also contribute their diagram ids.
     */
    private void collectIds(List<ChangeItem> changeItems, Set<String> identifiers) {
        for (ChangeItem item : changeItems) {
            if (item instanceof DiagramChange) {
                identifiers.add(((DiagramChange) item).getDiagramId());
            } else if (item instanceof CompositeChange) {
                List<ChangeItem> temp = ((CompositeChange) item).getChildren();
                if (temp != null) {
                    this.collectIds(temp, identifiers);
                }
            } else if (item instanceof MissingItem) {
                identifiers.add(((MissingItem) item).getDiagramId());
            } else if ((Object) item instanceof DiagramUserChange) {
                identifiers.add(((DiagramUserChange) (Object) item).getDiagramId());
            }
        }
    }

    // removes records from the diff that are identical to the server copy
    private void compactDiff(File prjFile, File diffFile) {
        // The original size is kept only for the log line comparing sizes before and after
        // compaction.
        long size = diffFile.length();
        Session mainDb = Session.open(prjFile, true, false);

        try {
            ProjectDatabase prjDb = ProjectDatabase.open(diffFile, false);

            try {
                // Each table follows the same pattern: rows of diff type 'u' are looked up by id
                // in the server copy and deleted from the diff when the server row is equal.
                DiagramElement[] diagramElements = prjDb.findDiagramElementsByDiffType('u');
                if (diagramElements != null) {
                    Map<String, DiagramElement> itemMap = new HashMap<>();
                    String[] identifiers = new String[diagramElements.length];

                    for (int i = 0; i < identifiers.length; ++i) {
                        identifiers[i] = diagramElements[i].getId();
                        itemMap.put(diagramElements[i].getId(), diagramElements[i]);
                    }

                    DiagramElement[] current = mainDb.getDiagramElementDao().query(identifiers);
                    List<String> needDelete = new ArrayList<>();

                    for (DiagramElement item : current) {
                        if (item.equals(itemMap.get(item.getId()))) {
                            Logger.info("Extra diagram element found in diff: " + item.getId() + ", " + item.getName());
                            needDelete.add(item.getId());
                        }
                    }

                    if (!needDelete.isEmpty()) {
                        prjDb.deleteDiagramElements(needDelete.toArray(new String[needDelete.size()]));
                    }
                }

                ColumnInfo[] diagrams = prjDb.findDiagramsByDiffType('u');
                if (diagrams != null) {
                    Map<String, ColumnInfo> itemMap = new HashMap<>();
                    String[] identifiers = new String[diagrams.length];

                    for (int i = 0; i < identifiers.length; ++i) {
                        identifiers[i] = diagrams[i].getId();
                        itemMap.put(diagrams[i].getId(), diagrams[i]);
                    }

                    ColumnInfo[] current = mainDb.getColumnDao().query(identifiers);
                    List<String> needDelete = new ArrayList<>();

                    for (ColumnInfo item : current) {
                        if (item.equals(itemMap.get(item.getId()))) {
                            needDelete.add(item.getId());
                        }
                    }

                    if (!needDelete.isEmpty()) {
                        // Diagrams are deleted only when they have no content left in the diff.
                        // Looping over an array copy lets ids be removed from needDelete during
                        // the loop.
                        for (String id : needDelete.toArray(new String[needDelete.size()])) {
                            if (!prjDb.isDiagramEmpty(id)) {
                                needDelete.remove(id);
                            }
                        }

                        if (!needDelete.isEmpty()) {
                            prjDb.deleteDiagrams(needDelete.toArray(new String[needDelete.size()]));
                        }
                    }
                }

                app.diagram.DiagramElement2[] modelElements = prjDb.findModelElementsByDiffType('u');
                if (modelElements != null) {
                    Map<String, app.diagram.DiagramElement2> itemMap = new HashMap<>();
                    String[] identifiers = new String[modelElements.length];

                    for (int i = 0; i < identifiers.length; ++i) {
                        identifiers[i] = modelElements[i].getId();
                        itemMap.put(modelElements[i].getId(), modelElements[i]);
                    }

                    app.diagram.DiagramElement2[] current = mainDb.getModelElementDao().query(identifiers);
                    List<String> needDelete = new ArrayList<>();

                    for (app.diagram.DiagramElement2 item : current) {
                        if (item.equals(itemMap.get(item.getId()))) {
                            Logger.info("Extra model element found in diff: " + item.getId() + ", " + item.getName());
                            needDelete.add(item.getId());
                        }
                    }

                    if (!needDelete.isEmpty()) {
                        prjDb.deleteModelElements(needDelete.toArray(new String[needDelete.size()]));
                    }
                }

                ProjectFile[] projectFiles = prjDb.findProjectFilesByDiffType('u');
                if (projectFiles != null) {
                    Map<String, ProjectFile> itemMap = new HashMap<>();
                    String[] identifiers = new String[projectFiles.length];

                    for (int i = 0; i < identifiers.length; ++i) {
                        identifiers[i] = projectFiles[i].getId();
                        itemMap.put(projectFiles[i].getId(), projectFiles[i]);
                    }

                    ProjectFile[] current = mainDb.getProjectFileDao().query(identifiers, false);
                    List<String> needDelete = new ArrayList<>();

                    for (ProjectFile item : current) {
                        if (item.equals(itemMap.get(item.getId()))) {
                            Logger.info("Extra project file found in diff: " + item.getId());
                            needDelete.add(item.getId());
                        }
                    }

                    if (!needDelete.isEmpty()) {
                        prjDb.deleteProjectFiles(needDelete.toArray(new String[needDelete.size()]));
                    }
                }

                ResourceChange[] formats = prjDb.findUserIdFormatsByDiffType('u');
                if (formats != null) {
                    Map<String, ResourceChange> itemMap = new HashMap<>();
                    String[] identifiers = new String[formats.length];

                    for (int i = 0; i < identifiers.length; ++i) {
                        identifiers[i] = formats[i].getId();
                        itemMap.put(formats[i].getId(), formats[i]);
                    }

                    ResourceChange[] current = mainDb.getUserIdFormatDao().query(identifiers);
                    List<String> needDelete = new ArrayList<>();

                    for (ResourceChange item : current) {
                        if (item.equals(itemMap.get(item.getId()))) {
                            Logger.info("Extra user id format found in diff: " + item.getId());
                            needDelete.add(item.getId());
                        }
                    }

                    if (!needDelete.isEmpty()) {
                        prjDb.deleteUserIdFormats(needDelete.toArray(new String[needDelete.size()]));
                    }
                }
            } finally {
                // Vacuum runs after the deletions so the freed pages shrink the file before it is
                // zipped.
                prjDb.vacuum();
                prjDb.close();
            }
        } finally {
            mainDb.close();
        }

        Logger.error("Compact diff file: " + size + " -> " + diffFile.length());
    }

    /**
     * Returns true when the handler's local revision is greater than the given server revision.
     * For example, 12 against 10 is true, and 10 against 10 is false.
     */
    public static boolean needsUpdate(TeamworkManager owner, ProjectItem info, int revision) {
        if (owner.getHandler().getLocalRevision(info) > revision) {
            return true;
        }
        return false;
    }

    /**
     * Writes the commit zip in a fixed entry order: the diff checksum, the saved .vpp digest, the
     * diff database and a text history with one "timestamp user action [detail]" line per change
     * record. Null changes give an empty history entry.
     */
    private void writeCommitArchive(File commitFile, File diffFile, File vppFile, ChangeRecord[] changes) throws IOException {
        ZipOutputStream zipOut = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(commitFile)));

        try {
            String digest = Checksums.computeChecksum(diffFile);
            zipOut.putNextEntry(new ZipEntry("diffMD5.txt"));
            zipOut.write(digest.getBytes("UTF-8"));
            zipOut.closeEntry();
            // The digest is cleared before reading the .vpp digest, so a failed read writes an
            // empty entry rather than repeating the diff checksum.
            digest = "";

            Session mainDb = Session.open(vppFile, true, false);
            try {
                digest = mainDb.getDigest();
            } catch (SQLException e) {
                Logger.error(e);
            } finally {
                mainDb.close();
            }

            zipOut.putNextEntry(new ZipEntry("vppMD5.txt"));
            zipOut.write(digest.getBytes("UTF-8"));
            zipOut.closeEntry();
            zipOut.putNextEntry(new ZipEntry("diff.vppdif"));
            FileUtils.copyFileTo(diffFile, zipOut);
            zipOut.closeEntry();
            zipOut.putNextEntry(new ZipEntry("history.txt"));
            if (changes != null) {
                for (ChangeRecord cr : changes) {
                    StringBuffer msg = new StringBuffer();
                    msg.append(cr.getTimestamp()).append(' ').append(cr.getUser()).append(' ').append(cr.getAction());
                    String desc = cr.getDetail();
                    if (desc != null) {
                        msg.append(' ').append(desc);
                    }

                    msg.append('\n');
                    zipOut.write(msg.toString().getBytes("UTF-8"));
                }
            }

            zipOut.closeEntry();
        } finally {
            zipOut.close();
        }

    }


    /**
     * Passes every commit input to the handler together with the server's current user name; the
     * handler's NodeInfo becomes the commit's result.
     */
    private NodeInfo sendToServer(ProjectItem project, File vppFile, File commitFile, String comments, int maxRevision, MergeContext context, String savedName, boolean allowLocal, boolean hasContext, boolean autoCommit, ProgressHandle progress) {
        return this.owner.getHandler().commitProject(this.owner.getConnection().getServer().getUser(), comments, project, vppFile, commitFile, maxRevision, context, savedName, allowLocal, hasContext, autoCommit, progress);
    }

    /**
     * Called on each early exit and on failures so the alive timer stops and the handler shows the
     * project's current state.
     */
    private void releaseProject(ProjectItem item) {
        TeamworkManager.stopAliveTimer();
        this.owner.getHandler().refresh(item);
    }

    /**
     * Repeats the server comparison and change building without writing, and returns true as soon
     * as any item carries changes. It also returns true on a host failure or on an exception while
     * building, and false when the server comparison is incomplete. The temporary server copy is
     * removed in every case.
     */
    public boolean hasConflicts(ProjectItem item, MergeContext context) {
        CommitWriter writer = new CommitWriter(this.owner);
        writer.checkServerState(item, null);
        if (context != null) {
            FileOperations fileOpers = new FileOperations(context.getProjectRoot());
            fileOpers.setMessageHandler((MessageHandler) null);
        }

        File originalFile = TeamworkManager.getOriginalFile(new File(item.getLocalPath()));
        File tempDir = FileUtils.createTempFile("tw_commit");
        boolean failed;
        try {
            File serverCopy = new File(tempDir, "Project");
            FileStatusIndex statusIndex = new FileStatusIndex();
            if (!writer.compareWithServer(item, originalFile, serverCopy, statusIndex, false, new NullStatusListener()).isComplete()) {
                return false;
            }

            // If the downloaded copy links to a project file, that file replaces the downloaded
            // copy so the comparison reads the real project.
            File fileLinkTarget = ProjectUtils2.getProjectFile(serverCopy);
            if (fileLinkTarget != null) {
                serverCopy.delete();
                fileLinkTarget.renameTo(serverCopy);
            }

            File localFile = new File(item.getLocalPath());
            LinkProjectUtils.linkProjectFiles(serverCopy, localFile);
            boolean isNewer = !ProjectFileUtils.isEmpty(originalFile);
            // The original copy is replaced by its linked project file when one exists; that
            // linked file is deleted after the comparison.
            File tempFile = ProjectUtils2.getProjectFile(originalFile);
            if (tempFile != null) {
                originalFile = tempFile;
            }

            try {
                Iterator iterator = writer.buildChangeSet(item, localFile, originalFile, serverCopy, statusIndex, false, context, false, isNewer, false).getChangeItems().iterator();

                while (iterator.hasNext()) {
                    if (((ChangeItem) iterator.next()).hasChanges()) {
                        return true;
                    }
                }

                return false;
            } catch (Exception e) {
                Logger.error(e);
                failed = true;
            } finally {
                if (tempFile != null) {
                    tempFile.delete();
                }
            }
        } catch (HostException e) {
            Logger.error(e);
            return true;
        } finally {
            FileUtils.delete(tempDir, (FileFilter) null);
        }

        // Reached only when building the change set threw, so the value returned here is true.
        return failed;
    }

    /**
     * Replaces the stored original copy with the latest server revision. The local and original
     * copies are backed up once to .override files, which existing backups are never overwritten
     * by. The newest revision is then exported, copied over the original, compared with the local
     * project, and its model version and timestamp are stamped onto the project and local file.
     * Any failure in the export phase is logged and the method returns without rethrowing; the
     * temp directory is removed either way.
     */
    private void commitAndOverrideServer(ProjectItem project) {
        Logger.warn("Teamwork Commit and Override Server");
        File localProject = new File(project.getLocalPath());
        File fileServer = TeamworkManager.getOriginalFile(localProject);
        File fileLocalOv = new File(localProject.getParentFile(), localProject.getName() + ".override");
        File fileServerOv = new File(fileServer.getParentFile(), fileServer.getName() + ".override");
        if (!fileLocalOv.exists()) {
            FileUtils.copyFile(localProject, fileLocalOv);
        }

        if (!fileServerOv.exists()) {
            FileUtils.copyFile(fileServer, fileServerOv);
        }

        // Only one revision is requested, and its first record gives the revision number to
        // export.
        app.model8.ChangeRecord[] records = this.owner.getHandler().getRevisions(project, Integer.valueOf(1)).getResult();
        int lastRevision = records[0].getRevision();
        File directory = FileUtils.createTempFile("tw_commit_ov");

        try {
            File vpp = new File(directory, "project.vpp");
            this.owner.getHandler().exportTo(project, vpp, "vpp", lastRevision);
            FileUtils.copyFile(vpp, fileServer);
            File localProjectFile = ProjectUtils2.getProjectFile(vpp);
            if (localProjectFile == null) {
                localProjectFile = vpp;
            }

            ModelDiffLog.compareModels(localProject, localProjectFile);
            VersionInfo version = VersionParser.parse(localProjectFile);
            int modelVersion = version.getModelVersion();
            project.setFlags(modelVersion);
            ProjectUtils2.setProjectVersionAndTime(localProject, modelVersion, Long.valueOf(version.getTimestamp()));
            localProjectFile.delete();
        } catch (Exception e) {
            Logger.error(e);
            return;
        } finally {
            FileUtils.delete(directory);
        }

    }
}
