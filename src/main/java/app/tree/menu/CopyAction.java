/*
 * Forwards the copy of one model element to the DiagramActionHandler the action was built with,
 * and keeps no other state.
 */
package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.galriza.DiagramActionHandler;
import app.model.ModelElement3;

final class CopyAction implements ActionListener {

    CopyAction(DiagramActionHandler owner, ModelElement3 node) {
        this.owner = owner;
        this.node = node;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.owner.copy(this.node);
    }

    final DiagramActionHandler owner;
    final ModelElement3 node;

}
