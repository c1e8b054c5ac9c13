/*
 * Filter for clearing a checkout folder: it accepts only non-directory paths for which the
 * provider's isCvsDirectory check returns true.
 */
package app.cvs.provider;

import java.io.File;
import java.io.FileFilter;

class NonDirectoryFilter implements FileFilter {
    final CvsProvider provider;

    NonDirectoryFilter(CvsProvider provider) {
        this.provider = provider;
    }

    @Override
    public boolean accept(File pathname) {
        return !pathname.isDirectory() && provider.environment.isCvsDirectory(pathname);
    }
}
