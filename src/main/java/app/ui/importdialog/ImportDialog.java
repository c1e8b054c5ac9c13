/*
 * Dialog that asks for the path of an .eap file and whether to display aliases, for importing into
 * a new project. buildPanel creates the combo, browse button and checkbox and attaches the
 * listeners of this package, which share the panel and pathCombo fields: editing a path enables OK
 * only for an existing file, and Enter or OK runs onImport. showImportDialog shows the dialog in a
 * window and turns an OK result into an ImportResult. The alias choice lives in a static field, so
 * later dialogs start from the last confirmed value.
 */
package app.ui.importdialog;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.i18n.LanguageManager;
import app.util.Logger;
import app.dialog.Dialogs;
import app.ui.FileComboBox;
import app.dialog.BaseDialog;
import app.dialog.DialogWindow;

public class ImportDialog extends BaseDialog {
	Component         panel;
	JComboBox         pathCombo;
	private JCheckBox aliasCheck;

	public ImportDialog(String[] values) {
		super(LanguageManager.getInstance().translate("Import Enterprise Architect (.eap) file"),
		      LanguageManager.getInstance().translate("This will create a NEW project with your " +
				"Enterprise Architect file imported. Save all your work before continuing. " +
				"Specify the path of the Enterprise Architect file and click Import."),
		      BaseDialog.OK_CANCEL_BUTTONS);
		// OK stays disabled until PathFieldListener sees a path that names a file.
		getOkButton().setEnabled(false);
		this.setOkText(LanguageManager.getInstance().translate("Import"));
		// pathCombo is assigned only in buildPanel, via createComponent, so it must exist by now.
		// Each value is inserted at index 0, so the order reverses: values a, b list as b, a, and
		// b is selected.
		if (values != null && values.length > 0) {
			for (String value : values) pathCombo.insertItemAt(value, 0);
			if (pathCombo.getItemCount() > 0) pathCombo.setSelectedIndex(0);
		}
	}

	private void buildPanel() {
		final JComboBox pathCombo = new FileComboBox();
		final JButton   browseBtn = new JButton("...");
		browseBtn.addActionListener(new BrowseAction(this));
		final JLabel labelForPath = new JLabel(LanguageManager.getInstance().translate("File path:"));
		labelForPath.setDisplayedMnemonic('F');
		labelForPath.setLabelFor(pathCombo);
		final JCheckBox aliasCheck = new JCheckBox(LanguageManager.getInstance().translate("Display alias"));
		aliasCheck.setMnemonic('d');
		// Starts from the static displayAlias, which is true until an import confirms another
		// choice.
		aliasCheck.setSelected(displayAlias);
		final JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		panel.add(labelForPath, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 2), 0, 0));
		// Only the combo has horizontal weight, so it takes all extra width.
		panel.add(pathCombo,    new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 2, 0, 0), 0, 0));
		panel.add(browseBtn,    new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		// REMAINDER makes the checkbox take the rest of its row, under the label and the combo.
		panel.add(aliasCheck,   new GridBagConstraints(0, 1, GridBagConstraints.REMAINDER, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		this.panel = panel;
		this.pathCombo = pathCombo;
		this.aliasCheck = aliasCheck;
		// The listeners need the combo's editor to be a JTextField; if it is not, the failure is
		// logged and none are attached, so OK stays disabled.
		try {
			JTextField textField = (JTextField)this.pathCombo.getEditor().getEditorComponent();
			textField.addKeyListener(new EnterKeyListener(this));
			textField.addFocusListener(new FocusHidePopupListener(this));
			textField.getDocument().addDocumentListener(new PathFieldListener(this));
		} catch (Exception ex) {
			Logger.log(ex);
		}
	}

	public File getFile() {
		String path = getEnteredPath();
		if (path != null) {
			return new File(path);
		}
		return null;
	}

	public boolean getDisplayAlias() {
		return aliasCheck.isSelected();
	}

	/**
	 * Prefers the editor's live text; if reading it fails, a String selected item is used,
	 * otherwise null.
	 */
	private String getEnteredPath() {
		String path = null;
		try {
			path = ((JTextField)pathCombo.getEditor().getEditorComponent()).getText();
		} catch (Exception ex) {
			Object item = pathCombo.getSelectedItem();
			if (item instanceof String) {
				path = (String)item;
			} else {
				Logger.log(ex);
			}
		}
		return path;
	}

	public Component createComponent() {
		this.buildPanel();
		return panel;
	}

	@Override
	protected void onImport() {
		super.onImport();
		File file = getFile();
		if (file != null) {
			// A path that is not an existing regular file shows an error and leaves the dialog
			// open; only a real file stores the alias choice, sets result 0 and closes.
			if (file.isFile()) {
				displayAlias = aliasCheck.isSelected();
				setResult(0);
				close();
			} else {
				String title = LanguageManager.getInstance().translate("File not found:");
				Dialogs.showMessage(this, title + " " + file.getAbsolutePath(),
				                    LanguageManager.getInstance().translate("File Not Found"),
				                    JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	@Override
	protected void onCancel() {
		super.onCancel();
		// Cancel leaves displayAlias unchanged.
		setResult(2);
		close();
	}

	public static ImportResult showImportDialog(Component parent, String[] defaultPaths) {
		DialogWindow window = DialogWindow.createWindow(parent, true, 4);
		ImportDialog importDialog = new ImportDialog(defaultPaths);
		window.setContent(importDialog);
		importDialog.setTitle(LanguageManager.getInstance().translate("Import Enterprise Architect"));
		// File and alias choice are read from the widgets only after showDialog returns.
		importDialog.showDialog();
		// Returns null on anything but OK, so callers must handle null as cancel.
		if (window.getResult() == DialogWindow.OK)
			return new ImportResult(importDialog.getFile(), importDialog.getDisplayAlias());
		return null;
	}

	/**
	 * Static, so it is shared by every dialog for the life of the class.
	 */
	private static boolean displayAlias = true;

}
