/*
 * Shows a dialog where the user types or picks the path of a .ttf font file, and accepts it only
 * once the file exists. The editable path combo box is seeded from earlier paths. A browse button
 * opens a file chooser filtered to .ttf files and puts the pick at the top of the list. Pressing
 * Enter while the popup is closed accepts, and losing focus hides the popup. showFileChooser
 * places the dialog in a window, displays it and returns the chosen File when the window reports
 * OK, otherwise null.
 */
package pdf.config;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.diagram.state.ExportMessages;
import app.dialog.Dialogs;
import app.ui.FileComboBox;
import app.dialog.BaseDialog;
import app.dialog.DialogWindow;
import app.util.Logger;

/**
 * This class represents a common dialog, in which clients can specify a font file of TTF format.
 * 
 *
 */
class FontFileDialog extends BaseDialog {
	/**
	 * Constants
	 */
	private static final String DIALOG_TITLE = ExportMessages.translate("Select Font File");
	private static final String DIALOG_MESSAGE = ExportMessages
			.translate("Please specify the path of the font file (*.ttf) to be used by the document.");
	private static final String FILE_CHOOSER_TITLE = ExportMessages
			.translate("Select Font File");
	
	/**
	 * Variables
	 */
	Component panel;
	/**
	 * Assigned only in buildPanel, which createComponent calls; the constructor and the listeners
	 * read it, so it must be set before they run.
	 */
	JComboBox pathComboBox;
	
	/**
	 * Show the Simple File Chooser of TTF files
	 * @param parent
	 * @param pathList
	 * @return
	 */
	public static File showFileChooser(Component parent, String[] pathList) {
		DialogWindow window = DialogWindow.create(parent, true, 4);
		FontFileDialog dialog = new FontFileDialog(pathList);
		window.setDialog(dialog);
		dialog.setTitle(FILE_CHOOSER_TITLE);
		dialog.display();
		// Any result other than OK yields null.
		if(window.getResult() == DialogWindow.OK) {
			return dialog.getSelectedFile();
		} else {
			return null;
		}
	}
	
	/**
	 * Constructor for FontFileDialog
	 */
	public FontFileDialog(String[] pathList) {
		super(DIALOG_TITLE, DIALOG_MESSAGE, BaseDialog.OK_CANCEL);
		// A null list counts as empty. Each path is inserted at index 0, so the list ends up
		// reversed and the last given path is selected: for a, b the order is b, a, with b shown.
		int count = (pathList != null) ? pathList.length : 0;
		if(count > 0) {
			for(int i = 0; i < count; i++) {
				pathComboBox.insertItemAt(pathList[i], 0);
			}
			if(pathComboBox.getItemCount() > 0) {
				pathComboBox.setSelectedIndex(0);
			}
		}
	}
	
	/**
	 * Build the panel for the path of the font file
	 */
	private void buildPanel() {
		JLabel label = new JLabel("File:");
		FileComboBox pathComboBox = new FileComboBox();
		JButton browseButton = new JButton("...");
		browseButton.addActionListener(new BrowseActionListener(this));
		
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		// One constraints object is reused, and GridBagLayout copies it on each add, so each
		// change affects only the components added after it. The label keeps its size, the combo
		// box takes all spare width with a 2-pixel left gap, and REMAINDER ends the row after the
		// button.
		constraints.anchor = GridBagConstraints.WEST;
		layout.addLayoutComponent(label, constraints);
		constraints.insets.left = 2;
		constraints.weightx = 1d;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		layout.addLayoutComponent(pathComboBox, constraints);
		constraints.weightx = 0d;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		layout.addLayoutComponent(browseButton, constraints);
		
		JPanel panel = new JPanel(layout);
		panel.add(label);
		panel.add(pathComboBox);
		panel.add(browseButton);
		
		this.panel = panel;
		this.pathComboBox = pathComboBox;
		
		// Expects the editor to be a JTextField; if the cast fails the error is logged and the
		// dialog runs without the Enter and focus handling.
		try {
			JTextField textField = (JTextField)(this.pathComboBox.getEditor().getEditorComponent());
			textField.addKeyListener(new PathKeyListener(this));
			textField.addFocusListener(new PathFocusListener(this));
		} catch(Exception ex) {
			Logger.error(ex);
		}
	}
	
	/**
	 * Gain the selected file by the dialog
	 * 
	 * @return
	 */
	public File getSelectedFile() {
		String path = getPathText();
		if(path != null) {
			return new File(path);
		} else {
			return null;
		}
	}
	
	/**
	 * Gain the text of the path combo box
	 * 
	 * @return
	 */
	private String getPathText() {
		// Reads the typed text rather than the selected item, so edits not yet submitted count. If
		// the editor is not a JTextField it falls back to a String selection, and otherwise logs
		// and returns null.
		try {
			JTextField textField = (JTextField)(pathComboBox.getEditor().getEditorComponent());
			return textField.getText();
		} catch(Exception ex) {
			Object pathObject = pathComboBox.getSelectedItem();
			if(pathObject instanceof String) {
				return (String)pathObject;
			} else {
				Logger.error(ex);
				return null;
			}
		}
	}
	
	/**
	 * Create the component containing the path combo box
	 */
	public Component createComponent() {
		this.buildPanel();
		return this.panel;
	}
	
	@Override
	public void validateAndAccept() {
		// A null path leaves the dialog open with no message, and a path to a missing file shows
		// an error and also keeps it open.
		super.validateAndAccept();
		File file = getSelectedFile();
		if(file != null) {
			if(file.exists()) {
				this.setResult(0);
				this.close();
			} else {
				Dialogs.showMessage(this, "File not found: "
						+ file.getAbsolutePath(), "File Not Found",
						JOptionPane.ERROR_MESSAGE);
			}
		}
	}
	
	@Override
	public void onCancel() {
		super.onCancel();
		this.setResult(2);
		this.close();
	}
}
