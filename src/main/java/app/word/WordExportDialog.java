/*
 * Export dialog that collects a .docx output path, the order and visibility of model elements, and
 * four check box options. populateElements fills the path from the recent export history, loads
 * the elements with the model's hidden set and installs default options. Item listeners then copy
 * each check box into those options. onConfirm validates the input, appends .docx when missing,
 * checks access and asks before overwriting. It then writes the hidden elements and order back
 * into the model, records the path and closes. Callers read getOutputFile, which is null on
 * cancel, together with getSelectedElements and getOptions.
 */
package app.word;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.JTextComponent;

import app.ui.FileAccessChecker;
import app.ui.FileComboBox;
import app.dialog.BaseDialog;
import app.dialog.DialogWindow;
import app.dialog.Dialogs;
import app.model.ModelElement3;
import app.project.ExchangeSettings;
import app.project.OfficeExchangeSettings;
import app.config.Settings;
import app.settings2.OptionsRegistry;
import app.preferences.RecentExportDordaRioFromMsWordHistory;
import app.elements.ElementOrderList;
import app.config2.ProductEnvironment;
import app.dialog5.FileDialogs;

public class WordExportDialog extends BaseDialog {

    /**
	 * <p>Constructor WordExportDialog</p>
	 *
	 * @param elements an array of {@link app.model.ModelElement3} objects.
	 * @param m a {@link app.project.OfficeExchangeSettings} object.
	 */
	
	public WordExportDialog(ModelElement3[] elements, OfficeExchangeSettings m) {
        super(
                Messages.get("Export Use Case Model to MS Word"),
                Messages.get("Please select and sort model elements to export to MS Word."),
                OK_CANCEL_BUTTONS);
        this.model = m;
        // init must follow the super call because it uses outputField, elementList and the check
        // boxes, which createFilePanel and createOptionsPanel create.
        init(elements);
    }

	@Override
	public Component createFilePanel() {
        JPanel filePanel = new JPanel(new GridBagLayout());

        outputField = new FileComboBox();
        outputField.setEditable(true);

        browseButton = new JButton(Messages.get("..."));

        int row = 0;

        app.layout.GridBagHelper.setInsets(3, 0, 0, 0);

        app.layout.GridBagHelper.add(filePanel, new JLabel(Messages.get("Output destination : ")), 0, row);
        // The browse button gets a 3-pixel left inset that the label and field do not, and
        // resetInsets afterwards keeps the static helper's setting from carrying over.
        app.layout.GridBagHelper.add(filePanel, outputField, 1, row, true, false);

        app.layout.GridBagHelper.setInsets(3, 3, 0, 0);

        app.layout.GridBagHelper.add(filePanel, browseButton, 2, row++);

        app.layout.GridBagHelper.resetInsets();
        return filePanel;
    }

	@Override
	public Component createOptionsPanel() {
        JPanel mainPanel = new JPanel(new BorderLayout(0, 0));

        elementList = new ElementOrderList(false);
        // DIALOG_SIZE sets the preferred size of the element list, and the check box panel is
        // placed under it.
        elementList.setPreferredSize(DIALOG_SIZE);

        JPanel checkBoxPanel = new JPanel(new GridBagLayout());
        launchCheckBox = new JCheckBox(Messages.get("Launch MS Word"));
        pageBreakCheckBox = new JCheckBox(Messages.get("Insert page break after element"));
        tocCheckBox = new JCheckBox(Messages.get("Generate TOC"));
        blankCheckBox = new JCheckBox(Messages.get("Generate blank Use Case and Actor"));

        // The check boxes form a 2x2 grid: launch and page break on row 0, TOC and blank on row 1.
        app.layout.GridBagHelper.add(checkBoxPanel, launchCheckBox, 0, 0, GridBagConstraints.WEST);
        app.layout.GridBagHelper.add(checkBoxPanel, pageBreakCheckBox, 1, 0, GridBagConstraints.WEST);
        app.layout.GridBagHelper.add(checkBoxPanel, tocCheckBox, 0, 1, 1, 1, GridBagConstraints.WEST, true, false);
        app.layout.GridBagHelper.add(checkBoxPanel, blankCheckBox, 1, 1, 1, 1, GridBagConstraints.WEST, true, false);

        mainPanel.add(elementList);
        mainPanel.add(checkBoxPanel, BorderLayout.SOUTH);
        mainPanel.setBorder(BorderFactory.createTitledBorder(
                Messages.get("Export")));
        elementList.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        return mainPanel;
    }

    protected void init(ModelElement3[] elements) {
        // Elements and options are loaded before the listeners are attached, so the setSelected
        // calls in setOptions do not fire the item listeners.
        populateElements(elements);
        addListeners();
    }

    /**
	 * <p>getSelectedElements.</p>
	 *
	 * @return an array of {@link app.model.ModelElement3} objects.
	 */
	
	public ModelElement3[] getSelectedElements() {
        // Only the elements left visible in the list are returned, in their displayed order.
        return elementList.getVisibleElements();
    }

    protected void populateElements(ModelElement3[] elements) {
        // With a null model, as in main, nothing is loaded and options stay null, so every item
        // listener ignores its toggles.
        if (model != null) {
            RecentExportDordaRioFromMsWordHistory history = OptionsRegistry.getInstance().getRecentExportDordaRioFromMsWord();
            int numItems = history.size();
            String[] items = null;
            if (numItems == 0) {
                items = null;
                File projectPath = model.getProject().getFile();
                final String filename;
                // An unsaved project, with no file yet, gets its default path from the settings
                // path. Otherwise the path sits beside the project file: a project named Shop
                // stored as /work/p.x proposes /work/Shop.docx.
                if (projectPath == null) {
                    filename = new File(Settings.getInstance().getPath(), model.getProject().getName() + EXTENSION).getAbsolutePath();
                } else {
                    filename = new File(projectPath.getParentFile(), model.getProject().getName() + EXTENSION).getAbsolutePath();
                }
                items = new String[]{filename};
            } else {
                String[] i = history.getItems();
                items = new String[numItems];
                // newest history entries first
                for (int j = 0; j < items.length; j++) {
                    // This reverses the stored order. For example, stored items [a, b, c] display
                    // as c, b, a, with c selected.
                    items[j] = i[numItems - j - 1];
                }
            }
            outputField.setModel(new DefaultComboBoxModel<>(items));
            outputField.setSelectedIndex(0);
            // Elements the model already marks hidden are passed in, so a previous export's hiding
            // carries over.
            elementList.setElements(elements, model.getHidden());
            // Every opening starts from the default options rather than the last values chosen.
            setOptions(ExchangeSettings.createDefault());
        }
        outputField.setMinimumSize(outputField.getPreferredSize());
    }

    /**
	 * <p>browseOutput.</p>
	 *
	 * @param dName a {@link java.lang.String} object.
	 */
	
	public void browseOutput(final String dName) {
        File outputFile = null;
        // A blank or whitespace-only selection falls back to the settings path joined with dName
        // as the chooser's starting file.
        if (!outputField.getSelectedItem().toString().trim().equals("")) {
            outputFile = new File(outputField.getSelectedItem().toString());
        } else {
            outputFile = new File(Settings.getInstance().getPath(), dName);
        }
        final File f = FileDialogs.saveFile(this, outputFile.getAbsolutePath(), 0, new FileFilter[]{
                    new ExportFileFilter(WordExportDialog.this)});
        if (f != null) {
            String absPath = f.getAbsolutePath();
            // The comparison ignores case: Report.DOCX is kept as is, while Report becomes
            // Report.docx.
            if (!absPath.toLowerCase().endsWith(EXTENSION)) {
                absPath = absPath + EXTENSION;
            }
            outputField.setSelectedItem(absPath);
            Settings.getInstance().setPathFromFile(f.getParentFile());
        }
    }

    protected void addListeners() {

        browseButton.addActionListener(
                new ExportBrowseListener(this));
        launchCheckBox.addItemListener(
                new LaunchItemListener(this));
        pageBreakCheckBox.addItemListener(
                new PageBreakItemListener(this));
        tocCheckBox.addItemListener(
                new TocItemListener(this));
        blankCheckBox.addItemListener(
                new BlankItemListener(this));
        // The Enter listener goes on the editor component because key events reach it, not the
        // combo box itself.
        JTextField field = (JTextField) outputField.getEditor().getEditorComponent();
        field.addKeyListener(
                new ExportKeyListener(this));
    }

	@Override
	protected void onConfirm() {
        // This reads the editor text, not the selected item, so a path that is typed but not
        // committed is still used.
        String outputPath = ((JTextComponent) outputField.getEditor().getEditorComponent()).getText();
        ModelElement3[] elements = elementList.getVisibleElements();

        String message = null;

        if (outputPath.trim().equals("")) {
            message = Messages.get("Please specify the output destination to export") + ".";
        }

        // Both problems can be reported together. An empty path and an empty list give two
        // sentences joined by a newline in one warning.
        if ((elements == null) || (elements.length == 0)) {
            message = (message == null ? "" : message + "\n") + Messages.get("There is no model to export") + ".";
        }


        if (message != null) {
            Dialogs.showMessage(
                    WordExportDialog.this,
                    message,
                    ProductEnvironment.getProductDisplayName(),
                    JOptionPane.WARNING_MESSAGE
            );
        } else {
            // Same case-insensitive rule as browseOutput: out becomes out.docx, while OUT.DOCX is
            // used unchanged.
            if (outputPath.toLowerCase().endsWith(EXTENSION)) {
                outputFile = new File(outputPath);
            } else {
                outputFile = new File(outputPath + EXTENSION);
            }

            if (FileAccessChecker.checkAccess(outputFile, true, WordExportDialog.this)) {
                // The overwrite question is asked only for an existing file. Answering No leaves
                // the dialog open for a new path.
                if (!outputFile.exists()
                        || Dialogs.showConfirm(
                        WordExportDialog.this, Messages.get("The file is already exists, do you want to overwrite it?"), ProductEnvironment.getProductDisplayName(), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                    // The model's hidden set is cleared before the current hidden elements are
                    // added, so it is replaced rather than merged.
                    model.clearHidden();
                    ModelElement3[] hidden = elementList.getHiddenElements();
                    for (int i = 0; i < hidden.length; i++) {
                        this.model.addHidden(hidden[i]);
                    }
                    // Only a confirmed export reaches the history, which populateElements reads
                    // the next time this dialog is built.
                    OptionsRegistry.getInstance().getRecentExportDordaRioFromMsWord().add(outputFile.getAbsolutePath());                    
                    // The visible elements are stored as the model's order, in the order the list
                    // shows them.
                    model.setOrdered(elements);
                    closeDialog();
                }
            }
        }
    }

	@Override
	protected void onCancel() {
        // A null outputFile is how callers of getOutputFile tell a cancel apart from a confirmed
        // export.
        outputFile = null;
        closeDialog();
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
	 * <p>Getter for the field <code>options</code>.</p>
	 *
	 * @return a {@link app.project.ExchangeSettings} object.
	 */
	
	public ExchangeSettings getOptions() {
        return options;
    }

    /**
	 * <p>Setter for the field <code>options</code>.</p>
	 *
	 * @param options a {@link app.project.ExchangeSettings} object.
	 */
	
	public void setOptions(ExchangeSettings options) {
        // The options must be non-null here, because they are dereferenced at once. The getter
        // paired with each check box must match the setter its item listener calls: active with
        // launch, dirty with page break, confirm with TOC, and autoSync with blank.
        this.options = options;
        launchCheckBox.setSelected(this.options.getActive());
        pageBreakCheckBox.setSelected(this.options.getDirty());
        tocCheckBox.setSelected(this.options.getConfirm());
        blankCheckBox.setSelected(this.options.getAutoSync());
    }

    /**
	 * <p>main.</p>
	 *
	 * @param args an array of {@link java.lang.String} objects.
	 * @throws java.lang.ClassNotFoundException if any.
	 * @throws java.lang.InstantiationException if any.
	 * @throws java.lang.IllegalAccessException if any.
	 * @throws javax.swing.UnsupportedLookAndFeelException if any.
	 */
	
	public static void main(String[] args) throws ClassNotFoundException, InstantiationException, IllegalAccessException, UnsupportedLookAndFeelException {
        UIManager.setLookAndFeel(
                UIManager.getSystemLookAndFeelClassName());
        DialogWindow dialog = DialogWindow.create(null, true);
        // Null elements and a null model make populateElements skip loading, which lets the dialog
        // be previewed without a project.
        dialog.setContent(new WordExportDialog(null, null));
        dialog.prepare();
        dialog.showDialog();
    }

    
	
	public static final Dimension DIALOG_SIZE = new Dimension(530, 300);
    private static final long serialVersionUID = -8370930297118224987L;
    
    private static final String EXTENSION = ".docx";

    FileComboBox outputField;
    JButton browseButton;
    JCheckBox launchCheckBox;
    JCheckBox pageBreakCheckBox;
    JCheckBox tocCheckBox;
    JCheckBox blankCheckBox;
    ElementOrderList elementList;
    /**
     * Null until onConfirm passes validation, and set back to null on cancel.
     */
    protected File outputFile;
    protected ExchangeSettings options;
    /**
     * Provides the project, the hidden elements and the element order. It is written back only by
     * a confirmed export.
     */
    final OfficeExchangeSettings model;
}
