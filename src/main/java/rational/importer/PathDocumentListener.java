/*
 * Checks the dialog's OK button state again on every insert, removal or attribute change in the
 * path editor's document, so OK follows whether the typed path exists.
 */
package rational.importer;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class PathDocumentListener implements DocumentListener {
    
    PathDocumentListener(RationalImportDialog dialog) {
        this.dialog = dialog;
    }
    
    public void removeUpdate(DocumentEvent documentevent)
    {
        dialog.updateOkState();
    }

    public void insertUpdate(DocumentEvent documentevent)
    {
        dialog.updateOkState();
    }

    public void changedUpdate(DocumentEvent documentevent)
    {
        dialog.updateOkState();
    }
    
    final RationalImportDialog dialog;
}
