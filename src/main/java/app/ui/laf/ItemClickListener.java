/*
 * Passes a popup delegate's action on to the toolbar item it stands for, so that item's own click
 * handling runs.
 */
package app.ui.laf;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ItemClickListener implements ActionListener {

    final DelegatingMenuItem item;
    final PopupSubmenu owner;

    ItemClickListener(PopupSubmenu owner, DelegatingMenuItem item) {
        this.owner = owner;
        this.item = item;
    }

    public void actionPerformed(ActionEvent e) {
        item.doClick();
    }
}
