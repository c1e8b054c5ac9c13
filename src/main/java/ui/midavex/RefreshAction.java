/*
 * Menu listener that reloads every selected lazy node of the popup's tree and keeps expanded ones
 * open.
 */
package ui.midavex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshAction implements ActionListener {
    final PopupMouseListener owner;
    
    RefreshAction(PopupMouseListener owner) {
        this.owner = owner;
    }
    
    public void actionPerformed(ActionEvent evt) {
        owner.tree.refreshSelected();
    }
}
