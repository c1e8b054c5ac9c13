/*
 * Lets the user give a folder path in a labelled text field, either by typing it and pressing
 * Enter or by picking it in a folder-only file dialog opened by the "..." button. Both routes end
 * in the optional FileHandler. PathEnterListener passes whatever text was typed, while browse
 * writes a chosen existing directory into the field and then passes it. The field and handler are
 * package-visible so those listener classes can read them.
 */
package app.clipart;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * This panel is for enter path, user can type in the path, or click browse
 * button to choose path via dialog
 */
public class PathChooserPanel extends JPanel {
	private JLabel label;

	JTextField pathField;

	FileHandler listener;

	public PathChooserPanel(String aLabelText, FileHandler aListener) {
		listener = aListener;
		buildLayout(aLabelText);
		addListeners();
	}

	private void addListeners() {
		pathField.addActionListener(new PathEnterListener(this));
	}

	public void setLabelText(String aText) {
		remove(label);
		add(label, aText);
	}

	private void buildLayout(String aText) {
		JPanel content = this;
		content.setLayout(new BorderLayout());
		content.add(label = new JLabel(aText), BorderLayout.WEST);
		content.add(pathField = new JTextField(20), BorderLayout.CENTER);
		content.add(createBrowseButton(), BorderLayout.EAST);

	}

	public JTextField getPathField() {
		return pathField;
	}

	private Component createBrowseButton() {
		JButton lButton = new JButton("...");
		lButton.addActionListener(new BrowseButtonListener(this));
		return lButton;
	}

	/**
	 * Opens the chooser at the field's current text; on cancel, or if the choice is not a
	 * directory, the field and handler are left alone.
	 */
	protected void browse() {
		JFileChooser fileChooser = new JFileChooser(pathField.getText());

		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		fileChooser.setMultiSelectionEnabled(false);

		int option = fileChooser.showOpenDialog(SwingUtilities.getRoot(this));
		File file = null;
		String filePath = "";
		if (option == JFileChooser.APPROVE_OPTION) {
			file = fileChooser.getSelectedFile();
			if (file.isDirectory()) {
				filePath = file.getAbsolutePath();
				pathField.setText(filePath);
				// A null handler is allowed; the field has already been updated by this point.
				if (listener != null)
					listener.handle(file);
			}
		}
	}

	/**
	 * ensure the label has at least aMinWidth width
	 * 
	 * @param aMinWidth -
	 *            the minimum width
	 */
	public void ensureLabelWidth(int aMinWidth) {
		Dimension lSize = label.getPreferredSize();
		// Only ever widens the label: a preferred width of 60 with aMinWidth 80 becomes 80, while
		// a width of 100 stays 100.
		lSize.width = Math.max(lSize.width, aMinWidth);
		label.setPreferredSize(lSize);
	}

	public void setLabelToolTip(String aText) {
		label.setToolTipText(aText);
	}
}
