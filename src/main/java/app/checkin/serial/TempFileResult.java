/*
 * After cleanup, getTempFile returns null while getTempDir still returns the removed directory, so
 * a second call repeats only the directory deletion.
 */
package app.checkin.serial;

import app.tree5.FileUtils;
import java.io.File;
import java.io.FileFilter;

/**
 * Holds a temporary file and a temporary directory that cleanup() removes.
 */
public class TempFileResult extends ServerResult {
    private File tempFile;
    private File tempDir;

    public File getTempFile() {
        return tempFile;
    }

    public void setTempFile(File tempFile) {
        this.tempFile = tempFile;
    }

    public void cleanup() {
        if (tempFile != null) {
            tempFile.delete();
            tempFile = null;
        }
        if (tempDir != null) {
            FileUtils.deleteRecursively(tempDir, (FileFilter) null);
        }
    }

    public File getTempDir() {
        return tempDir;
    }

    public void setTempDir(File tempDir) {
        this.tempDir = tempDir;
    }
}
