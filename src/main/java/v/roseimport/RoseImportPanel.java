/*
 * Builds the Rose import form: an editable file-path combo filled with recent imports, a browse
 * button, an import-mode combo and three option checkboxes. setOptions copies a RoseImportOptions
 * into the controls. applyOptions checks the typed path and copies the controls back, returning
 * false while the path is empty or the file is missing. The package listeners act through this
 * panel: typing sets the shared okButton by whether the file exists, Enter asks the enclosing
 * RoseImportDialog to import, and the browse button calls browseFile.
 */
package v.roseimport;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import app.dialog.Dialogs;
import app.dialog.DialogWindow;
import app.dialog5.FileDialogs;
import app.i18n.LanguageManager;
import app.format.panel.Spacing;
import app.settings2.OptionsRegistry;
import app.ui.FileComboBox;

/**
 *  rose import panel
 * 
 */
public class RoseImportPanel extends JPanel {

	/**
	 *  main
	 * 
	 */
	public static void main(String[] args) {

		// main frame
		JFrame frame = new JFrame();
		// Opens the form on its own in an empty frame, and closing that frame ends the process.
		frame.setVisible(true);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		// dialog window
		DialogWindow window = RoseImportPanel.createDialog(frame, new RoseImportOptions());
		window.showWindow();
	}

	// rose import options
	private RoseImportOptions options;

	// OK Button
	/*internal*/
	AbstractButton okButton;

	// file component
	private FileComboBox pathComboBox;

	// path label
	private JLabel pathLabel;

	// broswe button
	private JButton browseButton;

	// mode label
	private JLabel modeLabel;

	// mode combobox
	private JComboBox modeComboBox;

	/**
	 * Each checkbox mirrors one boolean of the options, and loadFromOptions and applyOptions read
	 * and write them in the same order.
	 */
	private JCheckBox createModelBox;
	private JCheckBox autoFitBox;
	private JCheckBox importPropertiesBox;

	/**
	 *  rose import panel
	 * 
	 */
	public RoseImportPanel() {
		this.initComponents();
	}

	/**
	 *  set options
	 * 
	 * @param options rose import options
	 */
	public void setOptions(RoseImportOptions options) {
		// options must be non-null here, since loadFromOptions reads it at once and applyOptions
		// writes to it later.
		this.options = options;
		this.loadFromOptions();
	}

	/**
	 *  init components
	 * 
	 */
	private void initComponents() {
		// path
		this.pathLabel = new JLabel(LanguageManager.getInstance().translate("File path:"), SwingConstants.LEFT);
		this.pathLabel.setDisplayedMnemonic('f');
		
		// path combobox
		String[] recentProjects = OptionsRegistry.getInstance().getRecentImportRose().getItems();
		
		this.pathComboBox = new FileComboBox();
		// Recent paths are added in reverse of the getItems order, so items a, b, c appear as c,
		// b, a.
		for (int i = recentProjects.length - 1; i >= 0; i--) {
			this.pathComboBox.addItem(recentProjects[i]);
		}
		// The combo is editable so a path can be typed; applyOptions and browseFile read the
		// editor text, not the selected list item.
		this.pathComboBox.setEditable(true);

		// Enter triggers the import
		this.pathComboBox.getEditor().getEditorComponent().addKeyListener(new PanelKeyListener(this));

		// disable/enable the OK button
		java.awt.Component comp = this.pathComboBox.getEditor().getEditorComponent();
		// The enable check while typing is attached only when the editor is a text component;
		// otherwise typing does not change the OK button.
		if (comp instanceof javax.swing.text.JTextComponent) {
			((javax.swing.text.JTextComponent) comp).getDocument().addDocumentListener(new PathDocumentListener(this));
		}

		// link path combobox to path label
		this.pathLabel.setLabelFor(this.pathComboBox);

		// browse button
		this.browseButton = new JButton("...");
		this.browseButton.addActionListener(new BrowseActionListener(this));

		// mode
		this.modeLabel =
			new JLabel(LanguageManager.getInstance().translate("Import mode:") + " ", SwingConstants.LEFT);
		this.modeLabel.setDisplayedMnemonic('m');

		// mode combobox
		this.modeComboBox = new JComboBox(RoseImportOptions.MODE_NAMES);

		// link mode combobox to mode label
		this.modeLabel.setLabelFor(this.modeComboBox);

		// layout main panel
		this.setLayout(new GridBagLayout());

		// path --------------------------------------
		this.add(
			this.pathLabel,
			new GridBagConstraints(
				0,
				0,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(0, 0, Spacing.VERTICAL_GAP, Spacing.HORIZONTAL_GAP),
				0,
				0));
		// Row 0 holds the label, the path combo and the browse button. Only the combo has weight
		// 1.0, so it takes all extra width and the button keeps its preferred width.
		this.add(
			this.pathComboBox,
			new GridBagConstraints(
				1,
				0,
				1,
				1,
				1.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.BOTH,
				new Insets(0, Spacing.HORIZONTAL_GAP, Spacing.VERTICAL_GAP, 0),
				0,
				0));
		this.add(
			this.browseButton,
			new GridBagConstraints(
				2,
				0,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.VERTICAL,
				new Insets(0, 0, Spacing.VERTICAL_GAP, 0),
				0,
				0));

		// mode ---------------------------------------
		this.add(
			this.modeLabel,
			new GridBagConstraints(
				0,
				1,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(Spacing.VERTICAL_GAP, 0, Spacing.VERTICAL_GAP, Spacing.HORIZONTAL_GAP),
				0,
				0));
		// The mode combo spans columns 1 and 2, under both the path combo and the button. It is
		// not stretched and gets 10 pixels of extra internal width.
		this.add(
			this.modeComboBox,
			new GridBagConstraints(
				1,
				1,
				2,
				1,
				1.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(Spacing.VERTICAL_GAP, Spacing.HORIZONTAL_GAP, Spacing.VERTICAL_GAP, 0),
				10,
				0));

		// options
		this.add(
				this.createOptionsPanel(),
				new GridBagConstraints(
					0,
					2,
					GridBagConstraints.REMAINDER,
					1,
					1.0,
					0.0,
					GridBagConstraints.WEST,
					GridBagConstraints.VERTICAL,
					Spacing.OPTIONS_INSETS,
					0,
					0));
		
	}

	/**
	 *  create options panel
	 * 
	 * @return java.awt.component
	 */
	private java.awt.Component createOptionsPanel() {
		// Stacks the three checkboxes in one column, one per row, all left-aligned with the same
		// insets.
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		this.createModelBox = new JCheckBox(LanguageManager.getInstance().translate("Create Model"));
		this.createModelBox.setMnemonic('e');
		this.autoFitBox = new JCheckBox(LanguageManager.getInstance().translate("Auto Fit Size"));
		this.autoFitBox.setMnemonic('A');
		this.importPropertiesBox = new JCheckBox(LanguageManager.getInstance().translate("Import non-supported properties"));
		this.importPropertiesBox.setMnemonic('t');
		Insets insets = new Insets(Spacing.VERTICAL_GAP, 0, Spacing.VERTICAL_GAP, 0);
		panel.add(
			this.createModelBox,
			new GridBagConstraints(
				0,
				0,
				1,
				1,
				1.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				insets,
				0,
				0));
		panel.add(
			this.autoFitBox,
			new GridBagConstraints(
				0,
				1,
				1,
				1,
				1.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				insets,
				0,
				0));
		panel.add(
			this.importPropertiesBox,
			new GridBagConstraints(
				0,
				2,
				1,
				1,
				1.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				insets,
				0,
				0));
		return panel;
	}

	/**
	 *  create Dialog
	 * 
	 * @param mainFrame mainFrame
	 * @param model rose import options
	 * @return dialog window
	 */
	public static DialogWindow createDialog(Component mainFrame, RoseImportOptions model) {
		DialogWindow window = null;
		// A null result from create is returned as it is, with no content set and no packing done.
		window = DialogWindow.create(mainFrame, true, 4);
		if (window != null) {
			// The dialog loads model into its panel in its constructor, so the window is packed
			// with the saved values already shown.
			window.setContent(new RoseImportDialog(model));
			window.pack();
		}
		return window;
	}

	/**
	 *  apply options
	 * 
	 * @return apply
	 */
	protected boolean applyOptions() {
		// applied
		boolean applied = false;

		// editor
		String pathText = ((String) this.pathComboBox.getEditor().getItem()).trim();

		// When the path is empty or only whitespace, focus returns to the path field, a warning is
		// shown and false is returned, so the dialog stays open.
		if (pathText.length() == 0) {
			this.pathComboBox.requestFocus();
			// error
			Component rootWindow = SwingUtilities.getRoot(this);
			Dialogs.showMessage(
				rootWindow,
				LanguageManager.getInstance().translate("Please specify the path of the file to import."),
				LanguageManager.getInstance().translate("Import Rose"),
				javax.swing.JOptionPane.WARNING_MESSAGE);
		} else if (new File(pathText).exists() == false) {
			// For the path model.mdl the English text reads: Rose file "model.mdl" does not exist.
			StringBuffer errorMessage = new StringBuffer();
			errorMessage.append(LanguageManager.getInstance().translate("Rose file"));
			errorMessage.append(" \"");
			errorMessage.append(pathText);
			errorMessage.append("\" ");
			errorMessage.append(LanguageManager.getInstance().translate("does not exist"));

			this.pathComboBox.requestFocus();
			JOptionPane.showMessageDialog(
				SwingUtilities.getRoot(this),
				errorMessage.toString(),
				LanguageManager.getInstance().translate("Error"),
				JOptionPane.ERROR_MESSAGE);
		} else {
			// An existing copy of the path is removed before it is added, so importing the same
			// file again does not leave a second copy behind.
			if (OptionsRegistry.getInstance()
				.getRecentImportRose().contains(pathText)) {
				OptionsRegistry.getInstance().getRecentImportRose().remove(pathText);
			} 
			OptionsRegistry.getInstance().getRecentImportRose().add(pathText);

			// set path
			this.options.setRoseFilePath(pathText);
			// set import mode
			this.options.setImportMode(this.modeComboBox.getSelectedIndex());
			// create model
			this.options.setCreateModel(this.createModelBox.isSelected());
			// auto fit size
			this.options.setAutoFitSize(this.autoFitBox.isSelected());
			// import non-supported properties
			this.options.setImportNonSupportedProperties(this.importPropertiesBox.isSelected());

			// This branch runs only for an existing file. The options mark themselves dirty for a
			// new path, mode or create-model value, while the auto-fit and properties setters
			// leave the dirty flag as it is.
			applied = true;
		}
		return applied;
	}

	/**
	 *  load from options
	 * 
	 */
	protected void loadFromOptions() {
		// path
		String path = this.options.getRoseFilePath();
		// Setting the item rewrites the editor text, which fires PathDocumentListener and also
		// updates okButton.
		this.pathComboBox.setSelectedItem(path);

		// A null saved path makes new File throw NullPointerException. That exception is
		// swallowed, so the button keeps the state the dialog gave it.
		try {
			File filePath = new File(path);
			okButton.setEnabled(filePath.exists());
		} catch (Exception e) {
		}

		// import mode
		int mode = this.options.getImportMode();
		// The saved mode is used directly as an index: 0 and 1 follow MODE_NAMES, which is ordered
		// like MODEL_ONLY and MODEL_AND_DIAGRAM. A value outside -1 to 1 makes JComboBox throw
		// IllegalArgumentException.
		this.modeComboBox.setSelectedIndex(mode);
		// create model
		this.createModelBox.setSelected(this.options.isCreateModel());
		// auto fit size
		this.autoFitBox.setSelected(this.options.isAutoFitSize());
		// import non-supported properties
		this.importPropertiesBox.setSelected(this.options.isImportNonSupportedProperties());
	}

	/**
	 *  browse file
	 * 
	 */
	final void browseFile() {
		// editor
		String pathText = ((String) this.pathComboBox.getEditor().getItem()).trim();

		// The trimmed text is the starting point for the file dialog, which accepts only folders
		// and .mdl or .cat files through RoseFileFilter.
		File roseFile =
			FileDialogs.showFileDialogDefault(
				SwingUtilities.getRoot(this),
				pathText,
				0,
				new FileFilter[] { new RoseFileFilter(this)},
				0,
				LanguageManager.getInstance().translate("Import"));

		// A null result leaves the text as it was. A chosen file replaces the text, and the
		// document listener then enables OK if the file exists.
		if (roseFile != null)
			this.pathComboBox.setSelectedItem(roseFile.getPath());
	}
}
