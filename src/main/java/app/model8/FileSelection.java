/*
 * Selection of files with an optional source file, a label and a hidden flag. The files array is
 * held by reference, and the source file can be removed from disk through FileUtils.
 */
package app.model8;

import java.io.File;
import java.io.FileFilter;

import app.db.FileUtils;

public class FileSelection extends BaseItem {
    private File[] files;
    private File sourceFile;
    private String label;
    private boolean hidden;

    public File[] getFiles() {
        return files;
    }

    public void setFiles(File[] files) {
        this.files = files;
    }

    public void deleteSourceFile() {
        // The null check turns the call into a no-op when no source file was set. The field keeps
        // its reference afterwards, so a second call passes the same file to FileUtils again.
        if (sourceFile != null) {
            FileUtils.delete(sourceFile, (FileFilter) null);
        }
    }

    public File getSourceFile() {
        return sourceFile;
    }

    public void setSourceFile(File sourceFile) {
        this.sourceFile = sourceFile;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /** Whether the server answered with the patterns: its success flag, which the reader sets as enabled. */
    public boolean isAvailable() {
        return isEnabled();
    }
}
