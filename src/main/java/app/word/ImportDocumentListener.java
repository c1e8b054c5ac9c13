/*
 * Re-evaluates the import dialog's OK button on every insert, removal or attribute change in the
 * path editor's document, so the button tracks the text as it is typed.
 */
package app.word;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class ImportDocumentListener implements DocumentListener {
    ImportDocumentListener(GarraNixDialog d) {
        dialog = d;
    }

    public void removeUpdate(DocumentEvent e) {
        dialog.updateOkState();
    }

    public void insertUpdate(DocumentEvent e) {
        dialog.updateOkState();
    }

    public void changedUpdate(DocumentEvent e) {
        dialog.updateOkState();
    }

    final GarraNixDialog dialog;
}
