package app.checkin.serial;

import app.checkin.ChangeEntry;
import app.checkin.DiagramElementSet;
import app.files.FileBackedInputStream;
import java.io.InputStream;

/**
 * Removes the temporary files behind the old, new and merged streams of a project's entries once
 * an export of them is released.
 */
class TempFiles {

    private TempFiles() {
    }

    static void cleanup(DiagramElementSet project) {
        ChangeEntry[] entries = project == null ? null : project.getLinks();
        if (entries == null) {
            return;
        }
        for (ChangeEntry entry : entries) {
            delete(entry.getOldStream());
            delete(entry.getNewStream());
            delete(entry.getMergedStream());
        }
    }

    private static void delete(InputStream stream) {
        if (stream instanceof FileBackedInputStream) {
            ((FileBackedInputStream) stream).deleteFile();
        }
    }
}
