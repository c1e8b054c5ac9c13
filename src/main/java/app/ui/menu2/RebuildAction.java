/*
 * Menu-item listener that calls the owning popup menu's getSelectedNodeObjects on each click and
 * discards the returned value.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RebuildAction implements ActionListener {

    final DiagramPopupMenu owner;

    RebuildAction(DiagramPopupMenu menu) {
        this.owner = menu;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.owner.getSelectedNodeObjects();
    }
}
