/*
 * Modal dialog for picking an Archi (.alvotor) file to import. chooseFile shows it in a
 * DialogWindow and returns the file only when the result is 0, which onConfirm sets once the typed
 * path exists; onCancel sets 2. The panel and path combo fields are shared with the listener
 * classes. BrowseActionListener fills the combo, ImportDocumentListener enables the confirm button
 * for an existing path, ImportKeyListener confirms on Enter, and ImportFocusListener hides the
 * popup when focus is lost.
 */
package app.calvaro;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.Document;

import app.dialog.BaseDialog;
import app.dialog.DialogWindow;
import app.i18n.Translator;
import app.util.Logger;
import app.dialog.Dialogs;
import app.ui.FileComboBox;

public class ImportArchiDialog extends BaseDialog
{
    /**
     * Set by buildPanel; BrowseActionListener uses it as the parent of the file chooser.
     */
    Component panel;
    /**
     * Also set by buildPanel and read by every listener class; the text in its editor is the path
     * that getFile returns.
     */
    JComboBox pathCombo;

    /**
     * Show the dialog and return the chosen file.
     * 
     * @param parent
     * @param recent
     *            past used file paths to populate drop down path combo box options
     * @return the chosen file, or null if the dialog was not confirmed
     */
    public static File chooseFile(Component parent, String[] recent)
    {
        // The dialog builds its panel (createPanel) while it is made, before it is attached to its
        // window.
        DialogWindow win = DialogWindow.create(parent, true, 4);
        ImportArchiDialog dialog = new ImportArchiDialog(recent);
        win.setDialog(dialog);

        dialog.setHeading(Translator.translate("Import Archi"));
        dialog.prepare();

        // onConfirm sets result 0 only after it finds that the file exists, so any other result,
        // including 2 from onCancel, makes chooseFile return null.
        int result = win.showModal();
        return result == 0 ? dialog.getFile() : null;
    }

    /**
     * Construct a new ImportArchiDialog.
     * 
     * @param recent
     *            past used file paths to populate drop down path combo box options
     */
    public ImportArchiDialog(String[] recent)
    {
        super(Translator.translate("Import Archi (.alvotor) file"), Translator.translate("Import your design created in Archi."), BaseDialog.OK_CANCEL_BUTTONS);
        // Starts disabled; ImportDocumentListener turns it on once the editor text names an
        // existing file.
        getConfirmButton().setEnabled(false);
        setConfirmText(Translator.translate("Import"));

        // Each entry is inserted at index 0, which reverses the array. Recent {"a","b","c"} gives
        // the combo order c, b, a, and selecting index 0 picks "c", the last array entry. The loop
        // needs pathCombo to be set already, and only buildPanel sets it.
        if (recent != null && recent.length > 0)
        {
            for (int i = 0, n = recent.length; i < n; i++)
            {
                pathCombo.insertItemAt(recent[i], 0);
            }
            if (pathCombo.getItemCount() > 0)
            {
                pathCombo.setSelectedIndex(0);
            }
        }
    }

    private void buildPanel()
    {
        JLabel pathLabel = new JLabel(Translator.translate("File path:"));
        pathLabel.setDisplayedMnemonic('F');

        // This local shadows the pathCombo field; the field is assigned from it once the panel is
        // laid out.
        FileComboBox pathCombo = new FileComboBox();
        pathLabel.setLabelFor(pathCombo);

        JButton browseButton = new JButton("...");
        browseButton.addActionListener(new BrowseActionListener(this));

        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());

        // Only the combo has weightx 1.0 and fill BOTH, so it takes all extra width while the
        // label and button keep their natural size.
        panel.add(pathLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 2), 0, 0));
        panel.add(pathCombo, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 2, 0, 0), 0, 0));
        panel.add(browseButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        this.panel = panel;
        this.pathCombo = pathCombo;

        // Combo doc adjustments..
        try
        {
            // Try enhancing combo
            JTextField textField = (JTextField) pathCombo.getEditor().getEditorComponent();
            // If the combo's editor is not a JTextField, the cast throws. The exception is logged
            // and none of the three listeners is attached, so Enter, focus loss and typing get no
            // special handling.
            textField.addKeyListener(new ImportKeyListener(this));

            textField.addFocusListener(new ImportFocusListener(this));

            Document doc = textField.getDocument();
            doc.addDocumentListener(new ImportDocumentListener(this));
        }
        catch (Exception ex)
        {
            Logger.error(ex);
        }

    }

    public File getFile()
    {
        // Returns null only when the path text cannot be read; it does not check that the file
        // exists, which is left to onConfirm.
        String path = getPathText();
        if (path != null)
        {
            return new File(path);
        }
        return null;
    }

    private String getPathText()
    {
        try
        {
            // Reads the editor text rather than the selected item, so a typed path that is not in
            // the list is still used.
            JTextField textField = (JTextField) pathCombo.getEditor().getEditorComponent();
            return textField.getText();
        }
        catch (Exception ex)
        {
            // Fall back to a selected item string..
            Object selked = pathCombo.getSelectedItem();
            // Fallback when the editor text cannot be read: a String selection is returned without
            // logging; otherwise the error is logged and null returned.
            if (selked instanceof String)
            {
                return (String) selked;
            }
            Logger.error(ex);
            return null;
        }
    }

    /**
     * Get dialog component.
     * 
     * @return Component
     */
    public Component createPanel()
    {
        // Each call builds a new panel and combo and replaces both fields.
        buildPanel();
        return panel;
    }

    @Override
    protected void onConfirm()
    {
        // Base handling runs first; the dialog closes below only when the file exists.
        super.onConfirm();

        // Validate..
        File myFile = getFile();
        // A null file does nothing and the dialog stays open with no message. These checks matter
        // because ImportKeyListener calls onConfirm on Enter whether or not the confirm button is
        // enabled.
        if (myFile != null)
        {
            if (myFile.exists())
            {
                // Finish dialog...
                setResult(0);
                close();
            }
            else
            {
                // A missing file shows an error with its absolute path and keeps the dialog open
                // so the path can be corrected.
                Dialogs.showMessage(this, Translator.translate("File not found:") + " " + myFile.getAbsolutePath(), Translator.translate("File Not Found"), JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    @Override
    protected void onCancel()
    {
        // Cancel always closes with result 2, which chooseFile turns into null.
        super.onCancel();

        // Finish dialog...
        setResult(2);
        close();
    }
}
