/*
 * Forwards its one model element to the remove method of the DiagramActionHandler it was built
 * with when the menu item is chosen.
 */
package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.galriza.DiagramActionHandler;
import app.model.ModelElement3;

final class RemoveAction implements ActionListener {

    RemoveAction(DiagramActionHandler owner, ModelElement3 node) {
        this.owner = owner;
        this.node = node;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.owner.remove(this.node);
    }

    final DiagramActionHandler owner;
    final ModelElement3 node;

}
