/*
 * Accepts a file exactly when it is a directory.
 */
package app.svn;

import java.io.File;
import java.io.FileFilter;

class SvnDirectoryFilter implements FileFilter {

    final SvnProvider manager;

    SvnDirectoryFilter(SvnProvider provider) {
        manager = provider;
    }

    public boolean accept(File file) {
        return file.isDirectory();
    }
}
