/*
 * File view for the save dialog that shows each file with the platform's system icon and keeps the
 * default description.
 */
package app.mitatec;

import java.io.File;

import javax.swing.Icon;
import javax.swing.filechooser.FileSystemView;
import javax.swing.filechooser.FileView;

final class SaveFileView extends FileView {

    public String getDescription(File file) {
        return super.getDescription(file);
    }

    public Icon getIcon(File file) {
        return FileSystemView.getFileSystemView().getSystemIcon(file);
    }

}
