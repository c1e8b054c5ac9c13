/*
 * Tree node for a single file or folder below the root, labelled with its bare name and drawn with
 * the system icon.
 */
package app.filetree2;

import java.io.File;

import javax.swing.Icon;

class FileNode extends AbstractFileNode {

    final ProjectPanel panel2;
    private Icon icon;

    public FileNode(final ProjectPanel panel, final File file) {
        super(panel, file);
        panel2 = panel;
    }

    @Override
    public String toString() {
        return file.getName();
    }

    @Override
    public Icon getIcon(boolean expanded) {
        // The system icon is looked up once, on first paint, and reused for every later call,
        // whatever the expanded flag.
        if (icon == null) {
            icon = FileSyncManager.systemIconOf(file);
        }
        return icon;
    }
}
