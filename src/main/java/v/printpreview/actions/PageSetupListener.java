/*
 * Opens the page setup dialog for whichever preview is active. When the selection box is ticked,
 * the result goes straight to the selection preview. Otherwise it is passed to the owner's
 * applyPageFormat.
 */
package v.printpreview.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PageSetupListener implements ActionListener {
    final PrintPreview owner;

    PageSetupListener(PrintPreview owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        if (owner.useSelection.isSelected()) {
            owner.selectionPreview.setPageFormat(owner.pageSetup.pageDialog(owner.selectionPreview.getPageFormat()));
        } else {
            owner.applyPageFormat(owner.pageSetup.pageDialog(owner.printSettings.getPageFormat()));
        }
    }
}
