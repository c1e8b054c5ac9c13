/*
 * A java.io.FileFilter that accepts paths ending in a dot plus the extension, ignoring case, and
 * judges directories by the same suffix test.
 */
package app.export2;

import java.io.File;
import java.io.FileFilter;

public class ExtensionFileFilter implements FileFilter {

    public ExtensionFileFilter(String extension) {
        this.extension = extension.toLowerCase();
    }
    private final String extension;

    public boolean accept(File pathname) {
        return pathname.getAbsolutePath().toLowerCase().endsWith("." + extension);
    }
    
}
