/*
 * Import dialog that asks for the path of an existing file through an editable combo box filled
 * from the registry's recent import history. After the base dialog is built, init attaches the
 * browse, Enter-key and document listeners and then fills the history. Each edit of the path text
 * re-runs updateOkState, so OK is enabled only for an existing regular file. onConfirm checks the
 * path again, records it in the history and closes. onCancel clears outputFile instead, and
 * callers read the result through getOutputFile.
 */
package app.word;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.io.File;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.JTextComponent;

import app.ui.FileComboBox;
import app.dialog.BaseDialog;
import app.dialog.DialogWindow;
import app.project.OfficeExchangeSettings;
import app.project.Placeholder;
import app.config.Settings;
import app.settings2.OptionsRegistry;
import app.preferences.RecentUseCaseMsWordHistory;
import app.dialog5.FileDialogs;

public class GarraNixDialog extends BaseDialog {

    /**
	 * <p>Setter for the field <code>options</code>.</p>
	 *
	 * @param options a {@link app.project.Placeholder} object.
	 */
	
	public void setOptions(Placeholder options) {
        this.options = options;
    }

    /**
	 * <p>Getter for the field <code>options</code>.</p>
	 *
	 * @return a {@link app.project.Placeholder} object.
	 */
	
	public Placeholder getOptions() {
        return options;
    }

    /**
	 * <p>Constructor GarraNixDialog.</p>
	 *
	 * @param m a {@link app.project.OfficeExchangeSettings} object.
	 */
	
	public GarraNixDialog(OfficeExchangeSettings m) {
        super(
                Messages.get("Import"),
                Messages.get("Please specify the path of the file to import."),
                OK_CANCEL_BUTTONS);

        this.model = m;
        // init must run after the super call because it uses pathField and browseButton, which
        // createFilePanel creates; calling it earlier would dereference null fields.
        init();
    }

    protected void init() {
        addListeners();
        populateHistory();
    }

    protected void populateHistory() {
        // With a null model, as in main, the history is not loaded and only the minimum size below
        // is applied.
        if (this.model != null) {
            String[] items = null;
            RecentUseCaseMsWordHistory aRecentExportDordaRioFromMsWordHistory = OptionsRegistry.getInstance().getRecentImportDordaRioFromMsWord();
            int numItems = aRecentExportDordaRioFromMsWordHistory.size();
            // With an empty history, a single entry is proposed: the project name plus .docx
            // inside the settings path.
            if (numItems == 0) {
                items = new String[]{
                            new File(Settings.getInstance().getPath(),
                            model.getProject().getName() + EXTENSION).getAbsolutePath()
                        };
            } else {
                String[] i = aRecentExportDordaRioFromMsWordHistory.getItems();
                items = new String[numItems];
                // newest history entries first
                for (int j = 0; j < items.length; j++) {
                    // This reverses the stored order. For example, stored items [a, b, c] with
                    // numItems 3 become c, b, a, and index 0 (c) is then selected.
                    items[j] = i[numItems - j - 1];
                }
            }
            pathField.setModel(new DefaultComboBoxModel<>(items));
            pathField.setSelectedIndex(0);
        }
        // This pins the minimum width to the width the loaded entries need, replacing the fixed
        // 344x22 set in createFilePanel.
        pathField.setMinimumSize(pathField.getPreferredSize());
    }

    /**
	 * <p>browseFile.</p>
	 *
	 * @param dName a {@link java.lang.String} object.
	 */
	
	public void browseFile(final String dName) {
        File outputFile = null;
        // A blank or whitespace-only selection falls back to the settings path joined with dName
        // as the chooser's starting file.
        if (!pathField.getSelectedItem().toString().trim().equals("")) {
            outputFile = new File(pathField.getSelectedItem().toString());
        } else {
            outputFile = new File(Settings.getInstance().getPath(), dName);
        }
        final File f = FileDialogs.openFile(this, outputFile.getAbsolutePath(), 0, new FileFilter[]{
                    new ImportFileFilter(GarraNixDialog.this)});
        // A null result means the chooser was dismissed, so the field and the settings path stay
        // unchanged.
        if (f != null) {
            pathField.setSelectedItem(f.getAbsolutePath());
            Settings.getInstance().setPathFromFile(f.getParentFile());
        }
    }

    protected void addListeners() {

        browseButton.addActionListener(
                new ImportBrowseListener(this));

        // The same editor component receives both the Enter-key listener and, below, the document
        // listener.
        Component field = pathField.getEditor().getEditorComponent();
        field.addKeyListener(
                new ImportKeyListener(this));

        JTextComponent textField = (JTextComponent) pathField.getEditor().getEditorComponent();
        // Document events fire on every edit, before the combo box commits the text as its
        // selection, so the OK state follows each keystroke.
        textField.getDocument().addDocumentListener(
                new ImportDocumentListener(this));
    }

    /**
	 * <p>updateOkState.</p>
	 */
	
	protected void updateOkState() {
        // This reads the editor text rather than the selected item, because typed text is not yet
        // committed to the selection. A directory or a missing path fails isFile and keeps OK
        // disabled.
        JTextField textField = (JTextField) pathField.getEditor().getEditorComponent();
        String path = textField.getText();
        File f = new File(path);
        getOkButton().setEnabled(f.isFile());
    }

	@Override
	protected void onConfirm() {
        JTextField textField = (JTextField) pathField.getEditor().getEditorComponent();

        String path = textField.getText();

        // The path is checked again because ImportKeyListener calls onConfirm on Enter whatever
        // the OK button state is. An invalid path simply returns and leaves the dialog open.
        if (!(new File(path)).isFile()) {
            return;
        }

        // The path has already been checked as an existing file, so it is used as given.
        outputFile = new File(path);

        RecentUseCaseMsWordHistory aRecentUseCaseMsWordHistory = OptionsRegistry.getInstance().getRecentImportDordaRioFromMsWord();
        // Only a confirmed import is added to the history, which populateHistory reads the next
        // time this dialog is built.
        aRecentUseCaseMsWordHistory.add(outputFile.getAbsolutePath());

        closeDialog();
    }

	@Override
	protected void onCancel() {
        // A null outputFile is how callers of getOutputFile tell a cancel apart from a confirmed
        // import.
        outputFile = null;
        closeDialog();
    }

	@Override
	public Component createFilePanel() {
        JPanel filePanel = new JPanel(new GridBagLayout());

        fileLabel = new JLabel(Messages.get("File") + " : ");
        pathField = new FileComboBox();
        pathField.setEditable(true);

        browseButton = new JButton(Messages.get("..."));
        // This 344x22 minimum holds only until populateHistory replaces it with the preferred
        // size.
        pathField.setMinimumSize(
                new Dimension(344, 22));

        // The insets are set before these adds and reset afterwards, so the setting held by the
        // static helper does not carry over to later layouts.
        app.layout.GridBagHelper.setInsets(5, 0, 0, 0);
        app.layout.GridBagHelper.add(filePanel, fileLabel, 0, 1);
        app.layout.GridBagHelper.add(filePanel, pathField, 1, 1, true, false);
        app.layout.GridBagHelper.add(filePanel, browseButton, 2, 1);


        app.layout.GridBagHelper.resetInsets();
        return filePanel;
    }

/**
	 * <p>Getter for the field <code>outputFile</code>.</p>
	 *
	 * @return a {@link java.io.File} object.
	 */
	
	public File getOutputFile() {
        return outputFile;
    }

    /**
	 * <p>main.</p>
	 *
	 * @param args an array of {@link java.lang.String} objects.
	 * @throws java.lang.Throwable if any.
	 */
	
	public static void main(String[] args) throws Throwable {
        UIManager.setLookAndFeel(
                UIManager.getSystemLookAndFeelClassName());
        DialogWindow dialog = DialogWindow.create(null, true, 4);
        // A null model makes populateHistory skip filling the combo box, which lets the dialog be
        // previewed without a project.
        dialog.setContent(new GarraNixDialog(null));

        dialog.prepare();
        dialog.setVisible(true);
    }

    private static final String EXTENSION = ".docx";
    private static final long serialVersionUID = 4625411835790829169L;
    JLabel fileLabel;
    FileComboBox pathField;
    JButton browseButton;
    /**
     * Null until a valid path is confirmed, and set back to null on cancel.
     */
    protected File outputFile;
    protected Placeholder options;
    /**
     * Supplies the project name for default paths. It may be null, in which case no history is
     * loaded.
     */
    final OfficeExchangeSettings model;
}
