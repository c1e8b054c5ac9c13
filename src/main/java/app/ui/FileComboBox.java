package app.ui;

import java.awt.Component;
import java.io.File;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

/**
 * An editable combo box of file paths: the user types a path or picks one of the recent paths
 * listed, and the text in its editor is the path.
 */
public class FileComboBox extends JComboBox {

	public FileComboBox() {
		setEditable(true);
	}

	/** The path typed in the editor, or the item chosen where the box is not editable. */
	public String getText() {
		Object item = isEditable() ? getEditor().getItem() : getSelectedItem();
		return item == null ? "" : item.toString();
	}

	public void setText(String text) {
		setSelectedItem(text);
	}

	public String getPath() {
		return getText();
	}

	public void setPath(String path) {
		setText(path);
	}

	/**
	 * True when the path is blank or names a file whose folder exists; otherwise tells the user
	 * under the given parent and gives false.
	 */
	public boolean validatePath(Component parent) {
		String text = getText().trim();
		if (text.length() == 0) {
			return true;
		}
		File file = new File(text).getAbsoluteFile();
		if (!file.isDirectory() && file.getParentFile() != null && file.getParentFile().isDirectory()) {
			return true;
		}
		JOptionPane.showMessageDialog(parent, "Invalid path: \"" + text + "\"", null, JOptionPane.ERROR_MESSAGE);
		return false;
	}
}
