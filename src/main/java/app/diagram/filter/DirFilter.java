package app.diagram.filter;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the folders of a listing.
 */
public class DirFilter implements FileFilter {

    public boolean accept(File file) {
        return file.isDirectory();
    }
}
