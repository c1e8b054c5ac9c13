/*
 * Copies a repository's local file into a "workingcopies" folder beside it as a temp file, then
 * either renames that copy into a named archive or deletes it. startBackup must succeed first,
 * since it sets the repository, the starting flags and the temp file that archiveTempCopy and
 * discardTempCopy use. After archiving, WorkingCopyFilter picks out this repository's archives,
 * and WorkingCopyAgeComparator sorts them so that only keepCount are kept. keepCount is read once,
 * when the class loads, from "tw.prop" in the current working directory; if it is missing or
 * unreadable the count falls back to 3.
 */
package app.sync2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Properties;

import app.db.GzCompressor;
import app.util.Logger;
import teamwork.ui.ProjectItem;

public class WorkingCopyBackup {
    private static final String workingCopiesDirName = "workingcopies";
    private static final String tempFileName = "temp.vpp";
    private static final String propertiesFileName = "tw.prop";
    private static final String keepCountProperty = "tw.numberOfWorkingCopiesKeep";
    private static final int defaultKeepCount = 3;

    /**
     * Shared by all instances and set only by the static initializer.
     */
    private static int keepCount = defaultKeepCount;

    static {
        FileInputStream fis = null;
        try {
            File propFile = new File(propertiesFileName);
            if (propFile.exists()) {
                fis = new FileInputStream(propFile);
                Properties properties = new Properties();
                properties.load(fis);
                Object kCountProperty = properties.get(keepCountProperty);
                if (kCountProperty != null) {
                    // A value that does not parse throws, and the catch below restores the
                    // default.
                    keepCount = Integer.parseInt(kCountProperty.toString().trim());
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
            keepCount = defaultKeepCount;
        } finally {
            if (fis != null) try {
                fis.close();
            } catch (IOException e) {
                Logger.logException(e);
            }
        }
    }

    ProjectItem repository;
    private int revision;
    private File tempFile;

    public boolean startBackup(ProjectItem repository) {
        this.repository = repository;
        // The flags at the start are stored so the archive name can hold both the start and the
        // end value.
        revision = repository.getFlags();
        String path = repository.getLocalPath();
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                File dir = new File(file.getParent(), workingCopiesDirName);
                dir.mkdirs();
                File copyFile = new File(dir, tempFileName);

                //noinspection ResultOfMethodCallIgnored
                copyFile.delete();
                if (!copyFile.exists()) {
                    GzCompressor.copyFile(file, copyFile);
                    // Success is judged only by the copy's existence afterwards, and tempFile is
                    // set only in that case.
                    if (copyFile.exists()) {
                        tempFile = copyFile;
                        return true;
                    }
                } else {
                    Logger.logWarning("pre back up working copy fialied , temp file already exist : " + copyFile);
                }
            }
        }
        // Returns false for a null path or a missing file, though repository and revision have
        // already been set.
        return false;
    }


    /**
     * The archive is named from the base name, the start flags, the current flags and the category
     * if there is one; for example base "model", flags 5 then 7, and category "main" give
     * "model.vpp_work_5_7_main".
     */
    public void archiveTempCopy() {
        File parent = tempFile.getParentFile();
        String fileName = repository.getBaseName() + ".vpp_work_" + revision + "_" + repository.getFlags();
        String alias = repository.getCategory();
        if (alias != null) {
            fileName += "_" + alias;
        }
        File copy = new File(parent, fileName);
        // If the rename fails, the temp file stays and no pruning happens.
        if (tempFile.renameTo(copy)) {
            File[] files = parent.listFiles(new WorkingCopyFilter(this));
            if (files.length > keepCount) {
                Arrays.sort(files, new WorkingCopyAgeComparator(this));
                // Example: with keepCount 3 and five archives, the sorted entries at indexes 3 and
                // 4 are deleted.
                for (int i = keepCount, s = files.length; i < s; i++) {
                    files[i].delete();
                }
            }
        }
    }

    /** Ends the backup of a commit that ran its course: the temporary copy is no longer needed. */
    public void cleanup() {
        discardTempCopy();
    }

    /**
     * Does nothing when startBackup never produced a temp file; tempFile is not cleared, so a
     * later call tries the delete again.
     */
    public void discardTempCopy() {
        if (tempFile != null)
            tempFile.delete();
    }

}
