/*
 * Delegates to the owner's selectElement, which opens the diagram specification and then gives
 * focus back to the tree view.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Open Diagram Specification
 */
class OpenDiagramSpecAction implements ActionListener {
    final ElementPopupMenu2 owner;

    OpenDiagramSpecAction(ElementPopupMenu2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.selectElement();
    }
}
