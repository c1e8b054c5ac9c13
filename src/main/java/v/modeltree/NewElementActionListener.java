/*
 * Button click handler that asks the owner's tree to insert a new element, reading the owner's
 * package-private tree field directly.
 */
package v.modeltree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewElementActionListener implements ActionListener {
    final NewModelElementButton owner;
    
    NewElementActionListener(NewModelElementButton owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.tree.insertNewElement();
    }
}
