/*
 * Implements SyncProvider on a CVS environment. It exports a project's vpp file at a file version,
 * computes revision numbers, commits a new vpp with its mmh, dif and optional gc companions, and
 * fetches a dif file. commit writes the files into the working copy, adds any that are new,
 * commits the container folder with the comment, then tags each file with a tag built from the
 * file version and revision. Methods that read CVS details cast the item to FileEntry, while
 * computeRevision returns 0 for other item types.
 */
package vcs.sync;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import app.checkin.serial.CommitUpdateResult;
import app.checkin.serial.ProjectUpdateResult;
import app.checkin.serial.RevisionItem2;
import app.cvs.CvsRoot;
import app.cvs.CvsTagNames;
import app.cvs.provider.CvsProvider2;
import app.tree5.FileUtils;
import cvs.entry.FileEntry;
import app.util.Logger;

public class CvsSyncProvider extends CvsHandlerBase implements SyncProvider {
    public CvsSyncProvider(CvsProvider2 environment) {
        super(environment);
    }

    /**
     * Returns an open stream on <project>.vpp exported to a fresh temp directory, or null when the
     * export fails or the file is missing. The caller must close the stream. The error array is
     * not filled here.
     */
    public InputStream exportFile(RevisionItem2 item, String[] error) {
        final FileEntry info = (FileEntry) item;
        CvsRoot rootEntry = info.getLocation();
        final String workingDirectory = info.getDirectory();
        final File tempDir = FileUtils.createTempDirectory("tw_cvs_CPAUP");
        if (environment.exportProject(rootEntry, workingDirectory, info.getProjectName(), tempDir, info.getFileVersion())) {
            final File vpp_ = new File(tempDir, item.getProjectName() + ".vpp");
            vpp_.deleteOnExit();
            try {
                return new FileInputStream(vpp_);
            } catch (FileNotFoundException e) {
                Logger.logException(e);
            }
        } else {
            Logger.error("export fail");
        }
        return null;
    }

    /**
     * A server result takes precedence over the item's own number; for example, a server vpp
     * revision of 7 gives 8.
     */
    public int nextRevision(RevisionItem2 item, ProjectUpdateResult updateResult) {
        return updateResult != null ? updateResult.getVppRevision() + 1 : item.getRevisionNumber() + 1;
    }

    public int resolveRevision(RevisionItem2 item, String vpp) {
        return computeRevision(environment, item, vpp);
    }

    public static int computeRevision(CvsProvider2 environment, RevisionItem2 item, String vpp) {
        int revisionNumber = 0;
        if (item instanceof FileEntry) {
            FileEntry fileEntry = (FileEntry) item;
            File vppFile = environment.getVppFile(new File(vpp), fileEntry.getProjectName());
            revisionNumber = environment.getRevisionNumber(fileEntry.getLocation(), vppFile.getAbsolutePath(), fileEntry.getFileVersion());
        }
        return revisionNumber;
    }

    /**
     * Every twentieth revision is a checkpoint: 0, 20 and 40 are, 21 is not. projectName is
     * ignored.
     */
    public boolean isCheckpoint(int revisionNumber, String projectName) {
        return revisionNumber % 20 == 0;
    }

    /**
     * Returns null when adding a new file or tagging vpp, mmh or dif fails. When the commit step
     * reports an error, it returns a result carrying that message; on success it returns an empty
     * result. The revision argument only feeds the tag.
     */
    public CommitUpdateResult commit(File originalvpp, File workingDirectory, File vpp, RevisionItem2 item, String comment, int revision, File dif, File gc, boolean autoResolveRevision) {
        FileEntry info = (FileEntry) item;
        CvsRoot rootEntry = info.getLocation();
        final String localDirectory = info.getDirectory();
        final String fileVersion = info.getFileVersion();
        final String projectName = item.getProjectName();

        File vppCommit = environment.getVppFile(workingDirectory, projectName);
        File mmhCommit = environment.getMmhFile(workingDirectory, projectName);
        File difCommit = environment.getDifFile(workingDirectory, projectName);
        File gcCommit = environment.getFileWithExt(workingDirectory, projectName, "gc");

        File vppContainerDirectory = vppCommit.getParentFile();
        final String vppContainer = vppContainerDirectory.getAbsolutePath();
        File prop = environment.getFileWithExt(workingDirectory, projectName, "prop");
        boolean prop_isReadonly = false;
        File bk = null;
        // The prop file is moved to a temp backup before the commit files are written and put back
        // afterwards. If isCvsDirectory was false for it, checkoutFolder runs on it after the
        // restore.
        if (prop.exists()) {
            prop_isReadonly = !environment.isCvsDirectory(prop);
            try {
                bk = File.createTempFile("vptw_cmprop", "tmp");
                bk.deleteOnExit();
                FileUtils.copyFile(prop, bk);
                prop.delete();
            } catch (IOException e) {
                Logger.logException(e);
            }
        }

        if (!environment.checkFolder(vppContainer, fileVersion)) {
        }
        // Existence is checked before the copies below create the files, so only files absent
        // beforehand are added to CVS.
        boolean mmh_isAdd = !mmhCommit.exists();
        boolean dif_isAdd = !difCommit.exists();
        boolean gc_isAdd = !gcCommit.exists();

        FileUtils.copyFile(vpp, vppCommit);
        // The original vpp is stored as the mmh file.
        FileUtils.copyFile(originalvpp, mmhCommit);
        FileUtils.copyFile(dif, difCommit);
        if (gc != null) {
            FileUtils.copyFile(gc, gcCommit);
        }

        if (mmh_isAdd) {
            if (!environment.updateFolder(rootEntry, mmhCommit)) {
                Logger.error("addBinary fail mmh");
                return null;
            }
        }
        if (dif_isAdd) {
            if (!environment.updateFolder(rootEntry, difCommit)) {
                Logger.error("addBinary fail dif ");
                return null;
            }
        }
        // A gc file absent before the copy exists now only if gc was supplied, so no add is tried
        // without one.
        if (gc_isAdd) {
            if (gcCommit.exists()) {
                if (!environment.updateFolder(rootEntry, gcCommit)) {
                    Logger.error("addBinary fail gc ");
                    return null;
                }
            }
        }

        if (bk != null) {
            FileUtils.copyFile(bk, prop);
            bk.delete();
        }
        if (prop_isReadonly) {
            environment.checkoutFolder(rootEntry, prop);
        }

        // readCvsEntry gets the container folder and the comment, and a non-null return is treated
        // as the commit error text.
        String commitError = environment.readCvsEntry(vppContainer, comment);
        if (commitError != null) {
            Logger.error("Commit fail");
            CommitUpdateResult cmr = new CommitUpdateResult();
            cmr.setCommitMessage(commitError);
            return cmr;
        }
        final String tag = CvsTagNames.buildTag(fileVersion, revision);
        if (!environment.addFile(rootEntry, vppCommit, tag)) {
            Logger.error("vpp setTag fail");
            return null;
        }
        if (!environment.addFile(rootEntry, mmhCommit, tag)) {
            Logger.error("mmh setTag fail");
            return null;
        }
        if (!environment.addFile(rootEntry, difCommit, tag)) {
            Logger.error("dif setTag fail");
            return null;
        }
        // A failure to tag gc is only logged and does not stop the commit, unlike vpp, mmh and
        // dif.
        if (gcCommit.exists()) {
            if (!environment.addFile(rootEntry, gcCommit, tag)) {
                Logger.error("gc setTag fail");
            }
        }
        environment.updateFolderContent(rootEntry, localDirectory, vppCommit);

        FileUtils.copyFile(vpp, workingDirectory);
        return new CommitUpdateResult();
    }

    /**
     * Exports <project>.dif at the item's file version into a temp directory and returns it, with
     * the directory scheduled for deletion at exit. On export failure or a missing file, the
     * directory is deleted at once and null is returned. An exception is logged and also yields
     * null.
     */
    public File getDiffFile(RevisionItem2 item) {
        try {
            FileEntry info = (FileEntry) item;
            CvsRoot rootEntry = info.getLocation();
            String localDirectory = info.getDirectory();
            String fileVersion = info.getFileVersion();
            String projectName = item.getProjectName();

            File tmp = FileUtils.createTempDirectory("vptw_cvs_gl_dif");
            if (environment.exportProjectFile(rootEntry, localDirectory, projectName, tmp, fileVersion, "dif")) {
                File file = new File(tmp, projectName + ".dif");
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
