/*
 * Menu action for the Open item; it calls getSelectedResourceObjects, which opens the menu's
 * diagram through FileOpener with the menu's invoker.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowDiagramListener implements ActionListener {
    final DiagramPopupMenu3 owner;

    ShowDiagramListener(DiagramPopupMenu3 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        owner.getSelectedResourceObjects();
    }
}
