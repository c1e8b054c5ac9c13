/*
 * Menu action for the specification item of openable diagrams; it calls getSelectedNodeObjects,
 * which opens the diagram and refocuses the tree.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenDiagramListener implements ActionListener {
    final DiagramPopupMenu3 owner;

    OpenDiagramListener(DiagramPopupMenu3 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        owner.getSelectedNodeObjects();
    }
}
