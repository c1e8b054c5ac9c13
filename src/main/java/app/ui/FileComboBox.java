package app.ui;

import javax.swing.JComboBox;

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
}
