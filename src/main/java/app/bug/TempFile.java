package app.bug;

import java.io.File;

import app.model8.BaseItem;

/**
 * A file that can be deleted on request when marked for deletion.
 */
public class TempFile extends BaseItem {
    private File file;
    private boolean deleteOnClose;

    public File getFile() {
        return file;
    }

    public void setFile(File file, boolean deleteOnClose) {
        this.file = file;
        this.deleteOnClose = deleteOnClose;
    }

    /**
     * Deletes only when marked for deletion; clearing the reference makes repeated calls do
     * nothing.
     */
    public void deleteFile() {
        if (deleteOnClose && file != null) {
            file.delete();
            file = null;
        }
    }
}
