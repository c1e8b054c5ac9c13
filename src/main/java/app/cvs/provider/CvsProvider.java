/*
 * Implements the version-log operations for projects kept in CVS. Most methods read root, module,
 * branch, type and project name from the item as a FileEntry. They then delegate transfers to the
 * shared CvsProvider2 in environment, which also supplies file locations and the current settings.
 * Many operations export one revision of the vpp, mmh, dif or gc file into a folder, while commit,
 * update and merge work goes to teamwork helpers wrapped around CVS adapters. Temporary folders
 * created here are removed before returning, except the one handed on to CvsExportCallback on
 * success.
 */
package app.cvs.provider;

import java.awt.Component;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.zip.ZipException;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.solsatia.AbstractVersionLog;
import app.solsatia.ProjectBuilder;
import app.checkin.serial.ChangeInfo;
import app.checkin.serial.CheckUpdateInfo;
import app.checkin.serial.CheckinLog;
import app.checkin.CheckinLogParser;
import app.checkin.serial.CheckinLogResponse;
import app.checkin.serial.CommitUpdateResult;
import app.checkin.serial.ExportTask;
import app.checkin.serial.ExportOptions;
import app.checkin.serial.ExportRevisionsData;
import app.checkin.serial.ItemInfo;
import app.checkin.serial.ProjectUpdateResult;
import app.checkin.serial.ResourceHolder;
import app.checkin.serial.RevisionItem2;
import app.checkin.serial.SyncRequest;
import app.checkin.serial.ViewStateBase;
import app.checkout.ProjectBranchResolver;
import app.checkout.ProjectCheckout;
import app.checkout.ProjectStatus;
import app.cvs.CvsRoot;
import cvs.entry.FileEntry;
import cvs.ui.CvsNameProvider;
import app.dialog.Dialogs;
import app.tree5.FileUtils;
import app.files.ModificationsArchive;
import app.i18n.LanguageManager;
import app.project.Project2;
import app.util.Logger;
import model.support.FileHelper;
import vcs.sync.BranchMerger;
import vcs.sync.CvsAdapter;
import vcs.sync.CvsProject;
import vcs.sync.CvsSyncProvider;
import vcs.sync.CvsUpdateHandler;
import vcs.sync.CvsVersionProvider;
import app.teamwork.CommitAfterUpdateHandler;
import app.checkin.serial.CommitContext;
import app.teamwork.MergeProjectTask;
import app.teamwork.ModelChangesExporter;
import app.teamwork.NewBuildCommitter;
import app.teamwork.ProjectCommitter;
import app.teamwork.ProjectUpdateCommitter;
import app.teamwork.UpdateConfirmer;

public class CvsProvider extends AbstractVersionLog {
    /**
     * Shared CVS back end for every transfer and path lookup here. CvsExportCallback and
     * NonDirectoryFilter in the same package also reach it through this field.
     */
    final CvsProvider2 environment;

    public CvsProvider(CvsProvider2 environment) {
        this.environment = environment;
    }

    /**
     * Location of the provider's current request settings, not of any particular item. Settings
     * and a request must be loaded, otherwise the chained calls throw NullPointerException.
     */
    private String getCvsRoot() {
        return environment.getCvsInfo().getRequest().getLocation();
    }

    /**
     * Checks a project out into the folder of its vpp file and reports the checked-out revision in
     * revisionHolder[0]. Returns true only when both the vpp file and the CVS folder exist after
     * the checkout.
     */
    @Override
    public boolean executeCommand(ProjectCheckout checkout, Component source, String targetDir, RevisionItem2 item, int date,
                                  String[] messageHolder, int[] revisionHolder, boolean[] flagArray) {
        Logger.debug("----- checkoutProjectToPath -----");
        FileEntry info = (FileEntry) item;
        CvsRoot cvs = info.getLocation();
        String module = info.getDirectory();
        String rev = info.getBranchName();
        int type = info.getType();
        File localDir = new File(targetDir);
        File vppFile = environment.getVppFile(localDir, item.getProjectName());
        File mmhFile = environment.getMmhFile(localDir, item.getProjectName());
        File difFile = environment.getDifFile(localDir, item.getProjectName());
        File gcFile = environment.getCvsFile(localDir, item.getProjectName(), "gc");
        File parentDir = vppFile.getParentFile();
        File cvsDir = new File(parentDir, "CVS");
        // An existing CVS folder for which isSameFile reports a different module or file triggers
        // a confirmation. Any answer other than Yes returns false before anything is deleted.
        if (cvsDir.exists() && !environment.isSameFile(cvs, module, vppFile.getAbsolutePath())) {
            LanguageManager idx = LanguageManager.getInstance();
            StringBuffer sb = new StringBuffer();
            sb.append("\"");
            sb.append(info.getProjectName());
            sb.append("\" ");
            sb.append(idx.translate("exists and will be deleted. Proceed?"));
            Component parent = SwingUtilities.getRoot(environment.getParentComponent());
            String text = idx.translate("Confirm Overwrite");
            int result = Dialogs.confirm(parent, sb.toString(), text, JOptionPane.YES_NO_OPTION);
            if (JOptionPane.YES_OPTION != result) {
                return false;
            }
        }
        // Clears the old checkout in this order: plain files accepted by NonDirectoryFilter, the
        // target path, the four project files and the whole CVS folder. File.delete removes a
        // directory only when it is empty. The folder is then recreated so the checkout has a
        // destination.
        FileFilter ff = new NonDirectoryFilter(this);
        FileUtils.deleteChildren(parentDir, ff);
        localDir.delete();
        vppFile.delete();
        mmhFile.delete();
        difFile.delete();
        gcFile.delete();
        FileUtils.deleteRecursively(cvsDir, null);
        parentDir.mkdirs();
        // A date below 1 means no date, so the plain or revision checkout runs. Otherwise the
        // dated checkout runs, with a null revision when no branch is set. For example, date 0
        // with a null branch calls checkoutFile.
        if (date < 1) {
            if (rev != null) {
                environment.checkoutFileRev(cvs, module, parentDir, rev);
            } else {
                environment.checkoutFile(cvs, module, parentDir);
            }
        } else {
            if (rev != null) {
                environment.checkoutFileRevDate(cvs, module, parentDir, rev, date);
            } else {
                environment.checkoutFileRevDate(cvs, module, parentDir, null, date);
            }
        }
        // Success is judged by the files on disk, not by any result of the checkout calls.
        boolean success = vppFile.exists() && cvsDir.exists();
        if (success) {
            // Copies the checked-out vpp to the requested target path unless both already name the
            // same file.
            if (!FileUtils.isSameFile(vppFile, localDir)) {
                FileUtils.copyFile(vppFile, localDir);
            }
            // A branch entry of type 2 always reports revision 1, for example branch "b" with type
            // 2. In every other case the revision number is asked from CVS for the vpp path and
            // branch.
            if (rev != null && type == 2) {
                revisionHolder[0] = 1;
            } else {
                revisionHolder[0] = environment.getRevisionNumber(cvs, vppFile.getPath(), rev);
            }
            return true;
        }
        return false;
    }

    /**
     * Compares the newest available version against the item's order. For a branch entry of type 2
     * the newest is fixed at 1; otherwise it is the tag count of the vpp file on that branch.
     * Example: order 3 with tag count 5 gives hasUpdate true and newVersion 5, while a type 2
     * branch entry with order 1 never reports an update.
     */
    @Override
    public CheckUpdateInfo lookupLocation(RevisionItem2 item, String fileName) {
        Logger.debug(" --- checkForUpdate --- ");
        FileEntry info = (FileEntry) item;
        File vppFile = environment.getVppFile(new File(fileName), info.getProjectName());
        CheckUpdateInfo result = new CheckUpdateInfo();
        boolean latest = info.getBranchName() != null && info.getType() == 2;
        int lNewVersion = latest ? 1 : environment.getTagCount(info.getLocation(), vppFile.getAbsolutePath(), info.getBranchName());
        Logger.warn(" lInfo.getBranchName() " + info.getBranchName());
        Logger.warn("lInfo.getType()  " + info.getType());
        Logger.warn("lNewVersion " + lNewVersion);
        result.setHasUpdate(lNewVersion > item.getOrder());
        result.setNewVersion(lNewVersion);
        result.setProjectId(item.getProjectId());
        return result;
    }

    @Override
    public ResourceHolder getProjectTree(Project2 project, RevisionItem2 info) {
        ModelChangesExporter export = new ModelChangesExporter();
        FileEntry entry = (FileEntry) info;
        CvsVersionProvider provider = new CvsVersionProvider(environment, entry);
        return export.exportLocalModifications(provider, project);
    }

    /**
     * Exports one version's vpp into the folder of mmhFile and moves it to mmhFile's path. Returns
     * true only for a FileEntry whose export succeeded and actually produced the file.
     */
    @Override
    public boolean checkVersionFile(RevisionItem2 item, int version, File mmhFile) {
        if (item instanceof FileEntry) {
            FileEntry fe = (FileEntry) item;
            File file = new File(mmhFile.getParentFile(), fe.getProjectName() + ".vpp");
            // Removing any earlier copy first makes the exists check below reflect this export
            // alone.
            file.delete();
            if (environment.exportVpp(fe.getLocation(), fe.getDirectory(), fe.getProjectName(), mmhFile.getParentFile(), fe.getBranchName(), version)) {
                if (file.exists()) {
                    if (!file.equals(mmhFile)) {
                        // The target is deleted first because File.renameTo may fail onto an
                        // existing file. If the rename still fails, a copy followed by deleting
                        // the source gives the same end state.
                        mmhFile.delete();
                        if (!file.renameTo(mmhFile)) {
                            Logger.error("cannot rename lExportedFile : " + file);
                            Logger.error("aFile : " + mmhFile);
                            Logger.error("perform copy ");
                            FileUtils.copyFile(file, mmhFile);
                            file.delete();
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Exports the mmh at the item's own order into directory. Returns the expected path when the
     * export call reports success and null otherwise; the file's presence is not rechecked.
     */
    @Override
    protected File findCvsFile(RevisionItem2 item, File directory) {
        FileEntry info = (FileEntry) item;
        CvsRoot cvsRoot = info.getLocation();
        String path = info.getDirectory();
        String branch = info.getBranchName();
        boolean exported = environment.exportMmh(cvsRoot, path, item.getProjectName(), directory, branch, item.getOrder());
        if (exported) {
            return new File(directory, item.getProjectName() + ".mmh");
        }
        return null;
    }

    @Override
    public CheckinLogResponse findVersion(RevisionItem2 item, String fileName) {
        return listCheckinLogs(item, fileName);
    }

    /**
     * Parses the CVS log of the project's vpp file on the entry's branch into check-in entries. A
     * null file name or vpp path yields a response with no entries set, and a null parse result
     * becomes an empty array.
     */
    public CheckinLogResponse listCheckinLogs(RevisionItem2 item, String fileName) {
        Logger.warn(" --- listCheckinLogs --- START");
        if (fileName == null) {
            return new CheckinLogResponse();
        }
        FileEntry info = (FileEntry) item;
        CvsRoot path = info.getLocation();
        File file = environment.getVppFile(new File(fileName), info.getProjectName());
        if (file == null) {
            return new CheckinLogResponse();
        }
        CheckinLog[] logs = CheckinLogParser.parse(environment.getLogEntries(path, file.getAbsolutePath(), info.getBranchName()));
        if (logs == null) {
            logs = new CheckinLog[0];
        }
        CheckinLogResponse response = new CheckinLogResponse();
        response.setEntries(logs);
        Logger.warn(" --- listCheckinLogs --- END");
        return response;
    }

    /**
     * Exports the module's files for the given order under rootDirectory and returns the expected
     * vpp and mmh paths beneath the module path, vpp first. For example, module "m" and project
     * "P" give root/m/P.vpp and root/m/P.mmh. The export result is ignored, so callers must check
     * that the files exist.
     */
    @Override
    protected File[] findLogFiles(RevisionItem2 item, File rootDirectory, int order) {
        FileEntry entry = (FileEntry) item;
        String projectName = entry.getProjectName();
        CvsRoot cvs = entry.getLocation();
        String path = entry.getDirectory();
        String branch = entry.getBranchName();
        environment.exportModuleFiles(cvs, path, projectName, rootDirectory, branch, order);
        File file = new File(rootDirectory, path + "/" + projectName + ".vpp");
        File file2 = new File(rootDirectory, path + "/" + projectName + ".mmh");
        return new File[] {file, file2};
    }

    @Override
    public void onVersionChanged(int version, RevisionItem2 item) {
    }

    /**
     * Fetches one project revision into a fresh temporary folder and copies its vpp file to
     * projectDir. Entries of type 2 export through exportMmhFile without a version number; others
     * export the vpp at version. Both branches are expected to leave name.vpp in the folder.
     * Returns false when no vpp appears or any exception occurs, and the finally block removes the
     * folder in every case.
     */
    @Override
    public boolean checkVersion(RevisionItem2 item, int version, String projectDir) {
        FileEntry entry = (FileEntry) item;
        CvsRoot cvs = entry.getLocation();
        String module = entry.getDirectory();
        String name = entry.getProjectName();
        String tag = entry.getBranchName();
        int type = entry.getType();
        File tempDir = FileUtils.createTempDirectory("tw_cvs");
        try {
            if (type == 2) {
                environment.exportMmhFile(cvs, module, name, tempDir, tag);
            } else {
                environment.exportVpp(cvs, module, name, tempDir, tag, version);
            }
            File file = new File(tempDir, name + ".vpp");
            if (!file.exists()) {
                return false;
            }
            FileUtils.copyFile(file, new File(projectDir));
            return true;
        } catch (Exception e) {
            Logger.warn(e);
        } finally {
            FileUtils.deleteRecursively(tempDir, null);
        }
        return false;
    }

    /**
     * Commits the local project through ProjectCommitter. It uses the user name from the entry's
     * CVS root and a CvsProject wrapping this provider and the entry.
     */
    @Override
    public ProjectUpdateResult openConnection(Project2 project, boolean lockAll, RevisionItem2 item, String fileName, Component parent,
                                              boolean silent) {
        FileEntry info = (FileEntry) item;
        CvsRoot cvsRoot = info.getLocation();
        String userName = cvsRoot.getUserName();
        ProjectCommitter committer = new ProjectCommitter();
        CvsProject cvsProject = new CvsProject(environment, info);
        return committer.commit(cvsProject, project, lockAll, fileName, parent, userName, silent);
    }

    /**
     * Reloads the project's vpp file in targetDir from the entry's root and module.
     */
    @Override
    public void refreshCvs(RevisionItem2 item, String targetDir) {
        FileEntry entry = (FileEntry) item;
        File file = environment.getVppFile(new File(targetDir), item.getProjectName());
        environment.reloadFile(entry.getLocation(), entry.getDirectory(), file);
    }

    /**
     * UpdateConfirmer applies the update result through a CVS update handler bound to this entry.
     */
    @Override
    public ChangeInfo createCheckout(ProjectUpdateResult result, Project2 project, RevisionItem2 info) {
        CvsUpdateHandler handler = new CvsUpdateHandler(environment, (FileEntry) info);
        UpdateConfirmer confirmer = new UpdateConfirmer();
        return confirmer.confirmUpdate(handler, result, project);
    }

    /**
     * Commits after an update. The repository location comes from the provider's current settings
     * via getCvsRoot, not from item, so those settings must be loaded.
     */
    @Override
    public CommitUpdateResult createProjectInfo(Project2 project, CommitContext handler, RevisionItem2 item, String fileName) {
        CvsSyncProvider provider = new CvsSyncProvider(environment);
        String rootString = getCvsRoot();
        CommitAfterUpdateHandler confirmer = new CommitAfterUpdateHandler();
        return confirmer.commitProject(provider, rootString, project, handler, item, fileName);
    }

    /**
     * Builds an export task from the revision after currentVersion; for example, currentVersion 4
     * exports version 5. Returns null for a non-CVS item, a failed mmh export or a Zip or I/O
     * error, and removes the temporary folder in the last two cases.
     */
    @Override
    public ExportTask buildProject(RevisionItem2 info, long id, int currentVersion, int limitNum) {
        if (!(info instanceof FileEntry)) {
            Logger.error("not Cvs " + info);
            return null;
        }
        FileEntry entry = (FileEntry) info;
        String projectId = entry.getProjectId();
        String projectName = info.getProjectName();
        CvsRoot cvsRoot = entry.getLocation();
        String path = entry.getDirectory();
        String tag = entry.getBranchName();
        File tmpDirectory = FileUtils.createTempDirectory("tw_compare");
        File mmhFile = new File(tmpDirectory, projectName + ".mmh");
        // Registered for deletion at exit because the folder stays in place after a successful
        // return.
        mmhFile.deleteOnExit();
        boolean exportOk;
        int version = currentVersion + 1;
        exportOk = environment.exportMmh(cvsRoot, path, projectName, tmpDirectory, tag, version);
        if (!exportOk) {
            Logger.error("cannot export mmh , " + path + " , version " + version);
            FileUtils.deleteRecursively(tmpDirectory, null);
            return null;
        }
        // On success the temporary folder is left in place, because the CvsExportCallback created
        // here exports later versions into it.
        try {
            return ProjectBuilder.buildProject(projectId, id, new ModificationsArchive(mmhFile), limitNum,
                new CvsExportCallback(this, tmpDirectory, projectName, cvsRoot, path, tag, entry));
        } catch (ZipException e) {
            Logger.warn(e);
        } catch (IOException e) {
            Logger.warn(e);
        }
        FileUtils.deleteRecursively(tmpDirectory, null);
        return null;
    }

    /**
     * Returns the text of the project's vpp file, exported without a version number into a
     * temporary folder. Returns null for a non-CVS item, a missing file or any exception. The text
     * is read before the finally block deletes the folder, so the returned string outlives the
     * cleanup.
     */
    @Override
    public String readCvsInfo(RevisionItem2 info) {
        if (info instanceof FileEntry) {
            FileEntry entry = (FileEntry) info;
            File dir = FileUtils.createTempDirectory("tw_cvs_GLPBN");
            try {
                environment.exportMmhFile(entry.getLocation(), entry.getDirectory(), entry.getProjectName(), dir, entry.getBranchName());
                File projectFile = new File(dir, entry.getProjectName() + ".vpp");
                if (projectFile.exists()) {
                    return FileHelper.readText(projectFile);
                } else {
                    Logger.error("cannot export ");
                }
            } catch (Exception e) {
                Logger.warn(e);
            } finally {
                FileUtils.deleteRecursively(dir, null);
            }
        }
        return null;
    }

    /**
     * Commits a new build of file through NewBuildCommitter, taking the repository location from
     * the current settings as getCvsRoot does. Non-CVS items return null.
     */
    public CommitUpdateResult createDiffJob(RevisionItem2 info, File file) {
        if (info instanceof FileEntry) {
            FileEntry entry = (FileEntry) info;
            String repoPath = environment.getCvsInfo().getRequest().getLocation();
            CvsSyncProvider provider = new CvsSyncProvider(environment);
            CvsProject cvsProject = new CvsProject(environment, entry);
            return new NewBuildCommitter().commitNewBuild(cvsProject, provider, info, file, repoPath);
        } else {
            return null;
        }
    }

    @Override
    public ViewStateBase createDialog(Component parent, ProjectStatus projectStatus) {
        return environment.createMergeTask(parent, projectStatus);
    }

    @Override
    public ExportOptions processDialog(ViewStateBase selector, RevisionItem2 item) {
        BranchMerger adapter = new BranchMerger(environment, (FileEntry) item);
        MergeProjectTask merge = new MergeProjectTask();
        return merge.mergeProject(adapter, selector);
    }

    @Override
    public ItemInfo mergeProjects(Project2 projectName, Project2 projectSource, SyncRequest request, RevisionItem2 item, String fileName) {
        return createUpdateAction(projectName, projectSource, request, item, fileName);
    }

    public ItemInfo createUpdateAction(Project2 projectName, Project2 projectSource, SyncRequest request, RevisionItem2 item, String fileName) {
        CvsAdapter adapter = new CvsAdapter(environment);
        ProjectUpdateCommitter commit = new ProjectUpdateCommitter();
        return commit.commitProject(adapter, request, fileName, projectName, projectSource, item);
    }

    /**
     * Returns a refusal message for committing when isMergeable reports true for the status, and
     * null otherwise. getUrl and getRemotePath follow the same pattern for update and merge.
     */
    @Override
    public String getLocalPath(ProjectStatus projectStatus) {
        return environment.isMergeable(projectStatus) ? "Cannot commit tag project." : null;
    }

    @Override
    public String getUrl(ProjectStatus projectStatus) {
        return environment.isMergeable(projectStatus) ? "Cannot update tag project." : null;
    }

    @Override
    public String getRemotePath(ProjectStatus projectStatus) {
        return environment.isMergeable(projectStatus) ? "Cannot merge tag project." : null;
    }

    @Override
    public ProjectBranchResolver getConfig() {
        return new CvsNameProvider();
    }

    /**
     * Checks the folder holding the project's prop file under path against the entry's branch, or
     * against no branch for items that are not FileEntry. A failed check is only logged.
     */
    @Override
    public void setPath(RevisionItem2 item, String path) {
        String branch = null;
        if (item instanceof FileEntry) {
            branch = ((FileEntry) item).getBranchName();
        }
        File directory = new File(path);
        File propFile = environment.getCvsFile(directory, item.getProjectName(), "prop");
        File dir = propFile.getParentFile();
        boolean success = environment.checkFolder(dir.getAbsolutePath(), branch);
        if (!success) Logger.error("cancelMergeProject fail updateOverwiteLocal ");
    }

    /**
     * Exports the vpp, mmh, dif and gc files of each requested version into file and collects the
     * renamed results. All four arrays match versions in length and index; for example, versions
     * {3, 5} gives the vpp file of 3 then of 5. An empty versions array gives empty arrays.
     */
    public ExportRevisionsData getRevision(File file, RevisionItem2 item, int[] versions) {
        ExportRevisionsData data = new ExportRevisionsData();
        FileEntry info = (FileEntry) item;
        CvsRoot cvsRoot = info.getLocation();
        String moduleName = info.getDirectory();
        String branch = info.getBranchName();
        String project = item.getProjectName();
        File[] vppPropFiles = null;
        File[] mmhFiles = null;
        File[] difFiles = null;
        File[] gcFiles = null;
        int revisionCount = versions.length;
        vppPropFiles = new File[revisionCount];
        mmhFiles = new File[revisionCount];
        difFiles = new File[revisionCount];
        gcFiles = new File[revisionCount];
        for (int i = 0; i < revisionCount; i++) {
            int version = versions[i];
            // Failures of the vpp and mmh exports are only logged, and the dif and gc results are
            // not checked.
            boolean okVpp = environment.exportVpp(cvsRoot, moduleName, project, file, branch, version);
            if (!okVpp) Logger.error("export vpp fail , Version: " + version);
            boolean okMmh = environment.exportMmh(cvsRoot, moduleName, project, file, branch, version);
            if (!okMmh) Logger.error("export mmh fail , Version: " + version);
            environment.exportDif(cvsRoot, moduleName, project, file, branch, version);
            environment.exportGc(cvsRoot, moduleName, project, "gc", file, branch, version);
            // Each version's files are renamed within the same iteration, before the next version
            // is exported into the same folder.
            File vpp = renameVersionFile(file, project, "vpp", version);
            File mmh = renameVersionFile(file, project, "mmh", version);
            File dif = renameVersionFile(file, project, "dif", version);
            File gc = renameVersionFile(file, project, "gc", version);
            vppPropFiles[i] = vpp;
            mmhFiles[i] = mmh;
            difFiles[i] = dif;
            gcFiles[i] = gc;
        }
        data.setVppFiles(vppPropFiles);
        data.setMmhFiles(mmhFiles);
        data.setDifFiles(difFiles);
        data.setGcFiles(gcFiles);
        return data;
    }
}
