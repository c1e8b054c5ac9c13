/*
 * Holds a project as returned by the server: a version number, an optional error message, and an
 * InputStream or a File with its data. close() closes only the stream and logs any IOException at
 * debug level. It leaves the field set, so getStream() afterwards still returns the closed stream.
 */
package app.checkin.serial;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import app.util.Logger;

/**
 * Represents information about a project from the server.
 *
 */
public class ProjectInfo {
    private InputStream stream;
    private int version;
    private String errorMessage;
    private File file;

    public ProjectInfo() {
    }

    public InputStream getStream() {
        return stream;
    }

    public int getVersion() {
        return version;
    }

    public void setStream(InputStream stream) {
        this.stream = stream;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void close() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException ex) {
            Logger.debug(ex);
        }
    }

    public void setErrorMessage(String s) {
        this.errorMessage = s;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
