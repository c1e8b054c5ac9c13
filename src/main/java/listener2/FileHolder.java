package listener2;

import java.io.File;

/**
 * Class for holding the file handle
 */
public class FileHolder {
    /**
     * Stays null until setFile is called.
     */
    private File file;

    /**
     * Sets the value of file
     * @param file The file to set.
     */
    public void setFile(File file) {
        this.file = file;
    }

    /**
     * Returns the handle of the requested file
     * @return File
     */
    public File getFile() {
        return file;
    }
}
