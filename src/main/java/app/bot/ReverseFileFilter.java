package app.bot;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * The browse filter of the reverse dialog: folders, and the source files of the languages that
 * state machine code is generated in (Java, C#, VB.NET, C++).
 */
class ReverseFileFilter extends FileFilter {

    private static final String[] EXTENSIONS = {".java", ".cs", ".vb", ".cpp", ".h"};

    final BrowseButtonListener listener;

    ReverseFileFilter(BrowseButtonListener listener) {
        this.listener = listener;
    }

    public boolean accept(File file) {
        if (file.isDirectory())
            return true;
        String name = file.getName().toLowerCase();
        for (String extension : EXTENSIONS)
            if (name.endsWith(extension))
                return true;
        return false;
    }

    public String getDescription() {
        return "Source Files (*.java, *.cs, *.vb, *.cpp, *.h)";
    }
}
