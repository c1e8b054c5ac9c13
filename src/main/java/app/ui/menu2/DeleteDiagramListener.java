/*
 * Menu action for the Close item: it calls the menu's addModelMenu, which removes the diagram from
 * its diagram model.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteDiagramListener implements ActionListener {
    final DiagramPopupMenu3 owner;

    DeleteDiagramListener(DiagramPopupMenu3 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        owner.addModelMenu();
    }
}
