/*
 * Main-click handler of the split button; asks the owner's tree to insert a new element via its
 * package-private tree field.
 */
package v.modeltree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewSplitButtonActionListener implements ActionListener {
    final NewModelElementSplitButton owner;
    
    NewSplitButtonActionListener(NewModelElementSplitButton owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.tree.insertNewElement();
    }
}
