/*
 * On every tree selection change, refreshes the import dialog's buttons and then its preview
 * panel, in that order.
 */
package app.branch;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class TreeSelectionHandler implements TreeSelectionListener {
    final AbstractImportDialog owner;
    
    TreeSelectionHandler(AbstractImportDialog owner) {
        this.owner = owner;
    }
    
    public void valueChanged(TreeSelectionEvent e) {
        owner.updateButtons();
        owner.updatePreviewPanel();
     }
    
}
