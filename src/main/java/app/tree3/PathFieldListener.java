/*
 * Re-checks VisioImportDialog's OK button whenever the path editor's text changes; inserts,
 * removals and attribute changes all re-run updateOkState and its file-existence check.
 */
package app.tree3;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class PathFieldListener implements DocumentListener {
    final VisioImportDialog dialog;

    PathFieldListener(VisioImportDialog dialog) {
        this.dialog = dialog;
    }

    public void removeUpdate(DocumentEvent aEvent) {
        dialog.updateOkState();
    }

    public void insertUpdate(DocumentEvent aE) {
        dialog.updateOkState();
    }

    public void changedUpdate(DocumentEvent aEvent) {
        dialog.updateOkState();
    }
}
