/*
 * Menu action that removes the captured diagram from its owning element's sub-diagrams.
 */
package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelElement3;
import app.diagram.Diagram2;

final class DetachListener implements ActionListener {
    final Diagram2 diagram;

    DetachListener(Diagram2 diagram) {
        this.diagram = diagram;
    }

    public void actionPerformed(ActionEvent e) {
        ModelElement3 owner = this.diagram.getOwnerElement();
        // A diagram whose owner is null is left unchanged, so the click does nothing in that case.
        if (owner != null) {
            owner.removeSubDiagram(this.diagram);
        }
    }
}
