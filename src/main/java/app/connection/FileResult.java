/*
 * Holds a file and a boolean flag in final fields; returned by InviteDialogFactory.createResult.
 */
package app.connection;

import java.io.File;

public class FileResult {

    public final File file;

    public final boolean flag;

    public FileResult(final File file, final boolean flag) {
        super();
        this.file = file;
        this.flag = flag;
    }
}
