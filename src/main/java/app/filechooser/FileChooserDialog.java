package app.filechooser;

import javax.swing.JFileChooser;

/**
 * The file chooser the program opens for files to open and save.
 */
public class FileChooserDialog extends JFileChooser {

	public FileChooserDialog() {
	}
}
