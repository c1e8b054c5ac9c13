package app.eclipse.integration;

import java.io.File;

import javax.swing.Icon;
import javax.swing.filechooser.FileSystemView;
import javax.swing.filechooser.FileView;

/**
 * A FileView that shows the icons the system uses for files.
 */
final class SystemFileView extends FileView {
    
    @Override
    public String getDescription(File f) {
        return super.getDescription(f);
    }
    
    @Override
    public Icon getIcon(File f) {
        // The icon comes from the platform's FileSystemView rather than the look-and-feel default.
        return FileSystemView.getFileSystemView().getSystemIcon(f);
    }
}
