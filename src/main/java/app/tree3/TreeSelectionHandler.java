/*
 * Updates the visibility and position of ImportSelectionDialog's toggle button each time the
 * watched tree's selection changes.
 */
package app.tree3;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class TreeSelectionHandler implements TreeSelectionListener {
    final ImportSelectionDialog dialog;

	TreeSelectionHandler(ImportSelectionDialog dialog) {
        this.dialog = dialog;
    }

    public void valueChanged(TreeSelectionEvent e) {
        dialog.updateToggleButton();
    }
}
