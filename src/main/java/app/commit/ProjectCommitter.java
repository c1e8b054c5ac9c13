/*
 * Commits a local project to a teamwork server by merging the selected local models into a copy of
 * the server's project, writing a record of the local changes and handing both to a subclass's
 * sendFiles. commitProject drives the flow: it decides from the CommitContext whether there is
 * anything to commit, gets the server project as a stream (an update's last file, a local copy, or
 * openServerStream), and copies it into a temp directory. It then merges models into that copy,
 * stamps the copy with the new version, timestamp and author, and saves it. Before sending, it
 * backs up the local change history into a zip beside the project. The subclass supplies server
 * access, sending, local-copy lookup and version numbering, and FileSender calls back into
 * prepareServerNewerFile.
 */
package app.commit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import app.archive.ProjectArchive;
import app.branch.ProgressHandler;
import app.checkin.MergeCommitController;
import app.checkin.ProjectComparator;
import app.checkin.serial.CommitContext;
import app.checkin.serial.CommitUpdateResult;
import app.checkin.serial.ProjectUpdateResult;
import app.filetree2.RevertSettings;
import app.files.ModificationsArchive;
import app.tree5.FileUtils;
import app.i18n.LanguageManager;
import app.projectfile.ProjectFileFixer;
import app.teamwork2.HistoryStore;
import app.vcs.model.RemoteItem;
import app.model.ArchiveModelSource;
import app.dialog.DialogBuilder;
import app.dialog.DialogWindow;
import app.loader.DefinitionLoader;
import app.model.ModelDefinition;
import app.model.ModelCopier;
import app.model.ModelWriter;
import app.version.VersionParser;
import app.model.ModelItem;
import app2.models.ModelResources;
import app.project.DocumentOpenHandler;
import app.project.Project2;
import app.project.ProjectInfo;
import app.project.VersionInfo;
import app.project.ProjectFile;
import app.session.ChangeRecord;
import app.session.Session;
import app2.tasks.ModelMergeTask;
import merge.TreeMerger;
import app.util.Checksums;
import app.util.Logger;
import teamwork.update.ProjectFiles;

public abstract class ProjectCommitter {

    /**
     * Used by openProjectStream as the last source; err is a one-element out-parameter whose first
     * slot, if set, becomes the commit message when the returned stream is null.
     */
    protected abstract InputStream openServerStream(RemoteItem rItem, String[] err);

    /**
     * Called once per commit, with the change record as the first file, the local project, the
     * merged server copy, and the merged flag as force; a null return makes the commit report an
     * invalid server response.
     */
    protected abstract CommitUpdateResult sendFiles(File projectFile, File p,
            File serverFile, RemoteItem rItem,
            TeamworkSettings props, int newVersionNumber,
            File diff, File backEdits, boolean force,
            FileSender svc, RevertSettings rt);

    protected abstract boolean processReply(int sendFileRevision, Counters counters);

    /**
     * openProjectStream only checks whether this returns non-null, to decide if the local project
     * file may stand in for the server's copy.
     */
    protected abstract File resolveLocalCopy(RemoteItem rItem);

    protected abstract int lookupRevision(RemoteItem remoteItem, String user);

    /**
     * Milliseconds since the epoch, taken from the current Calendar instance.
     */
    public static long nowMillis() {
        return Calendar.getInstance().getTime().getTime();
    }

    /**
     * Every failure path returns a fresh result carrying only a commit message; success returns
     * sendFiles's result with locked set to changes and dirty set to dirty.
     */
    public CommitUpdateResult commitProject(Project2 project, CommitContext worker2,
            RemoteItem remoteItem, ProgressHandler h) {
        Logger.debug(" --- Commit project after update project --- ");
        if (h != null) {
            h.setMessage("Merging Project...");
            h.setIndeterminate(false);
            h.setMaximum(100);
        }
        File baseFile = null;
        RevertSettings rt = null;
        boolean changes = true;
        boolean dirty = false;
        // When the context is already merged, no revert tree is used and the server copy is
        // exported from the open project instead of downloaded.
        boolean merged = worker2.isMerged();
        if (!merged) {
            rt = worker2.getProject();
            if (rt != null) {
                // With revert settings present, changes follows hasRevisionZeroOrOne and the tree
                // is merged before anything else is read.
                changes = rt.hasRevisionZeroOrOne();
                dirty = true;
                if (dirty) {
                    new TreeMerger().mergeTree(rt);
                } else {
                    rt = null;
                }
            }
        }

        long timestamp = nowMillis();
        String label = worker2.getAuthor();
        String tag = worker2.getMessage();
        ProjectUpdateResult pt = worker2.getSession();

        String pPath = remoteItem.getLocalPath();
        File projectFile = new File(pPath);
        File serverFile = null;

        int baseVersion = 0;
        MergeCommitController mDiffs = null;
        int newRevisionNumber = 0;

        File diffFile = null;
        File backEdits = null;
        File tmpDir = null;
        worker2.isPending();

        if (changes && !merged) {
            ModelResources res2 = null;
            if (res2 == null) {
                Logger.trace("m2");
                res2 = worker2.getResources();
            }
            // An unmerged commit with no selected model items counts as having no changes, so it
            // goes on only if a revert tree made it dirty.
            if (res2 == null || res2.getItems() == null || res2.getItems().isEmpty()) {
                changes = false;
            }
        }

        // Example: not merged, no revert settings and empty resources give changes=false and
        // dirty=false, so nothing is sent.
        if (!changes && !dirty) {
            CommitUpdateResult result = new CommitUpdateResult();
            result.setCommitMessage("Nothing has changed since the last commit.");
            return result;
        }

        // Outside this block serverFile, baseFile and diffFile stay null and baseVersion stays 0,
        // and sendFiles receives them that way.
        if (changes) {

            if (h != null) {
                h.setMessage(LanguageManager.getInstance().translate("Copying server project..."));
                h.setProgress(5);
            }

            InputStream in = null;
            String[] err = new String[]{null};

            if (!merged) {
                in = openProjectStream(project, pt, remoteItem,
                        err, ProjectFiles.getLocalFile(new File(pPath)).getAbsolutePath());

                // A missing stream ends the commit, preferring the message openServerStream left
                // in err[0] over the generic one.
                if (in == null) {
                    Logger.error("cannot get project");
                    CommitUpdateResult result = new CommitUpdateResult();
                    if (err[0] != null) {
                        result.setCommitMessage(err[0]);
                    } else {
                        result.setCommitMessage("Cannot connect server.");
                    }
                    return result;
                }
            }

            // The temp directory holds the server copy "Project" and, later, the change record
            // "Project.mmh".
            tmpDir = FileUtils.createTempDirectory("tw_commit");
            try {
                serverFile = new File(tmpDir, "Project");
                serverFile.deleteOnExit();
                if (merged) {
                    project.exportTo(serverFile);
                } else {
                    FileUtils.copyToFile(in, serverFile);
                }

            } catch (Exception ex) {
                Logger.exception(ex);
                // A copy failure is only logged here; the exists check below turns it into an
                // error result.
                serverFile = null;
            }

            if (serverFile == null || !serverFile.exists()) {
                String msg = "Copy file failed. Please check vp.log.";
                Logger.warn(msg);
                CommitUpdateResult result = new CommitUpdateResult();
                result.setCommitMessage(msg);
                return result;
            }

            if (h != null) {
                h.setMessage(LanguageManager.getInstance().translate("Reading server project..."));
                h.setProgress(10);
            }
            // the diff file sits beside the project file, with its extension replaced by ".dif"
            String diffFileName = projectFile.getName().substring(0, projectFile.getName().length() - 4) + ".dif";
            // Example: "Demo.vpp" loses its last four characters to give "Demo.dif"; a name
            // shorter than four characters would make substring throw.
            diffFile = new File(projectFile.getParent(), diffFileName);
            ProjectFileFixer.fix(serverFile);

            Project2 mProject = new Project2();

            // The server copy is read together with the diff file and initialized before any
            // models are merged into it.
            ProjectFiles.readProject(mProject, serverFile, diffFile);

            mProject.initialize();

            if (h != null) {
                h.setMessage(LanguageManager.getInstance().translate("Merge models..."));
            }
            if (!merged) {
                // The merge of the selected items into the server copy runs as a ModelMergeTask
                // shown through this dialog.
                DialogWindow dialog = new DialogBuilder().build(h.getOwner(), true);
                List<ModelItem> list = worker2.getResources().getItems();
                ModelItem[] items = list.toArray(new ModelItem[list.size()]);
                dialog.setTask(new ModelMergeTask(mProject, items));
                dialog.showDialog();

                //Copy new files to local folder
                try {
                    // Store files accepted by ProjectComparator.isCopyable are copied into the
                    // merged project, creating any that it lacks; failures are logged and the
                    // commit continues.
                    ProjectFile[] fs = project.getFileStore().getFiles();
                    if (fs != null) {
                        for (ProjectFile f : fs) {
                            String name = f.getName();
                            if (ProjectComparator.isCopyable(name)) {
                                ProjectFile target = mProject.getFileStore().findFile(name);
                                if (target == null) {
                                    target = mProject.getFileStore().addFile(name);
                                }
                                FileUtils.copyBetweenHandles(f, target);
                            }
                        }
                    }
                } catch (Exception ex3) {
                    Logger.exception(ex3);
                }
            }

            newRevisionNumber = project.getProjectInfo().getRevision();
            // The subclass turns the local revision into the version that both the change record
            // and the merged project carry.
            baseVersion = computeVersion(remoteItem, pt, newRevisionNumber);

            // The commit's modification record (the local changes, as the update's
            // ModificationsArchive reads them) is written while the local project is still open,
            // under the version this commit gives the project file; sendFiles gets it as its first file.
            project.getProjectInfo().setVersion(baseVersion);
            baseFile = new File(tmpDir, "Project.mmh");
            ModificationsArchive record = TeamworkCheckinBuilder.writeLocalChanges(project, err, baseFile, null);
            // Without a change record there is nothing to send, so the commit stops here.
            if (record == null) {
                CommitUpdateResult result = new CommitUpdateResult();
                result.setCommitMessage("Cannot commit. Create mmh error.");
                return result;
            }
            // After the record is closed the local project is released and not touched again in
            // this method.
            record.close();
            project.release();

            ProjectInfo pi = mProject.getProjectInfo();
            pi.setVersion(baseVersion);
            pi.setTimestamp(timestamp);
            // The merged project keeps its existing author when the context gives none.
            if (label != null) {
                pi.setAuthor(label);
            }

            if (h != null) {
                h.setProgress(20);
            }

            mProject.markChanged(true);

            new HashMap<>();

            if (h != null) {
                h.setProgress(30);
            }
            // The merged project is written back into the server copy file before its checksum is
            // taken.
            try {
                mProject.save((DocumentOpenHandler) null);
            } catch (Exception ex) {
                Logger.exception(ex);
                CommitUpdateResult result = new CommitUpdateResult();
                result.setCommitMessage("Cannot commit. write vpp error.");
                return result;
            }

            if (h != null) {
                h.setProgress(40);
            }
            try {
                // Only a failure matters here: an IOException while hashing the server copy aborts
                // the commit.
                Checksums.hash(serverFile);
            } catch (IOException ex) {
                Logger.exception(ex);
                CommitUpdateResult cur = new CommitUpdateResult();
                cur.setCommitMessage("Cannot commit. Get hash error.");
                return cur;
            }

            pi.apply();
            pi.flush();
            try {
                // The stream is closed only now, after the server copy has been fully read and
                // saved; a close error is only logged.
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
                Logger.exception(ex);
            }
            mProject.release();

            if (h != null) {
                h.setProgress(50);
            }
        }

        // Declared outside the try so the result survives the cleanup in finally.
        CommitUpdateResult rm;
        try {
            FileSender svc;
            int curVrsNo;
            // Example: with no update result, a context revision of 0 and a local revision of 7,
            // the server revision passed to FileSender is 7.
            if (pt != null) {
                curVrsNo = pt.getVppRevision();
            } else {
                curVrsNo = worker2.getRevisionNumber();
                if (curVrsNo < 1) {
                    curVrsNo = newRevisionNumber;
                }
            }
            // mDiffs is still null here, so FileSender passes null on to prepareServerNewerFile.
            svc = new FileSender(this, remoteItem, pPath, curVrsNo, serverFile, mDiffs);

            if (changes) {
                try {
                    Session savedStream = Session.open(projectFile, true, false, null);
                    try {
                        // The history entry is keyed by the version read from the project entry of
                        // the saved local file.
                        int hrevs = VersionParser.parse(DefinitionLoader.load(savedStream.getProjectEntry().getContent())).getVersion();

                        ChangeRecord[] hh = savedStream.getHistory().getRecords();

                        if (hh != null) {
                            // Example: version 12 gives an entry named "12_" followed by the
                            // current milliseconds, so each commit adds a new entry.
                            String hrevFileName = "" + hrevs + "_" + new Date().getTime();
                            // Uses the same four-character stripping as the diff file, so
                            // "Demo.vpp" gives "Demo.histories".
                            String hFileName = projectFile.getName().substring(0, projectFile.getName().length() - 4) + ".histories";
                            File historyFile = new File(projectFile.getParent(), hFileName);
                            File tempHistory = FileUtils.siblingTempFile(historyFile);
                            // Existing entries are copied into a sibling temp zip first, and the
                            // new entry is appended after them.
                            ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(tempHistory));
                            if (historyFile.exists()) {
                                ZipInputStream zis = new ZipInputStream(new FileInputStream(historyFile));
                                ZipEntry zin = zis.getNextEntry();
                                while (zin != null) {
                                    zos.putNextEntry(new ZipEntry(zin.getName()));
                                    FileUtils.copyStream(zis, zos);
                                    zis.closeEntry();
                                    zos.closeEntry();
                                    zin = zis.getNextEntry();
                                }
                                zis.close();
                            }
                            zos.putNextEntry(new ZipEntry(hrevFileName));
                            // The writer is flushed but not closed, since closing it would close
                            // the zip before its entry and stream are finished.
                            PrintWriter pw = new PrintWriter(zos);
                            for (ChangeRecord record : hh) {
                                // Each line is key, action and value separated by spaces, with the
                                // detail added only for action 'M'; for example key a, action A,
                                // value b gives "a A b".
                                StringBuffer fileRecord = new StringBuffer(record.getKey());
                                fileRecord.append(' ');
                                fileRecord.append(record.getAction());
                                fileRecord.append(' ');
                                fileRecord.append(record.getValue());
                                if (record.getAction() == 'M') {
                                    fileRecord.append(' ');
                                    fileRecord.append(record.getDetail());
                                }
                                pw.println(fileRecord.toString());
                            }
                            pw.flush();
                            zos.closeEntry();
                            zos.close();
                            // If the old history file cannot be deleted, it stays as it was and
                            // the temp zip is left beside it.
                            if (!historyFile.exists()) {
                                tempHistory.renameTo(historyFile);
                            } else if (historyFile.delete()) {
                                tempHistory.renameTo(historyFile);
                            }
                        } else {
                            Logger.debug("Backup local history, lHistoryTempFile null, may perform file only.");
                        }
                    } finally {
                        savedStream.close();
                    }
                } catch (Exception ex) {
                    Logger.error("Error on backup local history");
                    Logger.exception(ex);
                }
            }
            if (h != null) {
                h.setMessage("Sending files...");
            }
            // Settings carry the author as label, the message as tag, the version as count,
            // changes as enabled and dirty as hidden.
            TeamworkSettings tps = new TeamworkSettings();
            tps.setTimestamp(timestamp);
            tps.setLabel(label);
            tps.setTag(tag);
            tps.setCount(baseVersion);
            tps.setEnabled(changes);
            tps.setHidden(dirty);

            rm = sendFiles(baseFile, projectFile, serverFile, remoteItem, tps, baseVersion, diffFile,
                    backEdits, merged, svc, rt);
            if (rm == null) {
                Logger.error("Cannot Send Files To Server");
                CommitUpdateResult result = new CommitUpdateResult();
                result.setCommitMessage("Cannot commit. Server response invalid.");
                return result;
            } else {
                Logger.debug("Sent file to server.");
            }
        } finally {
            // Runs after sendFiles even if it throws; the directory is deleted last, because
            // File.delete fails on a directory that still holds files.
            if(serverFile != null) serverFile.delete();
            if(baseFile != null) baseFile.delete();
            if(diffFile != null) diffFile.delete();
            if(backEdits != null) backEdits.delete();
            if(tmpDir != null) tmpDir.delete();
            if (h != null) {
                h.finish();
            }
        }
        // These flags are set only on the result sendFiles returned.
        rm.setLocked(changes);
        rm.setDirty(dirty);
        return rm;
    }

    /**
     * Tries three sources in order: a copy of the local project file, the update result's last
     * project file, then the server.
     */
    private InputStream openProjectStream(Project2 project, ProjectUpdateResult lspfResult,
            RemoteItem remoteItem, String[] err, String localPath) {
        if (lspfResult == null) {
            try {
                if (localPath != null) {
                    File localProject = new File(localPath);
                    // With no update result, the local file is used only if it exists and the
                    // subclass resolves a local copy; reading happens from a temp copy of it.
                    if (localProject.exists() && resolveLocalCopy(remoteItem) != null) {
                        File refFile = File.createTempFile("vptw_lspf", "");
                        FileUtils.copyFile(localProject, refFile);
                        refFile.deleteOnExit();
                        return new FileInputStream(refFile);
                    }
                }
            } catch (Exception ex) {
                Logger.exception(ex);
            }
        } else {
            File tempX;
            // After an update, the last project file it fetched stands in for the server's copy.
            tempX = lspfResult.getLastVppFile();
            if (tempX != null) {
                try {
                    return new FileInputStream(tempX);
                } catch (FileNotFoundException ex) {
                    Logger.exception(ex);
                }
            }
        }
        // Reached when no other source gave a stream, including after a logged failure above.
        return openServerStream(remoteItem, err);
    }

    /**
     * The returned value becomes the version of the change record and the merged project, and the
     * count in the send settings.
     */
    protected abstract int computeVersion(RemoteItem remoteItem, ProjectUpdateResult pt, int newRevNumber);

    /**
     * Example: newVersion 8 against serverRevision 7 opens p as an archive, rewrites its project
     * definition to version 7, saves the histories and returns a new temp .vpp; with 7 against 7,
     * or on any exception, it returns null. The archive is disposed in every case.
     */
    final File prepareServerNewerFile(RemoteItem remoteItem,
            String projectKey, int serverRevision, File p, MergeCommitController mDiffs, int newVersion) {
        Logger.trace("check CommitFailServerHasNewerVersion " + newVersion + " " + serverRevision);
        if(newVersion > serverRevision) {
            ProjectArchive a = new ProjectArchive();
            try {
                File qp = File.createTempFile("vp_tw_cfshnv", ".vpp");
                qp.deleteOnExit();
                a.openFile(p, false);
                ArchiveModelSource amn = new ArchiveModelSource(a);
                ModelDefinition def = ModelCopier.readDefinition(amn);
                VersionInfo vi = ModelCopier.getVersionInfo(def);
                vi.setVersion(serverRevision);
                ModelWriter.write(vi, def);
                amn.write(def, "project/.project");
                HistoryStore.saveModelHistories(a, mDiffs);
                a.save(qp);
                return qp;
            } catch (Exception ex) {
                Logger.exception(ex);
                return null;
            } finally {
                a.dispose();
            }

        }
        return null;
    }

}
