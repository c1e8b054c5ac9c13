/*
 * Menu action for Refresh; it calls refreshTree2, which refreshes the whole tree the menu was
 * bound to.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshTreeListener implements ActionListener {
    final DiagramPopupMenu3 owner;

    RefreshTreeListener(DiagramPopupMenu3 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        owner.refreshTree2();
    }
}
