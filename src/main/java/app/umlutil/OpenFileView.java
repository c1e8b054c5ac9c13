/*
 * Supplies a file chooser view that shows each file's system icon and leaves descriptions to the
 * default FileView behavior.
 */
package app.umlutil;

import java.io.File;

import javax.swing.Icon;
import javax.swing.filechooser.FileSystemView;
import javax.swing.filechooser.FileView;

final class OpenFileView extends FileView {

    @Override
    public String getDescription(File f) {
        return super.getDescription(f);
    }

    @Override
    public Icon getIcon(File f) {
        return FileSystemView.getFileSystemView().getSystemIcon(f);
    }

}
