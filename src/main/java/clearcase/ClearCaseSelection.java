package clearcase;

import app.checkin.serial.SyncPatternRequest;

/**
 * Request holding a directory and a file name relative to it.
 */
public class ClearCaseSelection extends SyncPatternRequest {
    /** File name relative to the directory. */
    private String fileName;
    /**
     * Set by the lister to the working directory; read back through getDirectory2.
     */
    private String directory;

    /** @return the file name relative to the directory */
    public String getFileName() {
        return fileName;
    }
    /** @param f the file name relative to the directory */
    public void setFileName(String f) {
        this.fileName = f;
    }
    /** @return this folder's name or path */
    public String getDirectory2() {
        return directory;
    }
    /** @param f this folder's name or path */
    public void setDirectory(String f) {
        this.directory = f;
    }
}
