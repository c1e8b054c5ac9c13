/*
 * Menu-item listener that calls the owning popup menu's getSelectedGlossaries on every click, the
 * same call RefreshAction makes.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReloadAction implements ActionListener {

    final DiagramPopupMenu owner;

    ReloadAction(DiagramPopupMenu menu) {
        this.owner = menu;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.owner.getSelectedGlossaries();
    }
}
