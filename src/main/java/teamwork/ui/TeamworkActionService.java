/*
 * Runs the teamwork client's user actions, such as import, checkout, open, commit, revert, branch,
 * tag, switch, merge, history, compare and pattern synchronization. Each action asks the user
 * through Swing dialogs and then calls the TeamworkManager and its session. Results come back as
 * item objects whose success flag and error message are turned into dialogs, through the
 * MessageSink for instance methods or through the ProgressListener in the static import and
 * checkout helpers. Several flows chain: updateProject checks out and then opens, openProject
 * first walks unresolved project references and may recurse through a resolve dialog, and switch
 * and merge confirm, save or commit local changes before acting. When switch or merge does not
 * finish and AppSettings is enabled, they release the workspace and reopen the project in a
 * finally block. A TeamworkPanel, when given, is refreshed after successful changes; the
 * MessageSink constructor leaves it null.
 */
package teamwork.ui;

import java.awt.Component;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import app.location.RepoFile;
import app.config2.PlatformFlags;
import app.config2.ProductEnvironment;
import app.connection.ImportProjectPanel;
import v.merge.BranchItem;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.dialog.DialogWindow;
import app.model.ModelElement3;
import app.dependents.ExplorerEvents;
import app.filebrowser.MessageHandler;
import app.host.DialogHost;
import app.host.ModelBinding;
import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.db.FileUtils;
import app.link.LinkActions;
import app.model8.ActionBase;
import app.model8.BaseItem;
import app.model8.ChangeItem;
import app.model8.ChangeRecord;
import app.model8.CheckoutSettings;
import app.model8.ListItem2;
import app.model8.ConnectionConfig;
import app.model8.ExtendedRevisionInfo;
import app.model8.ItemSet;
import app.model8.CheckoutOptions;
import app.model8.ModuleChange;
import app.model8.NodeInfo;
import app.model8.NodeRef;
import app.model8.ResultFlag;
import app.model8.ResultHolder;
import app.model.RevisionComparison;
import app.model8.RevisionInfo;
import app.model8.TransferTask;
import app.model8.ValueItem;
import app.model8.VcsModule;
import app.settings2.OptionsRegistry;
import app.bug.FileNode;
import app.bug.FileRepository;
import app.bug.MergeContext;
import app.remote.VersionedFileItem;
import app.project.ProjectFileWriter;
import app.project.WorkspaceProject;
import v.callback.CallbackRegistry;
import app.document.DocumentModel;
import app.config.AppSettings;
import v.nodes2.RevisionNode;
import app.sync2.CommitOptions;
import app.sync2.FileOperations;
import app.sync2.HistorySession;
import app.sync2.FileActionHandler;
import app.sync2.TeamworkConnection;
import app.sync2.TeamworkManager;
import app.sync2.TeamworkSession;
import app.dialog.Dialogs;
import app.util.PathUtil;
import app.vcs.sync.RepositoryConnection;
import app.util.Logger;

/**
 * Each public action takes the Swing parent that places its dialogs and works on the manager's
 * current session; the fields are set once by a constructor and hold no per-action state.
 */
public class TeamworkActionService {

    /**
     * Null when the service is built with a MessageSink; notifyChanged then refreshes nothing and
     * resolveConflicts only logs a warning instead of reloading projects.
     */
    final TeamworkPanel panel;
    final TeamworkManager manager;
    /**
     * Receives the messages shown through showMessage and showError; the static helpers report
     * through the listener instead.
     */
    private final MessageSink messageSink;
    /**
     * Wraps this service so the static checkout and import helpers can show messages and ask for
     * refreshes without holding the instance.
     */
    private ProgressListener listener = new ProgressListenerAdapter(this);

    /**
     * Translated once when the class loads, so these button labels keep the language active at
     * that moment.
     */
    private static final String yesLabel = LanguageManager.getInstance().translate("Yes");
    private static final String noLabel = LanguageManager.getInstance().translate("No");
    private static final String cancelLabel = LanguageManager.getInstance().translate("Cancel");

    // predefined ui message
    private static final String revertChangesMsg =
            "Do you want to revert the project?";
    /**
     * The {0} placeholder is filled with a line break in recheckoutProject, putting the warning on
     * its own line.
     */
    private static final String recheckOutMsg =
            "Do you want to recheckout the project?{0}Local changes will be overwrite.";
    ProgressDialog currentDialog = null;

    /**
     * Returns a MergeContext only when the vendor kind passes FileOperations.isSuccess, another
     * user holds the project lock and a project cache exists; unlike buildOverlay it doesn't
     * attach the cached file tree. mergeProject uses this variant.
     */
    private MergeContext createOverlay(ProjectItem project) {
        if (FileOperations.isSuccess(manager.getState().getKind()) && manager.isLockedByOthers(project) && manager.getProjectCache() != null) {
            return new MergeContext(manager, project);
        }
        return null;
    }

    /**
     * Keeps a list of recent commit comments, most recent last, with no duplicates and at most 30
     * entries; null or blank comments are ignored.
     */
    public void addRecentComment(String comment) {
        if (comment == null || comment.trim().equals(""))
            return;

        List list = manager.getPendingIds(true);

        // A repeated comment is moved to the end instead of being added twice, e.g. [a, b, c] plus
        // b gives [a, c, b].
        int indx = list.indexOf(comment);
        if (indx != -1) {
            list.remove(indx);
        }
        list.add(comment);
        // At most one entry can overflow per call, so dropping index 0 restores the cap: 30
        // entries plus a new comment make 31, then the oldest is removed.
        if (list.size() > 30) {
            list.remove(0);
        }
    }

    public boolean checkForUpdate(Component parent, ProjectItem project) {
        Logger.debug("TW Client UI Action : Start Checking for update");

        Logger.debug("Project " + project.getFullText());
        showMessage(parent, LanguageManager.getInstance().translate("Checking for update... (please wait)"));
        // Blocks the calling thread for one second after the waiting message is shown; an
        // interruption is swallowed.
        try {
            Thread.sleep(1000L);
        } catch (Exception e1) {

        }
        String path = project.getLocalPath();
        File file = new File(path);
        // A missing path and a directory both count as an invalid project file and are reported
        // with the path in quotes.
        if (!file.exists() || !file.isFile()) {
            StringBuffer sbf = new StringBuffer("\"");
            sbf.append(path);
            sbf.append(LanguageManager.getInstance().translate("\" is not a valid project file."));
            showError(parent, sbf.toString());
            return false;
        }


        return false;
    }

    public boolean isUpdateNeeded(Component parent, ProjectItem project) {
        return checkForUpdate(parent, project);
    }

    /**
     * Used without a panel: messages go to the given sink and notifyChanged has nothing to
     * refresh.
     */
    public TeamworkActionService(TeamworkManager manager,
                                 MessageSink message) {
        this.panel = null;
        this.manager = manager;
        messageSink = message;
    }


    /**
     * Used with a panel: messages go through a MessageDispatcher built around this service.
     */
    public TeamworkActionService(TeamworkPanel panel, TeamworkManager manager) {
        this.panel = panel;
        this.manager = manager;
        messageSink = new MessageDispatcher(this);
    }

    /**
     * Returns null when teamwork is disabled or the user cancels the browser dialog.
     */
    public ChangeItem importProject(Component parent) {
        if (!PlatformFlags.teamworkEnabled)
            return null;

        TeamworkConnection connection = manager.getConnection();

        // No connection, or one whose source isn't a RepositoryConnection, goes through the
        // browser dialog; a repository connection gets the dedicated import panel in the else
        // branch.
        if (connection == null || !(connection.getSource() instanceof RepositoryConnection)) {
            WorkspaceProject project = manager.getSession().getWorkspace();
            String path = null;
            boolean bUntitled = false;

            // A null workspace is allowed here and in the checks below.
            if (project != null) {
                bUntitled = project.isUntitled();
                if (!bUntitled)
                    path = PathUtil.toDisplayPath(project.getLocation().getPath(), true);
            }

            // An untitled workspace, or none at all, is shown as the translated word untitled.
            if (path == null)
                path = LanguageManager.getInstance().translate("untitled");

            // The copy option offered by the browser needs a workspace that needs copying or a
            // named session, and it is passed as true only when the workspace isn't untitled.
            boolean isVpp = (project != null && project.needsCopy()) || manager.getSession().getName() != null;
            BrowserMode top = BrowserFactory.getInstance().createBrowser(manager, path, !bUntitled && isVpp);
            DialogWindow dlg = DialogWindow.create(parent, true);

            dlg.setContent(top.getOptions());

            if (dlg.showModal() == DialogWindow.OK) {
                File file = null;
                ConnectionConfig request = top.getRequestFactory();
                int mode = top.getMode();

                // Mode 0 attaches a file name to the request: a fresh temporary file assigned to
                // the workspace when it needs copying, otherwise the session name. A failure here
                // is only logged and the import still runs.
                if (mode == 0) {
                    try {
                        String fileName;
                        if (project != null && project.needsCopy()) {
                            file = File.createTempFile("vptw_imp", "vpp");
                            project.setFile(file);
                            fileName = file.getAbsolutePath();
                        } else
                            fileName = manager.getSession().getName();

                        request.setCharset(fileName);
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                }
                try {
                    return runImport(request, parent, manager, listener);
                } finally {
                    // The temporary file is only scheduled for deletion when the JVM exits,
                    // whether or not the import succeeded.
                    if (file != null) {
                        file.deleteOnExit();
                    }
                }
            } else
                return null;
        } else {
            RepositoryConnection repoConnection = (RepositoryConnection) connection.getSource();
            ImportProjectPanel top = new ImportProjectPanel(manager, ModuleChange.ofSource(connection.getModule(), connection.getSource()), repoConnection);
            // The import result is read from the panel after the modal dialog closes, whatever
            // button closed it.
            DialogWindow dlg = DialogWindow.create(parent, true, 4);
            dlg.setContent(top);
            top.setDialogSize(610, 520);
            dlg.showModal();
            return top.getImportResult();
        }
    }

    /**
     * Static so the import can run with only a manager and a listener. Returns null for a failed
     * result or any exception, which is logged.
     */
    public static ChangeItem runImport(ConnectionConfig config, Component parent, TeamworkManager manager,
                                       ProgressListener listener) {
        try {
            ImportTask task = new ImportTask();
            ChangeItem result = task.importProject(config, manager, parent);
            if (!checkResult(parent, result,
                    LanguageManager.getInstance().translate("Import fail."), listener))
                return null;

            // With an open session, a selected result is checked out at once; otherwise the user
            // is told to pick it from the manage dialog, with the result's note first when there
            // is one. The result is returned either way.
            if (manager.getSession().isOpen()) {
                if (result.isSelected())
                    checkoutSucceeded(manager, parent, result.getEntry(), listener);
                else {
                    String msg = LanguageManager.getInstance().translate("Auto checkout fail. Please select from manage project dialog.");
                    String note = result.getNote();
                    if (note != null)
                        msg = note + "\n" + msg;
                    listener.showError(parent, msg);
                }
            }

            return result;
        } catch (Exception e) {
            Logger.error(e);
        }

        return null;
    }

    private void showError(Component component, String message) {
        messageSink.showError(component, message);
    }

    private void showMessage(Component component, String message) {
        messageSink.showInfo(component, message);
    }

    /**
     * Refreshes only when a panel was given.
     */
    final void notifyChanged() {
        if (panel != null)
            panel.refreshAll();
    }


    /**
     * Instance form of checkResult that reports through this service's listener.
     */
    private boolean handleResult(Component parent, BaseItem result, String defaultMessage) {
        return checkResult(parent, result, defaultMessage, listener);
    }


    /**
     * Returns true only for a non-null successful result. A failed result shows its own error
     * message; a null result shows defaultMessage.
     */
    private static boolean checkResult(Component parent, BaseItem result, String defaultMessage,
                                       ProgressListener listener) {
        if (result == null || !result.isSuccess()) {
            String message;
            if (result != null)
                message = result.getErrorMessage();
            else
                message = defaultMessage;

            listener.showError(parent, message);
            return false;
        }

        return true;
    }


    /**
     * True when the checkout succeeded, whether or not the project was also opened.
     */
    public boolean checkout(Component parent, ProjectItem item) {
        return checkoutSucceeded(manager, parent, item, listener);
    }

    private static boolean checkoutSucceeded(TeamworkManager manager, Component parent, ProjectItem item, ProgressListener listener) {
        StateFlags result = doCheckout(manager, parent, item, listener);
        return result.getDirty();
    }

    /**
     * Gives both flags: dirty when the checkout succeeded, locked when the project was also opened
     * in the session.
     */
    public StateFlags checkoutDetailed(Component parent, ProjectItem item) {
        return doCheckout(manager, parent, item, listener);
    }


    /**
     * Checks out the item and opens it afterwards only when the session can open its looked-up
     * path; the returned flags record both outcomes.
     */
    private static StateFlags doCheckout(TeamworkManager manager, Component parent, ProjectItem item,
                                         ProgressListener listener) {
        Logger.debug("TW Client UI Action : Start Checkout");
        Logger.debug("Project " + item.getFullText());

        StateFlags statusResult = new StateFlags();

        listener.showInfo(parent, null);
        TeamworkSession projectHost = manager.getSession();
        boolean isOpen = false;
        ListItem2 result;

        // The path comes from the session's lookup of the item's label and remote name, not from
        // the item's local path.
        String path = projectHost.lookupText(item.getDisplayLabel(), item.getRemoteName());
        boolean canOpen = projectHost.canOpen(path);

        if (canOpen) {
            // With an enabled session the user must confirm overwriting the working project; any
            // answer but Yes, index 0 of the options, returns the flags as created without
            // checking out.
            if (projectHost.isEnabled()) {
                LanguageManager lM = LanguageManager.getInstance();
                if (Dialogs.showOptionDialog(parent,
                        lM.translate("Checking out project from server will overwrite your existing working project, are you sure want to proceed?"),
                        lM.translate("Check out"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, new String[]{yesLabel, noLabel},
                        noLabel) != 0)
                    return statusResult;
            }
            isOpen = true;
        }

        result = new CheckoutTask().checkout(manager, item, parent);

        if (result.isSuccess()) {
            listener.showInfo(parent, result.getTitle());
            // Only when the path could be opened: the listener is told of the change, the session
            // is prepared, the checked-out file opened and locked set, so updateProject won't open
            // it a second time.
            if (isOpen) {
                listener.onChanged();
                projectHost.prepare();
                projectHost.openFile(item.getLocalPath());
                statusResult.setLocked(true);
            }
            statusResult.setDirty(true);
        } else {
            String errMessage = result.getErrorMessage();
            // The deleted-project case is recognized by an exact match on the error text, so any
            // other wording falls through to the plain error branch.
            if ("Unable to checkout project because it has been deleted.".equals(result.getErrorMessage())) {
                String defaultMessage = "Unable to checkout project because it has been deleted.\n" +
                        "Since you are no longer able to work with this project,\n" +
                        "we will remove it from the list of manageable projects.\n" +
                        "Click OK to continue.";
                listener.showError(parent, defaultMessage);
                // remove project now
                manager.getSelectedProjects().remove(item);
                manager.saveChanges();
                listener.onRefresh();
            } else {
                listener.showError(parent, errMessage);
            }
        }
        return statusResult;
    }

    public boolean revertProject(Component parent, ProjectItem project) {
        Logger.debug("TW Client UI Action : Start Revert");

        // Returns false without asking when teamwork is disabled or the project is null, not
        // selected or has no local path.
        if (!PlatformFlags.teamworkEnabled || project == null || !project.isSelected())
            return false;

        if (project.getLocalPath() == null)
            return false;

        Logger.debug("Project " + project.getFullText());

        // Asks open non-modal editing dialogs to close before the project changes under them; the
        // same event is fired before branching, switching, merging and committing.
        ExplorerEvents.getInstance().getChangeSupport()
                .firePropertyChange("closeModifiableNonModalDialog", false, true);

        showMessage(parent, (String) null);

        if (project.getLocalPath() == null) {
            showError(parent, LanguageManager.getInstance().translate("Project does not checkout."));
        }

        int response = Dialogs.showConfirm(parent, LanguageManager.getInstance().translate(revertChangesMsg),
                LanguageManager.getInstance().translate("Revert Project"), JOptionPane.YES_NO_OPTION);

        if (response != JOptionPane.YES_OPTION) {
            return false;
        }

        // The revert goes through the manager's updateProject; a null result shows the generic
        // revert failure text.
        BaseItem result = manager.updateProject(project);
        if (result == null || !result.isSuccess()) {
            if (result != null) {
                showError(parent, result.getErrorMessage());
            } else {
                showError(parent, LanguageManager.getInstance().translate("Revert fail."));
            }
            return false;
        }
        notifyChanged();
        return true;
    }

    public boolean recheckoutProject(Component parent, ProjectItem item) {
        if (item == null)
            return false;

        // Asks for confirmation first; any answer but Yes returns false.
        int response = Dialogs.showConfirm(parent,
                LanguageManager.getInstance().format(recheckOutMsg, new String[]{"\n"}),
                LanguageManager.getInstance().translate("Recheckout Project"), JOptionPane.YES_NO_OPTION);
        if (response != JOptionPane.YES_OPTION)
            return false;

        BaseItem result = null;

        String message = LanguageManager.getInstance().translate("Checkout fail.");
        return handleResult(parent, result, message);
    }

    /**
     * Runs UpdateTask2 with the given type and a tracker from buildOverlay, which stays null
     * unless another user's lock and a cached file tree apply.
     */
    public TransferTask branchOrTag(Component parent, ProjectItem project, int type) {
        ExplorerEvents.getInstance().getChangeSupport()
                .firePropertyChange("closeModifiableNonModalDialog", false, true);

        UpdateTask2 task = new UpdateTask2(this);
        MergeContext tracker = buildOverlay(project);

        return task.update(manager, project, type, tracker, parent);
    }

    /**
     * Passes type 1 to doBranchOrTag; without a workspace or tag support the user is told it isn't
     * supported and null is returned.
     */
    public ProjectItem createTag(Component parent, ProjectItem project) {
        ProjectItem child = null;
        WorkspaceProject swProject = manager.getSession().getWorkspace();

        if (swProject == null || !swProject.getCapabilities().canTag()) {
            LinkActions.notSupported(parent, "create tag");
        } else
            child = doBranchOrTag(parent, project, 1);
        return child;
    }

    /**
     * Passes type 0 to doBranchOrTag, behind the same kind of capability check as createTag.
     */
    public ProjectItem createBranch(Component parent, ProjectItem project) {
        ProjectItem child = null;
        WorkspaceProject swProject = manager.getSession().getWorkspace();
        if (swProject == null || !swProject.getCapabilities().canBranch()) {
            LinkActions.notSupported(parent, "create branch");
        } else
            child = doBranchOrTag(parent, project, 0);
        return child;
    }

    /**
     * Returns the new project only when it was checked out or switched to; a plain create shows a
     * success message and returns null.
     */
    public ProjectItem doBranchOrTag(Component parent, ProjectItem project, int type) {
        Logger.debug("TW Client UI Action : Start Branch/Tag Project ");

        ExplorerEvents.getInstance().getChangeSupport()
                .firePropertyChange("closeModifiableNonModalDialog", false, true);

        showMessage(parent, (String) null);
        if (project == null)
            return null;

        Logger.debug("Project " + project.getFullText());
        ProjectItem newBranch = null;

        int vendorType = manager.getState().getKind();
        // The operation is built for the server's vendor kind and the requested type, so its
        // dialog and follow-up choice come from that factory.
        BranchOperation operation = OperationFactory.getInstance().create(manager, vendorType, type, project);

        // show branch dialog
        int result = SwingUtil.showDialog(parent, operation.getProgress());

        // Result 0 accepts the dialog; the follow-up is chosen by comparing the target's status
        // text with fixed strings.
        if (0 == result) {
            ActionBase descriptor = operation.getTarget();
            ResultHolder bResult = operation.getOwnerItem();

            if (bResult != null && bResult.isSuccess()) {
                ProjectItem msg = bResult.getResult();

                // Check out branch registers the new project under a unique name and checks it
                // out.
                if ("Check out branch".equals(descriptor.getStatus())) {
                    if (saveNewBranch(parent, msg))
                        newBranch = msg;

                } else if ("Start working in branch".equals(descriptor.getStatus())) {

                    // Start working in branch switches the current project to the new one, going
                    // through the same confirmations as a manual switch.
                    if (switchProjectTo(parent, project, msg))
                        newBranch = msg;
                } else {
                    // Example: type 1 shows Tag created., any other type shows Branch created.
                    String successMsg = type == 1 ? "Tag" : "Branch";
                    successMsg = successMsg + " created.";
                    showMessage(parent, LanguageManager.getInstance().translate(successMsg));
                }
            }
        }

        return newBranch;
    }


    /**
     * Keeps asking for a new name while a project with the current one exists; cancelling returns
     * false with nothing added, and a name typed back unchanged is checked again.
     */
    private boolean saveNewBranch(Component parent, ProjectItem project) {
        String name = project.getDisplayLabel();

        ProjectItem old;
        do {
            old = manager.findProjectByName(name);
            if (old != null) {
                Object val = Dialogs.showInputDialog(parent, '\"' + name + "\" "
                        + LanguageManager.getInstance().translate("already exists, please rename."),
                        ProductEnvironment.getProductDisplayName(), JOptionPane.INFORMATION_MESSAGE, null,
                        null, name);

                if (val == null)
                    return false;

                name = (String) val;
            }
        } while (old != null);
        // The label is set before adding, so the manager stores the unique name.
        project.setLabel(name);
        manager.addProject(project);

        // Checkout only runs with an open session; without one, adding the project counts as
        // success.
        if (manager.getSession().isOpen()) {
            ListItem2 result = new CheckoutTask().checkout(manager, project, parent);
            if (result == null) {
                showError(parent, LanguageManager.getInstance().translate("Checkout fail."));
                return false;
            }
            if (!result.isSuccess()) {
                showError(parent, result.getErrorMessage());
                return false;
            }
            showMessage(parent, result.getTitle());
        }
        return true;
    }


    /**
     * Switches with a null target, so the vendor's switch handler asks the user for it.
     */
    public boolean switchProject(Component parent, ProjectItem project) {
        showMessage(parent, (String) null);
        return switchProjectTo(parent, project, (ProjectItem) null);
    }

    /**
     * Returns true once the server switch succeeds, even if the follow-up checkout fails. The
     * finally releases the workspace and reopens the source when lockReleased stays false and
     * AppSettings is enabled, which includes a declined confirmation and a failed switch.
     */
    private boolean switchProjectTo(Component parent, ProjectItem source, ProjectItem target) {

        Logger.debug("TW Client UI Action : Start Switch Project ");

        ExplorerEvents.getInstance().getChangeSupport()
                .firePropertyChange("closeModifiableNonModalDialog", false, true);

        if (source == null) {
            Logger.warn("from project null " + source);
            return false;
        }

        boolean lockReleased = false;

        try {
            if (!confirmSwitch(parent, source, target))
                return false;

            // Computed before the switch changes the project; a selected project with flags above
            // 0 leads to a checkout of the target afterwards.
            boolean modified = source.isSelected() && source.getFlags() > 0;
            int vendorType = manager.getState().getKind();

            if (target == null) {
                SwitchHandler handler = SwitchHandlerFactory.getInstance().createHandler(vendorType);
                target = handler.switchTo(parent, manager, source);
            }

            if (target == null)
                return false;

            manager.getSession().prepare();

            Logger.debug("From Project " + source.getFullText());
            Logger.debug("To Project " + target.getFullText());

            // importTmp is true when the session can open the source path; it is passed to the
            // manager and also gates reopening the target below.
            boolean importTmp = false;
            String path = source.getLocalPath();
            if (path != null)
                importTmp = manager.getSession().canOpen(path);
            BaseItem res = manager.switchProject(source, target, importTmp);

            if (res == null) {
                return false;
            } else if (!res.isSuccess()) {
                showError(parent, res.getErrorMessage());
                return false;
            }

            // With no local changes the lock counts as handled; with changes, only a successful
            // checkout while importTmp holds marks it so, after writing the target's category into
            // its project file and opening it.
            if (modified) {
                ListItem2 result = new CheckoutTask().checkout(manager, target, parent);
                if (result != null) {
                    if (result.isSuccess() && importTmp) {
                        lockReleased = true;
                        new ProjectFileWriter(new File(target.getLocalPath())).write(target.getCategory());
                        manager.getSession().openFile(target.getLocalPath());
                        notifyChanged();
                    }
                }
            } else
                lockReleased = true;

            return true;
        } finally {
            if (!lockReleased && AppSettings.getInstance().isEnabled()) {
                releaseLock(source);
            }
        }
    }

    /**
     * Returns false when the user cancels or a save or commit fails. The status bits are read as 1
     * locked, 2 saved and 8 modified.
     */
    private boolean confirmSwitch(Component parent, ProjectItem source, ProjectItem target) {
        ProjectItem item = source;

        // When another user holds the lock and a cache exists, file operations run on the cached
        // tree before the status is computed.
        if (FileOperations.isSuccess(manager.getState().getKind()) && manager.isLockedByOthers(item) && manager.getProjectCache() != null) {
            FileActionHandler cache = manager.getProjectCache();
            FileRepository file = cache.getFileNode(item);

            FileOperations operation = new FileOperations(file);
            operation.run((MessageHandler) null);
        }

        int status = ProjectStatus.computeStatus(manager, item);
        boolean isLocked = ProjectStatus.hasFlag(status, 1);
        boolean isSaved = ProjectStatus.hasFlag(status, 2);
        boolean isModified = ProjectStatus.hasFlag(status, 8);
        boolean promptDiscard = false;

        try {
            if (isLocked && isModified || isSaved) {
                String messageOption = null;
                if (messageOption != null && !messageOption.trim().equals(""))
                    promptDiscard = true;
            }
        } catch (Exception e) {
            Logger.error(e);
        }

        if (promptDiscard) {
            try {
                LanguageManager lManager = LanguageManager.getInstance();
                int val = Dialogs.showConfirm(parent,
                        lManager.translate("Switching will discard the local project changes. Do you want to continue?"),
                        lManager.translate("Switch"), JOptionPane.YES_NO_OPTION);

                if (val == JOptionPane.YES_OPTION) {
                    manager.getSession().prepare();
                } else
                    return false;
            } catch (Exception e) {
                Logger.error(e);
            }
            return true;
        }


        boolean saved = false;
        boolean releaseLock = false;
        // show save project message
        if (isLocked && isModified) {
            int option = Dialogs.showChoice(parent,
                    LanguageManager.getInstance().translate("Do you want to save the projects?"),
                    ProductEnvironment.getProductDisplayName(), JOptionPane.YES_NO_CANCEL_OPTION,
                    JOptionPane.QUESTION_MESSAGE);

            if (option == JOptionPane.YES_OPTION) {
                if (!manager.getSession().isReady())
                    return false;
            } else if (option == JOptionPane.NO_OPTION) {
                saved = true;
                releaseLock = true;
            } else {
                // user cancel
                return false;
            }
        }

        // After No, only the saved bit is refreshed, from computeStatusFlags called with false.
        if (saved) {
            // refresh status
            status = ProjectStatus.computeStatusFlags(manager, item, false);
            isSaved = ProjectStatus.hasFlag(status, 2);
        }

        // show commit project message
        if (isSaved) {
            LanguageManager lang = LanguageManager.getInstance();
            int option = Dialogs
                    .showConfirm(
                            parent,
                            lang.translate("The project has been modified locally.\n"
                                    + "Modification will lost after switch project.\n"
                                    + "Do you want to commit the project before switch?"),
                            lang.translate("Commit"), JOptionPane.YES_NO_CANCEL_OPTION);

            // Yes commits first, No switches without committing, and any other answer cancels.
            if (JOptionPane.YES_OPTION == option) {

                // After declining to save, the session is prepared before the commit.
                if (releaseLock) {
                    manager.getSession().prepare();
                }

                // The node part of commitProject's result decides; null or a failure stops the
                // switch.
                NodeInfo result = commitProject(parent, item).node;
                if (result == null || !result.isSuccess())
                    return false;

            } else if (JOptionPane.NO_OPTION != option)
                // user cancel
                return false;
        }
        return true;
    }


    /**
     * A project not yet checked out is checked out first; when that checkout failed (not dirty) or
     * already opened it (locked), nothing more is opened and false is returned. A checked-out
     * project goes straight to openProject.
     */
    public boolean updateProject(Component parent, ProjectItem project) {
        ProjectItem item = project;
        boolean openProject = false;

        boolean dirty = true;
        boolean locked = false;

        if (!item.isSelected()) {
            openProject = true;
            StateFlags result = checkoutDetailed(parent, project);
            dirty = result.getDirty();
            locked = result.getLocked();
        }

        if (dirty && !locked) {
            Runnable afterOpenRunnable = null;

            // The refresh runnable is only passed after a fresh checkout.
            if (openProject)
                afterOpenRunnable = new RefreshRunnable(this, parent);

            if (openProject(parent, project, afterOpenRunnable)) {
                notifyChanged();
                return true;
            }
        }

        return false;
    }

    /**
     * Returns false only when references stay unresolved; an unselected project opens nothing yet
     * returns true.
     */
    private boolean openProject(Component parent, ProjectItem project, Runnable afterOpenRunnable) {
        boolean unresolved = false;
        boolean open = true;
        ModelBinding[] mappings = null;

        if (project.isSelected()) {
            List resolvedMappings = new ArrayList();
            HashSet lockSet = new HashSet();

            // Resolved mappings are passed on as an array, or null when there are none; lockSet
            // starts the chain of projects already being resolved.
            unresolved = !resolveConflicts(parent, project, resolvedMappings, lockSet);
            if (unresolved)
                open = false;
            else if (!resolvedMappings.isEmpty())
                mappings = (ModelBinding[]) resolvedMappings.toArray(new ModelBinding[resolvedMappings.size()]);
        } else
            open = false;

        if (open) {
            // activate Project
            String path = project.getLocalPath();
            Logger.error("TWActionService openProject " + path);

            // In the active mode the runnable is registered on the workspace through
            // EdtRunnableCallback to run after opening; otherwise it runs directly once
            // applyChangesIn returns.
            if (AppSettings.getInstance().isVpActive() && afterOpenRunnable != null) {

                WorkspaceProject frame = manager.getSession().getWorkspace();
                frame.addListener(new EdtRunnableCallback(this, afterOpenRunnable));

            }

            manager.getSession().applyChangesIn(path, mappings, parent);


            if (!AppSettings.getInstance().isVpActive() && afterOpenRunnable != null)
                afterOpenRunnable.run();

        }

        return unresolved == false;
    }


    /**
     * Returns true when no reference is left unresolved. conflictProjects holds the projects
     * already on the resolve chain and is handed to the dialog. An exception is logged and the
     * result is whatever hasConflict held at that point.
     */
    private boolean resolveConflicts(Component parent, ProjectItem outerProjectItem, List resolvedMapping,
                                     HashSet conflictProjects) {
        if (!outerProjectItem.isSelected())
            return true;

        boolean hasConflict = false;
        String path = outerProjectItem.getLocalPath();
        try {

            CallbackRegistry reference = new CallbackRegistry();
            // A null result means no references and counts as resolved.
            DocumentModel[] candidates = reference.findReferences(path);

            if (candidates == null)
                return true;

            List filterList = new ArrayList();
            for (DocumentModel rootNode : candidates) {
                filterList.add(rootNode);
            }

            List conflictModels = null;

            // Breadth-first walk of the reference trees: an unresolved node is collected and its
            // children skipped, a resolved one has its children queued. Example: roots A and B
            // resolved with no children except C under A, C unresolved, give the conflict list
            // [C].
            while (!filterList.isEmpty()) {
                DocumentModel head = (DocumentModel) filterList.remove(0);
                if (head.isUnresolved()) {
                    if (conflictModels == null)
                        conflictModels = new ArrayList();

                    conflictModels.add(head);
                } else {
                    DocumentModel children[] = head.getChildren();
                    if (children != null) {
                        for (DocumentModel child : children) {
                            filterList.add(child);
                        }
                    }
                }
            }

            if (conflictModels != null && !conflictModels.isEmpty()) {
                conflictProjects.add(outerProjectItem);

                ProjectReferenceResolveDialog dialog = ResolveDialogFactory.getInstance().createDialog(
                        LoginDialog.getAccountType(manager.getState()));

                dialog.initialize(conflictModels, outerProjectItem, manager, this, conflictProjects);
                // A modified dialog reloads the panel's project list whatever button closed it.
                int result = SwingUtil.showDialog(parent, dialog);

                if (dialog.isModified()) {
                    if (panel != null) {
                        panel.getClientView().reloadProjects();
                    } else {
                        Logger.warn("_twClientUI null");
                    }
                }

                // Any result but 0 counts as a conflict.
                if (result != 0)
                    hasConflict = true;
                else {

                    // Returned mappings are appended, then each project the dialog returns is
                    // checked the same way in turn, each with its own copy of the chain so
                    // siblings don't share additions; the first failure stops the loop.
                    List nextResolvedMaps = dialog.getResolvedMappings();
                    if (nextResolvedMaps != null && !nextResolvedMaps.isEmpty()) {
                        if (!nextResolvedMaps.isEmpty())
                            resolvedMapping.addAll(nextResolvedMaps);

                        List unresolvedDeps = dialog.getResolvedProjects();
                        // recursively fix it
                        if (!unresolvedDeps.isEmpty()) {

                            for (int index = 0, sz = unresolvedDeps.size(); index < sz; index++) {
                                ProjectItem unresolved = (ProjectItem) unresolvedDeps.get(index);
                                HashSet nextRecursionChecker = new HashSet();
                                nextRecursionChecker.addAll(conflictProjects);
                                hasConflict = !resolveConflicts(parent, unresolved, resolvedMapping, nextRecursionChecker);

                                if (hasConflict)
                                    break;
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            Logger.error(e);
        }

        return hasConflict == false;
    }


    public boolean revertChanges(Component parent, ProjectItem item, FileRepository packet, FileNode[] selected,
                                 WorkspaceProject project, TeamworkManager manager) {

        // Runs file operations on the packet before the dialog reads it; a null selection means
        // all files in the packet.
        FileOperations operation = new FileOperations(packet);
        operation.run((MessageHandler) null);

        if (selected == null) {
            selected = packet.getFiles();
        }

        // The dialog gets the manager parameter, while the server revert below uses this service's
        // own manager field.
        RevertDialog dialog = new RevertDialog(packet, selected, project, manager);

        // Returns true only after a successful server revert; nothing to revert shows an info
        // message, a cancelled dialog returns false, and a failure shows its error.
        if (!dialog.hasUnresolved())
            showMessage(parent, LanguageManager.getInstance().translate("There are no changes to revert."));
        else if (DialogWindow.OK == SwingUtil.showDialog(parent, dialog)) {
            FileNode[] files = dialog.getSelectedRevisions();
            if (files != null) {
                BaseItem result = this.manager.runServerAction(item, packet, files);
                if (result != null && result.isSuccess())
                    return true;

                handleResult(parent, result, "Revert failed.");
            }
        }

        return false;
    }

    public NodeRef commitProject(Component parent, ProjectItem project) {
        // Commit of type 1 with no message and the default options otherwise.
        return commitWithMessage(parent, project, 1, null);
    }

    public NodeRef commitWithMessage(Component parent, ProjectItem project, int type, String message) {
        CommitOptions options = new CommitOptions(type);
        options.setMessage(message);
        options.setTracker(buildOverlay(project));
        return commit(parent, project, options);
    }

    /**
     * Type 1 with the check skipped and the given message; only the node part of the result is
     * returned.
     */
    public NodeInfo commitWithComment(Component parent, ProjectItem project, String message) {
        CommitOptions options = new CommitOptions(1);
        options.setSkipCheck(true);
        options.setMessage(message);
        options.setTracker(buildOverlay(project));
        NodeRef result = commit(parent, project, options);

        return result.node;
    }

    /**
     * Type 1 with forceCommit set; only the node part of the result is returned.
     */
    public NodeInfo commitAllChanges(Component parent, ProjectItem project) {
        CommitOptions options = new CommitOptions(1);
        options.setForceCommit(true);
        options.setTracker(buildOverlay(project));
        NodeRef result = commit(parent, project, options);

        return result.node;
    }

    /**
     * Builds a tracker only for a vendor kind passing FileOperations.isSuccess, another user's
     * lock and a cached tree for the project; it is rooted at that tree and set to use project
     * items. Otherwise null, and the caller runs without one.
     */
    MergeContext buildOverlay(ProjectItem project) {
        MergeContext tracker = null;

        if (FileOperations.isSuccess(manager.getState().getKind()) && manager.isLockedByOthers(project)) {
            FileActionHandler cache = manager.getProjectCache();


            if (cache != null) {
                FileRepository packet = cache.getFileNode(project);
                if (packet != null) {

                    tracker = new MergeContext(manager, project);
                    tracker.setProjectRoot(packet);
                    tracker.setUseProjectItems(true);
                }

            }
        }

        return tracker;
    }


    public NodeRef commit(Component parent, ProjectItem project, CommitOptions options) {
        // A project under tags is refused with a message and a failed NodeRef, before any warning
        // or dialog.
        if (RepoPaths.isUnderTags(manager, project)) {
            Dialogs.showMessage(parent, LanguageManager.getInstance().formatOne(
                    "Cannot commit in tag of {0}.", project.getPlainName()));
            return new NodeRef(false);
        }

        // The upgrade warning shows only while enabled in the warning options, for items other
        // than app.vcs.sync.ProjectItem, and when the manager reports an upgrade need; ticking the
        // box turns it off for later commits.
        if (OptionsRegistry.getInstance().getWarningOptions().isEnabled()
                && !(project instanceof app.vcs.sync.ProjectItem)) {
            if (manager.needsUpgrade(project)) {
                JCheckBox remindMeCheckBox = new JCheckBox(
                        Translator.translate("Don't remind me again"));

                // The vendor name in the warning is picked by the item's type; an unmatched type
                // leaves it empty.
                String vendor = "";
                if (project instanceof BranchItem)
                    vendor = "CVS";
                else if (project instanceof RevisionNode)
                    vendor = "SVN";
                else if (project instanceof VersionedFileItem)
                    vendor = "Perforce";
                else if (project instanceof RepoFile)
                    vendor = "ClearCase";

                String warningMessage = Translator
                        .format("You are going to commit your changes to {0}.\n"
                                + "Please note that changes made in UeXceler, if any, will not get committed.", vendor);

                // Wrapped in html with br tags so the JLabel renders the line breaks.
                JLabel warningLabel = new JLabel("<html>"
                        + warningMessage.replaceAll("\n", "<br>") + "</html>");

                UIManager.getIcon("OptionPane.warningIcon");

                Dialogs.showMessage(parent,
                        new Object[]{warningLabel, remindMeCheckBox},
                        Translator.translate("Commit"), JOptionPane.WARNING_MESSAGE);

                if (remindMeCheckBox.isSelected()) {
                    OptionsRegistry.getInstance().getWarningOptions().setEnabled(false);
                }
            }
        }


        ExplorerEvents.getInstance().getChangeSupport()
                .firePropertyChange("closeModifiableNonModalDialog", false, true);

        // CommitTask runs the commit dialog and the server commit and produces the returned
        // NodeRef.
        CommitTask dialog = new CommitTask(this);
        return dialog.commit(manager, parent, project, options);
    }


    private boolean prepareMerge(Component parent, ProjectItem item, boolean hasLocalProject) {
        ProjectItem selectedProject = item;

        if (FileOperations.isSuccess(manager.getState().getKind()) && manager.isLockedByOthers(selectedProject) && manager.getProjectCache() != null) {

            FileActionHandler cache = manager.getProjectCache();
            FileRepository packet = cache.getFileNode(selectedProject);

            FileOperations operation = new FileOperations(packet);
            operation.run((MessageHandler) null);
        }


        new ProjectStatus();
        // Only the saved bit 2 of the status changes the flow; without saved changes the merge
        // proceeds at once.
        int status = ProjectStatus.computeStatus(manager, selectedProject);
        ProjectStatus.hasFlag(status, 1);
        boolean isSaved = ProjectStatus.hasFlag(status, 2);
        ProjectStatus.hasFlag(status, 8);

        if (isSaved) {
            TeamworkSession swProject = manager.getSession();

            // Saved changes need a ready session; otherwise the error text depends on whether the
            // workspace is unsaved.
            if (!swProject.isReady()) {
                LanguageManager lang = LanguageManager.getInstance();

                String message;
                WorkspaceProject frame = swProject.getWorkspace();

                if (frame != null && frame.isUnsaved())
                    message = lang.translate("Cannot perform unless the project is saved.");
                else
                    message = lang.translate("Save project fail.");

                Dialogs.showMessage(parent, message, lang.translate("Error"),
                        JOptionPane.ERROR_MESSAGE);
                return false;
            }


            LanguageManager lang = LanguageManager.getInstance();
            int option;
            // The legacy path is taken when the legacy.vcs system property is true, the item is an
            // app.vcs.sync.ProjectItem, or the workspace isn't VCS capable.
            boolean legacyCommit = Boolean.getBoolean("legacy.vcs") || item instanceof app.vcs.sync.ProjectItem
                    || !swProject.getWorkspace().isVcsCapable();

            // The legacy prompt is Yes, No, Cancel (option type 1): answer 0 commits first, 1
            // merges without committing, anything else stops.
            if (legacyCommit) {
                option = JOptionPane
                        .showConfirmDialog(
                                parent,
                                lang.translate("You need to commit the project before merging.\nIf not, local modification will be lost. Do you want to commit now?"),
                                lang.translate("Commit"), 1);
            } else {
                String vendor = "";
                if (item instanceof BranchItem)
                    vendor = "CVS";
                else if (item instanceof RevisionNode)
                    vendor = "SVN";
                else if (item instanceof VersionedFileItem)
                    vendor = "Perforce";
                else if (item instanceof RepoFile)
                    vendor = "ClearCase";

                // Here only Yes or No is asked (option type 0), and the answer is mapped onto the
                // legacy codes: Yes becomes 1, merge without committing, and No becomes 2, stop.
                // This path never commits.
                option = JOptionPane
                        .showConfirmDialog(
                                parent,
                                lang.formatOne(
                                        "Commit is not supported for {0}.\nTherefore, your local changes will be lost. Are you sure you want to continue?",
                                        vendor), lang.translate("Commit"), 0);

                if (option == 0) {
                    option = 1;
                } else
                    option = 2;
            }

            if (0 == option) {
                // After a failed commit the merge stops if the session is dirty, the node is null
                // or hidden, or openProjectFromServer returns true; otherwise it goes on.
                NodeInfo node = commitProject(parent, item).node;

                if (node == null || !node.isSuccess()) {
                    if (manager.getSession().isDirty())
                        return false;

                    if (node == null || node.isHidden() || manager.openProjectFromServer(item))
                        return false;
                }

            } else if (1 != option)
                return false;
        }
        return true;
    }


    /**
     * Merges a chosen revision set into this project. It returns true only when the merge
     * succeeds. Unless the merge succeeded, the workspace is released and the target reopened in
     * finally.
     */
    public boolean mergeProject(Component parent, ProjectItem project) {

        WorkspaceProject swProject = manager.getSession().getWorkspace();

        if (swProject == null || !swProject.getCapabilities().canMerge()) {
            LinkActions.notSupported(parent, "merge branch");
            return false;
        }

        Logger.debug("TW Client UI Action : Start Merge Project ");
        Logger.debug("Project " + project.getFullText());

        ExplorerEvents.getInstance().getChangeSupport()
                .firePropertyChange("closeModifiableNonModalDialog", false, true);

        showMessage(parent, (String) null);

        if (!PlatformFlags.teamworkEnabled)
            return false;

        ProjectItem to = project;

        // A non-null descriptor from the manager is an error text that blocks the merge.
        String outValue = manager.getProjectDescriptor(to);
        if (outValue != null) {
            showError(parent, outValue);
            return false;
        }

        if (to.getLocalPath() == null)
            return false;

        boolean hasLocalProject = manager.getSession().canOpen(to.getLocalPath());

        boolean lockReleased = false;

        // From here on, the outer finally releases the workspace and reopens the target unless the
        // merge succeeded, provided AppSettings is enabled; a stopped prepareMerge or a cancelled
        // view are included.
        try {
            if (!prepareMerge(parent, to, hasLocalProject))
                return false;

            to.getFlags();

            // create project view dialog
            ProjectDetailPanel view = ProjectViewFactory.getInstance().createView(manager, to);

            // A view that isn't editable is reported as no branch found.
            if (view.isEditable()) {
                int response = SwingUtil.showDialog(parent, view);

                if (0 == response) {
                    RevisionInfo model = view.getModel();

                    ProjectItem from = view.getProject();

                    Logger.debug("Merge from project : " + from.getFullText());
                    // The tracker comes from createOverlay, without the cached tree that
                    // buildOverlay attaches.
                    MergeContext tracker = createOverlay(project);

                    CheckoutOptions result = new MergeTask(this).merge(manager, from, to, model, tracker,
                            parent);

                    // The flag tells the inner finally to call finishMerge: it is set for a null
                    // result, a pruned result, any failure and an exception, and stays false only
                    // on success.
                    boolean isLockFileCreated = false;
                    File lockFile = null;

                    to.getFlags();
                    try {
                        if (result == null) {
                            Logger.error("lMergeProjectResult null");
                            isLockFileCreated = true;
                            return false;
                        }

                        // Already merged revisions only add an info message; the result is still
                        // checked below.
                        if (result.isQuiet()) {
                            messageSink.showInfo(parent, LanguageManager.getInstance().translate(
                                    "Selected revisions already merged."));
                        }

                        if (result.isPrune()) {
                            Logger.error("cancel 1 ");
                            isLockFileCreated = true;
                            return false;
                        }

                        lockReleased = result.isSuccess();

                        if (result.isSuccess()) {
                            return true;
                        }

                        // The failure text is the error message shown as an error, else the plain
                        // message shown as info; when both are blank nothing is shown.
                        String message = result.getErrorMessage();
                        if (message == null || message.trim().equals("")) {
                            message = result.getMessage();
                            if (message == null || message.trim().equals("")) {
                                isLockFileCreated = true;
                                return false;
                            }
                            showMessage(parent, message);
                        } else
                            showError(parent, message);

                        isLockFileCreated = true;

                        return false;

                    } catch (Exception e) {
                        // An exception is logged and the method returns false after the finally
                        // blocks.
                        Logger.error(e);
                        isLockFileCreated = true;
                    } finally {
                        if (isLockFileCreated)
                            manager.finishMerge(to, result);

                        if (lockFile != null)
                            lockFile.delete();
                    }
                }
                return false;
            }
            showError(parent, "No branch found.");
            return false;
        } finally {
            if (!lockReleased && AppSettings.getInstance().isEnabled()) {
                releaseLock(to);
            }
        }
    }

    /**
     * Releases the session's workspace and reopens the project's local file; callers reach it
     * without checking that a workspace exists.
     */
    private void releaseLock(ProjectItem project) {
        TeamworkSession host = manager.getSession();
        host.getWorkspace().release();
        host.openFile(project.getLocalPath());
    }

    public boolean deleteBranch(Component parent) {
        WorkspaceProject swProject = manager.getSession().getWorkspace();

        // Without a workspace or delete support the user is told it isn't supported.
        if (swProject == null || !swProject.getCapabilities().canDelete()) {
            LinkActions.notSupported(parent, "delete branch");
            return false;
        }

        Logger.debug("TW Client UI Action : Start Delete Branch");

        DeleteDialogFactory factory = DeleteDialogFactory.getInstance();
        BranchDialogHost dialog = factory.createDialog(manager);
        int response = SwingUtil.showDialog(parent, dialog.getDialog());

        // True only when the delete dialog closes with result 0.
        if (0 == response)
            return true;

        return false;
    }

    public void cleanupProject(Component parent, ProjectItem project) {
        if (project != null) {
            // A successful status call shows the done message; handleResult then shows a failed
            // result's error text.
            BaseItem result = manager.getSvnStatus(project);
            if (result != null && result.isSuccess())
                showMessage(parent, "SVN cleanup done.");

            handleResult(parent, result, null);
        }
    }

    public void initializeIfNeeded(Component parent) {
        // Kind 0 opens the reset password dialog and refreshes the panel on result 0; panel is set
        // only by the panel constructor.
        if (manager.getState().getKind() == 0) {
            ResetPasswordDialog dialog = new ResetPasswordDialog(manager);
            int result = dialog.showDialog(parent);
            if (0 == result) {
                panel.refreshView();
            }
        }
    }

    public void showCheckinLogs(Component parent, ProjectItem project, String[] filePaths) {

        // Returns at once for null paths; a null revision list result shows a fixed failure text.
        if (filePaths == null)
            return;

        // Revisions are listed with a null limit; a non-blank error message is shown, otherwise a
        // history model of type 1 is built for the given paths.
        ValueItem historyResult = manager.listRevisions(project, (Integer) null);
        if (historyResult != null) {
            if (historyResult.getErrorMessage() != null && !historyResult.getErrorMessage().trim().equals("")) {
                showError(parent, historyResult.getErrorMessage());
            } else {

                ChangeRecord[] logs = (ChangeRecord[]) historyResult.getValue();
                HistorySession session = new HistorySession(manager, logs, project, filePaths);
                ItemSet checkinLog = session.createModel(1);

                if (checkinLog != null) {
                    if (checkinLog.getError() != null && !"".equals(checkinLog.getError().trim())) {
                        showError(parent, checkinLog.getError());
                    } else {

                        ExtendedRevisionInfo[] changes = checkinLog.getRevisions();
                        CommitCallback callback = new CommitCallback(this, filePaths, project);

                        // An empty revision list is treated as no history.
                        if (changes == null || changes.length == 0) {
                            showMessage(parent, LanguageManager.getInstance().translate("No revisions."));
                        } else {
                            SwingUtil.showDialog(parent, new HistoryDialog(changes, callback, session));
                        }
                    }
                    // The model is closed and the session's temp dir cleared after the dialog, or
                    // after the no-revisions message.
                    checkinLog.close();
                }
                session.clearTempDir();
            }
        } else
            showError(parent, "Get checkin logs fail.");
    }


    protected void previewFile(Component parent, ProjectItem project, int version, String filePath) {

        File destination = null;
        try {
            // Exports the given version to a temporary vpp file and shows it beside the local
            // project file; the temp file is deleted in finally even when the export fails or
            // throws.
            destination = File.createTempFile("preview", ".vpp");

            if (manager.getHandler().export(project, destination, "vpp", version)) {
                DiagramReviewDialog dialog = new DiagramReviewDialog(destination, filePath, new File(project.getLocalPath()));
                SwingUtil.showDialog(parent, dialog);
                dialog.closeDiagram();
            }
        } catch (IOException e) {
            Logger.error(e);
        } finally {
            if (destination != null)
                destination.delete();
        }
    }


    /**
     * Shows a diff between two revisions. When preview is null, a generic error is shown.
     */
    public void compareRevisions(Component parent, ProjectItem project, File baseDir, long dropCount, int beginVersion,
                                 int endVersion, BranchHolder holder, ChangeRecord[] records) {

        showMessage(parent, (String) null);

        // The comparison between the two versions uses baseDir and is cleaned up in finally
        // whatever the outcome.
        RevisionComparison<CompareModel> preview = manager.compareRevisions(project, beginVersion, endVersion, baseDir);

        try {
            if (preview != null && preview.isSuccess()) {
                CompareModel session = preview.getSession();
                ConflictUpdateDialog dialog = new ProgressContext(this, session);
                DialogWindow dlg = DialogWindow.create(SwingUtilities.getRoot(parent), true);

                LanguageManager lManager = LanguageManager.getInstance();
                // Example: versions 3 and 7 give the title Compare the Differences between
                // Revision 3 and 7.
                String title = lManager.format("Compare the Differences between Revision {0} and {1}",
                        new String[]{String.valueOf(beginVersion), String.valueOf(endVersion)});

                dialog.setTitle(title);
                // The cancel button is hidden and the next button relabelled "Close", because the
                // view only shows the differences.
                dialog.getCancelButton().setVisible(false);
                AbstractButton button = dialog.getNextButton();
                dialog.setDefaultButton(button);
                button.setText(lManager.translate("Close"));

                dlg.setContent(dialog);
                dlg.showModal();
            } else {
                // A null preview shows a fixed failure text; a failed preview shows its own
                // message, and an empty message shows nothing.
                String message = preview != null ? preview.getErrorMessage() : "Compare revisions fail.";
                if (message != null && message.length() > 0)
                    Dialogs.showMessage(parent, LanguageManager.getInstance().translate(message),
                            LanguageManager.getInstance().translate(LanguageManager.getInstance().translate("Error")),
                            JOptionPane.ERROR_MESSAGE);
            }
        } finally {
            if (preview != null)
                preview.cleanupTarget();
        }

    }


    public void synchronizePattern(Component parent) {
        Logger.error("syncPattern");

        // With pending changes the user must first confirm the sync option; cancelling it stops
        // the synchronization.
        if (manager.hasPendingChanges()) {
            if (!editSyncPatternOption(parent)) {
                return;
            }
        }

        boolean success = false;

        String invalidMsg = null;
        try {
            // Success shows the flag's reason; otherwise its error message or a default failure
            // text is shown. Exceptions are only logged.
            ResultFlag successFlag = manager.getServerSetup();
            if (successFlag != null && successFlag.isSuccess()) {
                showMessage(parent, successFlag.getReason());
                success = true;
            }

            if (!success) {
                if (successFlag != null) {
                    invalidMsg = successFlag.getErrorMessage();
                }
                if (invalidMsg == null) {
                    invalidMsg = LanguageManager.getInstance().translate("Synchronize pattern failed.");
                }
                showError(parent, invalidMsg);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }


    public boolean editSyncPatternOption(Component parent) {
        // Kind 4 edits the sync path in SyncPathDialog; other kinds edit the relative path tag in
        // the manager's settings, shown as vp_design_pattern_repo when unset.
        if (manager.getState().getKind() == 4) {
            SyncPathDialog dialog = new SyncPathDialog(manager);

            return DialogWindow.OK == SwingUtil.showDialog(parent, dialog);
        } else {
            CheckoutSettings options = manager.getStatistics(true);
            if (options != null) {
                String tag = options.getTag();

                if (tag == null || "".equals(tag))
                    tag = "vp_design_pattern_repo";

                Object input = Dialogs.showInputDialog(
                        parent,
                        LanguageManager.getInstance().translate(
                                "Synchronize pattern server relative path:"), ProductEnvironment.getProductDisplayName(),
                        JOptionPane.QUESTION_MESSAGE, null, null, tag);

                Logger.error("editSyncPatternOption input: " + input);
                if (input != null) {
                    String path = input.toString().trim();
                    // Empty input or the default name is stored as null, so the default applies
                    // again: input vp_design_pattern_repo stores null, input designs stores
                    // designs. Cancelling returns false and stores nothing.
                    if ("".equals(path) || "vp_design_pattern_repo".equals(path)) {
                        path = null;
                    }
                    options.setTag(path);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Commits the project with the given diagrams, diagram elements and model elements removed.
     */
    public Object performOperation(Component parent, ProjectItem project, Diagram2[] diagrams, DiagramElement[] elements, ModelElement3[] modelElements) {
        return openDialog(parent, project, diagrams, elements, modelElements);
    }

    public void setCommitComment(String comment) {
        // Same as addRecentComment.
        addRecentComment(comment);
    }

    public Object openDialog(Component parent, ProjectItem project, Diagram2[] diagrams, DiagramElement[] elements, ModelElement3[] modelElements) {
        // CommitTask2 commits with the given diagrams, elements and model elements, and its result
        // is passed back as is.
        CommitTask2 task = new CommitTask2(this);
        Object config = task.commit(manager, parent, project, diagrams, elements, modelElements);
        return config;
    }

    public void forceOpenProject(Component parent, ProjectItem project) {
        ProjectItem item = project;

        boolean updateNow = false;
        // Only a checked-out item whose local file exists is offered the move; on Yes the item
        // points at the looked-up path, sibling files are copied there, the originals renamed to
        // backups, and updateProject opens it.
        if (item.isSelected()) {
            String path = item.getLocalPath();
            File file = new File(path);

            if (file.exists()) {
                String name = manager.getSession().lookupText(item.getDisplayLabel(), item.getRemoteName());
                String msg = "The Teamwork project \""
                        + item.getRemoteName()
                        + "\" already associated with \n"
                        + "the project in \""
                        + path
                        + "\".\n"
                        + "If you force open this project to \""
                        + name
                        + "\", \n"
                        + "the existing teamwork association will be transfered.\n"
                        + "Are you sure you want to force open? (Please make sure the project has been saved.)";
                int option = Dialogs.showChoice(parent, msg, "Force Open Teamwork Project", JOptionPane.YES_NO_OPTION,
                        JOptionPane.WARNING_MESSAGE);

                if (option == JOptionPane.YES_OPTION) {
                    updateNow = true;
                    // The new local path is set before copying, and the target directory is
                    // created.
                    item.setLocalPath(name);
                    File newFile = new File(name);
                    File newDir = newFile.getParentFile();
                    newDir.mkdirs();

                    File oldDir = file.getParentFile();
                    File files[] = oldDir.listFiles();

                    // listFiles can return null, and then nothing is copied.
                    int size = files == null ? 0 : files.length;
                    for (int sz = 0; sz < size; sz++) {
                        File child = files[sz];
                        if (child.isFile()) {
                            try {
                                String newName = child.getName();
                                // Files named like the old project keep their suffix under the new
                                // name: old proj.vpp and new work.vpp turn proj.vpp.lock into
                                // work.vpp.lock.
                                if (newName.startsWith(file.getName())) {
                                    newName = newFile.getName() + newName.substring(file.getName().length());
                                }
                                File newFile2 = new File(newDir, newName);

                                InputStream inputStream = new FileInputStream(child);
                                try {
                                    OutputStream outputStream = new FileOutputStream(newFile2);
                                    try {
                                        // Copies in 1024-byte blocks until read reports no more
                                        // bytes; both streams are closed in finally.
                                        byte[] ba = new byte[1024];
                                        int bytesRead = inputStream.read(ba);
                                        while (bytesRead > 0) {
                                            outputStream.write(ba, 0, bytesRead);
                                            bytesRead = inputStream.read(ba);
                                        }
                                    } finally {
                                        outputStream.close();
                                    }
                                } finally {
                                    inputStream.close();
                                }

                                // Each copied original not already ending in .bak is renamed to a
                                // backup beside it: proj.vpp becomes proj.vpp.bak, or
                                // proj.vpp.2.bak, proj.vpp.3.bak and so on while those exist.
                                if (!child.getName().endsWith(".bak")) {
                                    // create backup vpp
                                    File vppBackupFile = new File(oldDir, child.getName() + ".bak");
                                    if (vppBackupFile.exists()) {
                                        int vppBakIndex = 2;
                                        do {
                                            vppBackupFile = new File(oldDir, child.getName() + "." + vppBakIndex++
                                                    + ".bak");
                                        } while (vppBackupFile.exists());
                                    }
                                    child.renameTo(vppBackupFile);
                                }
                            } catch (Exception e) {
                                // A failure on one file is logged and the loop goes on with the
                                // next.
                                Logger.error(e);
                            }
                        } else if (manager.isFileUnderVcs(child)) {
                            FileUtils.copyRecursively(child, new File(newDir, child.getName()));
                            FileUtils.delete(child, (FileFilter) null);
                        }
                    }
                }
            }
        }

        if (updateNow) {
            // open project
            updateProject(parent, item);
        }
    }

    public void migrateProjects(Component parent) {
        Logger.debug("TW Client UI Action : Mass projects migration");
        VcsModule state = manager.getState();
        boolean anonymous = false;

        // Needs a login first; kind 0 marks the migration as anonymous.
        if (!manager.isLoggedIn()) {
            Dialogs.showMessage(parent, LanguageManager.getInstance().translate("Please login first."));
            return;
        }

        if (state != null)
            anonymous = state.getKind() == 0;

        MassMigrationPanel content = new MassMigrationPanel(manager, anonymous,
                manager.toProjectArray());

        DialogWindow dlg = DialogWindow.create(parent, true,
                2);

        dlg.setContent(content);
        dlg.setTitle(LanguageManager.getInstance().translate("Mass Project Migration"));
        dlg.fitToContent();

        int result = dlg.showModal();

        // Result 101 starts a trial run and 0 a real migration, each in a second dialog, and only
        // when projects were selected.
        if (result == 101 || result == 0) {
            ProjectItem[] array = content.getSelectedProjects();

            if (array != null && array.length > 0) {
                boolean isTrialRunSet = result == 101;
                MigrationDialog dialog = new MigrationDialog(manager, array, isTrialRunSet);
                dlg = DialogWindow.create(parent, true,
                        2);
                dlg.setContent(dialog);
                dlg.setTitle(LanguageManager.getInstance().translate(isTrialRunSet ? "Trial Run" : "Migrate"));
                dlg.fitToContent();

                dlg.showModal();
            }
        }
    }

    // The client panel's menus and buttons (TeamworkPanel2's listeners) call the actions above
    // under these names.

    public void showInfoMessage(Component parent, String message) {
        showMessage(parent, message);
    }

    public void showErrorMessage(Component parent, String message) {
        showError(parent, message);
    }

    /** Reset Password. */
    public void checkoutSelected(Component parent) {
        initializeIfNeeded(parent);
    }

    /** Synchronize Option. */
    public void checkoutAll(Component parent) {
        editSyncPatternOption(parent);
    }

    /** Synchronize. */
    public void updateAll(Component parent) {
        synchronizePattern(parent);
    }

    /** Mass Projects Migration. */
    public void clearAll(Component parent) {
        migrateProjects(parent);
    }

    /** Delete Branch. */
    public boolean refreshProjects(Component parent) {
        return deleteBranch(parent);
    }

    /** Import Project. */
    public ChangeItem findChangeItem(Component parent) {
        return importProject(parent);
    }

    /** Tag. */
    public ProjectItem findEntry(Component parent, ProjectItem project) {
        return createTag(parent, project);
    }

    /** Branch. */
    public ProjectItem findCurrentEntry(Component parent, ProjectItem project) {
        return createBranch(parent, project);
    }

    /** Merge. */
    public boolean isLockedElsewhere(Component parent, ProjectItem project) {
        return mergeProject(parent, project);
    }

    /** Switch. */
    public boolean needsSync(Component parent, ProjectItem project) {
        return switchProject(parent, project);
    }

    /** Re-checkout. */
    public boolean markChanged(Component parent, ProjectItem project) {
        return recheckoutProject(parent, project);
    }

    /** Revert. */
    public boolean updateItem(Component parent, ProjectItem project) {
        return revertProject(parent, project);
    }

    /** Force Open. */
    public void resetItem(Component parent, ProjectItem project) {
        forceOpenProject(parent, project);
    }

    /** Open: the checkout of an item that is not checked out yet. */
    public StateFlags checkPermission(Component parent, ProjectItem project) {
        return checkoutDetailed(parent, project);
    }

    /** Open: opens the checked-out project. */
    public boolean applyPermission(Component parent, ProjectItem project) {
        return openProject(parent, project, null);
    }

    /** SVN Cleanup. */
    public void handleProject(Component parent, ProjectItem project) {
        cleanupProject(parent, project);
    }

    /** Commit and Override Server Revision by Local. */
    public NodeInfo findNodeInfo(Component parent, ProjectItem project) {
        return commitAllChanges(parent, project);
    }

    /**
     * Same as commitProject.
     */
    public NodeRef commitSelectedProject(Component parent, ProjectItem project) {
        return commitProject(parent, project);
    }

    /**
     * Commit of the given type with no message.
     */
    public NodeRef saveProject(Component parent, ProjectItem project, int type) {
        return commitWithMessage(parent, project, type, null);
    }
}
