/*
 * Implements ProjectHandler with no behaviour: every query answers false, every lookup returns
 * null and every action does nothing.
 */
package app.solsatia;

import java.awt.Component;
import java.io.File;

import javax.swing.JMenu;

import app.checkin.serial.ExportRevisionsData;
import app.checkin.serial.RevisionItem2;
import app.checkin.serial.TeamworkItem;
import app.checkout.LoginDialog;
import app.checkout.ProjectInfoPanel;
import app.checkout.ProjectStatus;
import app.connector2.VcsConnection;

public class NullProjectHandler implements ProjectHandler {
    public boolean isValidProject(TeamworkItem info) { return false; }

    /**
     * Unlike AbstractProjectHandler, canReload here is false too, so no action is offered for any
     * status, null or not.
     */
    public boolean canOpen(ProjectStatus info) { return false; }
    public boolean canSave(ProjectStatus info) { return false; }
    public boolean canReload(ProjectStatus info) { return false; }
    public boolean canSync(ProjectStatus info) { return false; }
    public boolean isReadOnly() { return false; }
    public boolean canCheckout(ProjectStatus info) { return false; }
    public boolean canRemove(ProjectStatus info) { return false; }

    public JMenu createMenu(Component parent, ProjectStatus projectInfo) { return null; }

    /**
     * Callers must handle null from getDelegate and getController, and hasController answers false
     * to match.
     */
    public ProjectServices getDelegate() { return null; }
    public File[] findFiles(ProjectStatus projectInfo, File workDir) { return null; }
    public Object[] getSettings(String key) { return null; }
    public ProjectSource getController() { return null; }
    public boolean isLoading() { return false; }
    public boolean isDirty() { return false; }
    public boolean hasController() { return false; }
    public boolean isLocked() { return false; }

    /**
     * Reloading, closing, saving and event handling do nothing, so no collection or settings are
     * touched.
     */
    public void reloadProject() {}
    public boolean canExport(LoginDialog parent, Component mainFrame) { return false; }
    public void onClose() {}
    public boolean switchProject(Component parent, RevisionItem2 projectInfo, ProjectStatus info) { return false; }
    public void onStateChange(boolean wasReadOnly, boolean isReadOnly) {}
    public boolean canProceed(Component component) { return false; }
    public void save() {}
    public void saveProject() {}
    public void handleEvent(VcsConnection connection) {}

    /**
     * Confirmations answer false, and the view update does nothing.
     */
    public boolean confirmAction(boolean action) { return false; }
    public boolean confirmDelete(Component parent, boolean confirm, ProjectStatus info) { return false; }
    public void updateView(Component component, ProjectStatus projectStatus) {}
    public ProjectStatus findProjectInfo(RevisionItem2 revisionInfo, String url) { return null; }
    public RevisionItem2 getProjectInfo(ProjectStatus info) { return null; }
    public ProjectInfoPanel getUpdater() { return null; }
    public boolean isVersionFile(File file) { return false; }
    /**
     * Returns null rather than forwarding, since there is no delegate.
     */
    public ExportRevisionsData getRevision(File workDir, RevisionItem2 projectInfo, int[] requestedRevisions) { return null; }
}
