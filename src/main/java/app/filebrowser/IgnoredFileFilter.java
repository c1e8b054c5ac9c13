/*
 * Filename filter that keeps each entry whose name FileOperations does not mark as ignored.
 */
package app.filebrowser;

import java.io.File;
import java.io.FilenameFilter;

import app.sync2.FileOperations;

final class IgnoredFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        return !FileOperations.isIgnoredName(name);
    }
}
