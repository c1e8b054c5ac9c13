package app.xmi.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

import app.ui.FileComboBox;
import app.util.UiScale;
import app.util.Logger;
import app.project.Project2;
import app.importer.ImportCallback;
import app.dialog.BaseDialog;
import app.message.MessageLog;
import app.format.panel.Spacing;
import help.ui.HelpManager;

/**
 * Base dialog for choosing an XMI file path and running an import or export
 * operation.
 */
abstract class OptionDialogBase extends BaseDialog {
   

    /**
     * Read later by ReportUpdater and ShowReportRunnable when showing results; they are unset
     * while the super constructor runs.
     */
    final Component owner;
    final ImportCallback context;
    final Project2 model;

    private JPanel mainPanel, inputPanel;
    private JLabel pathLabel;
    FileComboBox pathCombo;
    private JButton browseButton;

    /**
     * The four actions are created in buildUi, so they stay null until createInputComponent has
     * run.
     */
    private RunAction runAction;
    private ConfirmAction okAction;
    private BrowseAction browseAction;
    private ExecuteAction executeAction;

    OptionDialogBase(Component owner, ImportCallback context, Project2 model, String title,
            String msg) {

        // Same as the full constructor with no extra options.
        this(owner, context, model, title, msg, null);

    }

    OptionDialogBase(Component owner, ImportCallback context, Project2 model, String title,
            String msg, Object[] opts) {

        // The dialog configuration depends on whether online help is in use.
        super(title, msg, HelpManager.useOnlineHelp()? ONLINE_HELP_BUTTONS : DEFAULT_BUTTONS, opts);
        this.owner = owner;
        this.context = context;
        this.model = model;

        // Enable the ok button only when a path is selected
        getOkButton().setEnabled(pathCombo.getSelectedItem() != null);

        // Each non-blank entry is inserted at index 0, so the combo ends up reversed. For example,
        // {"a", null, " ", "b"} gives b, a, and b is selected.
        String[] defaultItems = getDefaultItems();
        if (defaultItems != null) {
            int len = defaultItems.length;

            // Reverse the list before adding to the combo
            for (int i = 0; i < len; i++) {
                if ((defaultItems[i] != null) &&
                        !defaultItems[i].trim().equals("")) {
                    pathCombo.insertItemAt(defaultItems[i], 0);
                }
            }
            // Selects the top entry only when the combo holds at least one item.
            if (pathCombo.getItemCount() > 0) {
                pathCombo.setSelectedIndex(0);
            }
        }
    }


    /**
     * Hook for subclasses; returning null adds no extra row to the input panel.
     */
    public Component createOptionsPanel() {
        return null;
    }
    
    /**
     * Builds a fresh set of components and actions on every call.
     */
    public Component createInputPanel() {
        buildUi();
        return mainPanel;
    }
    
    private void buildUi() {
        inputPanel = new JPanel();

        pathLabel = new JLabel(getLabelText());
        pathLabel.setDisplayedMnemonic(getMnemonic());
        pathCombo = new FileComboBox();

        browseButton = new JButton("...");

        pathLabel.setLabelFor(pathCombo);

        inputPanel.setLayout(new GridBagLayout());
        inputPanel.add(pathLabel,
                new GridBagConstraints(0, 0, 1, 1, 0, 0,
                        GridBagConstraints.WEST,
                        GridBagConstraints.NONE,
                        new Insets(0, 0, Spacing.ROW_GAP, Spacing.COLUMN_GAP), 0, 0));
        inputPanel.add(pathCombo,
                new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                        GridBagConstraints.WEST,
                        GridBagConstraints.BOTH,
                        new Insets(0, Spacing.COLUMN_GAP, Spacing.ROW_GAP, 0), 0, 0));
        inputPanel.add(browseButton,
                new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(0, 0, Spacing.ROW_GAP, 0), 0, 0));

        Component extraPanel = createOptionsPanel();
        if (extraPanel != null) {
            // The extra panel spans the rest
            // of row 1 and takes all spare space.
            inputPanel.add(extraPanel, 
                    new GridBagConstraints(0, 1, GridBagConstraints.REMAINDER, 1, 1.0d, 1.0d, 
                            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                            Spacing.PANEL_INSETS, 0, 0));
        }

        mainPanel = new JPanel();
        BorderLayout layout = new BorderLayout();

        mainPanel.setLayout(layout);
        mainPanel.add(inputPanel, BorderLayout.NORTH);

        // RunAction and BrowseAction receive this dialog in both roles.
        runAction = new RunAction(this, this);
        okAction = new ConfirmAction(this);
        browseAction = 
            new BrowseAction(this, this);
        executeAction = new ExecuteAction(this);

        browseButton.addActionListener(browseAction);

        // Editable, so the user can type a path as well as pick one from the list.
        pathCombo.setEditable(true);

        try {
            // If the editor component is not a JTextField, the error is only logged and Enter,
            // focus and text-change handling are not attached.
            JTextField tf = (JTextField) pathCombo.getEditor()
                    .getEditorComponent();
            tf.addKeyListener(
                    new PathKeyListener(this));
            tf.addFocusListener(new PathFocusListener(this));
            tf.getDocument().addDocumentListener(
                    new PathDocumentListener(this, this));

        } catch (Exception e) {

            Logger.error(e);

        }
    }

    /**
     * Runs the 'Run' action if the ok button is enabled.
     */
    @Override
    public void onOk() {
        // Ignored while the OK button is disabled; this also covers Enter pressed in the path
        // field.
        if (getOkButton().isEnabled()) {
            runAction.runOperation();
        }
    }

    /**
     * Handles the cancel button
     */
    @Override
    public void onCancel() {
        if (getCancelButton().isEnabled()) {
            // Cancel closes the dialog through ConfirmAction, which acts only once.
            okAction.runOnce();
        }
    }

    public void runExecute() {
        executeAction.executeOnce();
    }

    protected int getPreferredWidth() {
        // 550 is scaled for the current UI scale, so a 2x scale gives 1100.
        return UiScale.getInstance().scale(550);

    }

    /**
     * Sets the path (filename) value.
     */
    protected abstract void setPath(String path);

    /**
     * Called in the constructor.  Return a list of default items for the
     * combobox in the order the items should be inserted.
     */
    protected abstract String[] getDefaultItems();

    /**
     * Return true if ok to apply
     */
    protected abstract boolean canRun();

    /**
     * Create the operation using parameter(s) from this dialog.
     */
    protected abstract XmiBaseDialog createOperation(
            Project2 project,
            MessageLog report);

    /**
     * True if this dialog is for an Export operation, false if for Import.
     */
    protected abstract boolean isExport();

     /**
     * Returns the default name
     */
    protected abstract String getDefaultName();

    /**
     * Gets the path one gets when he edits the pathCombo's text
     * or browses with the "..." button.
     */
     public String getPathText() {
        // Returns the typed editor text, which can differ from the selected item until it is
        // committed.
        try {
            JTextField tf = (JTextField) pathCombo.getEditor()
                    .getEditorComponent();
            return tf.getText();
        } catch (Exception e) {
            // Fallback when the editor cannot be read: the selected item if it is a String,
            // otherwise null after logging.
            Object obj = pathCombo.getSelectedItem();
            if (obj instanceof String) {
                return (String)obj;
            } else {
                Logger.error(e);
            }
        }

        return null;
    }

    public FileComboBox getPathCombo() {
        return pathCombo;
    }

    protected abstract void execute();

    /**
     * Returns the label text for pathLabel
     */
    protected abstract String getLabelText();

    /**
     * Returns the mnemonic for pathLabel
     */
    protected abstract char getMnemonic();

    /**
     * Appends ".xmi" to the filename if it contains no '.'.
     */
    protected final String ensureExtension(String filename) {
        // Null is passed through unchanged. "model" becomes "model.xmi", but "dir.v2/model" stays
        // unchanged, because a dot anywhere in the path counts.
        if (filename != null) {
            if (filename.indexOf(".") == -1) {
                filename = filename + ".xmi";
            }
        }
        return filename;
    }
    
    /**
     * Called when the text of the path field is modified.
     */
    protected abstract void updatePath(DocumentEvent e);

}
