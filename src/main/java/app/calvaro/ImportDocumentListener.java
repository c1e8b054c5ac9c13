/*
 * Keeps the dialog's confirm button in step with the path typed into the combo editor. On every
 * insert, removal or attribute change it rereads the text and enables the button only when that
 * path exists on disk. Any failure while reading disables the button.
 */
package app.calvaro;

import java.io.File;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

class ImportDocumentListener implements DocumentListener
{
    final ImportArchiDialog dialog;

    ImportDocumentListener(ImportArchiDialog importArchiDialog)
    {
        dialog = importArchiDialog;
    }

    public void removeUpdate(DocumentEvent e)
    {
        updateButtonState(e);
    }

    public void insertUpdate(DocumentEvent e)
    {
        updateButtonState(e);
    }

    public void changedUpdate(DocumentEvent e)
    {
        updateButtonState(e);
    }

    private void updateButtonState(DocumentEvent e)
    {
        try
        {
            Document doc = e.getDocument();
            // Reads the whole document rather than the changed fragment, because the button state
            // depends on the complete path.
            String pth = doc.getText(0, e.getDocument().getLength());
            File file = new File(pth);
            dialog.getConfirmButton().setEnabled(file.exists());
        }
        catch (Exception ex)
        {
            // Just disable
            dialog.getConfirmButton().setEnabled(false);
        }
    }
}
