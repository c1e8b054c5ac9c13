/*
 * Menu-item listener that ignores the event and forwards each click to the owning popup menu's
 * exportSelected.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyAction implements ActionListener {

    final DiagramPopupMenu owner;

    ApplyAction(DiagramPopupMenu menu) {
        this.owner = menu;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.owner.exportSelected();
    }
}
