/*
 * Picks row icons for a FileListBase: the project root gets the list's drag icon, a file node gets
 * the shared document icon wrapped in a FileStatusIcon, and any other value gets null.
 */
package app.browser;

import javax.swing.Icon;

import app.bug.FileNode;
import app.filebrowser.FileStatusIcon;
import app.project.Project2;
import app.components.NodeIconProvider;

class FileListIconProvider extends NodeIconProvider {

    final FileListBase owner;

    FileListIconProvider(FileListBase owner) {
        this.owner = owner;
    }

    protected Icon iconFor(Object value) {
        Icon icon = null;
        if (value instanceof Project2) {
            icon = owner.getDragIcon();
        } else if (value instanceof FileNode) {
            // A new wrapper is created on every call.
            icon = new FileStatusIcon((FileNode) value, FileListBase.fileIcon);
        }
        return icon;
    }
}
