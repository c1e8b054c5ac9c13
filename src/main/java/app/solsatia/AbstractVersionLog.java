/*
 * Gives project services shared handling of stored version files: a renaming helper, loading a
 * check-in log and reading a project hash. Subclasses locate the files in findLogFiles and
 * findCvsFile. Each of these receives a temporary location, which is deleted once the read ends,
 * whatever the outcome.
 */
package app.solsatia;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;

import app.checkin.serial.CheckinLog2;
import app.checkin.serial.RevisionItem2;
import app.tree5.FileUtils;
import app.files.ModificationsArchive;
import app.teamwork2.ModelLoader;
import app.util.Logger;

public abstract class AbstractVersionLog implements ProjectServices {
    /**
     * Renames base.ext to its versioned name in the same directory and returns the new file, or
     * null when the original is missing or the rename fails.
     */
    protected File renameVersionFile(File directory, String baseName, String extension, int version) {
        File original = new File(directory, baseName + "." + extension);
        if (!original.exists()) {
            return null;
        }
        File versioned = new File(directory, versionedName(baseName, extension, version));
        if (original.renameTo(versioned)) {
            return versioned;
        }
        return null;
    }

    /**
     * For example, model, xml and 3 give model.v3.xml.
     */
    protected String versionedName(String baseName, String extension, int version) {
        return baseName + ".v" + version + "." + extension;
    }

    public CheckinLog2 loadCheckinLog(RevisionItem2 projectInfo, int version, boolean includeTests, boolean includeStatechart, boolean includeProperties, boolean includeDomains, boolean includeRequirements, boolean includeUseCases) {
        File tempDir = FileUtils.createTempFile("tw_checkinlog", false);
        CheckinLog2 log = null;
        try {
            // The subclass must return at least two files: the archive first and its metadata
            // second.
            File[] files = findLogFiles(projectInfo, tempDir, version);
            File[] resources = files;
            File archiveFile = files[0];
            File metadataFile = resources[1];
            // Missing files give an empty log, while an exception gives null after it is logged.
            if (!archiveFile.exists() || !metadataFile.exists()) {
                return new CheckinLog2();
            }

            String metadataPath = metadataFile.getAbsolutePath();
            log = new ModelLoader().loadModel(archiveFile, metadataPath, version, includeTests, includeStatechart, includeProperties, includeDomains, includeRequirements, includeUseCases);
        } catch (Exception e) {
            Logger.logException(e);
        } finally {
            FileUtils.deleteRecursively(tempDir, (FileFilter) null);
        }

        return log;
    }

    /**
     * Files are expected under tempDir, which loadCheckinLog deletes afterwards.
     */
    protected abstract File[] findLogFiles(RevisionItem2 projectInfo, File tempDir, int version);

    public void onVersionChanged(int oldVersion, RevisionItem2 newVersion) {
    }

    public String readCvsInfo(RevisionItem2 projectInfo) {
        // Revisions below 1 return null without creating a temporary directory.
        if (projectInfo.getRevisionNumber() < 1) {
            return null;
        }
        File tempDir = FileUtils.createTempDirectory("tw_cvs_GPH");
        try {
            File archiveFile = findCvsFile(projectInfo, tempDir);
            // No file, or a file that doesn't exist, means no hash, returned as null.
            if (archiveFile == null || !archiveFile.exists()) {
                return null;
            }
            ModificationsArchive archive = new ModificationsArchive(archiveFile);
            try {
                return archive.getProjectHash();
            } finally {
                // Runs even if getProjectHash throws, so the archive is always closed.
                archive.close();
            }
        } catch (IOException e) {
            Logger.logException(e);
        } finally {
            FileUtils.deleteRecursively(tempDir, (FileFilter) null);
        }

        return null;
    }

    protected abstract File findCvsFile(RevisionItem2 projectInfo, File tempDir);
}
