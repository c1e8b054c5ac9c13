package app.rhapsody;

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

import app.config2.ProductEnvironment;
import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.dialog.Dialogs;
import app.registry.DialogRegistry;
import app.ui.FileComboBox;
import app.dialog.BaseDialog;
import app.dialog.DialogWindow;
import app.util.Logger;

/**
 * Dialog for choosing a Rational Rhapsody project file. The path field and panel are created in
 * buildUi, which runs when getPanel is called, not in the constructor.
 */
public class RhapsodyImportDialog extends BaseDialog {
	JComboBox pathBox;
	Component panel;

	/**
	 * Shows the import dialog and returns the chosen file, or null if the dialog was not confirmed.
	 * @param previousPaths is an array of previously imported paths, or null
	 */
	public static File showImportDialog(Component parent, String[] previousPaths) {
		// Result 0 means the OK path closed the dialog; onCancel closes with 2, so any other
		// result returns null.
		DialogWindow dw = DialogWindow.create(parent, true, 4);
		RhapsodyImportDialog dlg = new RhapsodyImportDialog(previousPaths);
		dw.setContent(dlg);
		dlg.setTitle(LanguageManager.getInstance().translate("Import Rational Rhapsody Project"));
		dlg.show();
		if (dw.getResult() == DialogWindow.OK) {
			return dlg.getSelectedFile();
		}
		return null;
	}

	public RhapsodyImportDialog(String[] previousPaths) { 
		super(Translator.translate("Import Rational Rhapsody Project (.rpy) file"),
				Translator.format("Import entire Rational Rhapsody project files into {0}.", ProductEnvironment.getProductShortName()),
				BaseDialog.DEFAULT_OPTIONS);
		this.setOkText(LanguageManager.getInstance().translate("Import"));
		// Runs before the path box is filled, so Import starts disabled until the document
		// listener sees text naming an existing file.
		updateOkState();
		
		// Prepare the previous path list
		int numPaths = (previousPaths == null ? 0 : previousPaths.length);
		if (numPaths > 0) {
			for (int i=0; i<numPaths; ++i) {
				// Each path is inserted at the top, so the last entry of the array ends up first
				// and is the one selected.
				pathBox.insertItemAt(previousPaths[i], 0);
			}
			if (pathBox.getItemCount() > 0) {
				pathBox.setSelectedIndex(0);
			}
		}
	}

	private void buildUi() {

		JLabel pathLabel = new JLabel(LanguageManager.getInstance().translate("File path:"));
		JComboBox pathBox = new FileComboBox();
		final JButton browse = new JButton("...");
		pathLabel.setDisplayedMnemonic('F');
		pathLabel.setLabelFor(pathBox);
		browse.addActionListener(new BrowseAction(this));

		// Layout
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.WEST;
		// The constraints object is reused for each component, so every later field change carries
		// over to the components added after it.
		constraints.insets.right = 2;
		layout.addLayoutComponent(pathLabel, constraints);
		constraints.insets.left = 2;
		constraints.insets.right = 0;
		// Only the combo box takes extra width, so the browse button keeps its natural size.
		constraints.weightx = 1;
		constraints.fill = GridBagConstraints.BOTH;
		layout.addLayoutComponent(pathBox, constraints);
		constraints.weightx = 0;
		constraints.insets.left = 0;
		constraints.insets.right = 0;
		layout.addLayoutComponent(browse, constraints);

		JPanel panel = new JPanel(layout);
		panel.add(pathLabel);
		panel.add(pathBox);
		panel.add(browse);

		// Save components
		this.panel = panel;
		this.pathBox = pathBox;
		
		// Listeners
		try {
			// JTextComponent has better document listeners than the JComboBox, and the JComboBox does not
			// have a document method.
			final JTextField textField = (JTextField) pathBox.getEditor().getEditorComponent();
			textField.addKeyListener(new EnterKeyListener(this));
			textField.addFocusListener(new PathFocusListener(this));
			textField.getDocument().addDocumentListener(new PathDocumentListener(this));
		} catch (Exception e) {
			Logger.logException(e);
		}		
	}

	/**
	 * Retrieve the file selected by the user in the dialog.
	 */
	public File getSelectedFile() { 
		final String path = this.getPathText();
		if (path != null) {
			return new File(path);
		}
		return null;
	}

	/**
	 * Retrieve the full text value from the path text box.
	 */
	private String getPathText() {
		try {
			final JTextField textField = (JTextField) pathBox.getEditor().getEditorComponent();
			return textField.getText();
		} catch (Exception e) {
			// Fall back to the selected item when the editor text cannot be read.
			Object value = pathBox.getSelectedItem();
			if (value instanceof String) {
				return (String) value;
			} else {
				Logger.logException(e);
				return null;
			}
		}
	}

	public Component getPanel() {
		// Builds a fresh set of components on every call and replaces the stored panel and path
		// box.
		buildUi();
		return panel;
	}

	final void updateOkState() {
		boolean enabled = false;
		final String path = getPathText();
		if (path != null) {
			File file = new File(path);
			// OK is enabled only when the typed path names an existing file, not a
			// directory.
			enabled = file.isFile();
		}
		getOkButton().setEnabled(enabled);
	}
	
	@Override
	public void onClose() {
		super.onClose();
		DialogRegistry.unregister(this);
	}

	@Override
	protected void onOk() {
		super.onOk();
		File file = this.getSelectedFile();
		if (file != null) {
			// Checked again here because Enter calls onOk directly, even while the OK button is
			// disabled.
			if (file.isFile()) {
				this.closeWithResult(0);
				dispose();
			} else {
				Dialogs.showMessage(this, LanguageManager.getInstance().translate("File not found:") + " " + file.getAbsolutePath(), LanguageManager.getInstance().translate("File Not Found"), JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	@Override
	protected void onCancel() {
		super.onCancel();
		this.closeWithResult(2);
		dispose();
	}
}


//----- end of class.
