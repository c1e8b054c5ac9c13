/*
 * Defines what is asked of a handler for one kind of project source. This covers which actions a
 * ProjectStatus allows, the steps of reloading, saving, switching and closing, and access to the
 * ProjectSource and ProjectServices behind the handler.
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

public interface ProjectHandler {
    /**
     * The can checks may be given null. AbstractProjectHandler refuses null for all of them but
     * canReload, and NullProjectHandler refuses every case.
     */
    boolean canRemove(ProjectStatus info);
    boolean canReload(ProjectStatus info);
    boolean canSync(ProjectStatus info);
    boolean canSave(ProjectStatus info);
    boolean canOpen(ProjectStatus info);
    boolean canCheckout(ProjectStatus info);
    boolean isReadOnly();
    boolean isValidProject(TeamworkItem info);
    File[] findFiles(ProjectStatus info, File workDir);
    Object[] getSettings(String key);
    /**
     * Both getController and getDelegate can return null, as they do in NullProjectHandler, so
     * callers check before use.
     */
    ProjectSource getController();
    boolean isLoading();
    boolean canProceed(Component parent);
    boolean canExport(LoginDialog dialog, Component mainFrame);
    /**
     * Returns false when no switch happened.
     */
    boolean switchProject(Component parent, RevisionItem2 projectInfo, ProjectStatus info);
    void onStateChange(boolean wasReadOnly, boolean isReadOnly);
    void onClose();
    boolean isDirty();
    boolean hasController();
    boolean isLocked();
    boolean confirmAction(boolean useCheckOutFrame);
    void reloadProject();
    void updateView(Component component, ProjectStatus projectStatus);
    ProjectStatus findProjectInfo(RevisionItem2 revisionInfo, String url);
    void save();
    void saveProject();
    boolean confirmDelete(Component listComponent, boolean deleteLocalFiles, ProjectStatus info);
    JMenu createMenu(Component listComponent, ProjectStatus projectStatus);
    RevisionItem2 getProjectInfo(ProjectStatus projectStatus);
    ProjectServices getDelegate();
    void handleEvent(VcsConnection connector);
    ProjectInfoPanel getUpdater();
    boolean isVersionFile(File file);
    ExportRevisionsData getRevision(File workDir, RevisionItem2 projectInfo, int[] requestedRevisions);
}
