/*
 * Builds and runs the import dialog for ERwin XML and PowerDesigner model files. importErwin and
 * importPowerDesigner each create a wizard window, an ImportTarget and this dialog, then show it
 * and read the result back from the target. The super constructor hands the history, filters and
 * model to setArguments, and the panels built from them read these values. A path combo with a
 * browse button, and an extra name-mode panel when a model is given, feed onOk. onOk saves the
 * options and passes the checked file to the target, whose finish or cancel closes the wizard.
 */
package importdialog2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.filechooser.FileFilter;

import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.config2.ProductEnvironment;
import app.settings2.OptionsRegistry;
import app.registry.DialogRegistry;
import app.dialog.Dialogs;
import app.ui.FileComboBox;
import app.dialog.BaseDialog;
import app.dialog.DialogWindow;
import app.icons.IconButton;
import app.model.ModelRepository2;
import app.altalix.IconLoader;

public class ImportDialog extends BaseDialog {
	
	/**
	 * Name-mode values; they are both stored in the UI options as a byte and passed to
	 * ImportTarget.finish as the option.
	 */
	public static final int CODE_AS_NAME = 0;
	public static final int NAME_AS_NAME = 1;
	public static final int CODE_AND_NAME_AS_NICKNAME = 2;

	Component panel;
	/**
	 * Assigned only by buildPanel, so getPanel must have run before anything reads it.
	 */
	private JComboBox fileBox;
	/**
	 * Left null for ERwin imports, where createExtraPanel builds no name-mode controls; onOk
	 * checks for this.
	 */
	private JComboBox importCodeBox;
	private JCheckBox autoFitCheckBox;
	private ImportTarget importer;
	// set through setArguments while the super constructor runs, so no initializers here
	private String[] historyItems;
	private FileFilter[] fileFilters;
	private ModelRepository2 model;

	/**
	 * create a new Erwin Importer
	 * @param parent
	 * @return <code>File</code>
	 */
	public static File importErwin(Component parent) {
		DialogWindow wizard = DialogWindow.create(parent, true, 4);				
		ImportTarget target = new ErwinTarget(wizard);
		ImportDialog fileChooser = new ImportDialog(target
				, Translator.translate("Import CA ERwin Data Modeler (.xml) file")
				, Translator.format("Import your previous work drawn in CA ERwin Data Modeler to {0}.", 
						ProductEnvironment.getProductShortName())
				, OptionsRegistry.getInstance().getRecentImportErWin().get()
				, new FileFilter[]{new XmlFileFilter()}
				, null);
		wizard.setDialog(fileChooser);
		wizard.setTitle(LanguageManager.getInstance().translate("ERwin Project"));
		// The value returned below is whatever the target holds after showDialog: the file given
		// to finish, or null after cancel or when neither ran.
		wizard.showDialog();
		wizard.centerOnScreen();
		return target.getFile();				
	}
	
	/**
	 * create a new PowerDesigner/DataArchitect file chooser
	 * @param parent
	 * @param model
	 * @return <code>ImportTarget</code>
	 */
	public static ImportTarget importPowerDesigner(Component parent, ModelRepository2 model) {
		DialogWindow wizard = DialogWindow.create(parent, true, 4);
				
		ImportTarget target = new PowerDesignerTarget(wizard);
		ImportDialog fileChooser = new ImportDialog(target
				, Translator.translate("Import PowerDesigner Data Model (.pdm, .ldm, .cdm) file")
				, Translator.format("Import Sybase PowerDesigner project file into {0}. All model elements and diagrams layout will be kept.",
						ProductEnvironment.getProductShortName())
				, OptionsRegistry.getInstance().getRecentImportPowerDesignerDataArchitect().get()
				, new FileFilter[] { new PowerDesignerFileFilter() }
				, model
				);
		// The caller reads the chosen file, name mode and auto-fit flag from the returned target.
		wizard.setDialog(fileChooser);
		wizard.setTitle(LanguageManager.getInstance().translate("Import PowerDesigner DataArchitect"));
		wizard.showDialog();
		wizard.centerOnScreen();
		
		return target;
	}
	/**
	 * constructor to create a dialog to import ERwin or Power Designer files
	 * @param target
	 * @param fileChooser
	 * @param caption
	 * @param historyItems
	 * @param fileFilters
	 * @param model
	 */
	private ImportDialog(ImportTarget target, String fileChooser, String caption, String[] historyItems, FileFilter[] fileFilters, ModelRepository2 model) {
		// The array order (history, filters, model) must match the indexes read in setArguments.
		super(fileChooser, caption, OK_CANCEL, new Object[] { historyItems, fileFilters, model } );
		
		setTitle(LanguageManager.getInstance().translate("Import"));
		
		this.importer = target;
		// OK starts enabled only when the history left an item selected in the combo; later,
		// PathFieldListener updates it as the path text changes.
		getOkButton().setEnabled(this.fileBox.getSelectedItem() != null);

	}
	
	@Override
	protected void setArguments(Object[] args) {
		// The base class handles its own arguments first; the three values below come from the
		// array built in the constructor.
		super.setArguments(args);
		this.historyItems = (String[]) args[0];
		this.fileFilters = (FileFilter[]) args[1];
		this.model = (ModelRepository2) args[2];
	}	

	/**
	 * build the file chooser panel
	 */
	private void buildPanel() {
		JPanel		panel;
		JLabel		filePathLabel;
		JComboBox	combo;
		JButton		button;
		JPanel		pathPanel;
		GridBagLayout		gbl;
		GridBagConstraints	gbc;

		// Layout is one row: a label, a combo that takes all spare width (weightx 1, fill BOTH),
		// and a fixed-size browse button.
		panel = new JPanel();
		filePathLabel = new JLabel(LanguageManager.getInstance().translate("File path:"));
		filePathLabel.setDisplayedMnemonic('F');
		combo = new FileComboBox();
		filePathLabel.setLabelFor(combo);
		button = new JButton("...");

		this.fileBox = combo;
		filePathLabel.setLabelFor(combo);
		this.fileBox.setEditable(true);
		filePathLabel.setDisplayedMnemonic('f');

		pathPanel = new JPanel();
		gbl = new GridBagLayout();
		gbc = new GridBagConstraints();
		pathPanel.setLayout(gbl);
		gbc.insets.right = 2;
		gbl.setConstraints(filePathLabel, gbc);

		gbc.insets.left = 2;
		gbc.insets.right = 0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1;
		gbl.setConstraints(combo, gbc);

		gbc.weightx = 0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets.left = 0;
		gbl.setConstraints(button, gbc);

		pathPanel.add(filePathLabel);
		pathPanel.add(combo);
		pathPanel.add(button);

		panel.setLayout(new BorderLayout());
		panel.add(pathPanel, BorderLayout.CENTER);

		// Stored before the listeners are created, because BrowseListener and HelpListener use
		// this panel as the parent of their dialogs.
		this.panel = panel;

		button.addActionListener( new BrowseListener(this.panel, combo, fileFilters));


		// The Enter key and document listeners can only be attached when the combo's editor is a
		// JTextField; otherwise Enter does nothing and the OK state isn't updated as text is
		// typed.
		Component comp = combo.getEditor().getEditorComponent();
		if (comp instanceof JTextField) {
			JTextField txtField = (JTextField) comp;
			txtField.addKeyListener( new EnterKeyListener(this, combo, txtField));
			txtField.getDocument().addDocumentListener(new PathFieldListener( this));

		}

		// History is added from last to first and null entries are skipped, so [a, b, c] shows as
		// c, b, a; a null array adds nothing.
		int i;
		String[]	ss = this.historyItems;
		i = (ss == null ? 0 : ss.length);
		for (--i; i >= 0; i--) {
			if (ss[i] != null) {
				combo.addItem(ss[i]);
			}
		}

	}

	/**
	 * Each call builds a new panel and replaces fileBox, so callers should use the component from
	 * a single call.
	 */
	public Component getPanel() {
		buildPanel();
		return this.panel;
	}

	@Override
	public Component createExtraPanel() {
		// Only the PowerDesigner path passes a model; ERwin gets the base class's extra panel, and
		// importCodeBox and autoFitCheckBox stay null.
		if (this.model != null) {
			LanguageManager langManager = LanguageManager.getInstance();
			JLabel importCodeLabel = new JLabel(langManager.translate("Import Code: "));
			JComboBox importCodeBox = new JComboBox(new String[] {
					langManager.translate("Import Code/Constraint as Name")
					, langManager.translate("Import Name as Name")
					, langManager.translate("Import Code/Constraint as Name, Name as Nickname")});
			IconButton importCodeHelpButton = new IconButton(IconLoader.load("icons/toolbar/Help.png"));
			importCodeHelpButton.addActionListener( new HelpListener(this));
			importCodeLabel.setDisplayedMnemonic('d');
			importCodeLabel.setLabelFor(importCodeBox);

			// The saved mode picks the preselected entry; any value other than the first two falls
			// through to index 2.
			switch ( OptionsRegistry.getInstance().getUiOptions().getImportNameMode()) {
			case CODE_AS_NAME:
				importCodeBox.setSelectedIndex( 0);
				break;
			case NAME_AS_NAME:
				importCodeBox.setSelectedIndex( 1);
				break;
			case CODE_AND_NAME_AS_NICKNAME:
			default:
				importCodeBox.setSelectedIndex( 2);
				break;
			}

			JCheckBox autoFitCheckBox = new JCheckBox(langManager.translate("Auto Fit Size"));
			autoFitCheckBox.setMnemonic('a');
			autoFitCheckBox.setSelected( OptionsRegistry.getInstance().getUiOptions().isAutoFitEnabled());

			// Kept in fields so that onOk can read the user's choices when OK is pressed.
			this.importCodeBox = importCodeBox;
			this.autoFitCheckBox = autoFitCheckBox;

			JPanel importCodePanel = new JPanel();
			Border border = BorderFactory.createEmptyBorder(4, 0, 0, 0);
			importCodePanel.setBorder(border);

			Component component = Box.createVerticalStrut(getVerticalGap());

			GridBagLayout gbl = new GridBagLayout();
			importCodePanel.setLayout( gbl );
			GridBagConstraints gbc = new GridBagConstraints();

			gbc.anchor = GridBagConstraints.WEST;
			gbc.insets.right = 2;
			gbc.insets.bottom = 2;

			gbl.setConstraints( importCodeLabel, gbc);

			gbc.insets.left = 2;
			gbc.insets.right = 0;
			gbc.weightx = 1;
			gbc.fill = GridBagConstraints.BOTH;

			gbl.setConstraints( importCodeBox, gbc);


			gbc.weightx = 0;
			// REMAINDER ends the row after the help button; it stays set, so the check box and the
			// strut below each take a full row of their own.
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.insets.left = 0;

			gbl.setConstraints( importCodeHelpButton, gbc);

			gbc.weightx = 1;
			gbc.weighty = 0;
			gbc.fill = GridBagConstraints.NONE;

			gbl.setConstraints(autoFitCheckBox, gbc);

			// The strut gets all spare vertical space, which keeps the rows above it packed at the
			// top.
			gbc.weighty = 1;

			gbl.setConstraints(component, gbc);

			importCodePanel.add( importCodeLabel);
			importCodePanel.add( importCodeBox);
			importCodePanel.add( importCodeHelpButton);
			importCodePanel.add(autoFitCheckBox);
			importCodePanel.add( component);

			return importCodePanel;
		} else {
			return super.createExtraPanel();
		}
	}

	@Override
	public void onOk() {
		int		retVal;

		// Also reached from EnterKeyListener while OK may be disabled, so the button state is
		// checked here as well.
		if ( getOkButton().isEnabled()) {
			// Without the name-mode combo (ERwin), CODE_AS_NAME is passed on.
			retVal = CODE_AS_NAME;    
			if ( this.importCodeBox != null) {
				switch ( this.importCodeBox.getSelectedIndex()) {
				case 0:
					// Import Code/Constraint as Name
					retVal = NAME_AS_NAME;
					// The stored mode is what createExtraPanel maps back to an index, so storing
					// CODE_AS_NAME here preselects index 0 next time.
					OptionsRegistry.getInstance().getUiOptions().setImportNameMode(
							(byte) CODE_AS_NAME);
					break;
				case 1:
					// Import Name as Name
					retVal = CODE_AS_NAME;
					OptionsRegistry.getInstance().getUiOptions().setImportNameMode(
							(byte) NAME_AS_NAME);
					break;
				case 2:
				default:
					// Import Code/Constraint as Name, Name as Nickname
					retVal = CODE_AND_NAME_AS_NICKNAME;
					OptionsRegistry.getInstance().getUiOptions().setImportNameMode(
							(byte) CODE_AND_NAME_AS_NICKNAME);
					break;
				}
			}

			boolean bAutoFit = false;
			// Auto-fit is saved only when the check box exists; otherwise false is passed on.
			if ( this.autoFitCheckBox != null) {
				bAutoFit = this.autoFitCheckBox.isSelected();
				OptionsRegistry.getInstance().getUiOptions().setAutoFit( bAutoFit);
			}

			// this.importer is passed as the target, so runImport and finish reach the same
			// object.
			importFile(this.fileBox, retVal, bAutoFit, this.importer);
		}


	}
	
	@Override
	public void onCancel() {
		// Clearing the file makes importErwin return null and closes the wizard.
		this.importer.cancel();
	}
	
	
	/**
	 * check the selected path and hand it to the import target
	 * @param fb
	 * @param importCodeFlag
	 * @param bAutoFit
	 * @param target
	 */
	private void importFile(JComboBox fb, int importCodeFlag
			, boolean bAutoFit, ImportTarget target) {
		String file = (String)fb.getSelectedItem();
		// A null or empty selection shows the "Invalid Path" error without closing the dialog.
		if (file != null && file.length() > 0) {
			File f = new File(file);				
			// A missing path or a directory shows an error and never calls finish, so the wizard
			// stays open for another try.
			if (!f.exists() || f.isDirectory()) {
				String filePath;
				try {
					// The canonical path is used only in the message text; if resolving it throws,
					// the text as typed is shown.
					filePath = f.getCanonicalPath();
				} catch (Exception e) {
					filePath = file;
				}
				if (!f.exists()) {

					Dialogs.showMessage(this.panel, LanguageManager.getInstance().translate("Path not found") + " \"" + filePath + "\"",
							ProductEnvironment.getProductDisplayName(), JOptionPane.ERROR_MESSAGE);
				} else {
					Dialogs.showMessage(this.panel, LanguageManager.getInstance().translate("Selected path cannot be a directory") + " \"" + filePath + "\"",
							ProductEnvironment.getProductDisplayName(), JOptionPane.ERROR_MESSAGE);
				}
			} else {
				// runImport gets the absolute path to record in the recent list, then finish
				// stores the File as built from the selection and closes the wizard.
				this.importer.runImport(f.getAbsolutePath());
				target.finish(f, importCodeFlag, bAutoFit);
			}
		} else {

			Dialogs.showMessage( this.panel, "Invalid Path", ProductEnvironment.getProductDisplayName(), JOptionPane.ERROR_MESSAGE);
		}
		return;
	}

	@Override
	public void onClose() {
		super.onClose();
		// The dialog is removed from DialogRegistry after the base class's close handling.
		DialogRegistry.unregister(this);		
	}
}
