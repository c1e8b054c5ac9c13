/*
 * Menu listener that, when fired, has the owning popup's tree open the new remote folder dialog
 * for the selected node.
 */
package ui.midavex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewFolderAction implements ActionListener {
    final PopupMouseListener owner;
    
    NewFolderAction(PopupMouseListener owner) {
        this.owner = owner;
    }
    
    public void actionPerformed(ActionEvent e) {
        owner.tree.newRemoteFolder();
    }
}
