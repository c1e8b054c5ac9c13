/*
 * Hides every name that FileSyncManager reports as ignored, whatever its directory.
 */
package app.filetree2;

import java.io.File;
import java.io.FilenameFilter;

final class VisibleFileFilter implements FilenameFilter {

    public boolean accept(final File file, final String name) {
        return !FileSyncManager.isIgnoredName(name);
    }
}
