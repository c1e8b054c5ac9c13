/*
 * Menu listener that, when fired, has the popup's tree ask the context for a location and add it
 * if one is chosen.
 */
package ui.midavex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewLocationAction implements ActionListener {
    final PopupMouseListener owner;
    
    NewLocationAction(PopupMouseListener owner) {
        this.owner = owner;
    }
    
    public void actionPerformed(ActionEvent e) {
        owner.tree.addNewLocation();
    }
}
