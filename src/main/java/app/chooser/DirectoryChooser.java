package app.chooser;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * Chooser of one or more folders, opening in a given folder; the subtitle is its title.
 */
public class DirectoryChooser {

	private final JFileChooser chooser;

	public DirectoryChooser(File start) {
		chooser = new JFileChooser(start);
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		chooser.setAcceptAllFileFilterUsed(false);
	}

	public void setSubtitle(String subtitle) {
		chooser.setDialogTitle(subtitle);
	}

	public void setMultiSelection(boolean multiple) {
		chooser.setMultiSelectionEnabled(multiple);
	}

	/**
	 * Shows the chooser, always modal, and gives JFileChooser.APPROVE_OPTION when a folder was
	 * chosen.
	 */
	public int showDialog(Component parent, boolean modal) {
		return chooser.showDialog(parent, "Select");
	}

	public File getSelectedFile() {
		return chooser.getSelectedFile();
	}

	public File[] getSelectedFiles() {
		if (chooser.isMultiSelectionEnabled()) {
			return chooser.getSelectedFiles();
		}
		File file = chooser.getSelectedFile();
		return file == null ? new File[0] : new File[] { file };
	}
}
