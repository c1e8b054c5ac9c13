/*
 * Holds the outcome of exporting one version: the target file and an error text, where a non-null
 * error marks a failure.
 */
package clearcase;

import java.io.File;

public class ExportResult {

    private File file;
    private String error;

    public void setFile(File file) {
        this.file = file;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getError() {
        return error;
    }

    public File getFile() {
        return file;
    }
}
