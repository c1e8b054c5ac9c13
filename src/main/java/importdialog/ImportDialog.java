/*
 * Builds and runs the modal dialog that picks an XML file, or a folder of XML files, to import,
 * plus the color/font and auto-fit options. showImportDialog wraps the dialog in a DialogWindow,
 * fills the path combo from the history and returns an ImportOptions only when the window ends
 * with OK. buildLayout creates the widgets and attaches the key, focus and document listeners to
 * the path editor. Through them the OK button stays enabled only while the typed path exists, and
 * Enter triggers onOk. onOk rejects a missing path, and a folder with no XML files, before it
 * closes the dialog.
 */
package importdialog;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.dialog.Dialogs;
import app.config2.ProductEnvironment;
import app.dialog.BaseDialog;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.registry.DialogRegistry;
import app.ui.FileComboBox;
import app.util.Logger;
import v.saimporter.XmlFileFilterFactory;

public class ImportDialog extends BaseDialog {
	JComboBox pathCombo;
	private JCheckBox importColor;
	private JCheckBox autoFit;
    Component panel;

    /**
	 * @return the selected ImportOptions or null if user cancelled
	 */
	public static ImportOptions showImportDialog(
			Component parent,
			String[] history,
			boolean importColor,
			boolean autoFit)
	{
		int buttons = 4;
		DialogWindow diagWindow = DialogWindow.create(parent, true, buttons);
		ImportDialog dialog = new ImportDialog(history, importColor, autoFit);
		diagWindow.setContent(dialog);
		dialog.setDialogTitle(LanguageManager.getInstance().translate("Import Rational System Architect"));
		dialog.showDialog();
		// Any other window result yields null; the options are read after the dialog closes, so
		// they reflect the final editor text and check boxes.
		if (diagWindow.getResult() == DialogWindow.OK) {
			return new ImportOptions(dialog.getFile(), dialog.isImportColor(), dialog.isAutoFit());
		}
		return null;
	}

	public ImportDialog(String[] history, boolean importColor, boolean autoFit) {
		super(
				Translator.translate("Import Rational System Architect (.xml) file"),
				Translator.format("Import previous work drawn in Rational System Architect files into {0}. You can specify the XML file or folder contains XML files to import.", ProductEnvironment.getProductShortName()),
				BaseDialog.OK_CANCEL_BUTTONS);
		setOkText(LanguageManager.getInstance().translate("Import"));
        // A null history counts as empty. Each entry is inserted at index 0, so the order is
        // reversed: history {a, b} is listed as b, a, and b is selected.
        int n = (history == null) ? 0 : history.length;
        if (n > 0) {
            for (int i = 0; i < n; i++) {
                pathCombo.insertItemAt(history[i], 0);
            }
            if (pathCombo.getItemCount() > 0) {
                pathCombo.setSelectedIndex(0);
            }
        }
		// These fields are assigned only in buildLayout, so it must have run before this point or
		// these calls throw NullPointerException.
		this.importColor.setSelected(importColor);
		this.autoFit.setSelected(autoFit);
	}

	private void buildLayout() {
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints gbc2 = new GridBagConstraints();
        JLabel label = new JLabel(LanguageManager.getInstance().translate("File path:"));
		label.setDisplayedMnemonic('F');
		JComboBox pathCombo = new FileComboBox();
		JButton browseBtn = new JButton("...");

		label.setLabelFor(pathCombo);
		browseBtn.addActionListener(new BrowseAction(this));

		JCheckBox importColor = new JCheckBox(LanguageManager.getInstance().translate("Import Color and Font"));
		importColor.setMnemonic('i');

		JCheckBox autoFit = new JCheckBox(LanguageManager.getInstance().translate("Auto Fit Size"));
		autoFit.setMnemonic('a');

		// One constraints object is reused for every component, so each change carries over to the
		// components added after it; the order of these assignments decides each cell's insets,
		// fill and weight.
		gbc2.insets.right = 2;
		gbc2.insets.bottom = 2;
		gbc2.anchor = GridBagConstraints.WEST;
		layout.addLayoutComponent(label, gbc2);
		gbc2.insets.left = 2;
		gbc2.insets.right = 0;
		gbc2.weightx = 1;
		gbc2.fill = GridBagConstraints.BOTH;
		layout.addLayoutComponent(pathCombo, gbc2);
		gbc2.insets.left = 0;
		gbc2.insets.top = 2;
		gbc2.fill = GridBagConstraints.NONE;
		gbc2.weightx = 0;
		// REMAINDER ends the row after the browse button, and each check box then takes a full row
		// of its own.
		gbc2.gridwidth = GridBagConstraints.REMAINDER;
		layout.addLayoutComponent(browseBtn, gbc2);
		layout.addLayoutComponent(importColor, gbc2);
		layout.addLayoutComponent(autoFit, gbc2);

		JPanel panel = new JPanel(layout);
		panel.add(label);
		panel.add(pathCombo);
		panel.add(browseBtn);
		panel.add(importColor);
		panel.add(autoFit);

		// Until here the locals shadow the fields; the listeners, getters and updateOkEnabled read
		// the fields.
		this.pathCombo = pathCombo;
		this.importColor = importColor;
		this.autoFit = autoFit;
		this.panel = panel;

		// The editor component is assumed to be a JTextField; if the cast fails, the error is
		// logged and no listener is attached, so OK is not re-checked while typing and Enter does
		// not submit.
		try
        {
            JTextField textField = (JTextField) this.pathCombo.getEditor()
                    .getEditorComponent();
            textField.addKeyListener(new PathKeyListener(this));
            textField.addFocusListener(new PathFocusListener(this));
			textField.getDocument().addDocumentListener(new PathDocumentListener(this));
        }
        catch (Exception e)
        {
            Logger.logException(e);
        }
	}

	public File getFile() {
		String filePath = readPath();
		return (filePath != null) ? new File(filePath) : null;
	}

	/**
	 * Prefers the live editor text, which may not yet be an item in the combo; if reading it
	 * fails, falls back to the selected item when it is a String, and otherwise logs the error and
	 * returns null.
	 */
	private String readPath() {
		try
        {
            JTextField textField = (JTextField) this.pathCombo.getEditor()
                    .getEditorComponent();

            return textField.getText();
        }
        catch (Exception e)
        {
        	Object curItem = pathCombo.getSelectedItem();
	        if (curItem instanceof String)
	        {
                return (String) curItem;
	        }
	        else
	        {
                Logger.logException(e);
	        }
        }

        return null;
	}

	public boolean isImportColor() {
		return importColor.isSelected();
	}

	public boolean isAutoFit() {
		return autoFit.isSelected();
	}

    /**
     * Builds the dialog content and returns it.
     */
    public Component createComponent() {
		buildLayout();
		return panel;
	}

	@Override
	public void onOpened() {
		super.onOpened();
        updateOkEnabled();
		DialogRegistry.register(this);
	}

	/**
	 * OK is enabled only when the current path names an existing file or folder; a null path
	 * disables it.
	 */
	final void updateOkEnabled() {
		String path = readPath();
		if (path != null) {
			File file = new File(path);
			getOkButton().setEnabled(file.exists());
		}
		else
			getOkButton().setEnabled(false);
	}

	@Override
	protected void onOk() {
		// A null file does nothing; a path that does not exist shows an error and leaves the
		// dialog open.
		super.onOk();
        File file = getFile();
        if (file != null) {
            if (file.exists()) {
                if (file.isDirectory()) {
                    // For a folder, at least one matching file must sit directly inside it;
                    // otherwise an error is shown and the dialog stays open.
                    File[] xmlFiles = file.listFiles(new XmlFileFilterFactory());
                    if (xmlFiles == null || xmlFiles.length == 0) {
                        Dialogs.showMessage(this, LanguageManager.getInstance().translate("XML file not found in folder: ") + file.getAbsolutePath(), LanguageManager.getInstance().translate("File Not Found"), JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                }
				// Reached only for an existing file, or for a folder with at least one match: sets
				// result 0 and closes.
				setResult(0);
		        closeDialog();
			}
			else {
				Dialogs.showMessage(this, LanguageManager.getInstance().translate("File not found: ") + file.getAbsolutePath(), LanguageManager.getInstance().translate("File Not Found"), JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	@Override
	protected void onCancel() {
		super.onCancel();
		// Sets result 2 before the window closes.
		setResult(2);
		closeDialog();
	}
}
