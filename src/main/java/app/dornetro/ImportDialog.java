/*
 * Builds and runs a modal import dialog that asks for a BPMN file path and a parent model.
 * showDialog creates the dialog, whose panel is built from applyArguments; the constructor fills
 * the path combo from the history and guesses the parent model from the path mappings, and the
 * helper listeners keep that guess and the Import button in step with the typed path. Accepting
 * checks that the file exists, and showDialog then packs the file, path text and parent into an
 * ImportResult.
 */
package app.dornetro;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.dialog.Dialogs;
import app.ui.FileComboBox;
import app.config2.ProductEnvironment;
import app.dialog.BaseDialog;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import app.util.Logger;
import app.mapping.IdMapping;
import app.model.ModelElement3;
import app.format.panel.Spacing;
import app.project.Project2;
import app.registry.DialogRegistry;
import app.selector.ModelProvider;
import app.selector.ModelSelector;

public class ImportDialog extends BaseDialog {
    Project2 model;
    IdMapping lookup;
    Component panel;
    JComboBox pathCombo;
    ModelSelector parentSelector;

    public static ImportResult showDialog(Component parent, Project2 model, IdMapping lookup, String[] fileHistory) {
        DialogWindow window = DialogWindow.create(parent, true, 4);
        ImportDialog dialog = new ImportDialog(model, lookup, fileHistory);
        window.setContent(dialog);
        dialog.setHeading(LanguageManager.getInstance().translate("Import BPMN 2.0"));
        dialog.display();
        // Any result other than OK yields null, so callers treat null as cancelled.
        if (window.getResult() == DialogWindow.OK) {
            return new ImportResult(dialog.getSelectedFile(), dialog.getPathText(), dialog.getParentModel());
        }
        else {
            return null;
        }
    }

    public ImportDialog(Project2 model, IdMapping lookup, String[] fileHistory) {
        super(LanguageManager.getInstance().translate("Import BPMN XML (.xml, .bpmn) file"),
                LanguageManager.getInstance().formatOne("Import BPMN 2.0 diagram and model into {0}. You can also specify the parent Model import to.", ProductEnvironment.getProductShortName()),
                DEFAULT_BUTTONS, new Object[] {model, lookup});
        setOkText(LanguageManager.getInstance().translate("Import"));
        // The history is inserted at index 0 one entry at a time, so the last entry ends on top
        // and repeats keep only their first occurrence; for example a, b, a, c gives c, b, a with
        // c selected.
        Collection selectedPaths = new HashSet();
        // pathCombo is used here, so buildPanel, reached through applyArguments, must have run by
        // this point.
        if (fileHistory != null && fileHistory.length > 0) {
            for (int i = 0; i < fileHistory.length; i++) {
                if (!selectedPaths.contains(fileHistory[i])) {
                    selectedPaths.add(fileHistory[i]);
                    pathCombo.insertItemAt(fileHistory[i], 0);
                }
            }
            if (pathCombo.getItemCount() > 0) {
                pathCombo.setSelectedIndex(0);
            }
        }
        // A path the mappings resolve to the id of an existing model element preselects that
        // element as parent; otherwise the selector keeps its default.
        String pathText = getPathText();
        if (pathText != null) {
            String matchedId = lookup.getPathMappings().lookup(pathText);
            if (matchedId != null) {
                ModelElement3 modelElement = this.model.getModelIndex().findById(matchedId);
                if (modelElement != null) {
                    parentSelector.setSelectedModel(modelElement);
                }
            }
        }
    }

    /**
     * Reads model and lookup in the order the constructor packs them, then builds the panel, so
     * both fields are set before buildPanel hands model to the ModelSelector.
     */
    @Override
    protected void applyArguments(Object[] callArgs) {
        super.applyArguments(callArgs);
        model = (Project2) callArgs[0];
        lookup = (IdMapping) callArgs[1];
        buildPanel();
    }

    /**
     * One GridBagConstraints object is mutated between components: label, stretching combo and
     * browse button share the first row, the button closing it with REMAINDER, and the parent
     * selector, still carrying REMAINDER and the bottom gap, fills the next row with an extra top
     * gap.
     */
    private void buildPanel() {
        JLabel fileLabel = new JLabel(LanguageManager.getInstance().translate("File path:"));
        fileLabel.setDisplayedMnemonic('F');
        FileComboBox pathSelector = new FileComboBox();
        fileLabel.setLabelFor(pathSelector);
        JButton browseButton = new JButton("...");
        browseButton.addActionListener(new BrowseAction(this));
        GridBagLayout gridBag = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets.right = Spacing.HORIZONTAL_GAP;
        constraints.insets.bottom = Spacing.ROW_GAP;
        gridBag.addLayoutComponent(fileLabel, constraints);
        constraints.insets.left = Spacing.HORIZONTAL_GAP;
        constraints.insets.right = 0;
        constraints.weightx = 1;
        constraints.fill = GridBagConstraints.BOTH;
        gridBag.addLayoutComponent(pathSelector, constraints);
        constraints.weightx = 0;
        constraints.insets.left = 0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBag.addLayoutComponent(browseButton, constraints);
        ModelProvider provider = new ModelProvider();
        parentSelector = new ModelSelector(provider, model, null, "Model", LanguageManager.getInstance().translate("Please select the parent model for placing the imported data."));
        constraints.weightx = 1;
        constraints.insets.top = Spacing.SECTION_GAP;
        gridBag.addLayoutComponent(parentSelector, constraints);
        JPanel content = new JPanel(gridBag);
        content.add(fileLabel);
        content.add(pathSelector);
        content.add(browseButton);
        content.add(parentSelector);
        panel = content;
        pathCombo = pathSelector;
        // The listeners need the combo's editor to be a JTextField; if it is not, the error is
        // logged and the dialog works without Enter handling, popup hiding or live path updates.
        try {
            JTextField pathField = (JTextField) pathCombo.getEditor().getEditorComponent();
            pathField.addKeyListener(new EnterKeyListener(this));
            pathField.addFocusListener(new PopupFocusListener(this));
            pathField.getDocument().addDocumentListener(new PathDocumentListener(this));
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Null only when no path text can be read; the file's existence is not checked here.
     */
    public File getSelectedFile() {
        String path = getPathText();
        if (path != null) {
            return new File(path);
        }
        else {
            return null;
        }
    }

    /**
     * Prefers the live editor text, which may not yet be committed to the combo; if reading it
     * fails, a String selected item is used, and otherwise null is returned after logging.
     */
    final String getPathText() {
        try {
            return ((JTextField) pathCombo.getEditor().getEditorComponent()).getText();
        } catch (Exception e) {
            Object selected = pathCombo.getSelectedItem();
            if (selected instanceof String) {
                return (String) selected;
            } else {
                Logger.error(e);
                return null;
            }
        }
    }

    public ModelElement3 getParentModel() {
        return parentSelector.getSelectedModel();
    }

    public Component getPanel() {
        return panel;
    }

    @Override
    protected void validateAndAccept() {
        super.validateAndAccept();
        File file = getSelectedFile();
        // Only an existing file closes the dialog with the accepting result; a missing file shows
        // an error and keeps the dialog open, and a null path does nothing.
        if (file != null) {
            if (file.exists()) {
                setResult(0);
                closeDialog();
            }
            else {
                Dialogs.showMessage(this, LanguageManager.getInstance().translate("File not found:") + " " + file.getAbsolutePath(), LanguageManager.getInstance().translate("File Not Found"), JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Closing records a result code distinct from the one accept sets before the window closes.
     */
    @Override
    protected void onClose() {
        super.onClose();
        setResult(2);
        closeDialog();
    }

    @Override
    public void onUpdate() {
        updateButtonState();
        DialogRegistry.refresh(this);
    }

    // The import button is only enabled while a path is entered.
    final void updateButtonState() {
        // Trimming means a path of only spaces keeps Import disabled.
        String path = ((JTextField) pathCombo.getEditor().getEditorComponent()).getText().trim();
        getOkButton().setEnabled(path.length() > 0);
    }
}
