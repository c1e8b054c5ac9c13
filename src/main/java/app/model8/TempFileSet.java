/*
 * Owns a main file and a map of extra files by name, which deleteFiles removes together. The map
 * is held by reference, so entries added to it after setExtraFiles are deleted too.
 */
package app.model8;

import java.io.File;
import java.util.Map;

public class TempFileSet extends BaseItem {
    private File mainFile;
    private Map<String, File> extraFiles;

    public File getMainFile() {
        return mainFile;
    }

    public void setMainFile(File mainFile) {
        this.mainFile = mainFile;
    }

    /** The returned database: the main file. */
    public File getDatabaseFile() {
        return getMainFile();
    }

    public Map<String, File> getExtraFiles() {
        return extraFiles;
    }

    public void setExtraFiles(Map<String, File> extraFiles) {
        this.extraFiles = extraFiles;
    }

    /** Deletes the files, as deleteFiles does. */
    public void dispose() {
        deleteFiles();
    }

    public void deleteFiles() {
        if (mainFile != null) {
            // File.delete reports failure by returning false, and that result is ignored here, so
            // a file that could not be deleted is left without notice.
            mainFile.delete();
        }
        if (extraFiles != null) {
            for (File f : extraFiles.values()) {
                f.delete();
            }
        }
    }
}
