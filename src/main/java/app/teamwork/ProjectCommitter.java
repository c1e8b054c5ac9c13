/*
 * Decides whether a commit must wait behind another user's lock, fetches the server's changes,
 * rebuilds each server revision's project file from diffs or downloads, replays the modification
 * archives into one server model and merges it with the local changes. commit runs updateProject
 * directly unless commitAfterUpdate is set and the connection reports a lock. In that case it
 * resets the commit* fields and starts a CommitRunner thread. It then shows a ProgressDialog whose
 * CommitProgressCallback and ProgressListenerAdapter share those fields with the thread.
 * patchFiles fills the result's children, which buildModel and mergeFiles then read.
 */
package app.teamwork;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import javax.swing.JOptionPane;

import app.archive.PatchUtil;
import app.archive.ProjectArchive;
import app.branch.ProgressDialog;
import app.solsatia.ProjectActions;
import app.checkin.serial.Identity;
import app.checkin.serial.ProjectInfo;
import app.checkin.serial.ProjectUpdateResult;
import app.checkin.serial.ProjectUpdateResultView;
import app.checkin.serial.ProjectVersionInfo;
import app.checkin.serial.RelationshipChecker;
import app.checkin.serial.TeamworkConstants;
import app.tree5.FileUtils;
import app.files.ModificationsArchive;
import app.i18n.LanguageManager;
import app.checkin.DiagramElementSet;
import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import app.checkin.ModelProvider;
import app.checkin.ProjectComparator;
import app.model.ArchiveModelSource;
import app.project.DocumentOpenHandler;
import app.project.Project2;
import app.project.VersionInfo;
import app.project.VersionReader;
import app.util.Logger;
import model.support.FileHelper;
import vcs.sync.VersionProvider;
import vcs.sync.VersionedProject;
import app.dialog.Dialogs;

/**
 * Commits a project by updating it against the server version, then patching, rebuilding and
 * merging the server model into the local one. The commit* fields are shared with a background
 * thread and its dialog callback as volatile fields.
 */
public class ProjectCommitter implements TeamworkConstants {
    private static final String teamworkPrefix = "teamwork/";
    private static final String checkinPrefix = "checkin/";
    /**
     * Entry names used as keys; the teamwork and checkin ones carry the prefixes above, so
     * teamworkVersionKey is "teamwork/teamworkVersion" and checkinTimeKey is "checkin/time".
     */
    public static final String projectIdKey = "projectId";
    public static final String projectDescriptionKey = "projectDescription";
    public static final String teamworkVersionKey = teamworkPrefix + "teamworkVersion";
    public static final String teamworkDataTimeKey = teamworkPrefix + "dataTime";
    public static final String projectHashKey = "projectHash";
    public static final String checkinUserNameKey = checkinPrefix + "userName";
    public static final String checkinDescriptionKey = checkinPrefix + "description";
    public static final String checkinTimeKey = checkinPrefix + "time";
    public static final String historiesKey = "histories";
    public static final String fileHistoriesKey = "fileHistories";
    public static final String modelKey = "model";
    public static final String othersKey = "others";
    public static final String filesKey = "files";

    /**
     * Outcome of a locked commit: set by CommitRunner, by cancelPressed as a cancelled result, or
     * by commit itself after the dialog returns.
     */
    volatile ProjectUpdateResult commitResult;
    /**
     * Set by CommitRunner only after it has stored commitResult; either field ends the wait in
     * startWork.
     */
    volatile boolean commitDone;
    /**
     * Set by Force Commit to the connection's server path; a non-null value after the dialog turns
     * the commit into a cancelled result shown as an error.
     */
    volatile String commitErrorMessage;

    /**
     * When commitAfterUpdate is set and the connection is locked, the update runs on a background
     * thread while a progress dialog names the lock holder. After the dialog's show returns there
     * are three outcomes. An error message stored by Force Commit cancels the commit. A runner
     * that has neither finished nor stored a result is interrupted, and updateProject runs here
     * instead. Otherwise the result from the runner or from Cancel is returned.
     */
    public ProjectUpdateResult commit(VersionedProject connection1, Project2 currentProject, boolean commitAfterUpdate, String projectFileStr, Component frame, String comment, boolean confirmed) {
        if (commitAfterUpdate && connection1.isLocked()) {
            app.project.ProjectInfo info = currentProject.getProjectInfo();
            // The lock holder is read before the runner starts; its name and its id, used as
            // milliseconds, feed the dialog caption.
            Identity busyLock = connection1.getLockStatus(info.getProjectId(), info.getProjectName(), projectFileStr, comment);
            // Reset before the runner starts, so values left by an earlier commit can neither end
            // this wait nor trigger its error branch.
            commitResult = null;
            commitDone = false;
            commitErrorMessage = null;
            // the update runs in the background while the dialog waits for it or for a forced commit
            final Thread runner = new Thread(new CommitRunner(this, connection1, currentProject, commitAfterUpdate, projectFileStr, frame, comment, confirmed));
            runner.start();
            // A runner that already finished skips the dialog, and its stored result is returned
            // directly.
            if (!commitDone) {
                LanguageManager lm = LanguageManager.getInstance();
                String commitTitle = lm.translate("Commit Project");
                String busyCaption = lm.translate("Preparing to commit, please wait...");
                if (busyLock != null) {
                    long millis = busyLock.getId();
                    String name = busyLock.getName();
                    // A blank holder name, or one equal to the comment, keeps the generic
                    // "Preparing to commit" caption.
                    if (name != null && !name.trim().equals("") && !name.equals(comment)) {
                        busyCaption = buildBusyMessage(name, millis);
                    }
                }
                // True only when the holder's name differs from comment both as is and after
                // trimming; e.g. holder "ann " with comment "ann" gives false because the trimmed
                // name matches.
                boolean sameProject = busyLock != null && busyLock.getName() != null && !busyLock.getName().trim().equals(comment) && !busyLock.getName().equals(comment);
                ProgressDialog lProgessPane = new ProgressDialog(new CommitProgressCallback(this, connection1, info.getProjectId(), info.getProjectName(), projectFileStr, sameProject));
                lProgessPane.setTitle(commitTitle);
                lProgessPane.setMessage(busyCaption);
                // Installed on the connection so that identities reported during the wait replace
                // the caption.
                ProgressListener progressListener = createProgressListener(lProgessPane);
                connection1.setProgressListener(progressListener);
                Logger.log("lProgessPane.showProgressDialog");
                lProgessPane.show(frame);
                // Force Commit stored a server path: a blank one becomes "Error", the runner is
                // interrupted, the message is shown and a cancelled result is returned.
                if (commitErrorMessage != null) {
                    if (commitErrorMessage.trim().equals("")) {
                        commitErrorMessage = "Error";
                    }
                    runner.interrupt();
                    Dialogs.showMessage(frame, commitErrorMessage, lm.translate("Error"), JOptionPane.ERROR_MESSAGE);
                    commitResult = new ProjectUpdateResult();
                    commitResult.setCancelled(true);
                } else if (!commitDone && commitResult == null) {
                    Logger.log("Force Commit Thread.interrupt");
                    runner.interrupt();
                    commitResult = updateProject(connection1, currentProject, commitAfterUpdate, projectFileStr, frame, comment, confirmed);
                }
            }
            return commitResult;
        } else {
            // No lock to wait behind, so the update runs synchronously on the caller's thread.
            return updateProject(connection1, currentProject, commitAfterUpdate, projectFileStr, frame, comment, confirmed);
        }
    }

    private ProgressListener createProgressListener(ProgressDialog lProgessPane) {
        return new ProgressListenerAdapter(this, lProgessPane);
    }

    /**
     * Each fragment is translated separately, and a millis value of zero or less drops the
     * duration part. E.g. name "ann" with 5,400,000 ms gives "ann is committing the same project
     * for 1 hour 30 minutes, please wait until it finishes." before translation.
     */
    String buildBusyMessage(String name, long millis) {
        LanguageManager lm = LanguageManager.getInstance();
        String lTimeStr = "";
        if (millis > 0) {
            lTimeStr = lm.translate(" for ") + formatDuration(millis);
        }
        return name + lm.translate(" is committing the same project") + lTimeStr + lm.translate(", please wait until it finishes.");
    }

    /**
     * Sends the project's recorded version to updateLocked. The method stops there if the result
     * has an error, is cancelled or is already up to date. Otherwise it rebuilds the revision
     * files with patchFiles, checks the last one, and, for an unconfirmed update, builds the
     * server model and stores its merge with the local changes in r. It returns null only when
     * updateLocked does; later failures are reported through r's error message.
     */
    public ProjectUpdateResult updateProject(VersionedProject connection, Project2 currentProject, boolean commitAfterUpdate, String projectFileStr, Component frame, String comment, boolean confirmed) {
        app.project.ProjectInfo info = currentProject.getProjectInfo();
        ProjectVersionInfo latestVersionInfo = new ProjectVersionInfo();
        latestVersionInfo.setProjectId(info.getProjectId());
        latestVersionInfo.setProjectName(info.getProjectName());
        latestVersionInfo.setVersion(info.getVersion());
        latestVersionInfo.setDateTime(info.getDateTime());
        latestVersionInfo.setCommitAfterUpdate(commitAfterUpdate);
        latestVersionInfo.setComment(projectFileStr);
        ProjectUpdateResult r = null;
        Logger.debug(" --- UpdateProject --- ");
        // The local backup of the project file is the base for patching; when it is missing, the
        // request is flagged with needOriginalVpp.
        File lOriginalVersionProjectFile = ProjectActions.backupFile(new File(projectFileStr));
        latestVersionInfo.setNeedOriginalVpp(lOriginalVersionProjectFile == null || !lOriginalVersionProjectFile.exists());
        latestVersionInfo.setConfirmed(confirmed);
        r = connection.updateLocked(latestVersionInfo, comment);
        if (r == null) {
            Logger.error("UpdateProjectResult null");
            return null;
        } else {
            if (r.getErrorMessage() != null) {
                return r;
            }
            if (r.isCancelled()) {
                return r;
            }
            // The keep-alive timer is stopped before the up-to-date check, so it is restarted with
            // the connection's listener only for commitAfterUpdate and only when a listener is
            // provided.
            ProjectActions.stopCommitAliveTimer();
            if (commitAfterUpdate) {
                ActionListener alive = connection.createActionListener(latestVersionInfo);
                if (alive != null) {
                    ProjectActions.startCommitAliveTimer(alive);
                }
            }
            if (r.isUpToDate()) {
                return r;
            } else {
                // When the server supplied no usable base file, the local backup becomes the base
                // that patchFiles starts from.
                if (r.getFile() == null || !r.getFile().exists()) {
                    r.setOriginalProjectFile(lOriginalVersionProjectFile);
                }
                // patchFiles returns false only when a revision number needed for a server
                // download is missing.
                boolean ensureVppFile = patchFiles(connection, r);
                if (!ensureVppFile) {
                    Logger.error("ensureVppFile fail ");
                    r.setErrorMessage("Update fail.");
                    return r;
                } else {
                    // to check application version
                    File lastVppFile = r.getLastVppFile();
                    // The value from FileHelper.getFormatDate is compared as a string with a fixed
                    // threshold. Above it, the update stops with the out-of-date-client message.
                    // Equal to it, the update passes. Missing or below it, a temporary copy is
                    // kept in r and the file is loaded once into a throwaway Project2.
                    if (lastVppFile != null) {
                        final String lLastUseApplicationVersion = FileHelper.getFormatDate(lastVppFile);
                        boolean lHasApplicationVersionCheck = lLastUseApplicationVersion != null && lLastUseApplicationVersion.compareTo("20170510") >= 0;
                        if (lHasApplicationVersionCheck) {
                            if (lLastUseApplicationVersion.compareTo("20170510") > 0) {
                                String lMessage = "Cannot perform commit or update because the version of the project in the server has been committed by a newer Teamwork client. Your Teamwork client is out of date for this project. Please update your client to the latest version.";
                                r.setErrorMessage(lMessage);
                                return r;
                            }
                        } else {
                            try {
                                File copyTempFile = File.createTempFile("vptw_ols_vpp", "");
                                copyTempFile.deleteOnExit();
                                FileUtils.copyFile(lastVppFile, copyTempFile);
                                r.setTempFile(copyTempFile);
                            } catch (IOException e) {
                                Logger.log(e);
                            }

                            Project2 lastP = new Project2();
                            lastP.load(lastVppFile, false);
                            lastP.setOpenHandler((DocumentOpenHandler) null);
                            lastP.release();
                        }
                    }
                    // Confirmed updates return with the rebuilt files only; otherwise the server
                    // model is built, adjusted by mergeFiles, merged with local edits and
                    // relationship-checked before being stored in r.
                    if (!confirmed) {
                        attachServerModel(r);
                        // buildModel returns null on any missing, mismatched or unreadable input,
                        // and then nothing is merged.
                        if (r.getProject() != null) {
                            mergeFiles(r);
                            // createMergedModel uses r's base file as the original version and the
                            // server model just attached as the other side; its result may be null
                            // when merging fails.
                            DiagramElementSet mergedModel = createMergedModel(currentProject, r);
                            r.setProject(mergedModel);
                            RelationshipChecker checker = new RelationshipChecker();
                            checker.checkRelationships(mergedModel);
                        } else {
                            Logger.debug("no server Modified model");
                        }
                    }
                    return r;
                }
            }
        }
    }

    /**
     * Resets the server model's values from the last revision's archive, but only when there are
     * at least two revision files and at least one of those before the last is not a supported
     * project file. With all of them supported, or with any input missing, the model is left as it
     * is. Read errors are logged, and the archive is disposed in every case.
     */
    private void mergeFiles(ProjectUpdateResult r) {
        DiagramElementSet model = r.getProject();
        File[] files = r.getChildren();
        File lastPF = r.getLastVppFile();
        if (model == null || files == null || files.length <= 1 || lastPF == null) {
            return;
        }
        boolean lAllVpp = true;
        for (int i = 0, len = files.length - 1; i < len; i++) {
            if (!FileHelper.isSupportedFile(files[i])) {
                lAllVpp = false;
                break;
            }
        }
        if (lAllVpp) {
            return;
        }
        ProjectArchive archive = new ProjectArchive();
        try {
            archive.open(lastPF);
            ArchiveModelSource modelSource = new ArchiveModelSource(archive);
            ModelProvider provider = new ModelProvider(modelSource);
            RelationshipChecker.resetModelValues(model, modelSource, provider);
        } catch (Exception e) {
            Logger.log(e);
        } finally {
            archive.dispose();
        }
    }

    final static long SECOND_MILLIS = 1000;

    /**
     * Rounds down to whole hours and minutes and shows anything under a minute as "1 minute". E.g.
     * 3,660,000 ms gives "1 hour 1 minute". 7,200,000 ms gives "2 hours" once the trailing space
     * is trimmed. 90,000 ms gives "1 minute" because seconds are dropped.
     */
    static String formatDuration(long millis) {
        if (millis < 60 * 1000) {
            return "1 minute";
        }
        long sec = millis / SECOND_MILLIS;
        long minute = sec / 60;
        long hour = minute / 60;
        minute = minute % 60;
        StringBuffer sb = new StringBuffer();
        if (hour > 0) {
            sb.append(hour + " hour");
            if (hour > 1) {
                sb.append("s");
            }
            sb.append(" ");
        }
        if (minute > 0) {
            sb.append(minute + " minute");
            if (minute > 1) {
                sb.append("s");
            }
        }
        return sb.toString().trim();
    }

    /**
     * Accepts a result with no project file or with a supported one; otherwise it writes the
     * reason into message[0], so callers must pass an array of at least one entry.
     */
    private boolean checkProjectVersion(ProjectUpdateResult projectVersion, String[] message) {
        File curProjectFile = projectVersion.getFile();
        if (curProjectFile == null) {
            return true;
        }
        boolean isVpp = FileHelper.isSupportedFile(curProjectFile);
        if (!isVpp) {
            message[0] = "Project version is not same as original.";
            return false;
        }
        return true;
    }

    /**
     * Add first vpp to first dif file , updated vpp result
     */
    static boolean prepareRepository(VersionProvider versionProvider, ProjectUpdateResultView up) {
        return patchFiles(versionProvider, up);
    }

    /**
     * Rebuilds one project file per revision in a temporary directory. Starting from up's base
     * file, each diff from getSelected is applied to the previous result, and a revision without a
     * diff is downloaded by its revision number. If the last patch fails, files are downloaded
     * again, working back from the last one. The files become up's children. For an async
     * provider, revisions not newer than the base are then dropped.
     */
    static boolean patchFiles(VersionProvider versionProvider, ProjectUpdateResultView up) {
        // Existing children are kept as they are and count as success.
        if (up.getChildren() != null && up.getChildren().length > 0) {
            // has files already
            Logger.log("Result already has vpp files " + up.getChildren());
            return true;
        }
        File[] difFiles = up.getSelected();
        // With no diffs or no base file there is nothing to patch, and this also counts as
        // success.
        if (difFiles == null) {
            return true;
        }
        File firstFile = up.getFile();
        if (firstFile == null) {
            return true;
        }

        int[] revisions = up.getRevisions();
        final File tmpDir = FileUtils.createTempDirectory("tw_up");
        tmpDir.mkdirs();
        tmpDir.deleteOnExit();
        PatchUtil patchUtil = new PatchUtil();

        File prevVpp = firstFile;
        File[] vppFiles = new File[difFiles.length];
        boolean lCanPatchFile = true;

        int len = difFiles.length;

        for (int i = 0; i < len; i++) {
            File currentDif = difFiles[i];
            // Files are named by index, e.g. "0", "1", so each revision can be written again at
            // the same path in the recovery loop below.
            File curVpp = new File(tmpDir, "" + i);
            curVpp.deleteOnExit();
            boolean needGetVppFromServer = false;
            if (currentDif != null) {
                // Only the last patch's result is kept in lCanPatchFile, and it alone decides
                // whether the server recovery below runs.
                if (i == len - 1) {
                    lCanPatchFile = patchUtil.applyPatch(prevVpp, currentDif, curVpp, true);
                } else {
                    patchUtil.applyPatch(prevVpp, currentDif, curVpp, false);
                }
            } else {
                needGetVppFromServer = true;
                Logger.debug(i + " no dif file , get vpp from server A , Version " + (revisions != null && revisions.length > i ? "" + revisions[i] : "?") + " project id" + up.getProjectId() + " " + up.getProjectName());
            }
            if (needGetVppFromServer) {
                // A revision without a diff can only be fetched by its number, so a missing number
                // aborts with false; a null project from the server is only logged, and the path
                // is still chained as the next base.
                if (revisions == null || revisions.length <= i) {
                    Logger.error("wrong versions " + i + " " + revisions);
                    return false;
                }
                ProjectInfo info = versionProvider.getProjectForVersion(up.getProjectId(), up.getProjectName(), revisions[i], true);
                if (info != null) {
                    app.util.MiscUtil.copyToFile(info.getStream(), curVpp);
                    info.close();
                } else {
                    Logger.error("can not get project from server A " + i + " " + revisions);
                }
            }
            // Each result is the base for the next diff, so revision i is built from revision i-1.
            prevVpp = curVpp;
            vppFiles[i] = curVpp;
        }
        Logger.log("lCanPatchFile " + lCanPatchFile);
        if (!lCanPatchFile) {
            Logger.debug("Cannot Patch File, project id " + up.getProjectId() + " name : " + up.getProjectName());
            len = vppFiles.length;
            for (int i = len - 1; i >= 0; i--) {
                // The last file is always downloaded again; earlier ones are downloaded walking
                // back until one has no diff or passes the checksum. E.g. with three files where
                // file 1 fails and file 0 passes, files 2 and 1 are fetched and file 0 is kept.
                if (i != len - 1) {
                    File currentVpp = vppFiles[i];
                    File currentDif = difFiles[i];
                    // already correct file
                    if (currentDif == null || patchUtil.verifyChecksum(currentVpp, currentDif)) {
                        break;
                    }
                }
                if (revisions == null || revisions.length <= i) {
                    Logger.error("wrong versions " + i + " " + revisions);
                    return false;
                }
                Logger.debug(i + " get vpp from server B , Version " + revisions[i]);
                if (vppFiles[i] == null) {
                    vppFiles[i] = new File(tmpDir, "" + i);
                    vppFiles[i].deleteOnExit();
                }
                ProjectInfo info = versionProvider.getProjectForVersion(up.getProjectId(), up.getProjectName(), revisions[i], true);
                if (info != null) {
                    app.util.MiscUtil.copyToFile(info.getStream(), vppFiles[i]);
                    info.close();
                } else {
                    Logger.error("can not get project from server B " + i + " " + revisions);
                }
            }
        }
        // The children now hold one rebuilt file per entry of getSelected, in revision order.
        up.setChildren(vppFiles);

        if (versionProvider.isAsync()) {
            dropNewerFiles(up);
        }
        return true;
    }

    /**
     * Drops the patched files whose version is not newer than the current project file.
     */
    private static void dropNewerFiles(ProjectUpdateResultView up) {
        File currentProjectFile = up.getFile();
        File[] patchedFiles = up.getChildren();
        File[] selectedFiles = up.getStaged();
        int[] revisions = up.getRevisions();
        // Nothing is filtered unless all four inputs exist; staged entries are paired with
        // children by index, so getStaged must be at least as long as getChildren.
        if (currentProjectFile == null || patchedFiles == null || selectedFiles == null || revisions == null) {
            return;
        }
        try {
            VersionInfo info = VersionReader.read(currentProjectFile);
            if (info != null) {
                int curProjectVersion = info.getVersion();
                ArrayList unusedIndexes = new ArrayList();
                for (int i = 0, len = patchedFiles.length; i < len; i++) {
                    VersionInfo vppVersionInfo = VersionReader.read(patchedFiles[i]);
                    if (vppVersionInfo != null) {
                        int versionNr = vppVersionInfo.getVersion();
                        // E.g. with the base at version 5 and rebuilt files at versions 4, 5 and
                        // 6, indexes 0 and 1 are dropped, and only the version 6 file and its
                        // staged partner stay; a file whose version cannot be read is kept.
                        if (versionNr <= curProjectVersion) {
                            unusedIndexes.add(new Integer(i));
                        }
                    }
                }
                if (!unusedIndexes.isEmpty()) {
                    ArrayList usedFiles = new ArrayList();
                    ArrayList usedSelected = new ArrayList();
                    for (int i = 0, len = patchedFiles.length; i < len; i++) {
                        if (unusedIndexes.indexOf(new Integer(i)) == -1) {
                            usedFiles.add(patchedFiles[i]);
                            usedSelected.add(selectedFiles[i]);
                        }
                    }
                    up.setChildren((File[]) usedFiles.toArray(new File[usedFiles.size()]));
                    up.setStaged((File[]) usedSelected.toArray(new File[usedSelected.size()]));
                }
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Keeps only children whose stored version equals the revision number at the same index,
     * filtering staged entries in step. E.g. revisions 7 and 8 with children reading 7 and 9 leave
     * only the first pair. Unreadable versions are kept, and exceptions are logged with up left
     * unchanged.
     */
    private static void dropMismatchedFiles(ProjectUpdateResultView up) {
        File[] difFiles = up.getChildren();
        File[] selectedFiles = up.getStaged();
        int[] revisions = up.getRevisions();
        if (difFiles == null || selectedFiles == null || revisions == null) {
            return;
        }
        try {
            ArrayList unusedIndexes = new ArrayList();
            for (int i = 0, len = difFiles.length; i < len; i++) {
                VersionInfo vppVersionInfo = VersionReader.read(difFiles[i]);
                if (vppVersionInfo != null) {
                    int versionNr = vppVersionInfo.getVersion();
                    if (versionNr != revisions[i]) {
                        unusedIndexes.add(new Integer(i));
                    }
                }
            }
            if (!unusedIndexes.isEmpty()) {
                ArrayList usedFiles = new ArrayList();
                ArrayList usedSelected = new ArrayList();
                for (int i = 0, len = difFiles.length; i < len; i++) {
                    if (unusedIndexes.indexOf(new Integer(i)) == -1) {
                        usedFiles.add(difFiles[i]);
                        usedSelected.add(selectedFiles[i]);
                    }
                }
                up.setChildren((File[]) usedFiles.toArray(new File[usedFiles.size()]));
                up.setStaged((File[]) usedSelected.toArray(new File[usedSelected.size()]));
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Logs each node depth-first as "L<depth>.<index>" followed by its property names, then
     * recurses with depth plus one; e.g. the second child of a top-level node, when started at 0,
     * is logged as "L1.1". A null set ends the recursion.
     */
    public static void logProjectTree(DiagramElementSet elements, int lNumber) {
        if (elements == null) {
            return;
        }
        ModelElement2[] lNodes = elements.getNodes();
        if (lNodes != null) {
            for (int i = 0, len = lNodes.length; i < len; i++) {
                ModelElement2 e = lNodes[i];
                Logger.log("L" + lNumber + "." + i + " " + e.toDisplayString());
                ModelProperty[] lProperties = e.getPropertyList().getProperties();
                if (lProperties != null) {
                    for (int j = 0; j < lProperties.length; j++) {
                        ModelProperty p1 = lProperties[j];
                        Logger.log(j + " lProperty " + p1.getName());
                    }
                }
                DiagramElementSet children = e.getChildren();
                logProjectTree(children, lNumber + 1);
            }
        }
    }

    /**
     * Builds from r's base file, its rebuilt revision files and its staged modification archives,
     * with the first project treated as original; a null from buildModel clears r's project.
     */
    private void attachServerModel(ProjectUpdateResult updateResult) {
        updateResult.setProject(buildModel(updateResult.getFile(), updateResult.getChildren(), updateResult.getStaged(), null, true, updateResult));
    }

    /**
     * Creates the model from the first modification archive read against projectFile. It then
     * applies each later archive i against the project file of revision i-1, sharing the link and
     * node maps across steps. Both arrays must be non-empty and of equal length, and projectFile
     * must open; otherwise null is returned. On success the opened archives and the generator's
     * streams are handed to result; on an exception they are closed and null is returned.
     */
    protected static DiagramElementSet buildModel(File projectFile, File[] vppFiles, File[] mmhFiles, ProjectComparator generator, boolean firstProjectIsOrignal, ProjectUpdateResultView result) {
        if (projectFile == null) {
            Logger.log("lOriginalVersionProjectFile null");
            return null;
        }

        if (mmhFiles == null || vppFiles == null) {
            Logger.log("mmh or vpp files null , vpp Files " + vppFiles + " , mmh files " + mmhFiles);
            return null;
        }

        int filesLen = mmhFiles.length;
        if (filesLen != vppFiles.length) {
            Logger.error("file number wrong , mmh " + filesLen + " , vpp " + vppFiles.length);
            return null;
        }

        if (filesLen < 1 || vppFiles.length < 1) {
            Logger.log("length < 1 ");
            return null;
        }
        // build original model, create node link elements
        Logger.log("start create smm");
        ProjectArchive lastPP = new ProjectArchive();
        if (!lastPP.open(projectFile)) {
            lastPP.dispose();
            Logger.error("Invalid projectFile");
            return null;
        }
        Collection lAutoLoadings = new ArrayList();
        try {
            DiagramElementSet firstModel = null;
            // A null generator is replaced by a fresh ProjectComparator.
            if (generator == null) {
                generator = new ProjectComparator();
            }
            HashMap currentLinkMap = new HashMap();
            HashMap currentNodeMap = new HashMap();

            {
                File mmh = mmhFiles[0];
                ModificationsArchive mmhA = new ModificationsArchive(mmh);
                lAutoLoadings.add(mmhA);
                firstModel = generator.createModel(mmhA, mmhA.getRevision(), lastPP, currentLinkMap, currentNodeMap, false, true, firstProjectIsOrignal, null);
            }

            // E.g. with three revisions, archive 1 is applied against vppFiles[0] and archive 2
            // against vppFiles[1]; the last project file is not opened here.
            for (int i = 1; i < filesLen; i++) {
                File oldVpp = vppFiles[i - 1];
                ProjectArchive oldProject = new ProjectArchive();

                try {
                    oldProject.open(oldVpp);
                    File mmh = mmhFiles[i];
                    ModificationsArchive mmhA = new ModificationsArchive(mmh);
                    lAutoLoadings.add(mmhA);
                    generator.applyChanges(firstModel, mmhA, null, oldProject, currentLinkMap, currentNodeMap, true, firstProjectIsOrignal, null);
                } finally {
                    oldProject.dispose();
                }

            }
            Logger.log("end " + firstModel.getNodeCount() + "/" + firstModel.getLinkCount());
            ModificationsArchive[] las = (ModificationsArchive[]) lAutoLoadings.toArray(new ModificationsArchive[lAutoLoadings.size()]);
            result.setResources(las);
            result.setStreams(generator.getStreams());
            return firstModel;
        } catch (Exception e) {
            Logger.log(e);
            for (Object o : lAutoLoadings) {
                ((ModificationsArchive) o).close();
            }
            return null;
        } finally {
            lastPP.dispose();
        }
    }

    /**
     * Build model element
     */
    private DiagramElementSet createMergedModel(Project2 project, ProjectUpdateResult project1) {
        // r's base file serves as the original version and r's current project as the server
        // model.
        return mergeWithOriginal(project, project1.getFile(), project1.getProject());
    }

    /**
     * Exports the local changes to a temporary archive and builds them over
     * originalVersionProject, then merges with serverModel. Returns null on any failure. The
     * temporary file and the original version's archive are always released.
     */
    protected static DiagramElementSet mergeWithOriginal(Project2 project, File originalVersionProject, final DiagramElementSet serverModel) {
        if (serverModel == null) {
            return null;
        }
        File tempFile = null;
        ProjectArchive original = null;
        ModificationsArchive mm = null;
        String[] messages = new String[1];
        try {
            tempFile = File.createTempFile("vptw", "mmr");
            // The local project's changes are written to tempFile, and a null archive ends the
            // merge with null.
            mm = ModelChangesExporter.writeModificationsArchive(project, messages, tempFile);
            if (mm == null) {
                return null;
            }
            File currentVpp = originalVersionProject;
            if (currentVpp == null) {
                Logger.error(" Original Version Project null ");
                return null;
            }

            // the original version is a project archive, read as the update's server model is (buildModel)
            original = new ProjectArchive();
            original.open(currentVpp);
            HashMap currentLinkMap = new HashMap();
            HashMap currentNodeMap = new HashMap();
            ProjectComparator currentGenerator = new ProjectComparator();
            // Built the same way as the first step of buildModel, with -1 as the revision and the
            // original version taken as original.
            DiagramElementSet currentModel = currentGenerator.createModel(mm, -1, original, currentLinkMap, currentNodeMap, false, true, true, null);
            return currentGenerator.merge(currentModel, serverModel, true, currentModel, serverModel);
        } catch (Exception e) {
            Logger.error("cannot merge");
            Logger.log(e);
            return null;
        } finally {
            if (mm != null) {
                mm.close();
            }
            if (original != null) {
                original.dispose();
            }
            if (tempFile != null) {
                tempFile.delete();
            }
        }
    }

}
