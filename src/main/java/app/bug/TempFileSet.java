/*
 * Holds a name-to-file map and deletes every file in it on deleteFiles, but only when marked as
 * owning them; afterwards the map is dropped, so a repeated call does nothing. Delete results are
 * not checked.
 */
package app.bug;

import java.io.File;
import java.util.Map;

import app.model8.BaseItem;

/**
 * Set of files that are deleted together when owned by this set.
 */
public class TempFileSet extends BaseItem {

    private Map<String, File> files;
    private boolean ownsFiles;

    public Map<String, File> getFiles() {
        return files;
    }

    public void setFiles(Map<String, File> files) {
        this.files = files;
    }

    public void setOwnsFiles(boolean ownsFiles) {
        this.ownsFiles = ownsFiles;
    }

    public boolean isOwnsFiles() {
        return ownsFiles;
    }

    public void deleteFiles() {
        if (ownsFiles && files != null) {
            for (File file : files.values()) {
                file.delete();
            }
            files = null;
        }
    }
}
