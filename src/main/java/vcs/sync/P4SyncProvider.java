/*
 * Implements SyncProvider over Perforce through the inherited server object: export of a project's
 * vpp file, revision resolution, commit of vpp with mmh, dif, gc and prop companions, and fetching
 * of a dif file. commit opens the depot path for edit and records hasChanges for each companion.
 * It moves vpp and the companions with a true result into the container, overwrites all files,
 * then runs diffFiles on the rest. Finally it calls lockFile with the comment, and that call
 * decides the result.
 */
package vcs.sync;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import app.checkin.serial.CommitUpdateResult;
import app.checkin.serial.ProjectUpdateResult;
import app.checkin.serial.RevisionItem2;
import app.tree5.FileUtils;
import app.perforce.model.RevisionEntry;
import perforce.PerforceVcs;
import app.util.Logger;
import vcs.perforce.PerforceConnection;

public class P4SyncProvider extends ProviderBase implements SyncProvider {
    public P4SyncProvider(PerforceVcs environment) {
        super(environment);
    }

    /**
     * The item must be a RevisionEntry; the vpp path is handed to integrateEntry.
     */
    public int resolveRevision(RevisionItem2 item, String vpp) {
        final RevisionEntry revisionEntry = (RevisionEntry) item;
        return server.integrateEntry(revisionEntry, vpp);
    }

    /**
     * Same rule as the CVS provider: the server vpp revision plus one when a result is given,
     * otherwise the item's revision plus one.
     */
    public int nextRevision(RevisionItem2 item, ProjectUpdateResult updateResult) {
        return updateResult != null ? updateResult.getVppRevision() + 1 : item.getRevisionNumber() + 1;
    }

    /**
     * The depot path is exported into a fresh temp directory and <project>.vpp is opened there,
     * with the error array passed on to server.exportFile. On export failure, the directory is
     * deleted and null is returned.
     */
    public InputStream exportFile(RevisionItem2 item, String[] error) {
        final RevisionEntry entry = (RevisionEntry) item;
        PerforceConnection location = entry.getServer();
        final String repositoryPath = entry.getDepotPath();
        File tempDir = FileUtils.createTempDirectory("tw_p4_CPAUP");
        tempDir.deleteOnExit();
        if (server.exportFile(location, repositoryPath, entry.getProjectName(), tempDir, error)) {
            File vpp_ = new File(tempDir, item.getProjectName() + ".vpp");
            vpp_.deleteOnExit();
            try {
                return new FileInputStream(vpp_);
            } catch (FileNotFoundException e) {
                Logger.logException(e);
            }
        } else {
            FileUtils.deleteRecursively(tempDir, (FileFilter) null);
            Logger.error("export fail");
        }
        return null;
    }

    public CommitUpdateResult commit(File originalvpp, File workingDirectory, File vpp, RevisionItem2 item, String comment, int r, File dif, File gc, boolean autoResolveRevision) {

        File vppCommit;
        File mmhCommit;

        File difCommit;

        File gcCommit;
        File prop;
        boolean prop_isExist;
        File bk;
        // An empty or blank comment is replaced, so the submit always carries text.
        if (comment == null || comment.trim().equals("")) {
            comment = "Commit.";
        }
        RevisionEntry entry = (RevisionEntry) item;
        String projectName = entry.getProjectName();
        PerforceConnection location = entry.getServer();
        String clientPath = entry.getClientPath();
        String repositoryPath = entry.getDepotPath();
        String localPath = entry.getLocalPath();
        File repositoryVppDir = server.getWorkingDir(workingDirectory);

        vppCommit = server.getVppFile(workingDirectory, projectName);
        mmhCommit = server.getMmhFile(workingDirectory, projectName);
        difCommit = server.getDifFile(workingDirectory, projectName);
        gcCommit = server.getFileWithExt(workingDirectory, projectName, "gc");

        prop = server.getFileWithExt(workingDirectory, projectName, "prop");
        prop_isExist = false;
        bk = null;
        // The prop content is backed up before its file may be moved and rewritten, and it is
        // restored after the new files are copied. If the backup fails, the partial temp file is
        // deleted and no restore happens.
        if (prop.exists()) {
            prop_isExist = true;
            try {
                bk = File.createTempFile("vptw_p4_cmprop", "tmp");
                FileUtils.copyFile(prop, bk);
            } catch (Exception e) {
                Logger.logException(e);
                if (bk != null) {
                    bk.delete();
                    bk = null;
                }
            }
        }

        server.editFile(location, repositoryPath, clientPath);
        // hasChanges decides each companion's path: true leads to moveFileTo before the copy,
        // false to diffFiles after it. When gc is null its flag is false, so gcCommit still goes
        // through moveFileTo. prop is checked only when it exists.
        boolean mmh_isDirty1 = !server.hasChanges(location, repositoryVppDir.getAbsolutePath(), entry.getClientPath(), mmhCommit.getAbsolutePath());
        boolean dif_isDirty1 = !server.hasChanges(location, repositoryVppDir.getAbsolutePath(), entry.getClientPath(), difCommit.getAbsolutePath());
        boolean gc_isDirty1 = gc != null && !server.hasChanges(location, repositoryVppDir.getAbsolutePath(), entry.getClientPath(), gcCommit.getAbsolutePath());
        boolean prop_isDirty1 = prop_isExist && !server.hasChanges(location, repositoryVppDir.getAbsolutePath(), entry.getClientPath(), prop.getAbsolutePath());

        String container = repositoryVppDir.getAbsolutePath();

        // vpp is moved unconditionally, before any content is overwritten.
        server.moveFileTo(location, vppCommit.getAbsolutePath(), clientPath, container);
        if (!mmh_isDirty1) {
            server.moveFileTo(location, mmhCommit.getAbsolutePath(), clientPath, container);
        }
        if (!dif_isDirty1) {
            server.moveFileTo(location, difCommit.getAbsolutePath(), clientPath, container);
        }
        if (!gc_isDirty1) {
            server.moveFileTo(location, gcCommit.getAbsolutePath(), clientPath, container);
        }
        if (prop_isExist && !prop_isDirty1) {
            server.moveFileTo(location, prop.getAbsolutePath(), clientPath, container);
        }

        // As in the CVS provider, the original vpp becomes the mmh file.
        FileUtils.copyFile(vpp, vppCommit);
        FileUtils.copyFile(originalvpp, mmhCommit);
        FileUtils.copyFile(dif, difCommit);
        if (gc != null) {
            FileUtils.copyFile(gc, gcCommit);
        }
        if (prop_isExist && bk != null && bk.exists()) {
            FileUtils.copyFile(bk, prop);
            bk.delete();
        }

        if (mmh_isDirty1) {
            server.diffFiles(location, container, entry.getClientPath(), mmhCommit.getAbsolutePath());
        }
        if (dif_isDirty1) {
            server.diffFiles(location, container, entry.getClientPath(), difCommit.getAbsolutePath());
        }
        if (gc_isDirty1) {
            server.diffFiles(location, container, entry.getClientPath(), gcCommit.getAbsolutePath());
        }
        if (prop_isExist && prop_isDirty1) {
            server.diffFiles(location, container, entry.getClientPath(), prop.getAbsolutePath());
        }
        CommitUpdateResult commitResult = new CommitUpdateResult();
        // Only lockFile's outcome shapes the result. Failure sets the message "Submit fail.", and
        // success copies vpp onto workingDirectory; earlier steps report nothing.
        if (!server.lockFile(location, clientPath, comment)) {
            commitResult.setCommitMessage("Submit fail.");
        } else {
            FileUtils.copyFile(vpp, workingDirectory);
        }
        return commitResult;
    }

    /**
     * Every twentieth revision is a checkpoint; projectId is ignored.
     */
    public boolean isCheckpoint(int r, String projectId) {
        return r % 20 == 0;
    }

    /**
     * Exports <project>.dif with revision argument -1 into a temp directory. A found file keeps
     * the directory until exit; otherwise the directory is deleted and null is returned.
     */
    public File getDiffFile(RevisionItem2 item) {
        try {
            RevisionEntry entry = (RevisionEntry) item;
            String projectId = entry.getProjectName();
            PerforceConnection location = entry.getServer();
            String repositoryPath = entry.getDepotPath();

            File tmp = FileUtils.createTempDirectory("vptw_cvs_gl_dif");
            String difFileName = projectId + ".dif";
            if (server.exportFileAt(location, repositoryPath, difFileName, tmp, -1)) {
                File file = new File(tmp, difFileName);
                if (file.exists()) {
                    FileUtils.deleteOnExitRecursively(tmp);
                    return file;
                }
            }
            FileUtils.deleteRecursively(tmp, (FileFilter) null);
        } catch (Exception e) {
            Logger.logException(e);
        }
        return null;
    }
}
