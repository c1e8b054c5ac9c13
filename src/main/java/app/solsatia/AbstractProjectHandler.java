/*
 * Gives project handlers their shared behaviour over the controller's project collection and the
 * ProjectSource that subclasses return from getController. Saving writes the collection through
 * the source. Reloading clears the collection and refills it from the source's items.
 * switchProject moves one entry to a new location: it swaps the source item, replaces the
 * collection entry and saves, then may check the entry out and reopen it. Each operation that
 * needs the source asks for it first, and when there is none it does nothing or returns false or
 * null.
 */
package app.solsatia;

import java.awt.Color;
import java.awt.Component;
import java.io.File;

import javax.swing.JMenu;

import app.branch.DialogUtils;
import app.checkin.serial.ExportRevisionsData;
import app.checkin.serial.RevisionItem2;
import app.checkin.serial.TeamworkItem;
import app.checkout.ProjectChooser;
import app.checkout.ProjectCollection;
import app.checkout.ProjectOperations;
import app.checkout.ProjectStatus;
import app.connector2.VcsConnection;
import app.util.Logger;

public abstract class AbstractProjectHandler implements ProjectHandler {
    /**
     * These fields are read once from the controller in the constructor and are never reassigned.
     */
    protected final TeamworkProjectController controller;
    protected final ProjectCollection collection;
    /** The collection, under the name the branch handler reads it by. */
    protected final ProjectCollection projects;
    protected final ProjectOperations operations;
    protected final String baseDirectory;
    /** The base directory, under the name the handlers' configuration paths read it by. */
    protected final String ENV_ABSOLUTE_REPORT_DIR;

    /**
     * May return null, and each method here that uses the source checks for that first.
     */
    public abstract ProjectSource getController();

    public AbstractProjectHandler(TeamworkProjectController projectController) {
        controller = projectController;
        collection = controller.getProjectRegistry();
        projects = collection;
        operations = controller.getProjectManager();
        baseDirectory = controller.getBaseDirectory();
        ENV_ABSOLUTE_REPORT_DIR = baseDirectory;
    }

    public void saveProject() {
        ProjectSource source = getController();
        if (source == null) {
            return;
        }
        // Writes the collection to the settings under the base directory, passing the workspace
        // directory from getFilePath.
        source.importProject(controller.getBaseDirectory(), collection, getFilePath());
    }

    protected String getFilePath() {
        return controller.getWorkspaceDir();
    }

    public void reloadProject() {
        ProjectSource source = getController();
        if (source == null) {
            return;
        }
        // Clearing first leaves the collection holding only what checkoutItems adds for the
        // source's current items.
        collection.clear();
        source.checkoutItems(collection, source.getProjects(), getFilePath());
    }

    /**
     * Looks up the collection entry the source builds for newInfo and, when one is found, puts it
     * in place of info. Returns null and leaves the collection unchanged when there is no source
     * or no match.
     */
    protected ProjectStatus replaceProjectInfo(ProjectStatus info, TeamworkItem newInfo) {
        ProjectSource source = getController();
        if (source == null) {
            return null;
        }
        ProjectStatus replaced = source.findItem(newInfo, getFilePath());
        if (replaced != null) {
            collection.replaceItem(info, replaced);
        }
        return replaced;
    }

    public boolean isReadOnly() {
        return false;
    }

    public boolean canProceed(Component component) {
        return false;
    }

    /**
     * Closing saves, so the collection is written out whenever the handler is closed while a
     * source exists.
     */
    public void onClose() {
        save();
    }

    public void save() {
        saveProject();
    }

    public boolean hasController() {
        return getController() != null;
    }

    public void onStateChange(boolean oldReadOnly, boolean newReadOnly) {
        // Reloads whenever the new state is writable, also when it changes from read-only.
        if (!newReadOnly) {
            reloadProject();
        }
    }

    protected void copyProjectInfo(ProjectStatus source, RevisionItem2 target) {
        target.setProjectId(source.getProjectId());
        target.setProjectName(source.getProjectName());
        target.setBranchName(source.getServerPath());
        target.setRevisionNumber(source.getRevision());
    }

    public boolean isDirty() {
        return false;
    }

    public boolean switchProject(Component parent, RevisionItem2 revisionInfo, ProjectStatus projectInfo) {
        ProjectSource source = getController();
        if (source == null) {
            Logger.logWarning("switchProject fail , lTwController " + source);
            return false;
        }
        ProjectChooser chooser = source.getPreferences();
        // Decided from the old entry before anything changes: only an entry already checked out at
        // a revision above zero is checked out again at the new location.
        boolean checkoutAfterOpen = projectInfo.isCheckedOut() && projectInfo.getRevision() > 0;

        TeamworkItem newProjectInfo = null;
        // A revision item that is already a TeamworkItem is used as the new location directly;
        // otherwise the user picks one with the source's chooser, and a null from either ends the
        // switch.
        if (revisionInfo != null && revisionInfo instanceof TeamworkItem) {
            newProjectInfo = (TeamworkItem) revisionInfo;
        } else {
            newProjectInfo = chooser.chooseProject(parent, projectInfo);
        }

        if (newProjectInfo == null) {
            Logger.logSevere("lNewProjectInfo null , cannot switch project, " + revisionInfo);
            return false;
        }

        ProjectStatus duplicateInfo = collection.findMatching(newProjectInfo);
        // The chosen location already belongs to this same entry, so there is nothing to switch.
        if (duplicateInfo == projectInfo) {
            return false;
        }

        if (duplicateInfo != null) {
            controller.showMessage("URL already selected by project \"" + duplicateInfo.getDisplayName() + "\"", Color.RED);
            return false;
        }

        newProjectInfo.setName(projectInfo.getDisplayName());
        TeamworkItem oldProjectInfo = source.getProjectOf(projectInfo);
        if (oldProjectInfo == null) {
            return false;
        }

        String activeFilePath = controller.getActiveProjectPath();
        // The active project is closed only when it is the file of the entry being switched, and
        // that same fact decides whether it is reopened at the end.
        boolean activeWasSynced = activeFilePath != null && DialogUtils.filesEqual(activeFilePath, projectInfo.getFilePath());
        if (activeWasSynced) {
            operations.closeActiveProject();
        }

        TeamworkItem[] items = source.getProjects();
        TeamworkItem[] itemArray = items;
        int length = items.length;

        // Replaces the first item equal to the old one in the array returned by getProjects,
        // before the collection entry is replaced and saved.
        for (int i = 0; i < length; i++) {
            TeamworkItem item = itemArray[i];
            if (item.equals(oldProjectInfo)) {
                itemArray[i] = newProjectInfo;
                break;
            }
        }

        ProjectStatus switchedInfo = replaceProjectInfo(projectInfo, newProjectInfo);
        controller.removeProjectFiles(projectInfo);
        saveProject();

        if (checkoutAfterOpen) {
            // Confirmation is turned off only for this checkout, and its earlier setting is put
            // back right after.
            boolean wasConfirmEnabled = controller.isConfirmEnabled();
            controller.setConfirmEnabled(false);
            boolean checkedOut = controller.checkoutProject(false, switchedInfo, parent);
            controller.setConfirmEnabled(wasConfirmEnabled);
            if (checkedOut && activeWasSynced) {
                controller.openProject(switchedInfo, true, parent, false);
            }
        }

        return true;
    }

    public JMenu createMenu(Component parent, ProjectStatus projectInfo) { return null; }
    public void handleEvent(VcsConnection connection) {}

    /**
     * Every check except canReload refuses a null status, and canSync also needs the entry to be
     * checked out.
     */
    public boolean canCheckout(ProjectStatus info) { return info != null; }
    public boolean canOpen(ProjectStatus info) { return info != null; }
    public boolean canSave(ProjectStatus info) { return info != null; }
    public boolean canSync(ProjectStatus info) { return info != null && info.isCheckedOut(); }
    public boolean canRemove(ProjectStatus info) { return info != null; }
    public boolean canReload(ProjectStatus info) { return true; }

    /**
     * Forwards to the services object from getDelegate, which subclasses supply.
     */
    public ExportRevisionsData getRevision(File workDir, RevisionItem2 projectInfo, int[] requestedRevisions) {
        return getDelegate().getRevision(workDir, projectInfo, requestedRevisions);
    }

    /**
     * True only for a non-null item whose flag is set.
     */
    public boolean isValidProject(TeamworkItem info) {
        return info == null || !info.isFlagged() ? false : true;
    }
}
