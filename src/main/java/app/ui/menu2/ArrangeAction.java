/*
 * Menu-item listener that forwards each click to the owning popup menu's importSelected; the
 * event's details are not read.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ArrangeAction implements ActionListener {

    final DiagramPopupMenu owner;

    ArrangeAction(DiagramPopupMenu menu) {
        this.owner = menu;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.owner.importSelected();
    }
}
