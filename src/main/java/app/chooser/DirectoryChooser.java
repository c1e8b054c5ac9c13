package app.chooser;

import java.awt.Component;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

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

	/**
	 * Asks for the folder a Hibernate model is reversed from, with whether its sub-folders are read
	 * and associations built; null when the user cancelled.
	 */
	public static ReverseSource choose(Component parent) {
		DirectoryChooser chooser = new DirectoryChooser(null);
		chooser.setSubtitle("Reverse Hibernate");
		JCheckBox recursive = new JCheckBox("Include sub-folders", true);
		JCheckBox associations = new JCheckBox("Build associations", true);
		JPanel options = new JPanel();
		options.setLayout(new BoxLayout(options, BoxLayout.Y_AXIS));
		options.add(recursive);
		options.add(associations);
		chooser.chooser.setAccessory(options);
		if (chooser.showDialog(parent, true) != JFileChooser.APPROVE_OPTION || chooser.getSelectedFile() == null) {
			return null;
		}
		return new ReverseSource(chooser.getSelectedFile().getAbsolutePath(), recursive.isSelected(), associations.isSelected());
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
