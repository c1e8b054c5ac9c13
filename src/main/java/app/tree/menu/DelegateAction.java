/*
 * Passes one model element, wrapped in a one-element array, to the delegate method of the
 * DiagramActionHandler the action was built with.
 */
package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.galriza.DiagramActionHandler;
import app.model.ModelElement3;

final class DelegateAction implements ActionListener {

    DelegateAction(DiagramActionHandler owner, ModelElement3 node) {
        this.owner = owner;
        this.node = node;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.owner.delegate(new ModelElement3[]{this.node});
    }

    final DiagramActionHandler owner;
    final ModelElement3 node;

}
