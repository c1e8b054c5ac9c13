package svg.shading;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file chooser filter that shows folders and the files ending in one of its extensions
 * (given as ".svg" or "svg"), case aside.
 */
public class ExtensionFileFilter extends FileFilter implements java.io.FileFilter {

    private final String[] extensions;

    public ExtensionFileFilter(String... extensions) {
        this.extensions = new String[extensions.length];
        for (int i = 0; i < extensions.length; i++) {
            String e = extensions[i].toLowerCase();
            this.extensions[i] = e.startsWith(".") ? e : "." + e;
        }
    }

    public boolean accept(File f) {
        if (f.isDirectory()) {
            return true;
        }
        String name = f.getName().toLowerCase();
        for (String e : extensions) {
            if (name.endsWith(e)) {
                return true;
            }
        }
        return false;
    }

    public String getDescription() {
        return String.join(", ", extensions);
    }
}
