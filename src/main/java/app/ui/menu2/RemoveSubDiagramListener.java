/*
 * Menu action that calls removeSubDiagram, detaching the menu's diagram from its owner element;
 * nothing happens when the diagram has no owner.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveSubDiagramListener implements ActionListener {
    final DiagramPopupMenu3 owner;

    RemoveSubDiagramListener(DiagramPopupMenu3 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        owner.removeSubDiagram();
    }
}
