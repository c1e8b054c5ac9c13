/*
 * Calls AbstractImportDialog.refresh on every item state change, for selection and deselection
 * alike.
 */
package app.branch;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class RefreshOnChangeListener implements ItemListener {
    final AbstractImportDialog dialog;

    RefreshOnChangeListener(AbstractImportDialog dialog) {
        this.dialog = dialog;
    }

    public void itemStateChanged(ItemEvent itemevent) {
        AbstractImportDialog.refresh(dialog);
    }
}
