/*
 * Runs the client's team work actions (check out, update, commit, merge, switch, branch or tag,
 * revert, import, export and pattern sync) by asking the user through Swing dialogs and passing
 * the repository work to teamwork.update.ProjectFiles objects built over the shared
 * ProjectContext. Most public actions follow the same shape: clear or set the status text, check
 * the RemoteItem's preconditions, confirm with the user, run a task, then send any error text to
 * messageHandler and reopen or refresh the project. Update, merge, compare and the commit retry
 * loop share buildCommitDialog, which shows the change review and returns a ProjectOptions holding
 * the outcome. Work prepared on the server side (prepared commits, fetched updates, merges,
 * partial commits) is paired with a cancel or rollback call on the paths that do not carry it
 * through, and autosave is suspended around update and commit. clientUI is null when the second
 * constructor is used, so UI refreshes check for it first.
 */
package app.teamwork2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import app.checkin.serial.RelationshipChecker;
import app.checkin.serial.SyncPatternRequest;
import app.checkin.serial.ProjectUpdateResult;
import app.branch.ForceCommitDialog;
import app.branch.DialogFactory;
import app.branch.SyncPathDialog;
import app.branch.HistoryDialog;
import app.branch.HistoryEntry;
import app.branch.HistoryFactory;
import app.dialog.DialogWindow;
import app.teamwork2.ImportOptions;
import app.branch.UpdateCommitPanel;
import app.branch.RelocateDialogBase;
import app.branch.RelocateDialogFactory;
import app.branch.CopyProgressTask;
import app.branch.PatternSyncDialog;
import app.branch.SelectionPreviewPanel;
import app.branch.DependencyResolveDialog;
import app.branch.SwitchHandlerFactory;
import app.branch.DialogUtils;
import app.branch.RevisionPane;
import app.conflict.CommitDialog;
import app.conflict.MergePanel;
import app.project.Project2;
import app.dialog5.ProjectFileFilter;

/**
 * The client action services for the team work client applications.
 */
public class TeamworkClientActions {

    /**
     * Button labels translated once, when the class is loaded; the overwrite prompt in checkout
     * offers YES_LABEL and NO_LABEL, with No as the default choice.
     */
    private static final String YES_LABEL = app.i18n.LanguageManager.getInstance().translate("Yes");
    private static final String NO_LABEL = app.i18n.LanguageManager.getInstance().translate("No");
    private static final String CANCEL_LABEL = app.i18n.LanguageManager.getInstance().translate("Cancel");

    /**
     * checkPartialCommitResult uses PARTIAL_COMMIT_FAIL_MESSAGE when the server gives no error
     * text and appends PLEASE_COMMIT_MESSAGE to every partial commit failure; the leading newline
     * puts that advice on a line of its own.
     */
    private static final String PARTIAL_COMMIT_FAIL_MESSAGE = app.i18n.LanguageManager.getInstance().translate("Partial commit fail.");
    private static final String PLEASE_COMMIT_MESSAGE = app.i18n.LanguageManager.getInstance().translate("\nPlease commit the project instead.");

    /**
     * Null when the instance is built with the second constructor; refreshOpenProject and
     * collectSubprojects check for null before touching it.
     */
    final teamwork.update.ClientUI clientUI;
    /**
     * Shared session state: every ProjectFiles created in this class wraps it, and it also holds
     * the comment history, the one-shot force-commit and override-remote flags, the server
     * settings and the project manager.
     */
    final teamwork.update.ProjectContext clientSession;
    /**
     * All error and status text in this class goes through this handler, by way of showMessage and
     * showStatus.
     */
    private final MessageDisplayer messageHandler;


    /**
     * Creates a new <code>TeamworkClientActions</code>.
     *
     * @param clientUI      the client UI.
     * @param clientSession the client session.
     */
    public TeamworkClientActions(teamwork.update.ClientUI clientUI, teamwork.update.ProjectContext clientSession) {
        this.clientUI = clientUI;
        this.clientSession = clientSession;
        // The default handler is a MessageAdapter bound to this instance.
        this.messageHandler = new MessageAdapter(this);
    }

    /**
     * Creates a new <code>TeamworkClientActions</code> with a custom message handler.
     *
     * @param clientSession the client session.
     * @param messageHandler the message handler for displaying messages.
     */
    public TeamworkClientActions(teamwork.update.ProjectContext clientSession, MessageDisplayer messageHandler) {
        // Without a ClientUI, refreshOpenProject does nothing and collectSubprojects logs an error
        // instead of refreshing the client panel.
        this.clientUI = null;
        this.clientSession = clientSession;
        this.messageHandler = messageHandler;
    }

    /**
     * Routes to the handler's error channel; callers pass server error text straight through, so
     * the text may be whatever the server returned.
     */
    private void showMessage(Component parentComponent, String message) {
        messageHandler.showError(parentComponent, message);
    }

    /**
     * Many actions call this with null before they start, ahead of any status text of their own.
     */
    private void showStatus(Component parentComponent, String message) {
        messageHandler.showInfo(parentComponent, message);
    }

    /**
     * UI refresh only happens when a ClientUI was supplied to the constructor.
     */
    private void refreshOpenProject() {
        if (clientUI != null) {
            clientUI.refreshProjectView();
        }
    }

    /**
     * Returns true only for a non-null successful result. Otherwise it shows the result's own
     * error text, or defaultMessage when the result is null, and returns false. For example a null
     * result with defaultMessage "Import fail." shows that text, while a failed result shows
     * getErrorMessage() whatever it contains; callers that pass null as the default pass null on
     * to showMessage.
     */
    private boolean checkResult(Component parentComponent, app.checkin.serial.ServerResult result, String defaultMessage) {
        if ((result != null) && result.isSuccess()) {
            return true;
        }
        String message;
        if (result != null) {
            message = result.getErrorMessage();
        } else {
            message = defaultMessage;
        }
        showMessage(parentComponent, message);
        return false;
    }

    /**
     * Opens the project archive's hibernate.xml entry, when there is one, as the input stream for
     * buildCommitDialog, and closes it afterwards. If anything in the dialog code throws, the
     * exception is only logged and null is returned instead of a ProjectOptions.
     */
    private ProjectOptions runCommitWithProjectXml(Project2 project, app.checkin.DiagramElementSet model, String title,
            Component parentComponent, int dialogType, app.vcs.model.RemoteItem projectItem, RevisionPaths revisions,
            boolean autoResolve, boolean showUpdatePanel, app.filetree2.RevertSettings revertSetting) {
        InputStream projectInputStream = null;
        ProjectOptions options = null;
        try {
            // No archive writer is supplied on this path; the model context gets only the stream.
            app.archive.ArchiveWriter projWriter = null;
            if (project != null) {
                // A null project, or an archive without that entry, leaves the stream null and the
                // dialog is still built.
                app.archive.Entry entry = project.getArchive().getEntry("hibernate.xml");
                if (entry == null) {
                    projectInputStream = null;
                } else {
                    projectInputStream = entry.openInputStream();
                }
            }
            options = buildCommitDialog(model, parentComponent, projectInputStream, projWriter, title, dialogType,
                    projectItem, revisions, null, autoResolve, showUpdatePanel, revertSetting);
        } catch (Exception e) {
            app.util.Logger.debugStack(e);
        } finally {
            // Closed in finally so the archive entry is released whether the dialog finished or
            // threw; a failure while closing is only logged.
            if (projectInputStream != null) {
                try {
                    projectInputStream.close();
                } catch (Exception e) {
                    app.util.Logger.debugStack(e);
                }
            }
        }
        return options;
    }

    /**
     * Builds and shows the review dialog and reports the outcome in a ProjectOptions: accepted is
     * set only when the commit panel finds nothing to review, confirmed only when the user presses
     * OK or auto-resolve runs, and the comment and the commit panel's result are attached on
     * confirm. commitPanel is disposed in the finally block on each exit once it has been built.
     */
    private ProjectOptions buildCommitDialog(app.checkin.DiagramElementSet model, Component parentComponent, InputStream projectInputStream, app.archive.ArchiveWriter projWriter,
            String title, int dialogType, app.vcs.model.RemoteItem projectItem, RevisionPaths revisions, teamwork.update.DiffInput diffInput, boolean autoResolve,
            boolean showUpdatePanel, app.filetree2.RevertSettings revertSetting) {

        // dialogType is decoded into three booleans: 1 is compare, 3 is update, and 2 or 5 count
        // as checkout; other values, such as the 4 passed by mergeProject, set none of them.
        // update(...) passes 2 for its conflict review and compareProjects passes 1.
        boolean isCompare = (dialogType == 1);
        boolean isUpdate = (dialogType == 3);
        boolean isCheckout = (dialogType == 2) || (dialogType == 5);
        ProjectOptions options = new ProjectOptions(this);
        app.model7.ModelContext modelContext = new app.model7.ModelContext(model, projectInputStream, projWriter, isCompare, parentComponent);
        // Base file, target revision and backup file all come from revisions; with null revisions
        // they stay null and 0, and no MergePanel can be built.
        File baseFile = null, remoteFile = null;
        int toRev = 0;
        if (revisions != null) {
            baseFile = revisions.getFile();
            toRev = revisions.getRevision();
            remoteFile = revisions.getBackupFile();
        }

        final app.dialog.BaseDialog2 aPane = new app.dialog.BaseDialog2();
        // Starting dialog height; the update panel's preferred height is added when it is shown,
        // and the dialog is sized 850 wide by this height.
        int height = 650;
        app.branch.CommitInfoPanel checkoutVo = null;
        // The comment panel is built only for a checkout-style type with a project item. It is
        // filled with the saved comment history (getHistory(false) may return null, giving no
        // entries), the item's alias, timestamp and revision, and the target revision toRev.
        if ((projectItem != null) && isCheckout) {
            String[] elements = null;
            List list = clientSession.getHistory(false);
            if (list != null) {
                elements = (String[]) list.toArray(new String[list.size()]);
            }
            app.vcs.model.RemoteItem projItem = projectItem;
            checkoutVo = new app.branch.CommitInfoPanel(
                    projItem.getAlias(),
                    new Date(projItem.getTimestamp()),
                    projItem.getRevisionNumber(),
                    "",
                    elements,
                    toRev);
            if (isCompare) {
                checkoutVo.setCompareMode(true);
                checkoutVo.setCommitLogs(diffInput.getCommitLogs());
            }
        }

        SelectionPreviewPanel mergePanel = null;
        // A base revision file selects a MergePanel labelled with the open project's label;
        // otherwise a DiffInput whose base and compare files both exist selects a RevisionPane;
        // with neither, mergePanel stays null and CommitDialog gets no merge view.
        if ((baseFile != null)) {
            String diff = null;
            try {
                // Any exception while reading the current project's label is logged and leaves the
                // label null.
                diff = clientSession.getProjectManager().getCurrentProject()
                        .getProjectInfo().getLabel();
            } catch (Exception e) {
                app.util.Logger.debugStack(e);
            }
            mergePanel = new MergePanel(baseFile, modelContext, remoteFile, checkoutVo != null, diff);
        } else if (diffInput != null) {
            File p1Diff = diffInput.getBaseFile();
            File p2Diff = diffInput.getCompareFile();
            if ((p1Diff != null) && p1Diff.exists()) {
                if ((p2Diff != null) && p2Diff.exists()) {
                    mergePanel = new RevisionPane(diffInput);
                }
            }
        }
        // The context receives the base and remote files even when they are null, after the merge
        // panel has been built from them.
        modelContext.setBaseFile(baseFile);
        modelContext.setRemoteFile(remoteFile);
        CommitDialog commitPanel = new CommitDialog(clientSession, projectItem, modelContext, aPane, dialogType, checkoutVo, mergePanel, revertSetting);
        try {
            // Compare always shows the dialog; other types show it only when the commit panel
            // finds changes, and otherwise return at once.
            boolean proceedNow = isCompare
                    || commitPanel.hasChanges(isCheckout);
            if (proceedNow) {
                aPane.setLayout(new BorderLayout());
                if (showUpdatePanel) {
                    UpdateCommitPanel upcmtPanel = new UpdateCommitPanel(isUpdate);
                    aPane.add(upcmtPanel, BorderLayout.NORTH);
                    height += upcmtPanel.getPreferredSize().getHeight();
                }
                aPane.add(commitPanel.getPanel());
                aPane.setOkAction(commitPanel.getOkAction());
                aPane.setCancelAction(commitPanel.getCancelAction());
            } else {
                // With nothing to review the options are marked accepted but not confirmed;
                // createUpdateResult reads accepted as the signal to apply the update, and
                // mergeProject reads its absence as a reason to stop.
                options.setAccepted(true);
                commitPanel.dispose();
                return options;
            }
            if (aPane == null) {
                app.util.Logger.error("showCommitDialog pane " + aPane);
                app.util.Logger.dumpStack();
                return options;
            }
            app.dialog.DialogWindow dialog = app.dialog.DialogWindow.create(parentComponent, true, 4);
            dialog.setContent(aPane);
            // CompletionRunnable is queued on the event dispatch thread instead of run now, so it
            // executes after this event's work, including the title and size set on the next
            // lines.
            SwingUtilities.invokeLater(new CompletionRunnable(this, checkoutVo, dialog));
            String titleToDisplay = title;
            aPane.setTitle(titleToDisplay);
            aPane.setDialogSize(850, height);
            int userOption;
            // When auto-resolve is requested and the panel can do it, the conflicts are resolved
            // without showing the dialog and the outcome is treated as OK (0).
            if (autoResolve && commitPanel.canAutoResolve()) {
                commitPanel.autoResolve();
                userOption = 0;
            } else {
                userOption = dialog.showDialog();
            }
            // Any option other than 0, such as cancel or closing the window, returns with neither
            // accepted nor confirmed set.
            if (userOption != 0) {
                return options;
            }
            options.setConfirmed(true);
            // The comment is also stored in the history list; addHistoryEntry ignores null or
            // blank comments.
            if (checkoutVo != null) {
                String comment = checkoutVo.getComment();
                options.setComment(comment);
                addHistoryEntry(comment);
            }
            // The commit panel's result is read before the finally block disposes the panel.
            options.setResult(commitPanel.getResult());
            return options;
        } finally {
            commitPanel.dispose();
        }
    }

    /**
     * Checks out a project specified by the given item.
     *
     * @param parentComponent a parent component of the option pane.
     * @param projectItem     the item of the project which will be checked out.
     * @return <code>true</code> if the project is checked out.
     */
    public boolean checkoutProject(Component parentComponent, app.vcs.model.RemoteItem projectItem) {
        // Only the checked-out flag is reported; whether the open project was reloaded is not
        // returned.
        return checkout(parentComponent, projectItem).isCheckedOut();
    }

    /**
     * Checks out a project specified by the given item.
     *
     * @param parentComponent a parent component of the option pane.
     * @param projectItem     the item of the project which will be checked out.
     * @return the flag information of the check out UI.
     */
    public CheckoutFlags checkout(Component parentComponent, app.vcs.model.RemoteItem projectItem) {
        app.util.Logger.info("TW Client UI Action : Start Checkout");

        app.util.Logger.info("Project " + projectItem.getDisplayName());

        // Flags start cleared, so each early return reports neither checked out nor opened.
        CheckoutFlags flags = new CheckoutFlags(this);

        showStatus(parentComponent, null);
        app.vcs.model.RemoteItem aProjectItem = projectItem;
        boolean isOverride = false;
        teamwork.update.ProjectStore refProject = clientSession.getProjectManager();
        // isCurrent is true when the teamwork path built from the item's name and alias is the
        // project open now.
        boolean isCurrent = refProject.isOpened(refProject.getTeamworkPath(aProjectItem.getName(), aProjectItem.getAlias()));
        if (isCurrent) {
            // Only a modified open project needs confirmation; No is the default button, and any
            // answer other than the first option (Yes) returns the cleared flags.
            if (refProject.isModified()) {
                app.i18n.LanguageManager bundle = app.i18n.LanguageManager.getInstance();
                String message = bundle.getString("Checking out project from server will overwrite your existing working project, are you sure want to proceed?");
                int option = app.dialog.Dialogs.showOptionDialog(parentComponent, message,
                        bundle.getString("Check out"),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE,
                        null, new String[]{YES_LABEL, NO_LABEL}, NO_LABEL);
                if (option != 0) {
                    return flags;
                }
            }
            // isOverride marks that the open project has to be reloaded from disk once the
            // checkout has replaced its file.
            isOverride = true;
        }

        // CheckoutTask runs the checkout with a fresh ProjectFiles over the shared session.
        app.vcs.model.NamedItem result = new app.teamwork2.CheckoutTask(this).checkout(new teamwork.update.ProjectFiles(clientSession), aProjectItem, parentComponent);
        if (result.isSuccess()) {
            showStatus(parentComponent, result.getMessage());
            if (isOverride) {
                // The UI is refreshed, then the project is closed and reopened from the item's
                // path; the opened flag tells openProject that it need not open the project again.
                refreshOpenProject();
                refProject.closeProject();
                refProject.openProject(aProjectItem.getPath());
                flags.setOpened(true);
            }
            // Checked out is set whether or not the project was reopened.
            flags.setCheckedOut(true);
            return flags;
        } else {
            showMessage(parentComponent, result.getErrorMessage());
            return flags;
        }
    }

    /**
     * Checks out a project from server.
     *
     * @param parentComponent a parent component of pane of this operation.
     * @param projectItem     the item of the project which will be checked out.
     * @param revisionNum     the number of the selected version.
     * @return <code>true</code> if the project is checked out.
     */
    public boolean checkoutAndOpenRevision(Component parentComponent, app.vcs.model.RemoteItem projectItem, int revisionNum, boolean clearModelPosition) {
        // Checks out the given revision and opens it, refusing while the project has local
        // changes; returns true only when the checkout succeeds and the project is opened.
        app.util.Logger.info("TW Client UI Action : Start Checkout and Open for Revision : " + revisionNum);

        app.util.Logger.info("Project " + projectItem.getDisplayName());

        showStatus(parentComponent, null);

        boolean isOpen = false;
        boolean isOpenBeforeCheckout = false;
        // For an item already checked out, the replace confirmation is asked first and declining
        // ends the call; isOpenBeforeCheckout keeps it from being asked a second time below.
        if (projectItem.isCheckedOut()) {
            isOpen = clientSession.getProjectManager().confirmReplace(parentComponent, projectItem.getPath());
            isOpenBeforeCheckout = true;
            if (!isOpen) {
                return false;
            }
        }

        teamwork.update.ProjectFiles project = new teamwork.update.ProjectFiles(clientSession);

        ProjectStatus status = new ProjectStatus();
        // Flag 2 of the project state is read as a local change. The switch is refused when such a
        // change exists and either the project is open now or isLocallyChanged returns false
        // (changes found or the check failed); isLocallyChanged is evaluated only when the project
        // is not open.
        boolean hasLocalChanged = status.hasFlag(status.getState(project, projectItem), 2);
        if (hasLocalChanged
                && ((clientSession.getProjectManager().hasProject() && clientSession.getProjectManager().isOpened(projectItem.getPath()))
                        || !isLocallyChanged(projectItem, parentComponent))) {
            showMessage(parentComponent, app.i18n.LanguageManager.getInstance().translate("Cannot switch other revision when there is local modification. Please commit or revert your changes before switch revision"));
            return false;
        }

        // Items that were not checked out get the replace confirmation here instead.
        if (!isOpenBeforeCheckout) {
            isOpen = clientSession.getProjectManager().confirmReplace(parentComponent, projectItem.getPath());
        }
        if (!isOpen) {
            return false;
        }

        // The last argument is true here; revertRevisions passes false in the same position when
        // it restores an older revision.
        app.vcs.model.NamedItem result = project.checkoutProject(projectItem, revisionNum, true);
        if (result == null) {
            showMessage(parentComponent, app.i18n.LanguageManager.getInstance().translate("Checkout fail."));
        } else {
            if (result.isSuccess()) {
                app.util.Logger.debug("HERE openProject 1");
                // Success opens the project from the item's path and is the only path that returns
                // true; a null result shows "Checkout fail." and a failed one shows its own error.
                clientSession.getProjectManager().openProject(projectItem.getPath());
                app.util.Logger.debug("HERE openProject 2");
                return true;
            } else {
                showMessage(parentComponent, result.getErrorMessage());
            }
        }
        return false;
    }

    /**
     * Check if there is any local change
     *
     * @param projectItem     the item of the project which will be checked out.
     * @param parentComponent the parentComponent
     * @return false if the commit panel reports changes, true otherwise
     */
    private boolean isLocallyChanged(app.vcs.model.RemoteItem projectItem, Component parentComponent) {

        // Returns true when there is nothing to commit and false when changes are found or any
        // step fails.
        app.vcs.model.ItemContext result = null;
        try {
            teamwork.update.ProjectFiles projectFactory = new teamwork.update.ProjectFiles(clientSession);
            app.filetree2.RevertSettings revertSettings = createRevertSettings(projectItem);
            // prepareCommit runs with every option off; whatever it returns is passed to
            // cancelCommit in the inner finally once it has been read.
            result = projectFactory.prepareCommit(projectItem, false, false, false, false, false, false, revertSettings, null);

            if (result != null) {
                try {
                    // The exact server message is compared to recognise the "nothing changed"
                    // cancel; a cancel with any other message falls through to the later branches.
                    if ((result.isCancel())
                            && "Nothing has changed since the last commit."
                            .equals(result.getMessage())) {
                        return true;
                    } else if (result.isSuccess()) {
                        Project2 prj = result.getProject();
                        app.checkin.DiagramElementSet model = null;
                        ProjectUpdateResult updateResult;
                        app.checkin.serial.CommitContext commitResult = result.getCommitInfo();
                        // The model is taken from the commit's update session when it has one,
                        // otherwise from the commit info itself.
                        updateResult = commitResult.getSession();
                        if (updateResult != null) {
                            model = updateResult.getModel();
                        }
                        if (model == null) {
                            model = commitResult.getModel();
                        }
                        // No stream is given; the context reads the local project through the
                        // storage's archive writer.
                        InputStream projectInputStream = null;
                        app.archive.ArchiveWriter localModel = prj.getStorage().getArchiveWriter();
                        app.model7.ModelContext modelContext = new app.model7.ModelContext(
                                model, projectInputStream, localModel, false, parentComponent);

                        app.dialog.BaseDialog2 aPane = new app.dialog.BaseDialog2();
                        // Dialog type 2 with no comment panel or merge panel; only
                        // hasChanges(true) is used, and the dialog is never shown.
                        CommitDialog commitDialog = new CommitDialog(clientSession, projectItem, modelContext, aPane, 2, null, null, revertSettings);

                        boolean locallyModified = commitDialog.hasChanges(true);
                        if (locallyModified) {
                            return false;
                        } else {
                            return true;
                        }
                    } else {
                        return false;
                    }
                } finally {
                    projectFactory.cancelCommit(projectItem, result);
                }
            } else {
                return false;
            }
        } catch (Exception ex) {
            app.util.Logger.debugStack(ex);
            return false;
        }
    }

    /**
     * Updates a project specified by the given <code>projectItem</code>
     *
     * @param parentComponent a parent component of pane of this operation.
     * @param item            the item of the project which will be updated.
     * @return <code>true</code> if the project is updated.
     */
    public boolean updateProject(Component parentComponent, app.vcs.model.RemoteItem item) {
        // Default options: with null cFlags the up-to-date message is shown, auto-resolve is off
        // and no update panel appears.
        UpdateFlags flags = createUpdateResult(parentComponent, item, null, createRevertSettings(item));
        return flags.isUpdated();
    }

    private UpdateFlags createUpdateResult(Component parentComponent, app.vcs.model.RemoteItem projectItem,
            UpdateOptions cFlags, app.filetree2.RevertSettings revertSetting) {
        // One update in three steps: UpdateTask2 fetches the server changes, buildCommitDialog
        // lets the user review them, and UpdateTask applies them while the project is unloaded,
        // after which it is reopened. The returned flags say whether the update was applied and
        // carry the fetched result, which partialCommit reads for isUpToDate.
        app.util.Logger.info("TW Client UI Action : Start Update");

        UpdateFlags retFlags = new UpdateFlags(this);

        showStatus(parentComponent, null);
        app.vcs.model.RemoteItem aProjectItem = projectItem;
        // An item that is null or not checked out returns flags with nothing set and no update
        // result.
        if ((aProjectItem != null) && aProjectItem.isCheckedOut()) {
            app.util.Logger.info("Project " + aProjectItem.getDisplayName());
            boolean unchecked = false;
            boolean unloaded = false;
            // Autosave is suspended for the whole update and resumed in finally, whatever the
            // outcome.
            AutoSaveSuspender autosave = new AutoSaveSuspender(clientSession);
            teamwork.update.ProjectFiles projectFactory = new teamwork.update.ProjectFiles(clientSession);
            ProjectUpdateResult svnResult = null;
            try {
                autosave.suspend();
                // A null result, a cancel, an up-to-date result and a server error all mark the
                // update unchecked so that finally cancels it.
                svnResult = new UpdateTask2(this).run(projectFactory, aProjectItem, revertSetting, parentComponent);
                if (svnResult != null) {

                    if (svnResult.isCancelled()) {
                        unchecked = true;
                    } else if (svnResult.isUpToDate() && (revertSetting == null || revertSetting.hasNoChanges())) {
                        boolean showMessage = true;
                        if (cFlags != null) {
                            showMessage = cFlags.isShowMessage();
                        }
                        if (showMessage) {
                            showStatus(parentComponent, app.i18n.LanguageManager.getInstance().translate("The project is up-to-date."));
                        }
                        unchecked = true;
                    } else if ((svnResult.getErrorMessage() != null) && !svnResult.getErrorMessage().trim().equals("")) {
                        showMessage(parentComponent, svnResult.getErrorMessage());
                        unchecked = true;
                    } else {
                        Project2 projectByteA = svnResult.getMonitor();
                        final app.checkin.DiagramElementSet projectModel = svnResult.getModel();

                        ProjectOptions commitOptions;
                        String title = app.i18n.LanguageManager.getInstance().translate("Update");
                        // createRevisionPaths falls back to the item's own base revision file when
                        // the fetched result carries none.
                        RevisionPaths revisions = createRevisionPaths(svnResult, aProjectItem);
                        boolean isAutoResolve = false;
                        boolean isShowUpdatePanel = false;
                        if (cFlags != null) {
                            isAutoResolve = cFlags.isAutoResolve();
                            isShowUpdatePanel = cFlags.isShowUpdatePanel();
                        }

                        // Type 3 marks this as an update review; cFlags decide auto-resolve and
                        // whether the update panel is added above the commit panel.
                        commitOptions = runCommitWithProjectXml(
                                projectByteA, projectModel, title, parentComponent,
                                3, aProjectItem, revisions, isAutoResolve, isShowUpdatePanel,
                                revertSetting);
                        // A review that is not accepted cancels the update; if the user had
                        // pressed OK, the project is reported as up to date (unless cFlags turn
                        // messages off) and the result is marked up to date.
                        if (!commitOptions.isAccepted()) {
                            unchecked = true;
                            if (commitOptions.isConfirmed()) {
                                if ((cFlags == null) || cFlags.isShowMessage()) {
                                    showStatus(parentComponent, app.i18n.LanguageManager.getInstance().translate("The project is up-to-date."));
                                }
                                svnResult.setUpToDate(true);
                            }
                        } else {
                            // The project is unloaded before UpdateTask rewrites it; unloaded
                            // tells the catch block to reopen it if the update throws.
                            clientSession.getProjectManager().unloadProject();
                            unloaded = true;
                            svnResult.setComment(commitOptions.getComment());

                            // A null from UpdateTask means failure, which is reported and also
                            // cancels the update in finally; either way the project is reopened
                            // from its path afterwards.
                            if (new app.teamwork2.UpdateTask(this).update(projectFactory, aProjectItem,
                                    svnResult, revertSetting, parentComponent) != null) {
                                retFlags.setUpdated(true);
                            } else {
                                showMessage(parentComponent, app.i18n.LanguageManager.getInstance().translate("Update fail."));
                                unchecked = true;
                            }
                            // Cleared before reopening so that a failure inside openProject does
                            // not make the catch block reopen the project a second time.
                            unloaded = false;
                            clientSession.getProjectManager().openProject(aProjectItem.getPath());
                        }
                    }
                } else {
                    unchecked = true;
                }
            } catch (Exception e) {
                app.util.Logger.debugStack(e);
                // After an exception the failure message is shown, and the update cancelled, only
                // if the update had not already been applied.
                if (!retFlags.isUpdated()) {
                    unchecked = true;
                    showMessage(parentComponent, app.i18n.LanguageManager.getInstance().translate("Update fail."));
                }
                if (unloaded) {
                    clientSession.getProjectManager().openProject(aProjectItem.getPath());
                }
            } finally {
                // The update is released only when it was not carried through. After a successful
                // or failed UpdateTask it is not released here; after an exception it is released
                // unless the update was applied.
                if (unchecked) {
                    projectFactory.cancelUpdate(aProjectItem, svnResult);
                }
                autosave.resume();
            }

            // The fetched result is returned even when the update was cancelled, so callers can
            // still check isUpToDate.
            retFlags.setUpdateResult(svnResult);
        }

        return retFlags;
    }

    public boolean showCommitDialogForItem(Component parentComponent, app.vcs.model.RemoteItem cmtProjectItem) {
        // Commits with default options plus a revert setting for the item; a null from
        // commitWithOptions (no local site, item not checked out, force dialog cancelled or an
        // exception) counts as false.
        CommitOptions options = new CommitOptions();
        options.setRevertSetting(createRevertSettings(cmtProjectItem));

        ActionFlags actionFlags = commitWithOptions(parentComponent, cmtProjectItem, options);

        return actionFlags != null && actionFlags.isSuccess();
    }

    public boolean commitProjectWithOptions(Component parentComponent, app.vcs.model.RemoteItem cmtProjectItem, CommitOptions options) {

        // Same as showCommitDialogForItem with caller-supplied options; null options give
        // keepUpdate true and everything else off, with no revert setting.
        ActionFlags actionFlags = commitWithOptions(parentComponent, cmtProjectItem, options);

        return actionFlags != null && actionFlags.isSuccess();
    }

    /**
     * Commits the specified project.
     *
     * @param parentComponent a parent component of pane of this operation.
     */
    private ActionFlags commitWithOptions(Component parentComponent, app.vcs.model.RemoteItem cmtProjectItem, CommitOptions options) {

        // Flow: an optional force-commit prompt, CommitController prepares the commit,
        // ConfirmCommitTask sends it with the project unloaded, and update(...) merges and
        // recommits while the server reports newer revisions. Returns null when there is no local
        // site, the item is not checked out, the force dialog is cancelled or an exception is
        // thrown; otherwise returns flags whose success is set only by a successful commit.
        app.util.Logger.info("TW Client UI Action : Start Commit");

        if (!teamwork.update.ProjectFiles.hasLocalSite()) {
            return null;
        }

        showStatus(parentComponent, null);
        app.vcs.model.RemoteItem aCmtProjectItem = cmtProjectItem;
        if ((aCmtProjectItem == null) || !aCmtProjectItem.isCheckedOut()) {
            return null;
        }
        app.util.Logger.info("Project " + aCmtProjectItem.getDisplayName());

        String msgFlags = null;
        // The session's force-commit-local flag is one-shot: after the user confirms the
        // ForceCommitDialog it is cleared and the dialog's comment becomes msgFlags. If the dialog
        // is cancelled the flag stays set and null is returned.
        boolean isForceCommitLocal = clientSession.isForceCommitLocal();
        app.util.Logger.info("Force Commit Local " + isForceCommitLocal);
        if (isForceCommitLocal) {
            ForceCommitDialog forceCommitDialog = new ForceCommitDialog();
            int userOption = DialogUtils.showDialog(parentComponent, forceCommitDialog);
            if (userOption != 0) {
                return null;
            }
            isForceCommitLocal = true;
            String strOption = forceCommitDialog.getComment();
            if (strOption != null) {
                msgFlags = strOption;
            }
            clientSession.setForceCommitLocal(false);
        }
        // The override-remote flag is read once and cleared before the commit runs, so it applies
        // only to this commit.
        boolean isOverrideRemote = clientSession.isOverrideRemote();

        //reset global override flag
        if (isOverrideRemote) {
            clientSession.setOverrideRemote(false);
        }

        boolean unchecked = false;
        teamwork.update.ProjectFiles projectFactory = new teamwork.update.ProjectFiles(clientSession);

        boolean keepUpdate = true;
        boolean saveBackup = false;
        boolean forceCommitMerged = false;
        boolean keepLocalChanges = false;
        app.filetree2.RevertSettings revertSetting = null;

        // Without options the defaults above hold: keep updating, no backup, no forced merged
        // commit, local changes not kept, no revert setting.
        if (options != null) {
            keepUpdate = options.isKeepUpdate();
            saveBackup = options.isSaveBackup();
            forceCommitMerged = options.isForceCommitMerged();
            keepLocalChanges = options.isKeepLocalChanges();
            revertSetting = options.getRevertSetting();
        }

        app.vcs.model.ItemContext commitResult = null;
        // Autosave stays suspended until finally, across the prepare, confirm and retry steps.
        AutoSaveSuspender autosave = new AutoSaveSuspender(clientSession);
        try {
            autosave.suspend();
            CommitController commitController
                    = new CommitController(this);
            commitResult = commitController
                    .commit(parentComponent, aCmtProjectItem,
                            isForceCommitLocal, isOverrideRemote, keepUpdate, saveBackup, forceCommitMerged, keepLocalChanges, revertSetting);
            app.util.Logger.debug("lCommitResult " + commitResult);
            ActionFlags commitFlags = new ActionFlags(this);
            if (commitResult != null) {

                app.util.Logger.debug("lCommitResult.isCancel()  " + commitResult.isCancel());
                app.util.Logger.debug("ErrorMessage |" + commitResult.getErrorMessage() + "|");
                // Diagnostic logging is wrapped so that an exception while describing the model is
                // logged and ignored.
                try {
                    app.util.Logger.debug("Model 1 |" + commitResult.getModelDescription() + "|");
                    if (commitResult.getCommitInfo() != null) {
                        app.util.Logger.debug("Model 2 |" + commitResult.getCommitInfo().getModel() + "|");
                    }
                } catch (Exception ex) {
                    app.util.Logger.warnStack(ex);
                }

               // A cancel shows its message as status and releases the prepared commit through
               // cancelCommit below.
               if (commitResult.isCancel()) {
                    unchecked = true;
                    showStatus(parentComponent, commitResult.getMessage());

                } else if ((commitResult.getErrorMessage() != null) && !commitResult.getErrorMessage().trim().equals("")) {
                    showMessage(parentComponent, commitResult.getErrorMessage());
                    unchecked = true;

                } else {
                    app.util.Logger.debug("no error");
                    commitResult.getProject();
                    Object description = null;

                    // The commit info's model is loaded before the commit is confirmed.
                    app.checkin.serial.CommitContext commitInfo = commitResult.getCommitInfo();

                    if (description == null) {
                        commitInfo.loadModel();
                        app.util.Logger.debug("m2 ");
                    }

                    app.i18n.LanguageManager.getInstance().translate("Commit");
                    File latestRemoteRevision = null;
                    boolean proceed;
                    if (isForceCommitLocal) {
                        proceed = true;
                    } else {
                        app.util.Logger.info("before show modified model dialog");
                        createRevisionPaths(commitInfo.getUpdateResult(), aCmtProjectItem);
                        if (options != null) {
                            options.isForceCommitMerged();
                        }
                        proceed = true;
                    }

                    try {
                        app.util.Logger.debug(
                                " before confirm Commit -----------------------------------------------");
                        app.util.Logger.debug("lProjectItem " + aCmtProjectItem);
                        app.util.Logger.debug("lCommitResult.isCancel()  " + commitResult.isCancel());
                        app.util.Logger.debug("ErrorMessage |" + commitResult.getErrorMessage() + "|");
                        app.util.Logger.debug("Model 1 |" + commitResult.getModelDescription() + "|");
                        if (commitResult.getCommitInfo() != null) {
                            app.util.Logger.debug("Model 2 |" + commitResult.getCommitInfo().getModel() + "|");
                        } else {
                            app.util.Logger.debug("Model 2 | CommitInfo null |");
                        }
                        app.util.Logger.debug(
                                "-----------------------------------------------");
                    } catch (Exception ex) {
                        app.util.Logger.debugStack(ex);
                    }
                    if (proceed) {
                        // The project is unloaded before ConfirmCommitTask sends the commit, and
                        // latestRemoteRevision is stored in the commit info first.
                        clientSession.getProjectManager().unloadProject();
                        commitInfo.setLatestRevisionFile(latestRemoteRevision);

                        app.vcs.model.FileState aResult = new ConfirmCommitTask(this).confirmCommit(projectFactory, aCmtProjectItem, commitResult, msgFlags,
                                                 parentComponent, keepLocalChanges, revertSetting);

                        //Handle update because of new commit in server
                        app.util.Logger.debug("lConfirmCommitResult " + aResult);
                        // A confirm result reporting a newer server revision hands over to
                        // update(...), which merges and recommits until no newer revision is
                        // reported; its return value replaces aResult.
                        if ((aResult != null) && aResult.hasNewerRevision()) {
                            aResult = update(parentComponent, aResult, commitResult, aCmtProjectItem,
                                    msgFlags, options, revertSetting);
                        }

                        //Analyze the result
                        if (aResult != null) {
                            // Success returns at once, so neither cancelCommit nor the dispose
                            // below runs; finally still disposes the commit result and resumes
                            // autosave.
                            if (aResult.isSuccess()) {
                                app.util.Logger.info("Commit Success.");
                                commitFlags.setSuccess(true);
                                return commitFlags;
                            } else {
                                app.util.Logger.info("Commit fail. Error: " + aResult.getErrorMessage());
                                showMessage(parentComponent, aResult.getErrorMessage());
                                unchecked = true;
                            }
                        } else {
                            app.util.Logger.info("Commit fail.");
                            showMessage(parentComponent, app.i18n.LanguageManager.getInstance().translate("Commit fail."));
                            unchecked = true;
                        }
                    }
                }
            } else {
                unchecked = true;
            }

            // Failed or cancelled outcomes hand the prepared commit to cancelCommit, honouring
            // keepLocalChanges; other outcomes dispose the commit result instead.
            if (unchecked) {
                projectFactory.cancelCommit(aCmtProjectItem, commitResult, keepLocalChanges);

            } else if (commitResult != null) {
                commitResult.dispose();
            }

            return commitFlags;

        } catch (Exception e) {
            app.util.Logger.debugStack(e);
            return null;
        } finally {
            if (commitResult != null) {
               commitResult.dispose();
            }
            autosave.resume();
        }
    }

    private RevisionPaths createRevisionPaths(ProjectUpdateResult result,
            app.vcs.model.RemoteItem currentProjItem) {
        // Prefers the base file and revision from the update result; when it has no base file,
        // both come from the item instead: its base revision file and its own revision number. For
        // example a result with revision 12 but no base file yields the item's revision, not 12.
        // The item's local project file is always passed as the last value.
        File baseFile = null;
        int toRev = 0;
        ProjectUpdateResult svnResult = result;
        if (svnResult != null) {
            baseFile = svnResult.getBaseFile();
            toRev = svnResult.getRevision();
        }
        if (baseFile == null) {
            baseFile = teamwork.update.ProjectFiles.getBaseRevisionFile(new File(currentProjItem.getPath()));
            toRev = currentProjItem.getRevisionNumber();
        }
        return new RevisionPaths(this, baseFile, toRev, new File(currentProjItem.getPath()));
    }

    private RevisionPaths createMergeRevisionPaths(app.vcs.model.RepoOperation result,
            app.vcs.model.RemoteItem localItem) {
        // Takes the last of the merge's extra files and the last of its revisions, so revisions
        // {5, 8, 11} give 11; missing or empty arrays leave null and 0.
        File baseFile = null;
        int toRev = 0;
        if (result != null) {
            File[] mergedFiles = result.getExtras();
            if ((mergedFiles != null) && (mergedFiles.length > 0)) {
                baseFile = mergedFiles[mergedFiles.length - 1];
            }
            int[] mergedRevisions = result.getRevisions();
            if ((mergedRevisions != null) && (mergedRevisions.length > 0)) {
                toRev = mergedRevisions[mergedRevisions.length - 1];
            }
        }
        return new RevisionPaths(this, baseFile, toRev, new File(localItem.getPath()));
    }

    private app.vcs.model.FileState update(Component parentComponent, final app.vcs.model.FileState arg_confirmResult,
            app.vcs.model.ItemContext arg_commitResult, app.vcs.model.RemoteItem arg_projItem, String msgFlags,
            CommitOptions options,
            app.filetree2.RevertSettings revertSetting) {
        // Loops while the latest confirm result reports a newer revision: each pass merges the
        // server changes with updateAndCommitUntilNoNewerVersion, shows a review if the merged
        // model has conflicts, then commits again. Returns the last successful result, null after
        // a shown error or an unexpected null, a FileState carrying a merge error, or the current
        // result when the base file is missing or an exception occurs.
        app.util.Logger.info("Update and commit until no newer version");
        app.vcs.model.FileState aResult = arg_confirmResult;
        app.vcs.model.RemoteItem aCmtProjectItem = arg_projItem;
        app.vcs.model.ItemContext commitResult = arg_commitResult;

        teamwork.update.ProjectFiles projectFactory = new teamwork.update.ProjectFiles(clientSession);

        // hasNewfile is cleared at the top of each pass and set again only by a successful commit,
        // so a failed commit without error text ends the loop and returns the previous result.
        if (aResult.hasNewerRevision()) {
            boolean hasNewfile = true;
            while (aResult != null && aResult.hasNewerRevision() && hasNewfile) {
                hasNewfile = false;
                File baseFile = aResult.getBaseFile();
                // A missing base file skips the pass; the error is logged and the current result
                // returned.
                if ((baseFile != null) && baseFile.exists()) {
                    try {
                        ProjectOptions commitOptions;
                        commitResult = projectFactory.updateAndCommitUntilNoNewerVersion(aCmtProjectItem,
                                aResult, commitResult, revertSetting);

                        boolean isMergeFailed = false;
                        String mergeErrorMsg = null;

                        // A merge that did not succeed keeps its error text, which decides below
                        // between returning an error FileState and returning null.
                        if (!commitResult.isSuccess()) {
                            isMergeFailed = true;
                            mergeErrorMsg = commitResult.getErrorMessage();
                        } else {
                            ProjectUpdateResult mergeResult = commitResult.getCommitInfo().getUpdateResult();
                            if (mergeResult != null) {
                                mergeErrorMsg = mergeResult.getErrorMessage();
                                // A non-blank error from the merged update is shown here and null
                                // is returned, which the caller reports as "Commit fail.".
                                if ((mergeErrorMsg != null) && !mergeErrorMsg.trim().equals("")) {
                                    showMessage(parentComponent, mergeErrorMsg);
                                    return null;
                                }
                                // Conflicts in the merged model open a review with type 2 and no
                                // project item, so no comment panel appears; anything but an
                                // accepted review marks the merge as failed.
                                if (RelationshipChecker.hasConflicts(mergeResult.getModel())) {
                                    app.i18n.LanguageManager aBundle = app.i18n.LanguageManager.getInstance();
                                    commitOptions = runCommitWithProjectXml(commitResult.getProject(),
                                                                                   mergeResult.getModel(),
                                                                                   aBundle.getString("Commit"), parentComponent,
                                                                                   2, null,
                                                                                   null, false, false, revertSetting);

                                    if ((commitOptions == null) || !commitOptions.isAccepted()) {
                                        isMergeFailed = true;
                                    }
                                }
                            }
                        }
                        // A failed merge with error text returns a new FileState holding only that
                        // text, which the caller shows; without text it returns null.
                        if (isMergeFailed) {
                            if ((mergeErrorMsg != null) && !"".equals(mergeErrorMsg)) {
                                app.vcs.model.FileState result = new app.vcs.model.FileState();
                                result.setErrorMessage(mergeErrorMsg);
                                return result;
                            } else {
                                return null;
                            }
                        }

                        // The commit info holder carried in the options, if any, is pointed at the
                        // project item before the recommit.
                        if (options != null) {
                            app.teamwork.model.CommitInfoHolder cmtInfo = options.getCommitInfo();

                            if (cmtInfo != null) {
                                cmtInfo.setProjectItem(aCmtProjectItem);
                            }
                        }
                        app.vcs.model.FileState aResult2 = projectFactory.commit(
                                aCmtProjectItem, commitResult, msgFlags);

                        // A successful recommit becomes the current result and another pass runs
                        // if it too reports a newer revision.
                        if (aResult2 != null) {
                            if (aResult2.isSuccess()) {
                                aResult = aResult2;
                                hasNewfile = true;
                                continue;
                            }
                            String errorMsg = aResult2.getErrorMessage();
                            if ((errorMsg != null) && !errorMsg.trim().equals("")) {
                                showMessage(parentComponent, errorMsg);
                                return null;
                            }
                            continue;
                        }
                        app.util.Logger.error("commit project lResult2 null");
                        return null;
                    } catch (Exception e) {
                        app.util.Logger.debugStack(e);
                        return aResult;
                    }
                }
                app.util.Logger.error("vpp for commit not exist : " + baseFile);
                return aResult;
            }
        }
        return aResult;
    }

    private CommentFlags showSwitchCommentDialog(Component parentComponent, app.vcs.model.RemoteItem projectItem) {
        // Asks for a switch comment, offering the saved history and showing the item's alias,
        // timestamp and revision. confirmed is set whenever the dialog returns true, and a
        // non-null comment is also added to the history.
        CommentFlags retFlags = new CommentFlags(this);

        String[] elements = null;
        List list = clientSession.getHistory(false);
        if (list != null) {
            elements = (String[]) list.toArray(new String[list.size()]);
        }

        app.branch.CommitDialog switchDialog = new app.branch.CommitDialog(
                SwingUtilities.getRoot(parentComponent),
                projectItem.getAlias(),
                new Date(projectItem.getTimestamp()),
                projectItem.getRevisionNumber(), "", elements);
        if (switchDialog.show()) {
            String comment = switchDialog.getComment();
            if (comment != null) {
                retFlags.setComment(comment);
                addHistoryEntry(comment);
            }
            retFlags.setConfirmed(true);
        }
        return retFlags;
    }

    /**
     * Adds a new comment to the comment history list.
     *
     * @param cmtCmt a comment.
     */
    public void addHistoryEntry(String cmtCmt) {
        // Null or blank comments are ignored. An existing copy is moved to the end, so each
        // comment appears once, in order of last use; when the list reaches 31 entries the oldest
        // at index 0 is dropped, keeping 30. For example adding a new comment to a full list of 30
        // gives 31, then 30 again, while re-adding a listed one keeps the size unchanged.
        if ((cmtCmt != null) && !cmtCmt.trim().equals("")) {
            List comments = clientSession.getHistory(true);
            int index = comments.indexOf(cmtCmt);
            if (index != -1) {
                comments.remove(index);
            }
            comments.add(cmtCmt);
            if (comments.size() > 30) {
                comments.remove(0);
            }
        }
    }

    /**
     * Shows different of specified version with current version in server.
     *
     * @param parentComponent a parent component of pane of this operation.
     * @param metamodelItem   a meta model item which will be used for comparing models.
     * @param fromRevision    the revision number of the <code>projectItem</code>.
     * @param toRevision      a opposite revision number.
     */
    public void compareProjects(Component parentComponent, final app.vcs.model.RemoteItem metamodelItem, long timestamp,
            final int fromRevision, final int toRevision, app.checkin.serial.CompareProjectsOption headProperties, app.checkin.serial.CheckinLog[] cmtInfos) {

        showStatus(parentComponent, null);
        // The result's isEmpty() is the case that goes on to the comparison; any other non-null
        // result is shown as an error built from its first result item.
        app.checkin.serial.ExportTask result = new teamwork.update.ProjectFiles(clientSession).getRevisionInfo(metamodelItem, timestamp, fromRevision, toRevision, headProperties);
        if ((result != null) && result.isEmpty()) {
            app.archive.ProjectArchive pkgVPP = null;
            try {
                app.archive.ArchiveWriter packager;

                // The archive writer comes from the result's progress object when there is one;
                // otherwise the input file is opened as a ProjectArchive for this call only and
                // closed in finally. A failure while opening it is logged and leaves no writer.
                if (result.getProgress() != null) {
                    packager = result.getProgress().getArchiveWriter();
                } else {
                    packager = null;
                    try {
                        File vppFile = result.getInputFile();
                        if (vppFile != null) {
                            pkgVPP = new app.archive.ProjectArchive();
                            pkgVPP.open(vppFile, false);
                            packager = pkgVPP.getArchiveWriter();
                        }
                    } catch (Exception e) {
                        app.util.Logger.debugStack(e);
                        packager = null;
                    }
                }

                // The title is not translated; revisions 3 and 7 give "Compare Projects from
                // revision 3 to 7".
                String title = "Compare Projects from revision "
                        + fromRevision + " to " +
                        toRevision;
                teamwork.update.DiffInput input = new teamwork.update.DiffInput();
                // The output file is the base side and the input file the compare side, unless
                // headProperties supplies its own base file.
                input.setBaseFile(result.getOutputFile());
                input.setCompareFile(result.getInputFile());
                if (headProperties != null && headProperties.getBaseFile() != null) {
                    input.setBaseFile(headProperties.getBaseFile());
                }

                // The logs are sorted with RevisionOrderComparator, then each non-blank comment
                // adds a "Revision N:" line, the comment and a blank line; revision 4 with "fix"
                // adds "Revision 4:\nfix\n\n". If every comment is blank, no logs are set.
                if (cmtInfos != null) {
                    Arrays.sort(cmtInfos, new RevisionOrderComparator(this));
                    StringBuffer cmtLogs = null;
                    for (app.checkin.serial.CheckinLog aRevInfo : cmtInfos) {
                        String msg = aRevInfo.getComment();
                        if (msg != null && !msg.trim().equals("")) {
                            if (cmtLogs == null) {
                                cmtLogs = new StringBuffer();
                            }
                            cmtLogs.append("Revision " + aRevInfo.getRevision() + ":\n");
                            cmtLogs.append(msg);
                            cmtLogs.append("\n\n");
                        }
                    }
                    if (cmtLogs != null) {
                        input.setCommitLogs(cmtLogs.toString());
                    }
                }
                // Type 1 makes this a compare, which always shows the dialog; no revision paths
                // are given, so the RevisionPane is used when both DiffInput files exist. The
                // returned options are not used.
                buildCommitDialog(result.getProject(), parentComponent, result.getStream(), packager,
                        title, 1, metamodelItem, null, input, false, false, null);

            } finally {
                if (pkgVPP != null) {
                    pkgVPP.close();
                }
            }
        } else {
            if (result == null) {
                showMessage(parentComponent, app.i18n.LanguageManager.getInstance().translate("Compare fail."));
                return;
            }
            // The first result item supplies the error: its detail becomes the message and its
            // message the title; with no detail, the message moves into the body under the title
            // "Error". Both are passed through translate.
            app.checkin.serial.ResultItem errorInfo = result.getResults()[0];
            String message = errorInfo.getDetail();
            String title = errorInfo.getMessage();
            if (message == null) {
                message = title;
                title = "Error";
            }
            app.dialog.Dialogs.showMessageDialog(parentComponent,
                    app.i18n.LanguageManager.getInstance().translate(message),
                    app.i18n.LanguageManager.getInstance().translate(title),
                    JOptionPane.ERROR_MESSAGE);
        }
        // Reached on both the comparison and the error-dialog paths; the null result case has
        // already returned.
        result.release();
    }

    /**
     * Creates branch from specified project <code>metamodelItem</code>.
     *
     * @param parentComponent a parent component of pane of this operation.
     * @param metamodelItem         the item of the project which will be branched from.
     * @return the branched project item.
     */
    public app.vcs.model.RemoteItem createBranch(Component parentComponent, app.vcs.model.RemoteItem metamodelItem) {
        // Type 0 selects a branch in createBranchOrTag.
        return createBranchOrTag(parentComponent, metamodelItem, 0);
    }

    /**
     * Tags the specified project <code>metamodelItem</code>.
     *
     * @param parentComponent a parent component of pane of this operation.
     * @param metamodelItem         the item of the project which will be tagged from.
     */
    public app.vcs.model.RemoteItem createTag(Component parentComponent, app.vcs.model.RemoteItem metamodelItem) {
        // Type 1 selects a tag in createBranchOrTag.
        return createBranchOrTag(parentComponent, metamodelItem, 1);
    }

    /**
     * Creates branch or tag for specified project <code>metamodelItem</code>.
     *
     * @param parentComponent a parent component of pane of this operation.
     * @param metamodelItem the item of the project.
     * @param type          1 for a tag, 0 for a branch.
     * @return the branched/tagged new project item.
     */
    public app.vcs.model.RemoteItem createBranchOrTag(Component parentComponent,
            app.vcs.model.RemoteItem metamodelItem, int type) {
        // Returns the new item only when the follow-up checkout or switch succeeds; a plain
        // creation, a cancelled dialog or a failed creation return null.
        app.util.Logger.info("TW Client UI Action : Start Branch/Tag Project ");

        showStatus(parentComponent, null);
        app.vcs.model.RemoteItem aProjectItem = metamodelItem;
        if (aProjectItem != null) {
            app.util.Logger.info("Project " + aProjectItem.getDisplayName());

            int serverType = clientSession.getServerSettings().getServerType();
            // The copy operation and its dialog are chosen by the server type; only OK (0)
            // continues.
            app.branch.CopyOptions bd = app.branch.CopyOperationFactory.getInstance().create(clientSession, serverType,
                                                                     type, aProjectItem);
            int retOption = DialogUtils.showDialog(parentComponent, bd.getView());
            if (0 == retOption) {
                app.vcs.model.BranchAction option = bd.getResource();
                app.vcs.model.ProjectHolder bdResult = bd.getResourceSpec();
                // The follow-up action string picked in the dialog decides what happens to the new
                // item: "Check out branch" checks it out, "Start working in branch" switches the
                // current work to it, and anything else only shows "Tag created." or "Branch
                // created." as status.
                if ((bdResult != null) && bdResult.isSuccess()) {
                    app.vcs.model.RemoteItem newProjectItem = bdResult.getEntry();
                    if ("Check out branch".equals(option
                            .getAction())) {
                        boolean result = checkoutBranch(parentComponent, newProjectItem);
                        if (result) {
                            return newProjectItem;
                        }
                    } else if ("Start working in branch".equals(option
                            .getAction())) {
                        // The switch runs from the original item to the new one, so confirmSwitch
                        // checks the original for local changes first.
                        boolean result = switchToProject(parentComponent, metamodelItem, newProjectItem);
                        if (result) {
                            return newProjectItem;
                        }
                    } else {
                        String typeName = (type == 1) ? "Tag" : "Branch";
                        showStatus(parentComponent, app.i18n.LanguageManager.getInstance().translate(typeName + " created."));
                    }
                }
            }
        }
        return null;
    }

    private boolean checkoutBranch(Component parentComponent, app.vcs.model.RemoteItem projectItem) {
        // The branch name has to be free locally before the item is registered.
        String branchName = projectItem.getName();

        teamwork.update.ProjectFiles projectFactory = new teamwork.update.ProjectFiles(clientSession);


        //check if branch name existed
        app.vcs.model.RemoteItem existedProject;
        // Repeats until the name is free: each clash asks for a new name, prefilled with the
        // clashing one, and cancelling the prompt (null) returns false. If the first replacement
        // also exists the user is asked again.
        do {
            existedProject = projectFactory.findProject(branchName);
            if (existedProject != null) {
                branchName = (String) app.dialog.Dialogs.showInputDialog(parentComponent,
                        "\"" + branchName + "\" "
                                + app.i18n.LanguageManager.getInstance().translate("already exists, please rename."),
                        app.config2.ProductEnvironment.getProductName(),
                        JOptionPane.INFORMATION_MESSAGE,
                        null,
                        null, branchName);
                if (branchName == null) {
                    return false;
                }
            }
        } while (existedProject != null);
        // The accepted name is written to the item and the item is registered locally before any
        // checkout.
        projectItem.setName(branchName);
        projectFactory.addProject(projectItem);
        //otherwise checkout
        if (clientSession.isAutoCheckout()) {
            app.vcs.model.NamedItem result = new app.teamwork2.CheckoutTask(this).checkout(projectFactory, projectItem, parentComponent);
            if (result != null) {
                if (result.isSuccess()) {
                    showStatus(parentComponent, result.getMessage());
                    return true;
                }
                showMessage(parentComponent, result.getErrorMessage());
                return false;
            } else {
                showMessage(parentComponent, app.i18n.LanguageManager.getInstance().translate("Checkout fail."));
                return false;
            }
        } else {
            return true;
        }
    }

    public boolean switchProject(Component parentComponent, app.vcs.model.RemoteItem toProjectItem){
        // The given item is passed as the source of the switch and the target left null, so
        // switchToProject asks the server type's switch handler for the target.
        showStatus(parentComponent, null);
        return switchToProject(parentComponent, toProjectItem, null);
    }


    /**
     * Asks the user how to handle local changes before a switch.
     *
     * @param parentComponent a parent component of pane of this operation.
     * @param toProjectItem   which project the switch go to.
     * @return true: if the switch may go on, false otherwise
     */
    private boolean confirmSwitch(Component parentComponent, app.vcs.model.RemoteItem fromProjectItem
            , app.vcs.model.RemoteItem toProjectItem) {
        // Decides, from the source project's state flags, whether local work must be discarded,
        // saved or committed before the switch.
        teamwork.update.ProjectFiles projectFactory = new teamwork.update.ProjectFiles(clientSession);
        app.vcs.model.RemoteItem currentProjectItem = fromProjectItem;
        ProjectStatus status = new ProjectStatus();
        // The state is a bit set read through hasFlag: 1 is taken as local modification, 2 as an
        // uncommitted change and 8 as unsaved edits.
        int state = status.getState(projectFactory, currentProjectItem);
        boolean hasLocalModified = status.hasFlag(state, 1);
        boolean hasNewCommit = status.hasFlag(state, 2);
        boolean hasUnsaved = status.hasFlag(state, 8);
        boolean canKeepChanges = true;
        try {
            // When unsaved local edits or an uncommitted change exist and a base revision path is
            // recorded, the changes cannot be carried over: the user may only discard them, which
            // closes the project, or stop the switch. An exception while looking up the path is
            // logged and keeps canKeepChanges true.
            if ((hasLocalModified && hasUnsaved) || hasNewCommit) {
                String baseRevisionFilePath = projectFactory.getBaseRevisionPath(currentProjectItem);
                if (baseRevisionFilePath != null &&
                        !baseRevisionFilePath.trim().equals("")) {
                    canKeepChanges = false;
                }
            }
        } catch (Exception ex) {
            app.util.Logger.debugStack(ex);
        }

        if (!canKeepChanges) {
            try {
                app.i18n.LanguageManager aBundle = app.i18n.LanguageManager.getInstance();
                int option = app.dialog.Dialogs.showConfirmDialog(parentComponent,
                        aBundle.getString("Switching will discard the local project changes. Do you want to continue?"),
                        aBundle.getString("Switch"), JOptionPane.YES_NO_OPTION);
                if (option == JOptionPane.YES_OPTION) {
                    clientSession.getProjectManager().closeProject();
                    return true;
                }
                return false;
            } catch (Exception ex) {
                app.util.Logger.debugStack(ex);
                // If the discard prompt itself throws, the switch is allowed to continue.
                return true;
            }
        }

        boolean isNeedSave = false; //flag to differentiate hasUnsaved and hasChanged flags
        boolean isRemoveFile = false;
        //prompt for unsaved modification
        if (hasLocalModified && hasUnsaved) {
            // Yes saves the project; No skips the save and marks that the local state must be
            // checked again; Cancel or closing the dialog stops the switch.
            String message = app.i18n.LanguageManager.getInstance().translate("Do you want to save the projects?");
            int option = app.dialog.Dialogs.showConfirmDialogWithType(parentComponent,
                    message,
                    app.config2.ProductEnvironment.getProductName(),
                    JOptionPane.YES_NO_CANCEL_OPTION,
                    JOptionPane.QUESTION_MESSAGE);
            if (option == JOptionPane.YES_OPTION) {
                clientSession.getProjectManager().saveProject();
            } else {
                if (option != JOptionPane.NO_OPTION) {
                    return false;
                }
                isNeedSave = true;
                isRemoveFile = true;
            }
        }

        //prompt for local changes
        if (isNeedSave) {
            // The state is checked again through a one-element array that checkLocalChanges fills,
            // and only its flag 2 is read back into hasNewCommit.
            int lStates[] = new int[]{0};

            status.checkLocalChanges(lStates, projectFactory, currentProjectItem, false);

            hasNewCommit = status.hasFlag(lStates[0], 2);
        }
        // Yes commits first, closing the project beforehand when the save was declined, and a
        // failed commit stops the switch; No continues without committing; Cancel stops.
        if (hasNewCommit) {
            app.i18n.LanguageManager aBundle = app.i18n.LanguageManager.getInstance();
            int userOption = app.dialog.Dialogs.showConfirmDialog(parentComponent,
                    aBundle.getString("The project has been modified locally.\nModification will lost after switch project.\nDo you want to commit the project before switch?"),
                    aBundle.getString("Commit"), JOptionPane.YES_NO_CANCEL_OPTION);
            if (JOptionPane.YES_OPTION == userOption) {
                if (isRemoveFile) {
                    clientSession.getProjectManager().closeProject();
                }
                boolean isCommited = commitProjectWithOptions(parentComponent, currentProjectItem, null);
                if (!isCommited) {
                    return false;
                }
            } else if (JOptionPane.NO_OPTION != userOption) {
                return false;
            }
        }
        return true;
    }

    private boolean switchToProject(Component parentComponent, app.vcs.model.RemoteItem fromProjectItem, app.vcs.model.RemoteItem toProjectItem) {
        // Performs the switch: confirmSwitch, then replaceProject, then a checkout of the target
        // when the source had been checked out. Returns true once replaceProject succeeds.
        app.util.Logger.info("TW Client UI Action : Start Switch Project ");

        // A null source cannot be switched from and returns false.
        if (fromProjectItem == null) {
            app.util.Logger.error("from project null " + fromProjectItem);
            return false;
        }
        if (!confirmSwitch(parentComponent, fromProjectItem,
                toProjectItem)) {
            return false;
        }

        boolean hasOpened = false;
        // hasOpened records that the source was checked out at a positive revision; only then is
        // the target checked out after the replace.
        if (fromProjectItem.isCheckedOut() && (fromProjectItem.getRevisionNumber() > 0)) {
            hasOpened = true;
        }

        int serverType = clientSession.getServerSettings().getServerType();
        app.vcs.model.RemoteItem aToProjectItem = toProjectItem;
        // Without an explicit target the server type's handler picks one; a null from it ends with
        // false.
        if (aToProjectItem == null) {
            aToProjectItem = SwitchHandlerFactory.getInstance().createHandler(serverType).performSwitch(parentComponent,
                    clientSession,
                    fromProjectItem);
        }

        if (aToProjectItem != null) {
            app.util.Logger.info("From Project " + fromProjectItem.getDisplayName());
            app.util.Logger.info("To Project " + aToProjectItem.getDisplayName());
            teamwork.update.ProjectFiles projectFactory = new teamwork.update.ProjectFiles(clientSession);
            // On success the source project is unloaded when it is the one open now, and
            // isRefreshed remembers that so the target can be opened in its place.
            teamwork.model.ReplaceProjectResult swResult = projectFactory.replaceProject(fromProjectItem, aToProjectItem);
            if (swResult != null) {
                if (swResult.isSuccess()) {
                    String path = null;
                    boolean isRefreshed = false;
                    path = fromProjectItem.getPath();
                    if (path != null) {
                        isRefreshed = clientSession.getProjectManager().isOpened(path);
                        if (isRefreshed) {
                            clientSession.getProjectManager().unloadProject();
                        }
                    }
                    // The target is opened only when the source was open and the checkout
                    // succeeded; a failed or null checkout still returns true because the replace
                    // itself succeeded.
                    if (hasOpened) {
                        app.vcs.model.NamedItem result = new CheckoutTask(this).checkout(projectFactory, aToProjectItem, parentComponent);
                        if (result != null) {
                            if (result.isSuccess() && isRefreshed) {
                                clientSession.getProjectManager().openProject(aToProjectItem.getPath());
                                refreshOpenProject();
                            }
                        }
                    }
                    return true;
                } else {
                    // A failed replace shows its error; a null replace result returns false
                    // without a message.
                    showMessage(parentComponent, swResult.getErrorMessage());
                }
            }
        }

       return false;

    }

    /**
     * Handles a project open request.
     *
     * @param parentComponent a parent component of pane of this operation.
     * @param projectItem     the item of the project which will be opened.
     */
    public void openProject(Component parentComponent, app.vcs.model.RemoteItem projectItem) {
        app.vcs.model.RemoteItem aProjectItem = projectItem;
        boolean opened = false;
        boolean checked = false;

        // An item not yet checked out is checked out first; when that checkout already reopened
        // the project (the overwrite case), opening is skipped.
        if (!aProjectItem.isCheckedOut()) {
            CheckoutFlags flags = checkout(parentComponent, projectItem);

            checked = flags.isCheckedOut();
            opened = flags.isOpened();
        } else {
            checked = true;
        }
        if (checked) {
            if (!opened) {
                // Opens the project together with its linked subprojects and refreshes the UI only
                // when that returns true.
                boolean reopened = openProjectWithSubprojects(parentComponent, projectItem);
                if (reopened) {
                    refreshOpenProject();
                }
            }
        }
    }

    private boolean openProjectWithSubprojects(Component parentComponent, app.vcs.model.RemoteItem projectItem) {
        // Collects server configurations for linked subprojects and opens the project with them.
        // If subproject resolution fails or is cancelled, the project is not opened and false is
        // returned; an item that is not checked out is not opened either but returns true.
        boolean checked = true;
        boolean failed = false;
        teamwork.update.ServerConfig[] consites = null;

        if (projectItem.isCheckedOut()) {
            List cfgList = new ArrayList<>();
            failed = !collectSubprojects(parentComponent, projectItem, cfgList, new HashSet());
            if (failed) {
                //if error occured while resolving consite; do not reopen.
                checked = false;
            } else if (!cfgList.isEmpty()) {
                // An empty collection leaves consites null instead of passing an empty array.
                consites = (teamwork.update.ServerConfig[]) cfgList
                        .toArray(new teamwork.update.ServerConfig[cfgList.size()]);
            }
        } else {
            //if could not checkout the project; do not reopen
            checked = false;
        }

        if (checked) {

            String path = projectItem.getPath();
            app.util.Logger.debug("TWActionService openProject " + path);
            clientSession.getProjectManager().openProjectWithProgress(path, consites, parentComponent);

        }
        return !failed;
    }

    private boolean collectSubprojects(Component parentComponent, app.vcs.model.RemoteItem projectItem, List cfgList,
            HashSet visitedSet) {

        // Depth-first walk over linked project references: a checked-out project with link
        // references gets a DependencyResolveDialog, its chosen mappings are added to cfgList, and
        // the walk recurses into each mapped project. Cancelling any dialog fails the whole walk;
        // exceptions are only logged and leave failed as it was.
        boolean failed = false;
        if (projectItem.isCheckedOut()) {
            String filePath = projectItem.getPath();
            try {
                app.document.DocumentModel[] projRefs = new v.callback.CallbackRegistry().findReferences(filePath);
                if (projRefs != null) {
                    List filtered = null;
                    for (app.document.DocumentModel aProjRef : projRefs) {
                        // Only references that are links take part; a project without link
                        // references returns true without a dialog.
                        if (aProjRef.isLink()) {
                            if (filtered == null) {
                                filtered = new ArrayList<>();
                            }
                            filtered.add(aProjRef);
                        }
                    }
                    if ((filtered != null) && !filtered.isEmpty()) {

                        // The project is added to the visited set before the dialog receives it,
                        // so the dialog sees the current path of projects including this one.
                        visitedSet.add(projectItem);
                        DependencyResolveDialog sdPage = ElementFactory.getInstance().create(clientSession.getServerSettings().getServerType());

                        sdPage.initialize(
                                filtered,
                                projectItem,
                                clientSession,
                                this,
                                visitedSet);
                        int option = DialogUtils.showDialog(parentComponent, sdPage);
                        // When the dialog changed something, the client panel is refreshed even if
                        // the dialog was cancelled.
                        if (sdPage.isChanged()) {
                            if (clientUI != null) {
                                clientUI.getClientPanel().refresh();
                            } else {
                                app.util.Logger.error("_twClientUI null");
                            }
                        }


                        // Any option other than OK (0) fails the walk.
                        if (0 != option) {
                            failed = true;
                        } else {
                            List selItems = sdPage.getMappings();
                            if ((selItems != null) && !selItems.isEmpty()) {
                                //process each of the selected items.
                                if (!selItems.isEmpty()) {
                                    cfgList.addAll(selItems);
                                }
                                List newItems = sdPage.getMappedProjects();
                                if (!newItems.isEmpty()) {
                                    int tmpIndex = 0;
                                    int tmpSize = newItems.size();
                                    // Each child gets its own copy of the visited set, so entries
                                    // added below one child do not reach its siblings; the loop
                                    // stops at the first child that fails and returns that
                                    // failure.
                                    while (tmpIndex < tmpSize) {
                                        app.vcs.model.RemoteItem aItem = (app.vcs.model.RemoteItem) newItems
                                                .get(tmpIndex);
                                        tmpIndex++;
                                        HashSet xVisitedSet = new HashSet<>();
                                        xVisitedSet.addAll(visitedSet);
                                        failed = !collectSubprojects(parentComponent, aItem, cfgList, xVisitedSet);
                                        if (failed) {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                app.util.Logger.debugStack(ex);
            }
        }
        return !failed;
    }

    /**
     * Reverts a checked out project.
     *
     * @param parentComponent a parent component of pane of this operation.
     * @param projectItem     the item of the project which will be reverted.
     * @return <code>true</code> if the project is reverted.
     */
    public boolean revertProject(Component parentComponent, app.vcs.model.RemoteItem projectItem) {
        // Reverts only a checked-out item with a path, after a Yes to the confirmation; returns
        // true only when the server revert succeeds.
        app.util.Logger.info("TW Client UI Action : Start Revert");
        if (!teamwork.update.ProjectFiles.hasLocalSite()) {
            return false;
        }
        // No local site, a null item, an item not checked out or one without a path all return
        // false without a message.
        if ((projectItem == null) || !projectItem.isCheckedOut() || (projectItem.getPath() == null)) {
            return false;
        }
        app.util.Logger.info("Project " + projectItem.getDisplayName());

        showStatus(parentComponent, null);
        app.vcs.model.RemoteItem aProjectItem = projectItem;
        if (aProjectItem.getPath() == null) {
            showMessage(parentComponent,
                    app.i18n.LanguageManager.getInstance().translate("Project does not checkout."));
        }
        String message = app.i18n.LanguageManager.getInstance().translate("Do you want to revert the project?");
        String caption = app.i18n.LanguageManager.getInstance().translate("Revert Project");
        // Any answer other than Yes returns false.
        int retFlag = app.dialog.Dialogs.showConfirmDialog(parentComponent,
                message,
                caption,
                JOptionPane.YES_NO_OPTION);
        if (retFlag != JOptionPane.YES_OPTION) {
            return false;
        }
        // Success refreshes the UI; failure shows the server's error text or "Revert fail." when
        // there is no result.
        app.model8.RevertResult result = new teamwork.update.ProjectFiles(clientSession).revertProject(projectItem);
        if ((result != null) && result.isSuccess()) {
            refreshOpenProject();
            return true;
        }
        if (result != null) {
            showMessage(parentComponent, result.getErrorMessage());
        } else {
            String msg = app.i18n.LanguageManager.getInstance().translate("Revert fail.");
            showMessage(parentComponent, msg);
        }

        return false;
    }

    /**
     * Imports a new project.
     * <p/>
     * Shows a project import UI with parent component set to
     * <code>parentComponent</code> pane of this operation.
     */
    public app.vcs.model.ItemRef importProject(Component parentComponent) {
        if (!teamwork.update.ProjectFiles.hasLocalSite()) {
            return null;
        }
        // The name offered to the import dialog is the current project's file name, or the
        // translated "untitled" when there is no project or it is new.
        Project2 currentProject = clientSession.getProjectManager().getCurrentProject();
        boolean isNewProject = false;
        String projectFile = null;
        if (currentProject != null) {
            isNewProject = currentProject.isNew();
            if (!isNewProject) {
                projectFile = currentProject.getProjectFile().getName();
            }
        }
        if (projectFile == null) {
            projectFile = app.i18n.LanguageManager.getInstance().translate(
                    "untitled");
        }

        // isProjLoaded is false with no project or with a clean project that has no path; the
        // dialog is told a project is loaded only when it is also not new.
        boolean isProjLoaded = true;
        if (currentProject == null) {
            isProjLoaded = false;
        } else if (!currentProject.isDirty()) {
            if (clientSession.getProjectManager().getCurrentProjectPath() == null) {
                isProjLoaded = false;
            }
        }

        app.branch.TreeDialogHost importPNL
                = DialogFactory.getInstance()
                        .createDialog(clientSession, projectFile, !isNewProject && isProjLoaded);
        app.dialog.DialogWindow option = app.dialog.DialogWindow.createModal(parentComponent, true);
        option.setContent(importPNL.getDialog());
        int dialogResult = option.showDialog();
        if (dialogResult == 0) {
            File tmpVPPFile = null;
            try {
                app.vcs.model.ItemConstants impVO = importPNL.getItems();
                // When the dialog lists no items, the current project itself is imported: a dirty
                // project is first saved to a temporary file, a clean one is used from its current
                // path.
                if (impVO.getCount() == 0) {
                    String importPath;
                    if (currentProject.isDirty()) {
                        tmpVPPFile = File.createTempFile("vptw_imp", "vpp");
                        currentProject.saveAs(tmpVPPFile);
                        importPath = tmpVPPFile.getAbsolutePath();
                    } else {
                        importPath = clientSession.getProjectManager().getCurrentProjectPath();
                    }
                    impVO.setLabel(importPath);
                }

                // checkResult reports a null or failed result, falling back to "Import fail.", and
                // the method returns null.
                app.vcs.model.ItemRef result = new teamwork.update.ProjectFiles(clientSession).createProject(impVO);
                if (!checkResult(parentComponent, result, app.i18n.LanguageManager.getInstance().translate("Import fail."))) {
                    return null;
                }
                // With auto-checkout on, the checkout outcome is reported through showMessage in
                // both cases; on failure the server's checkout error, when present, is placed in
                // front of the advice to use the manage project dialog.
                if (clientSession.isAutoCheckout()) {
                    if (result.isCheckedOut()) {
                        showMessage(parentComponent, result.getMessage());
                    } else {
                        String msg = app.i18n.LanguageManager.getInstance().translate("Auto checkout fail. Please select from manage project dialog.");
                        String tmpErrorMsg = result.getCheckoutError();
                        if (tmpErrorMsg != null) {
                            msg = tmpErrorMsg + "\n" + msg;
                        }
                        showMessage(parentComponent, msg);
                    }
                }
                return result;
            } catch (Exception e) {
                app.util.Logger.debugStack(e);
            } finally {

                // deleteOnExit leaves the temporary copy on disk until the JVM exits.
                if (tmpVPPFile != null) {
                    tmpVPPFile.deleteOnExit();
                }
            }
        }
        return null;
    }


    /**
     * Exports revisions of the specified project.
     *
     * @param parentComponent a parent component of pane of this operation.
     * @param projectItem     the item of the project which will be exported.
     */
    public void exportRevisions(Component parentComponent,
            app.vcs.model.RemoteItem projectItem, int[] revisions) {
        // The directory chooser starts at the working directory; cancelling it does nothing.
        File exportDir = app.filechooser.FileChooser.chooseDirectory(parentComponent, app.config.Preferences.getInstance().getWorkingDirectory());
        if (exportDir != null) {
            teamwork.update.ProjectFiles projectFactory = new teamwork.update.ProjectFiles(clientSession);
            app.checkin.serial.ExportRevisionsData result = projectFactory.exportRevisions(
                    exportDir, projectItem, revisions);
            // Only a non-blank error message from the export is shown; a successful export is
            // silent and a null result shows "export fail.".
            if (result != null) {
                String message = result.getErrorMessage();
                if ((message != null) && !message.trim().equals("")) {
                    showMessage(parentComponent, message);
                }
            } else {
                showMessage(parentComponent, app.i18n.LanguageManager.getInstance()
                        .getString("export fail."));
            }
        }
    }

    /**
     * Checks for updates of a checked out project.
     *
     * @param parentComponent a parent component
     * @param projectItem     the item of the project which will be checked out.
     * @return <code>true</code> if a newer revision exists on the server.
     */
    public boolean checkForUpdate(Component parentComponent, app.vcs.model.RemoteItem projectItem) {
        app.util.Logger.info("TW Client UI Action : Start Checking for update");

        app.util.Logger.info("Project " + projectItem.getDisplayName());

        // Returns true only when the server reports a newer revision; status text is shown for
        // both outcomes.
        showStatus(parentComponent, app.i18n.LanguageManager.getInstance()
                .getString("Checking for update... (please wait)"));
        //force sleep for a while, or the status messages is not shown.
        try {
            // An interrupted or failed sleep is ignored.
            Thread.sleep(1000);
        } catch (Exception e) {
        }
        app.vcs.model.RemoteItem aProjectItem = projectItem;
        String filePath = aProjectItem.getPath();
        File projectFile = new File(filePath);
        // Only an existing regular file at the item's path is checked; otherwise the path is
        // reported as not a valid project file. A null check result returns false without a
        // message.
        if (projectFile.exists() && projectFile.isFile()) {
            teamwork.update.ProjectFiles projectFactory = new teamwork.update.ProjectFiles(clientSession);
            app.checkin.serial.CheckUpdateInfo result
                    = projectFactory.checkUpdate(aProjectItem);
            if (result != null) {
                if (result.hasUpdate()) {
                    // The status line joins the translated prefix, the new version and a
                    // translated period, for example "The latest revision of this project is 15.".
                    showStatus(parentComponent, app.i18n.LanguageManager.getInstance()
                            .getString("The latest revision of this project is ")
                            + result.getNewVersion() + app.i18n.LanguageManager.getInstance().translate("."));
                    return true;
                }
                showStatus(parentComponent, app.i18n.LanguageManager.getInstance().translate(
                        "The project is up-to-date."));
            }
        } else {
            StringBuffer messageBuffer = new StringBuffer("\"");
            messageBuffer.append(filePath);
            messageBuffer.append(app.i18n.LanguageManager.getInstance()
                    .getString("\" is not a valid project file."));
            showMessage(parentComponent, messageBuffer.toString());
        }
        return false;
    }

    /**
     * Deletes branches.
     *
     * @param parentComponent a parent component of pane of this operation.
     * @return <code>true</code> if the branches are deleted.
     */
    public boolean deleteBranch(Component parentComponent) {
        app.util.Logger.info("TW Client UI Action : Start Delete Branch");
        // No deletion is called here; the result is only whether the dialog from
        // DeleteDialogFactory closed with OK (0).
        int retOption = DialogUtils.showDialog(parentComponent,
                app.branch.DeleteDialogFactory.getInstance().createDialog(clientSession).getDialog());
        if (0 == retOption) {
            return true;
        } else {
            return false;
        }
    }

    public boolean mergeProject(Component parentComponent, app.vcs.model.RemoteItem mergeToprojectItem){
        // Merges chosen revisions of another branch into this item: preconditions and the save or
        // commit prompt first, then the history dialog picks the source and revisions, MergeTask
        // computes the merge, a type 4 review shows it, confirmMerge applies it and
        // commitProjectWithOptions commits it. The local project file is backed up before
        // confirmMerge and restored if the commit fails. isError decides in finally whether
        // cancelMergeProject runs; the backup file and mergeResult are cleaned up there as well.
        app.util.Logger.info("TW Client UI Action : Start Merge Project ");
        app.util.Logger.info("Project " + mergeToprojectItem.getDisplayName());
        showStatus(parentComponent, null);
        if (!teamwork.update.ProjectFiles.hasLocalSite()) {
            return false;
        }
        app.vcs.model.RemoteItem aMergeToProjectItem = mergeToprojectItem;
        teamwork.update.ProjectFiles projectFactory = new teamwork.update.ProjectFiles(clientSession);

        // A non-null precondition message from ProjectFiles is shown and stops the merge.
        String msg = projectFactory.getStatePrecondition(aMergeToProjectItem);
        if (msg != null) {
            showMessage(parentComponent, msg);
            return false;
        }
        String path = aMergeToProjectItem.getPath();
        if (path == null) {
            return false;
        }
        teamwork.update.ProjectStore refClientSession = clientSession.getProjectManager();
        // isCurrent records whether this project was open before the prompts, which may close it.
        boolean isCurrent = refClientSession.isOpened(aMergeToProjectItem.getPath());

        if (!confirmSwitchForMerge(parentComponent, aMergeToProjectItem,
                 isCurrent)) {
            return false;
        }

        int toRevision = aMergeToProjectItem.getRevisionNumber();
        app.vcs.model.RemoteItem fromProjectItem;
        int mergeToRevision;
        app.vcs.model.CountHolder historyInformation;
        HistoryEntry historyItem
                = HistoryFactory.getInstance().createHistory(clientSession, aMergeToProjectItem);

        // The merge goes on only when the history entry reports read-only; otherwise the
        // untranslated "No branch found." is shown.
        if (!historyItem.isReadOnly()) {
            String historyInfoMessage = "No branch found.";
            showMessage(parentComponent, historyInfoMessage);
            return false;
        }

        int option = DialogUtils.showDialog(parentComponent, historyItem);
        if (0 == option) {
            historyInformation = historyItem.getDescriptor();
            fromProjectItem = historyItem.getSourceLocation();
            app.util.Logger.info("Merge from project : " + fromProjectItem.getDisplayName());
            // The revert setting here has no root node and exists only under the same server and
            // revert conditions that createRevertSettings checks.
            app.filetree2.RevertSettings revertSetting = createRevertSettingsIfGc(mergeToprojectItem);
            app.vcs.model.RepoOperation mergeResult = new MergeTask(this).run(projectFactory, fromProjectItem,
                    aMergeToProjectItem, historyInformation, revertSetting, parentComponent);

            boolean isError = false;
            File parentBackUpMFile = null;
            // The item's revision after MergeTask is kept so that a failed commit can re-register
            // the checkout at it.
            mergeToRevision = aMergeToProjectItem.getRevisionNumber();
            try {
                if (mergeResult == null) {
                    app.util.Logger.debug("lMergeProjectResult null");
                    isError = true;
                    return false;
                }
                // A forced merge with no context, or an empty one, means the chosen revisions were
                // already merged.
                if (mergeResult.isForce() &&
                        ((mergeResult.getContext() == null)
                                || mergeResult.getContext()
                                .isEmpty())) {
                    showStatus(parentComponent,
                            "Selected revisions already merged.");
                    isError = true;
                    return false;
                }
                if (mergeResult.isCancelled()) {
                    app.util.Logger.debug("cancel 1 ");
                    isError = true;
                    return false;
                }
                if (mergeResult.hasMessage()) {
                    String errorMsg = mergeResult.getErrorMessage();
                    if ((errorMsg != null) && !errorMsg.trim().equals("")) {
                        showMessage(parentComponent, errorMsg);
                    }
                    isError = true;
                    return false;
                }
                app.checkin.DiagramElementSet model = mergeResult.getModel();
                int mergeToRev = mergeResult.getLimit();
                // A non-positive merge limit is logged and treated as an error.
                if (mergeToRev <= 0) {
                    app.util.Logger.error("MergeToProjectRevision <= 0 , won't  merge , " + mergeToRev);
                    isError = true;
                    return false;
                }
                // The merged output is loaded into a fresh Project2 only to feed the review
                // dialog; it is disposed on both outcomes.
                Project2 prj = new Project2();
                teamwork.update.ProjectFiles.load(prj, mergeResult.getOutput());
                String title = app.i18n.LanguageManager.getInstance().translate("Merge Project");
                ProjectOptions options = runCommitWithProjectXml(
                        prj, model, title, parentComponent,
                        4, null, createMergeRevisionPaths(mergeResult, aMergeToProjectItem), false, false,
                        revertSetting);
                if (!options.isAccepted()) {
                    isError = true;
                    prj.dispose();
                    // When the project was open before and the prompts left it closed, the
                    // original revision is checked out again and opened, with false as the last
                    // argument.
                    if (isCurrent && !refClientSession.isOpened(aMergeToProjectItem.getPath())) {
                        checkoutAndOpenRevision(parentComponent, aMergeToProjectItem, toRevision, false);
                    }
                    if (options.isConfirmed()) {
                        showStatus(parentComponent, app.i18n.LanguageManager.getInstance().translate("Nothing has changed since the last commit."));
                    }
                    return false;
                }
                prj.dispose();
                // The current project file is copied to a backup before confirmMerge changes it.
                File ppFile = new File(path);
                parentBackUpMFile
                        = app.tree5.FileUtils.createBackup(
                        ppFile);
                app.tree5.FileUtils.copy(ppFile, parentBackUpMFile);
                app.vcs.model.RepositoryItem confirmResult =
                        projectFactory.confirmMerge(fromProjectItem,
                                aMergeToProjectItem, mergeResult, historyInformation,
                                revertSetting);
                if (confirmResult == null) {
                    app.util.Logger.error("ConfirmMergeResult == null");
                    isError = true;
                    return false;
                }
                if ((confirmResult.getErrorMessage() != null)
                        && !confirmResult.getErrorMessage().equals("")) {
                    showMessage(parentComponent, confirmResult.getErrorMessage());
                    isError = true;
                    return false;
                }
                // The merge commit carries the commit info from confirmMerge, no backup, merged
                // and forced-merged flags, and a revert setting for the item.
                CommitOptions options2 = new CommitOptions();
                options2.setCommitInfo(confirmResult.getCommitInfo());
                options2.setSaveBackup(false);
                options2.setMerged(true);
                options2.setForceCommitMerged(true);
                options2.setRevertSetting(createRevertSettings(aMergeToProjectItem));
                boolean isCommitted = commitProjectWithOptions(parentComponent,
                        aMergeToProjectItem, options2);
                isError = !isCommitted;
                // A failed commit copies the backup over the project file and re-registers the
                // checkout at the recorded revision; in both cases the project is reopened from
                // its path.
                if (!isCommitted) {
                    if (parentBackUpMFile != null) {
                        app.tree5.FileUtils.copy(
                                parentBackUpMFile, new File(path));
                        projectFactory.registerCheckout(path, aMergeToProjectItem, mergeToRevision,
                                null);
                    }
                    refClientSession.openProject(path);
                } else {
                    refClientSession.openProject(path);
                }
                return isCommitted;
            } catch (Exception e) {
                // Any exception is logged and marks the merge as an error, so cancelMergeProject
                // runs in finally and false is returned below.
                app.util.Logger.debugStack(e);
                isError = true;
            } finally {
                if (isError) {
                    projectFactory.cancelMergeProject(aMergeToProjectItem, mergeResult);
                }
                if (parentBackUpMFile != null) {
                    parentBackUpMFile.delete();
                }
                if (mergeResult != null) {
                    mergeResult.dispose();
                }
            }
        }
        return false;
    }

    private boolean confirmSwitchForMerge(Component parentComponent, app.vcs.model.RemoteItem mergeToProjectItem, boolean isCurrent) {
        // Returns false when the user cancels either prompt or the commit fails without being
        // skipped.
        app.vcs.model.RemoteItem currentProjectItem = mergeToProjectItem;
        ProjectStatus status = new ProjectStatus();
        int state = status.getState(new teamwork.update.ProjectFiles(clientSession), currentProjectItem);
        boolean hasLocalModified = status.hasFlag(state, 1);
        boolean hasNewCommit = status.hasFlag(state, 2);
        boolean hasUnsaved = status.hasFlag(state, 8);

        // The save prompt runs when flag 1 (local modification) is set and flag 8 is not; Yes
        // saves, No closes the project if it is open now, Cancel stops the merge.
        if (hasLocalModified && !hasUnsaved) {
            teamwork.update.ProjectStore refProject = clientSession.getProjectManager();
            String message = app.i18n.LanguageManager.getInstance().translate("Do you want to save the project?");
            int option = app.dialog.Dialogs.showConfirmDialogWithType(parentComponent, message, app.config2.ProductEnvironment.getProductName(), JOptionPane.YES_NO_CANCEL_OPTION,
                    JOptionPane.QUESTION_MESSAGE);
            if (option == JOptionPane.YES_OPTION) {
                refProject.saveProject();
            } else {
                if (option != JOptionPane.NO_OPTION) {
                    return false;
                }
                //if close project without save; then close
                if (isCurrent) {
                    refProject.closeProject();
                }
            }
        }

        // Yes commits with default options, and the merge continues only if that commit succeeded
        // or reported itself skipped; No continues without committing; Cancel stops.
        if (hasNewCommit) {
            app.i18n.LanguageManager aBundle = app.i18n.LanguageManager.getInstance();
            int userOption = JOptionPane.showConfirmDialog(parentComponent,
                    aBundle.getString("You need to commit the project before merging.\nIf not, local modification will be lost. Do you want to commit now?"),
                    aBundle.getString("Commit"), JOptionPane.YES_NO_CANCEL_OPTION);
            if (JOptionPane.YES_OPTION == userOption) {
                ActionFlags actionFlags = commitWithOptions(parentComponent, mergeToProjectItem, null);
                if (!(actionFlags != null && actionFlags.isSuccess())
                        && (actionFlags == null || !actionFlags.isSkipped())) {
                    return false;
                }
            } else if (JOptionPane.NO_OPTION != userOption) {
                return false;
            }
        }

        return true;
    }

    public void showSettingsForCheckin(Component parentComponent) {
        // The check-in settings pane opens only for server type 0; other server types do nothing.
        int serverType = clientSession.getServerSettings().getServerType();
        if (serverType == 0) {
            app.checkinsettings.CheckinSettingsPane conflictPane
                    = new app.checkinsettings.CheckinSettingsPane(clientSession);
            conflictPane.open(parentComponent);

        }
    }

    /**
     * Recheckout a checkedout project
     *
     * @param parentComponent a parent component of the option pane.
     * @param projectItem     the item of the project which will be recheckout.
     * @return <code>true</code> if the project is recheckout.
     */
    public boolean recheckoutProject(Component parentComponent, app.vcs.model.RemoteItem projectItem) {
        if (projectItem == null) {
            return false;
        }
        // The format places a newline between the two sentences of the warning; any answer other
        // than Yes returns false.
        String message = app.i18n.LanguageManager.getInstance().format("Do you want to recheckout the project?{0}Local changes will be overwrite.",
                new String[]{"\n"});
        String caption = app.i18n.LanguageManager.getInstance().translate("Recheckout Project");
        int userOption = app.dialog.Dialogs.showConfirmDialog(parentComponent, message, caption, JOptionPane.YES_NO_OPTION);
        if (userOption != JOptionPane.YES_OPTION) {
            return false;
        }

        // The item is passed to discardProjectChanges, and checkResult reports failure with
        // "Checkout fail." as the fallback text.
        teamwork.update.ProjectFiles projectFactory = new teamwork.update.ProjectFiles(clientSession);
        app.checkin.serial.ServerResult recheckoutResult = projectFactory.discardProjectChanges(projectItem);
        return checkResult(parentComponent, recheckoutResult, app.i18n.LanguageManager.getInstance().translate("Checkout fail."));
    }

    private File chooseProjectFile(Component parentComponent, String captionKey) {
        // Starts at the working directory with the project file filter; this chooser passes 0 as
        // the fifth argument, while exportTeamworkProject passes 1 in that position.
        return app.filechooser.FileChooser.chooseFile(parentComponent, app.config.Preferences.getInstance().getWorkingDirectory(), 0, new FileFilter[]{new ProjectFileFilter()}, 0, captionKey);
    }

    /**
     * Imports the Teamwork project from an external file.
     *
     * @param parentComponent a parent component of the option pane.
     * @return <code>true</code> if the project is imported.
     */
    public boolean importTeamworkProject(Component parentComponent) {
        // Copies an exported project file onto the local project registered under the same project
        // id, then commits it and opens it. The version information read from the file supplies
        // that id and the project name; an item not yet checked out gets the teamwork path for
        // that name and is marked checked out before the copy. Validation failures are reported
        // through checkResult on a ServerResult holding the error text.
        showStatus(parentComponent, null);

        File fromFile = chooseProjectFile(parentComponent, "Import Teamwork Project");
        if (fromFile == null) {
            return false;
        }

        File toFile = null;
        String toFilePath;
        app.checkin.serial.ServerResult resultObject = new app.checkin.serial.ServerResult();
        String errorMessage = null;

        if ((fromFile != null) && fromFile.exists()) {
            // A file without version information cannot be matched to a project and is rejected.
            app.project.VersionInfo versionInformation = app.project.VersionReader.read(fromFile);
            if (versionInformation == null) {
                StringBuffer messageBuffer = new StringBuffer("No teamwork information found in \"");
                messageBuffer.append(fromFile.getAbsolutePath());
                messageBuffer.append("\".");
                errorMessage = messageBuffer.toString();

                resultObject.setErrorMessage(errorMessage);
                return checkResult(parentComponent, resultObject, null);
            }
            teamwork.update.ProjectFiles projectFactory = new teamwork.update.ProjectFiles(clientSession);
            app.vcs.model.RemoteItem projectItem
                    = projectFactory.findProjectById(versionInformation.getProjectId());
            //Check if the imported project is exists on the server. If it does, a project item would be returned.
            if (projectItem != null) {
                if (!projectItem.isCheckedOut()) {
                    String projectPath = versionInformation.getProjectName();

                    // The project name is used as both the name and the alias when building the
                    // teamwork path.
                    toFilePath = clientSession.getProjectManager().getTeamworkPath(projectPath, projectPath);

                    projectItem.setCheckedOut(true);
                    projectItem.setPath(toFilePath);
                } else {
                    toFilePath = projectItem.getPath();
                }

                toFile = new File(toFilePath);
                // Copying a file onto itself is refused before any stream is opened.
                if (app.tree5.FileUtils.isSameFile(toFile, fromFile)) {
                    resultObject.setErrorMessage(app.i18n.LanguageManager.getInstance().translate(
                            "Project cannot be imported since the source file is same as the destination file."));
                    return checkResult(parentComponent, resultObject, null);
                }

                // Each stream is closed in its own finally; throwables at every level are logged
                // and the method falls through to the final checkResult.
                try {
                    InputStream fromInputStream = new FileInputStream(fromFile);
                    try {
                        OutputStream toOutputStream = new FileOutputStream(toFilePath);
                        try {
                            CopyProgressTask task = new CopyProgressTask(fromInputStream,
                                    toOutputStream, "Import Teamwork Project",
                                    "Importing project, please wait...",
                                    parentComponent);
                            app.progress.ProgressRunner.run(parentComponent, task);

                            // The copy is committed through showCommitDialogForItem; only a
                            // successful commit refreshes the UI, opens the copied file and
                            // returns true.
                            if (showCommitDialogForItem(parentComponent, projectItem)) {
                                refreshOpenProject();
                                clientSession.getProjectManager().openProject(toFilePath);
                                return true;
                            }
                        } catch (Throwable throwable) {
                            app.util.Logger.infoStack(throwable);
                        } finally {
                            toOutputStream.close();
                        }
                    } catch (Throwable throwable) {
                        app.util.Logger.infoStack(throwable);
                    } finally {
                        fromInputStream.close();
                    }
                } catch (Throwable throwable) {
                    app.util.Logger.infoStack(throwable);
                }
            } else {
                String projectName = versionInformation.getProjectName();
                projectName = (projectName == null) ? "" : ("\"" + projectName + "\" ");

                StringBuffer messageBuffer = new StringBuffer(
                        app.i18n.LanguageManager.getInstance().translate("Project "));
                messageBuffer.append(projectName);
                messageBuffer.append(app.i18n.LanguageManager.getInstance().translate(
                        "cannot be imported.\nPlease make sure it exists in your project list AND is created using \"Export Teamwork Project\"."));
                errorMessage = messageBuffer.toString();
                resultObject.setErrorMessage(errorMessage);
                return checkResult(parentComponent, resultObject, null);
            }
        } else {
            StringBuffer messageBuffer = new StringBuffer("\"");
            messageBuffer.append(fromFile.getAbsolutePath());
            messageBuffer.append(app.i18n.LanguageManager.getInstance().translate("\" does not exists."));
            errorMessage = messageBuffer.toString();

            resultObject.setErrorMessage(errorMessage);
            return checkResult(parentComponent, resultObject, null);
        }
        // Reached when copying or committing did not return true; no error text was set on
        // resultObject along this path.
        return checkResult(parentComponent, resultObject, null);
    }

    /**
     * Exports the Teamwork project to an external file.
     *
     * @param parentComponent a parent component of the option pane.
     * @param projectItem     the item of the project.
     * @return <code>true</code> if the project is exported.
     */
    public boolean exportTeamworkProject(Component parentComponent, app.vcs.model.RemoteItem projectItem) {
        showStatus(parentComponent, null);

        app.vcs.model.RemoteItem aProjectItem = projectItem;

        // An item not checked out, or a checked-out one whose state lacks flag 4, is checked out
        // first; that outcome is not read directly, only isCheckedOut() afterwards.
        if (!aProjectItem.isCheckedOut()) {
            checkoutProject(parentComponent, aProjectItem);
        } else {
            ProjectStatus status = new ProjectStatus();
            if (!status.hasFlag(status.getState(new teamwork.update.ProjectFiles(clientSession), aProjectItem), 4)) {
                checkoutProject(parentComponent, aProjectItem);
            }
        }

        if (aProjectItem.isCheckedOut()) {
            String projectFileName = aProjectItem.getPath();
            File fromFile = new File(projectFileName);

            if (fromFile.exists() && fromFile.isFile()) {
                // A zero-length project file is rejected before the chooser opens.
                if (fromFile.length() == 0) {
                    showMessage(parentComponent, "Invalid project file.");
                } else {
                    File toFile = app.filechooser.FileChooser.chooseFile(parentComponent, app.config.Preferences.getInstance().getWorkingDirectory(), 0, new FileFilter[]{new ProjectFileFilter()},
                            1, app.i18n.LanguageManager.getInstance().translate("Export Teamwork Project"));
                    if (toFile != null) {
                        try {
                            projectFileName = toFile.getAbsolutePath();
                            // The check ignores case, so "model.VPP" is kept while "model" becomes
                            // "model.vpp".
                            if (!projectFileName.toLowerCase().endsWith(".vpp")) {
                                StringBuffer fileNameBuffer = new StringBuffer(projectFileName);
                                fileNameBuffer.append(".vpp");
                                projectFileName = fileNameBuffer.toString();
                            }
                            toFile = new File(projectFileName);
                            // A declined overwrite returns false; the same-file check follows, so
                            // copying onto the source is refused too.
                            if (!app.overwrite.OverwriteConfirm.confirm(toFile, true, parentComponent, app.overwrite.OverwriteConfirm.MODEL_EXTENSION)) {
                                return false;
                            }

                            if (app.tree5.FileUtils.isSameFile(toFile, fromFile)) {
                                showMessage(parentComponent,
                                        "Project cannot be exported since the source file is same as the destination file.");
                                return false;
                            }
                            // The output stream is opened before the input; if opening the input
                            // fails, the error dialog is shown and the output stream is still
                            // closed by the finally.
                            OutputStream toOutputStream = new FileOutputStream(projectFileName);
                            boolean exported;
                            try {
                                InputStream fromInputStream = new FileInputStream(fromFile);
                                try {
                                    CopyProgressTask task = new CopyProgressTask(fromInputStream, toOutputStream,
                                            "Export Teamwork Project", "Exporting project, please wait...",
                                            parentComponent);
                                    app.progress.ProgressRunner.run(parentComponent, task);
                                    exported = true;
                                } finally {
                                    fromInputStream.close();
                                }
                            } catch (Throwable e) {

                                app.dialog.Dialogs
                                        .showMessageDialog(parentComponent,
                                                "Cannot export project: " + e.getMessage(),
                                                app.config2.ProductEnvironment.getProductName(),
                                                JOptionPane.ERROR_MESSAGE);
                                app.util.Logger.infoStack(e);
                                return false;
                            } finally {
                                toOutputStream.close();
                            }
                            return exported;
                        } catch (Throwable e) {
                            // The outer catch covers failures before the copy starts, such as
                            // creating the output file.
                            app.dialog.Dialogs
                                    .showMessageDialog(parentComponent,
                                            "Cannot export project: " + e.getMessage(),
                                            app.config2.ProductEnvironment.getProductName(),
                                            JOptionPane.ERROR_MESSAGE);
                            app.util.Logger.infoStack(e);
                            return false;
                        }
                    }
                }
            } else {
                StringBuffer messageBuffer = new StringBuffer("\"");
                messageBuffer.append(fromFile.getAbsolutePath());
                messageBuffer.append(app.i18n.LanguageManager.getInstance().translate("\" does not exists."));
                showMessage(parentComponent, messageBuffer.toString());
            }
        }
        return false;
    }

    /**
     * Shows the relocate dialog for a project.
     *
     * @param parentComponent a parent component.
     * @param projectItem     project item.
     * @return <code>true</code> if the relocate dialog was confirmed
     */
    public boolean relocateProject(Component parentComponent, app.vcs.model.RemoteItem projectItem) {
        showStatus(parentComponent, null);
        if (projectItem != null) {
            RelocateDialogBase relocateDialog
                    = RelocateDialogFactory
                    .getInstance().create(clientSession, projectItem);
            // The factory may return no dialog, which counts as not relocated; true means only
            // that the dialog closed with OK (0).
            if (relocateDialog != null) {
                int result = DialogUtils.showDialog(parentComponent, relocateDialog);
                if (0 == result) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Forces to open a individual metamodel file.
     *
     * @param parentComponent a <code>Component</code> used as a parent of any
     *                        dialogs; cannot be <code>null</code>.
     * @param projectItem     an item of the project.
     */
    public void forceOpenProject(Component parentComponent,
            app.vcs.model.RemoteItem projectItem) {

        // Moves a checked-out project whose file exists to the teamwork area path built from its
        // name and alias, after a warning dialog. Each regular file in the old folder is copied
        // into the new folder, with the old file name prefix replaced by the new one, and the
        // original is then renamed to a backup; teamwork directories are copied and deleted.
        // openProject then opens the item from its new path.
        boolean reopenNeeded = false;
        app.vcs.model.RemoteItem aProjectItem = projectItem;
        if (aProjectItem.isCheckedOut()) {
            String fileName = aProjectItem.getPath();
            File fromFile = new File(fileName);
            if (fromFile.exists()) {
                String teamworkAreaPath = clientSession.getProjectManager().getTeamworkPath(aProjectItem.getName(), aProjectItem.getAlias());
                StringBuffer messageBuffer = new StringBuffer();
                messageBuffer.append("The Teamwork project \"");
                messageBuffer.append(aProjectItem.getAlias());
                messageBuffer.append("\" already associated with \n");
                messageBuffer.append("the project in \"");
                messageBuffer.append(fileName);
                messageBuffer.append("\".\n");
                messageBuffer.append("If you force open this project to \"");
                messageBuffer.append(teamworkAreaPath);
                messageBuffer.append("\", \n");
                messageBuffer
                        .append("the existing teamwork association will be transfered.\n");
                messageBuffer
                        .append("Are you sure you want to force open? (Please make sure the project has been saved.)");

                int option = app.dialog.Dialogs.showConfirmDialogWithType(parentComponent,
                        messageBuffer.toString(), "Force Open Teamwork Project",
                        JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                if (option == JOptionPane.YES_OPTION) {
                    reopenNeeded = true;
                    // The item's path changes before copying, so openProject uses the new path
                    // even when some files fail to copy.
                    aProjectItem.setPath(teamworkAreaPath);
                    File toFile = new File(teamworkAreaPath);
                    // The target folder is created, with any missing parents, before the copy.
                    File toDirFile = toFile.getParentFile();
                    toDirFile.mkdirs();
                    teamwork.update.ProjectFiles projectFactory = new teamwork.update.ProjectFiles(clientSession);
                    File fromDir = fromFile.getParentFile();
                    File[] files = fromDir.listFiles();
                    int tmpSize = (files == null) ? 0 : files.length;
                    for (int tmpIndex = 0; tmpIndex < tmpSize; tmpIndex++) {
                        File aFile = files[tmpIndex];
                            if (aFile.isFile()) {
                                try {
                                    String aFileName = aFile.getName();
                                    // Only names starting with the old file name are renamed: with
                                    // old model.vpp and new proj.vpp, model.vpp.lock becomes
                                    // proj.vpp.lock, while notes.txt keeps its name.
                                    if (aFileName.startsWith(fromFile.getName())) {
                                        aFileName = toFile.getName()
                                                + aFileName.substring(fromFile
                                                .getName().length());
                                    }
                                    File aToFile = new File(toDirFile,
                                            aFileName);
                                    InputStream aInputStream = new FileInputStream(
                                            aFile);
                                    try {
                                        OutputStream aOutputStream = new FileOutputStream(
                                                aToFile);
                                        try {
                                            // Copies in 1 KB chunks until read returns a count
                                            // that is not positive.
                                            byte[] bs = new byte[1024];
                                            int r = aInputStream.read(bs);
                                            while (r > 0) {
                                                aOutputStream.write(bs, 0, r);
                                                r = aInputStream.read(bs);
                                            }
                                        } finally {
                                            aOutputStream.close();
                                        }
                                    } finally {
                                        aInputStream.close();
                                    }
                                    //rename backup file
                                    if (!aFile.getName().endsWith(".bak")) {
                                        // Originals not already ending in .bak are renamed to
                                        // name.bak, or name.2.bak, name.3.bak and so on while
                                        // earlier backups exist; with a.vpp.bak present, a.vpp
                                        // becomes a.vpp.2.bak. Files already ending in .bak are
                                        // copied but keep their name in the old folder.
                                        aToFile = new File(fromDir, aFile
                                                .getName()
                                                + ".bak");
                                        if (aToFile.exists()) {
                                            int tmpInt = 2;
                                            do {
                                                aToFile = new File(
                                                        fromDir,
                                                        aFile.getName() + "." + tmpInt
                                                                + ".bak");
                                                tmpInt++;
                                            } while (aToFile.exists());
                                        }
                                        aFile.renameTo(aToFile);
                                    }
                                } catch (Exception ex) {
                                    // A failure on one file is logged and the loop goes on with
                                    // the next.
                                    app.util.Logger.debugStack(ex);
                                }

                            } else {
                                // Among directories, only those ProjectFiles identifies as
                                // teamwork files are copied and then deleted from the old folder.
                                if (projectFactory.isTeamworkFile(aFile)) {
                                    app.tree5.FileUtils.copyDirectory(aFile, new File(toDirFile, aFile.getName()));
                                    app.tree5.FileUtils.deleteDirectory(aFile, (java.io.FileFilter) null);
                                }
                            }
                    }
                }
            }
        }
        // Reached only after a Yes; openProject goes through checkout and subproject resolution as
        // usual.
        if (reopenNeeded) {
            openProject(parentComponent, aProjectItem);
        }
    }

    public void showCheckinLogs(Component parentComponent, app.vcs.model.RemoteItem projectItem, String[] executionContext) {
        // A null execution context skips everything, including the server request.
        if (executionContext == null) {
            return;
        }
        teamwork.update.ProjectFiles factory
                = new teamwork.update.ProjectFiles(clientSession);
        // A non-blank error in the response is shown and no report is built; a null response shows
        // "Get checkin logs fail.".
        app.checkin.serial.CheckinLogResponse response = factory
                .getProjectDetails(projectItem);
        if (response != null) {
            if ((response.getErrorMessage() != null)
                    && !response.getErrorMessage().trim()
                    .equals("")) {
                showMessage(parentComponent, response.getErrorMessage());
            } else {
                app.checkin.serial.CheckinLog[] logs = response.getEntries();
                // The session builds the report from the logs; a report error is shown instead of
                // the history dialog.
                ExportSession session = new
                        ExportSession(
                        clientSession, logs, projectItem, executionContext);
                app.checkin.serial.LogEntryList results = session.buildReport(1);
                if (results != null) {
                    if ((results.getError() != null)
                            && !("".equals(results.getError().trim()))) {

                        showMessage(parentComponent, results.getError());
                    } else {
                        app.checkin.serial.LogEntryDetail[] categories = results.getEntries();
                        ResolveListener resolveListener = new ResolveListener(this, executionContext, projectItem);

                        // The first log is always listed, so the history dialog opens only when a
                        // revision follows it; otherwise "No revisions." is reported.
                        if ((categories != null) && (categories.length > 1)) {
                            DialogUtils.showDialog(parentComponent,
                                    new HistoryDialog(categories, resolveListener, session));
                        } else {
                            showStatus(parentComponent, app.i18n.LanguageManager.getInstance().translate("No revisions."));
                        }
                    }
                    // Entries are released after showDialog returns or the status is shown, and
                    // the session's temporary directory is cleaned whether or not a report was
                    // built.
                    results.releaseEntries();
                }
                session.cleanTempDir();
            }
        } else {
            showMessage(parentComponent, "Get checkin logs fail.");
        }

    }

    /**
     * export the specified revision of a project
     */
    public void exportProjectRevision(Component parentComponent, app.vcs.model.RemoteItem projectItem, int requiredRevision, String projectFullName) {
        // Exports the requested revision to a temporary vpp file and shows it in a
        // RevisionFileDialog; the dialog's cleanup runs after showDialog returns, and the result's
        // cleanup runs on success and failure alike. A null result does nothing.
        teamwork.update.ProjectFiles factory = new teamwork.update.ProjectFiles(clientSession);
        app.checkin.serial.TempFileResult revisionInfo = factory.exportProjectFile(projectItem, "vpp", requiredRevision);

        if (revisionInfo != null) {
            if (revisionInfo.isSuccess()) {
                app.teamwork.dialogs.RevisionFileDialog fileDisplayPane =
                        new app.teamwork.dialogs.RevisionFileDialog(revisionInfo.getTempFile(), projectFullName);
                DialogUtils.showDialog(parentComponent, fileDisplayPane);
                fileDisplayPane.cleanup();
            } else {
                showMessage(parentComponent, revisionInfo.getErrorMessage());
            }
            revisionInfo.cleanup();
        }
    }

    public void syncDesignPatterns(Component parentComponent) {
        app.util.Logger.debug("syncPattern");
        teamwork.update.ProjectFiles factory = new teamwork.update.ProjectFiles(clientSession);

        // With pending changes the sync path option is edited first, and cancelling that editor
        // stops the sync.
        if (factory.hasPendingChanges() && !editSyncPatternOption(parentComponent)) {
            return;
        }

        boolean failed = false;
        // rollback starts true and is cleared only after a successful login call, so finally calls
        // storeCredentials(request) on every other outcome, including when request is null or an
        // exception was thrown.
        boolean rollback = true;
        SyncPatternRequest request = null;
        String errorMsg = null;
        try {
            request = factory.getLoginInfo();
            if ((request == null) || !request.isSuccess()) {
                failed = true;
                if (request != null) {
                    errorMsg = request.getErrorMessage();
                }
            } else {
                app.vcs.model.ItemList compareResult = request.getPatternList();
                String statusMsg = request.getPattern();
                // No list, or one without active differences, shows the request's own status text
                // or "No difference found.".
                if ((compareResult == null) || !compareResult.hasActive()) {
                    if ((statusMsg == null)) {
                        statusMsg = app.i18n.LanguageManager.getInstance().translate("No difference found.");
                    }
                    showStatus(parentComponent, statusMsg);
                } else {
                    // On OK, login(request, comment) runs the sync with the comment typed in the
                    // dialog; a null or failed result keeps its error text for the message below.
                    PatternSyncDialog syncPane = new PatternSyncDialog(
                            compareResult, request.isRecursive());
                    int option = DialogUtils.showDialog(parentComponent, syncPane);
                    if (0 == option) {
                        app.checkin.serial.ResultInfo syncResult = factory
                                .login(request,
                                        syncPane.getComment());
                        if ((syncResult == null) || !syncResult.isSuccess()) {
                            failed = true;
                            if (syncResult != null) {
                                errorMsg = syncResult.getErrorMessage();
                            }
                        } else {
                            rollback = false;
                            if (statusMsg == null) {
                                statusMsg = app.i18n.LanguageManager.getInstance()
                                        .getString("Design patterns are synchronized with server.");
                            }
                            showStatus(parentComponent, statusMsg);
                        }
                    }
                }
            }
            // Failures show the server text or "Synchronize pattern failed." when there is none.
            if (failed) {
                if (errorMsg == null) {
                    errorMsg = app.i18n.LanguageManager.getInstance()
                            .getString("Synchronize pattern failed.");
                }
                showMessage(parentComponent, errorMsg);
            }
        } catch (Exception ex) {
            app.util.Logger.debugStack(ex);
        } finally {
            // The alive timer is stopped and the request's directory deleted whatever the outcome.
            teamwork.update.ProjectFiles.stopSynPatternAliveTimer();
            if (rollback) {
                factory.storeCredentials(request);
            }
            if (request != null) {
                request.deleteDirectory();
            }
        }
        app.util.Logger.debug("end syncPattern");
    }

    public boolean editSyncPatternOption(Component parentComponent) {
        int serverType = clientSession.getServerSettings().getServerType();

        // Server type 4 uses its own SyncPathDialog and returns whether it closed with OK.
        if (serverType == 4) {
            SyncPathDialog panel =
                    new SyncPathDialog(clientSession);
            return DialogUtils.showDialog(parentComponent, panel) == DialogWindow.OK;
        }

        teamwork.update.ProjectFiles factory = new teamwork.update.ProjectFiles(clientSession);
        app.vcs.model.CheckoutSettings settings =  factory.loadSettings(true);
        if (settings != null) {
            // Other server types edit the relative path kept in the loaded settings, offering
            // "vp_design_pattern_repo" when none is set. A blank answer or that same default is
            // stored as null, so entering "patterns" stores "patterns" while accepting the default
            // stores null. A cancelled prompt or missing settings return false.
            String input = settings.getTarget();
            if (input == null || "".equals(input)) {
                input = "vp_design_pattern_repo";
            }
            Object msg = app.dialog.Dialogs.showInputDialog(parentComponent,
                    app.i18n.LanguageManager.getInstance().translate("Synchronize pattern server relative path:"),
                    app.config2.ProductEnvironment.getProductName(),
                    JOptionPane.QUESTION_MESSAGE,
                    null,
                    null, input);
            app.util.Logger.debug("editSyncPatternOption input: "
                    + msg);
            if (msg != null) {
                input = msg.toString().trim();
                if ("".equals(input) || "vp_design_pattern_repo".equals(input)) {
                    input = null;
                }
                settings.setTarget(input);
                return true;
            }
        }
        return false;
    }


    /**
     * Reverts revisions from a project.
     *
     * @return <code>true</code> if the revert operation succeeded
     */
    public boolean revertRevisions(app.vcs.model.RemoteItem projectFromItem, int[] revertRevisions,
            Component parentComponent) {
        app.util.Logger.info("TW Client UI Action : Start Revert Revision : " + projectFromItem);
        app.util.Logger.info("Project " + projectFromItem.getDisplayName());
        teamwork.update.ProjectFiles projectFactory = new teamwork.update.ProjectFiles(clientSession);
        boolean showWarning = false;
        ProjectStatus status = new ProjectStatus();
        // Flag 2 in the state asks the user to confirm, with OK or Cancel, that non-committed
        // changes may be lost; anything but OK stops.
        showWarning = status.hasFlag(status.getState(projectFactory, projectFromItem), 2);
        if (showWarning) {
            app.i18n.LanguageManager aBundle = app.i18n.LanguageManager.getInstance();
            int option = JOptionPane
                    .showConfirmDialog(
                            SwingUtilities.getRoot(parentComponent),
                            aBundle
                                    .getString("Please confirm all changes are committed, continue will lost non-committed changes."),
                            aBundle.getString("Revert"),
                            JOptionPane.OK_CANCEL_OPTION
                    );
            if (option != JOptionPane.OK_OPTION) {
                return false;
            }
        }
        // The current revision is kept so that a failure can restore it, and isOpen records
        // whether the project must be reopened at the end.
        int revNum = projectFromItem.getRevisionNumber();
        boolean isOpen = false;
        if (projectFromItem.isCheckedOut()) {
            isOpen = clientSession.getProjectManager().isOpened(projectFromItem.getPath());
        }
        // RevertConfirmation handles the prompts during the revert; when it reports the failure
        // handled, the error message is not shown again.
        RevertConfirmation confirmation = new RevertConfirmation(this, parentComponent);
        app.vcs.model.ItemBatch revertResult = projectFactory.
                revertRevisions(projectFromItem,
                        revertRevisions,
                        confirmation);
        boolean isError = false;
        if (!revertResult.isSuccess()) {
            if (!confirmation.isHandled()) {
                showMessage(parentComponent, revertResult.getErrorMessage());
            }
            isError = true;
        } else {
            // A successful revert is committed with no backup, a forced merged commit and a revert
            // setting for the item; a failed commit marks an error, a successful one refreshes the
            // UI.
            CommitOptions options
                    = new CommitOptions();
            options.setSaveBackup(false);
            options.setForceCommitMerged(true);
            options.setRevertSetting(createRevertSettings(projectFromItem));
            if (!commitProjectWithOptions(parentComponent, projectFromItem, options)) {
                isError = true;
            } else {
                refreshOpenProject();
            }
        }
        // flushAll runs on every outcome; after an error the item is checked out again at its old
        // revision with false as the last argument, and an open project is reopened either way.
        revertResult.flushAll();
        if (isError) {
            projectFactory.checkoutProject(projectFromItem, revNum, false);
        }
        if (isOpen) {
            clientSession.getProjectManager().openProject(projectFromItem.getPath());
        }

        return !isError;
    }

    /**
     * The client's Reset Password...: on a teamwork server connection, the password dialog, which
     * sends the new password on OK.
     */
    public void expandAll(Component parentComponent) {
        // Nothing happens when canResetPassword returns false.
        if (new teamwork.update.ProjectFiles(clientSession).canResetPassword()) {
            DialogUtils.showDialog(parentComponent, new app.net.session.ResetPasswordDialog(clientSession));
        }
    }

    public void cleanupProject(Component parentComponent, app.vcs.model.RemoteItem projectItem) {
        if (projectItem != null) {
            teamwork.update.ProjectFiles projectFactory = new teamwork.update.ProjectFiles(clientSession);
            app.checkin.serial.ServerResult cu = projectFactory.runSvnAction(projectItem);
            // On success the status is shown and checkResult returns true silently; on failure
            // checkResult shows the server text, or passes null on when the result itself is null.
            if ((cu != null) && cu.isSuccess()) {
                showStatus(parentComponent, "SVN cleanup done.");
            }
            checkResult(parentComponent, cu, null);
        }
    }

    /**
     * partial commit operation
     *
     * @param projectItem
     */
    public void partialCommit(Component parentComponent, app.vcs.model.RemoteItem projectItem, ElementIdCollector selectPane) {
        // Commits only the elements picked in selectPane: record the selection, update the project
        // with the update panel shown and messages off, prepare the partial commit, commit through
        // commitProjectWithOptions, then confirm the partial commit. A failed or unchanged
        // selection clears the project's partial selection and stops. Once the update stage is
        // passed, anything short of a confirmed partial commit calls rollbackPartialCommit in
        // finally, even when preparation returned null.
        app.util.Logger.info("TW Client UI Action : Start Partial Commit");
        app.util.Logger.info("Project " + projectItem.getDisplayName());
        if (!teamwork.update.ProjectFiles.hasLocalSite()) {
            return;
        }
        showStatus(parentComponent, null);

        app.vcs.model.RemoteItem aProjectItem = projectItem;
        if ((aProjectItem != null) && aProjectItem.isCheckedOut()) {
            //1. Record selection
            teamwork.update.ProjectFiles projectFactory = new teamwork.update.ProjectFiles(clientSession);
            boolean success = true;
            app.teamwork.model.SelectionResult result = projectFactory.recordSelection(projectItem, selectPane.collectIds());
            if ((result != null) && result.isSuccess()) {
                // An unchanged selection is reported as status and cleared like a failure, without
                // going on to the update.
                if (result.isNothingChanged()) {
                    showStatus(parentComponent, app.i18n.LanguageManager.getInstance().translate("Nothing changed on selection"));
                    success = false;
                }
            } else {
                checkPartialCommitResult(parentComponent, result);
                success = false;
            }
            if (!success) {
                clientSession.getProjectManager()
                        .clearPartialSelection(aProjectItem.getPath());
                return;
            }

            //2. update
            UpdateOptions flags = new UpdateOptions(this);
            flags.setShowUpdatePanel(true);
            flags.setShowMessage(false);
            UpdateFlags updateResult = createUpdateResult(parentComponent, aProjectItem, flags, createRevertSettings(projectItem));
            // The commit goes ahead when the update was applied, or when the fetched result says
            // the project is already up to date.
            if (updateResult.isUpdated() || ((updateResult.getUpdateResult() != null) && updateResult.getUpdateResult().isUpToDate())) {
                //3. get selected files for each caterogry
                //4. commit selected file
                boolean checkinSuccess = false;
                app.teamwork.model.PreCommitResult preCommitResult = null;
                boolean isError = false;
                try {
                    preCommitResult = projectFactory.preparePartialCommit(aProjectItem,
                            selectPane.collectIds());

                    if ((preCommitResult != null) && preCommitResult.isSuccess()) {
                        CommitOptions options = new CommitOptions();
                        // The commit keeps updating and forces a merged commit; no revert setting
                        // is passed, and the partial commit is confirmed only if that commit
                        // succeeds.
                        options.setKeepUpdate(true);
                        options.setForceCommitMerged(true);
                        if (commitProjectWithOptions(parentComponent, projectItem, options)) {
                            teamwork.model.PartialCommitResult confirmCommitResult
                                    = projectFactory.confirmPartialCommit(aProjectItem, preCommitResult);
                            if ((confirmCommitResult != null) && confirmCommitResult.isSuccess()) {
                                checkinSuccess = true;
                            }
                        }
                    } else if ((preCommitResult != null) && preCommitResult.hasInfo()) {
                        // Information returned by preparation is shown as status; any other
                        // failure is reported with the commit advice.
                        showStatus(parentComponent, preCommitResult.getInfoMessage());
                    } else {
                        checkPartialCommitResult(parentComponent, preCommitResult);
                    }
                } catch (Exception ex) {
                    // An exception is logged and reported through checkPartialCommitResult with
                    // whatever preparation returned, possibly null.
                    app.util.Logger.debugStack(ex);
                    checkPartialCommitResult(parentComponent, preCommitResult);
                } finally {
                    if (!checkinSuccess || isError) {
                        projectFactory.rollbackPartialCommit(aProjectItem,
                                preCommitResult);
                    }
                }
            }
        }
    }

    private boolean checkPartialCommitResult(Component parentComponent, app.checkin.serial.ServerResult cu) {
        // A failed result with text "Locked" shows "Locked" followed by a newline and the advice
        // to commit the whole project; a null result or blank text uses the partial commit failure
        // message instead.
        if ((cu != null) && cu.isSuccess()) {
            return true;
        }
        String messgae = null;
        if (cu != null) {
            messgae = cu.getErrorMessage();
        }
        if ((messgae == null) || "".equals(messgae)) {
            messgae = PARTIAL_COMMIT_FAIL_MESSAGE;
        }
        messgae = messgae + PLEASE_COMMIT_MESSAGE;
        showMessage(parentComponent, messgae);
        return false;
    }

    private app.filetree2.RevertSettings createRevertSettings(app.vcs.model.RemoteItem projectItem) {
        // Builds a revert setting rooted at the status listener's file tree node for the item,
        // with root items in use, only when FileSyncManager accepts the server type and revert is
        // enabled for the item. Any missing piece gives null, which createUpdateResult treats the
        // same as a setting without changes.
        if (app.filetree2.FileSyncManager
                .isSuccessCode(clientSession.getServerSettings().getServerType())
                && (new teamwork.update.ProjectFiles(clientSession).isRevertEnabled(projectItem))) {
            app.filetree2.StatusListener listener = clientSession.getStatusListener();
            if (listener != null) {
                app.filetree2.Project2 root = listener.nodeFor(projectItem);
                if (root != null) {
                    app.filetree2.RevertSettings revertSetting = new app.filetree2.RevertSettings(clientSession, projectItem);
                    revertSetting.setRoot(root);
                    revertSetting.setUseRootItems(true);
                    return revertSetting;
                }
            }
        }
        return null;
    }

    private app.filetree2.RevertSettings createRevertSettingsIfGc(app.vcs.model.RemoteItem projectItem) {
        // Same server type and revert checks as createRevertSettings, but it needs only a status
        // listener to exist and sets no root node.
        if (app.filetree2.FileSyncManager
                .isSuccessCode(clientSession.getServerSettings().getServerType())
                && (new teamwork.update.ProjectFiles(clientSession).isRevertEnabled(projectItem))
                && clientSession.getStatusListener() != null) {
            return new app.filetree2.RevertSettings(clientSession, projectItem);
        }
        return null;
    }

    public boolean revertFiles(Component parentComponent, app.vcs.model.RemoteItem projectItem, app.filetree2.Project2 root, app.filetree2.VersionedItem[] modifiedItems, Project2 project, app.sync2.TeamworkManager currentSettings) {
        // The whole tree under root is refreshed before RevertDialog decides what can be reverted;
        // null modifiedItems means all of root's files. Returns true only when the user confirms
        // with OK, the selection is not null and syncProjectFiles succeeds; a failure there is
        // shown through checkResult with "Revert failed." as the fallback.
        new app.filetree2.FileSyncManager(root).refreshAll((app.filetree2.Nameable) null);
        if (modifiedItems == null) {
            modifiedItems = root.getFiles();
        }
        app.filetree2.RevertDialog tmpDialog = new app.filetree2.RevertDialog(root, modifiedItems, project, currentSettings);
        boolean hasModified = tmpDialog.hasActions();
        if (!hasModified) {
            showStatus(parentComponent, app.i18n.LanguageManager.getInstance()
                    .getString("There are no changes to revert."));
        } else {
            int tmpOpt = DialogUtils.showDialog(parentComponent, tmpDialog);
            if (0 == tmpOpt) {
                app.filetree2.VersionedItem[] revertModifiedItems = tmpDialog.getSelectedItems();
                if (revertModifiedItems != null) {
                    app.vcs.model.BranchTask confirmRevertResult = new teamwork.update.ProjectFiles(clientSession)
                            .syncProjectFiles(projectItem, root, revertModifiedItems);
                    if ((confirmRevertResult != null)
                            && confirmRevertResult.isSuccess()) {
                        return true;
                    }
                    checkResult(parentComponent, confirmRevertResult, "Revert failed.");
                }
            }
        }
        return false;
    }
}
