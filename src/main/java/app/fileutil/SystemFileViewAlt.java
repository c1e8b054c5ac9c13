/*
 * Gives a file chooser the operating system's own icon for each file, while descriptions come from
 * the default FileView.
 */
package app.fileutil;

import java.io.File;

import javax.swing.Icon;
import javax.swing.filechooser.FileSystemView;
import javax.swing.filechooser.FileView;

final class SystemFileViewAlt extends FileView {

	public String getDescription(File f) { return super.getDescription(f);
	}

        public Icon getIcon(File f) { return FileSystemView.getFileSystemView().getSystemIcon(f);}

	}
