package app.codesync4;

import java.io.File;
import java.io.FileFilter;

/**
 * Made to filter out SVN directories from file list.
 *
 */
public class SvnFilter implements FileFilter {

    public boolean accept(File pathname) {
        // Only directories named exactly ".svn" are rejected; files of that name pass.
        if ((pathname.isDirectory()) && (pathname.getName().equals(".svn"))) //$NON-NLS-1$
        {
            return false; // Do not include these directories
        } else {
            return true;
        }
    }
}
