package app.icons;

import java.io.File;

import javax.swing.Icon;
import javax.swing.filechooser.FileSystemView;

/**
 * The icons the system shows for files: the file must exist for the system to find its icon.
 */
public class SystemFileIcons {

	public static Icon getFileIcon(File file) {
		return FileSystemView.getFileSystemView().getSystemIcon(file);
	}
}
