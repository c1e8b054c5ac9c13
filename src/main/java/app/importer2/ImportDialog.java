/*
 * Runs the import dialog: the user types or browses to a text sequence diagram file, and the
 * Import button is enabled only while that path exists. The chosen file comes back as an
 * ImportResult. The path combo box is built in buildLayout, which buildComponent calls. The
 * browse, Enter-key, focus and document listeners all reach the box through this dialog's package
 * fields. Accepting sets result 0 and cancelling sets result 2 before the dialog closes.
 */
package app.importer2;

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

import app.dialog.Dialogs;
import app.ui.FileComboBox;
import app.dialog.BaseDialog;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import app.registry.DialogRegistry;
import app.util.Logger;

public class ImportDialog extends BaseDialog {

	Component panel;

	JComboBox pathBox;

	/**
	 * Content, heading and initialization are set before the window is shown; any outcome other
	 * than OK returns null instead of a result.
	 */
	static public ImportResult showImportDialog(Component parent, String[] paths) {
		
		DialogWindow window = DialogWindow.create(parent, true, 4);
		ImportDialog aid = new ImportDialog(paths);
		window.setContent(aid);
		aid.setHeading(LanguageManager.getInstance().translate("Import Text Based Sequence Diagram"));
		aid.initialize();
		if (window.showDialog() == DialogWindow.OK) {
			return new ImportResult(aid.getSelectedFile());
		}
		
		return null;
	}

	public ImportDialog(String[] paths) {
		super(LanguageManager.getInstance().translate("Import Text Based Sequence Diagram (.txt) file"), LanguageManager.getInstance().translate("Import text based sequence diagram generated from website http://www.websequencediagrams.com/."), BaseDialog.OK_CANCEL_BUTTONS);

		setAcceptText(LanguageManager.getInstance().translate("Import"));
		// pathBox is assigned only in buildLayout, so it must already be built when this runs.
		// Each path is inserted at index 0, so for {a, b, c} the box lists c, b, a, and c ends up
		// selected.
		int recentCount = paths==null? 0: paths.length;
		if (recentCount > 0) {
			for (int i=0; i<recentCount; i++) {
				pathBox.insertItemAt(paths[i], 0);
			}
			// Only select the top if any entries were added 
			if (pathBox.getItemCount() > 0) {
				pathBox.setSelectedIndex(0);
			}
			
		}
	}

	private void buildLayout() {
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		
		JLabel pathLabel = new JLabel(LanguageManager.getInstance().translate("File path:"));
		pathLabel.setDisplayedMnemonic('F');
		JComboBox pathBox = new FileComboBox();
		pathLabel.setLabelFor(pathBox);
		JButton browseButton = new JButton("...");
		
		browseButton.addActionListener(new BrowseAction(this));

		c.insets.right = 2; c.anchor = GridBagConstraints.WEST;
		gridbag.addLayoutComponent(pathLabel, c);

		// Only the combo box takes extra width (weightx 1) and fills its cell; the label and
		// button keep their natural sizes, and the button's REMAINDER ends the row.
		c.insets.left = 2; c.insets.right = 0; c.weightx = 1; c.fill = GridBagConstraints.BOTH;
		gridbag.addLayoutComponent(pathBox, c);
		
		c.insets.left = 0; c.fill = GridBagConstraints.NONE; c.weightx = 0; c.gridwidth = GridBagConstraints.REMAINDER;
		gridbag.addLayoutComponent(browseButton, c);

		JPanel panel = new JPanel(gridbag);
		panel.add(pathLabel);
		panel.add(pathBox);
		panel.add(browseButton);

		this.pathBox = pathBox;
		this.panel = panel;
		
		// Listeners go on the editor's text field. If the editor is not a JTextField, the cast
		// fails and the error is logged, and the dialog then runs without Enter-to-accept, popup
		// hiding or live button updates.
		try {
			
			JTextField editor = (JTextField) pathBox.getEditor().getEditorComponent();
			editor.addKeyListener(new EnterKeyListener(this));
			editor.addFocusListener(new PopupFocusListener(this));
			editor.getDocument().addDocumentListener(new PathChangeListener(this));
			
		} catch (Exception ex) {
			Logger.log(ex);
		}
	}

	public File getSelectedFile() {
		String path = getPathText();
		return path==null? null: new File(path);
	}

	/**
	 * Prefers the live editor text, which need not be a list item yet. If reading the editor
	 * fails, it falls back to a String selected item; otherwise it logs and returns null, which
	 * getSelectedFile turns into a null file.
	 */
	private String getPathText() {
		try {
			return ((JTextField)pathBox.getEditor().getEditorComponent()).getText();
		} catch (Exception ex) { 
			Object selected = pathBox.getSelectedItem();
			if (selected instanceof String) return (String)selected;
			Logger.log(ex);
			return null;
		}
	}
	
	public Component buildComponent() {
		buildLayout();
		return panel;
	}

	@Override
	public void onShow() {
		super.onShow();
		// Sets the button state for text already present, since the document listener reacts only
		// to later edits.
		updatePathState();
		DialogRegistry.register(this);
	}

	/**
	 * Enables Import only when the path exists; File.exists is also true for directories, so a
	 * directory path enables it too.
	 */
	final void updatePathState() {

		String p = getPathText();
		if (p != null) {
			p = p.toString();
			File f = new File(p);
			getAcceptButton().setEnabled(f.exists());
		} else {
			getAcceptButton().setEnabled(false);
		}
	}

	@Override
	protected void onAccept() {
		super.onAccept();
		
		// A null path does nothing and leaves the dialog open; a missing file shows an error and
		// also keeps the dialog open.
		File selected = getSelectedFile();
		if (selected != null) {
			if (selected.exists()) {
				setResult(0);
				closeDialog();
			} else {
				Dialogs.showMessage(this, LanguageManager.getInstance().translate("File not found: ") + selected.getAbsolutePath(), LanguageManager.getInstance().translate("File Not Found"), JOptionPane.ERROR_MESSAGE);
			}
		}
	}
	
	@Override
	protected void onCancel() {
		super.onCancel();
		setResult(2);
		closeDialog();
	}

}
