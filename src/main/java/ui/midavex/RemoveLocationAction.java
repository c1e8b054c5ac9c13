/*
 * Menu listener that removes from the popup's tree the locations of all selected nodes, matching
 * each one against the top-level location nodes.
 */
package ui.midavex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveLocationAction implements ActionListener {
    final PopupMouseListener owner;
    
    RemoveLocationAction(PopupMouseListener owner) {
        this.owner = owner;
    }
    
    public void actionPerformed(ActionEvent evt) {
        owner.tree.removeSelectedLocations();
    }
}
