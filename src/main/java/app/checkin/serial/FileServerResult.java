package app.checkin.serial;

import java.io.File;

/**
 * Represents a result containing a file, which deleteFile() removes
 * when it was set to be deleted.
 *
 */
public class FileServerResult extends ServerResult {
    private File file;
    private boolean deleteOnClose;

    public File getFile() {
        return file;
    }

    public void setFile(File file, boolean delete) {
        this.file = file;
        this.deleteOnClose = delete;
    }

    /**
     * Clears the field after deleting, so repeat calls do nothing. The delete result is ignored.
     */
    public void deleteFile() {
        if (deleteOnClose && file != null) {
            file.delete();
            file = null;
        }
    }
}
