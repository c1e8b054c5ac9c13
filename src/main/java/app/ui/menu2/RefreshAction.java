/*
 * Menu-item listener whose click only calls the owning popup menu's getSelectedGlossaries, the
 * same call ReloadAction makes.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshAction implements ActionListener {

    final DiagramPopupMenu owner;

    RefreshAction(DiagramPopupMenu menu) {
        this.owner = menu;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.owner.getSelectedGlossaries();
    }
}
