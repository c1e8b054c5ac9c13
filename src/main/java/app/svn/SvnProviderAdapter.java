/*
 * Adapts SvnProvider to the AbstractVersionLog interface so callers of the version-log API reach
 * Subversion operations. Most methods pass their arguments unchanged to a provider method with a
 * different name. The three file methods do more: they cast the revision item to ProjectInfo and
 * export the project's .vpp, .mmh and related files for given revisions into a directory, using
 * the project's name and URL.
 */
package app.svn;

import java.awt.Component;
import java.io.File;

import app.solsatia.AbstractVersionLog;
import app.checkout.ProjectBranchResolver;
import app.checkout.ProjectCheckout;
import app.checkout.ProjectStatus;
import app.checkin.serial.ExportRevisionsData;
import app.checkin.serial.ExportTask;
import app.checkin.serial.ItemInfo;
import app.checkin.serial.ChangeInfo;
import app.checkin.serial.CheckUpdateInfo;
import app.checkin.serial.CheckinLogResponse;
import app.checkin.serial.CommitContext;
import app.checkin.serial.CommitUpdateResult;
import app.checkin.serial.ExportOptions;
import app.checkin.serial.ProjectUpdateResult;
import app.checkin.serial.RevisionItem2;
import app.checkin.serial.ResourceHolder;
import app.checkin.serial.SyncRequest;
import app.checkin.serial.ViewStateBase;
import app.project.Project2;
import app.svn.model.ProjectInfo;
import app.svn.model.RepositoryEntry;
import app.util.Logger;

public class SvnProviderAdapter extends AbstractVersionLog {

    private final SvnProvider manager;

    public SvnProviderAdapter(SvnProvider provider) {
        manager = provider;
    }

    /**
     * Calls the provider's cancelMerge, not a path setter.
     */
    public void setPath(RevisionItem2 revisionItem, String s) {
        manager.cancelMerge(revisionItem, s);
    }

    /**
     * Calls the provider's revertProject.
     */
    public void refreshCvs(RevisionItem2 revisionItem, String s) {
        manager.revertProject(revisionItem, s);
    }

    public void resetProject(String s, String other) {
        manager.resetProject(s, other);
    }

    /**
     * Calls the provider's checkForUpdate.
     */
    public CheckUpdateInfo lookupLocation(RevisionItem2 revisionItem, String s) {
        return manager.checkForUpdate(revisionItem, s);
    }

    /**
     * Passes all eight arguments to checkoutProject in the same order.
     */
    public boolean executeCommand(ProjectCheckout projectCheckout, Component component, String s, RevisionItem2 revisionItem, int i, String[] names, int[] values, boolean[] flags) {
        return manager.checkoutProject(projectCheckout, component, s, revisionItem, i, names, values, flags);
    }

    /**
     * Calls the provider's createCommitAction.
     */
    public CommitUpdateResult createProjectInfo(Project2 project2, CommitContext context, RevisionItem2 revisionItem, String s) {
        return manager.createCommitAction(project2, context, revisionItem, s);
    }

    public CommitUpdateResult checkoutTo(RevisionItem2 revisionItem, File file) {
        return manager.checkoutTo(revisionItem, file);
    }

    /**
     * Calls the provider's compareProjects with the same numbers.
     */
    public ExportTask buildProject(RevisionItem2 revisionItem, long l, int i, int j) {
        return manager.compareProjects(revisionItem, l, i, j);
    }

    /**
     * Calls the provider's createUpdateAction.
     */
    public ItemInfo mergeProjects(Project2 project2, Project2 otherProject, SyncRequest syncRequest, RevisionItem2 revisionItem, String s) {
        return manager.createUpdateAction(project2, otherProject, syncRequest, revisionItem, s);
    }

    /**
     * Calls the provider's createMergeAction.
     */
    public ChangeInfo createCheckout(ProjectUpdateResult projectUpdateResult, Project2 project2, RevisionItem2 revisionItem) {
        return manager.createMergeAction(projectUpdateResult, project2, revisionItem);
    }

    /**
     * Calls the provider's startUpdate, keeping the order of both flags.
     */
    public ProjectUpdateResult openConnection(Project2 project2, boolean firstFlag, RevisionItem2 revisionItem, String s, Component component, boolean secondFlag) {
        return manager.startUpdate(project2, firstFlag, revisionItem, s, component, secondFlag);
    }

    public boolean checkUrlAccess(Component component, RepositoryEntry entry) {
        return manager.checkUrlAccess(component, entry);
    }

    /**
     * These three getters return the provider's node label, status and tip text, in that order.
     */
    public String getLocalPath(ProjectStatus status) {
        return manager.getNodeLabel(status);
    }

    public String getUrl(ProjectStatus status) {
        return manager.getNodeStatus(status);
    }

    public String getRemotePath(ProjectStatus status) {
        return manager.getNodeTip(status);
    }

    /**
     * Calls the provider's getProjectFiles.
     */
    public CheckinLogResponse findVersion(RevisionItem2 revisionItem, String s) {
        return manager.getProjectFiles(revisionItem, s);
    }

    /**
     * Calls the provider's createRevertAction.
     */
    public ExportOptions processDialog(ViewStateBase viewState, RevisionItem2 revisionItem) {
        return manager.createRevertAction(viewState, revisionItem);
    }

    /**
     * Calls the provider's restoreProjectTo.
     */
    public boolean checkVersion(RevisionItem2 revisionItem, int i, String s) {
        return manager.restoreProjectTo(revisionItem, i, s);
    }

    /**
     * Calls the provider's getEditor.
     */
    public ViewStateBase createDialog(Component component, ProjectStatus status) {
        return manager.getEditor(component, status);
    }

    public String exportAndRead(RevisionItem2 revisionItem) {
        return manager.exportAndRead(revisionItem);
    }

    /**
     * Calls the provider's createLockAction.
     */
    public ResourceHolder getProjectTree(Project2 project2, RevisionItem2 revisionItem) {
        return manager.createLockAction(project2, revisionItem);
    }

    /**
     * Calls the provider's exportProjectTo.
     */
    public boolean checkVersionFile(RevisionItem2 revisionItem, int i, File file) {
        return manager.exportProjectTo(revisionItem, i, file);
    }

    /**
     * Calls the provider's createSettings.
     */
    public ProjectBranchResolver getConfig() {
        return manager.createSettings();
    }

    @Override
    public void onVersionChanged(int i, RevisionItem2 revisionItem) {
        manager.onVersionChanged(i, revisionItem);
    }

    /**
     * Creates the target directory if it is missing, then exports name.mmh and name.vpp for
     * version i; the array is {vpp, mmh} in that order whether or not the exports succeed.
     */
    @Override
    protected File[] findLogFiles(RevisionItem2 revisionItem, File file, int i) {
        ProjectInfo projectInfo = (ProjectInfo) revisionItem;
        String projectName = projectInfo.getProjectName();
        String projectUrl = projectInfo.getProjectUrl();
        if (!file.exists()) {
            file.mkdirs();
        }
        File vppFile = new File(file, projectName + ".vpp");
        File mmhFile = new File(file, projectName + ".mmh");
        manager.exportMmh(mmhFile.getAbsolutePath(), projectUrl, projectName, i);
        manager.exportVpp(vppFile.getAbsolutePath(), projectUrl, projectName, i);
        return new File[]{vppFile, mmhFile};
    }

    /**
     * Returns the .mmh file only when the export at the item's own revision reports success and
     * the file then exists; otherwise null.
     */
    @Override
    protected File findCvsFile(RevisionItem2 revisionItem, File file) {
        ProjectInfo projectInfo = (ProjectInfo) revisionItem;
        File mmhFile = new File(file, projectInfo.getProjectName() + ".mmh");
        if (manager.exportMmh(mmhFile.getAbsolutePath(), projectInfo.getProjectUrl(), projectInfo.getProjectName(), revisionItem.getRevisionNumber()) && mmhFile.exists()) {
            return mmhFile;
        }
        return null;
    }

    /**
     * Fills four parallel arrays indexed like versions, one set of exports per version; for
     * example versions {4, 7} give two entries in each array, with names from versionedName for
     * vpp, mmh, dif and gc.
     */
    public ExportRevisionsData getRevision(File file, RevisionItem2 revisionItem, int[] versions) {
        String projectUrl = ((ProjectInfo) revisionItem).getProjectUrl();
        String projectName = revisionItem.getProjectName();
        int length = versions.length;
        File[] vppFiles = new File[length];
        File[] mmhFiles = new File[length];
        File[] difFiles = new File[length];
        File[] gcFiles = new File[length];
        for (int i = 0; i < length; i++) {
            int version = versions[i];
            File vppFile = new File(file, versionedName(projectName, "vpp", version));
            File mmhFile = new File(file, versionedName(projectName, "mmh", version));
            File difFile = new File(file, versionedName(projectName, "dif", version));
            File gcFile = new File(file, versionedName(projectName, "gc", version));
            // A failed vpp or mmh export is logged, but its file is still put in the result; the
            // dif export result is not checked.
            if (!manager.exportVpp(vppFile.getAbsolutePath(), projectUrl, projectName, version)) {
                Logger.logError("export vpp fail , Version: " + version);
            }
            if (!manager.exportMmh(mmhFile.getAbsolutePath(), projectUrl, projectName, version)) {
                Logger.logError("export mmh fail , Version: " + version);
            }
            manager.exportDif(difFile.getAbsolutePath(), projectUrl, projectName, version);
            // The gc export runs only when the project URL has a child named projectName plus
            // ".gc".
            if (manager.childExists(projectUrl, new StringBuilder().append(projectName).append(".").append("gc").toString())) {
                manager.cleanDeleteVpp(gcFile.getAbsolutePath(), projectUrl, projectName, "gc", version);
                gcFiles[i] = gcFile;
            }
            // gcFiles entries stay null for versions without a .gc child.
            vppFiles[i] = vppFile;
            mmhFiles[i] = mmhFile;
            difFiles[i] = difFile;
        }
        ExportRevisionsData revisionsData = new ExportRevisionsData();
        revisionsData.setVppsFiles(vppFiles);
        revisionsData.setMmhFiles(mmhFiles);
        revisionsData.setDifFiles(difFiles);
        revisionsData.setGcFiles(gcFiles);
        return revisionsData;
    }
}
