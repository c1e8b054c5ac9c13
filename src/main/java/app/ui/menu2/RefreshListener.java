package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Remove item of an element's tree menu: deletes the selected items from the tree.
 */
class RefreshListener implements ActionListener {
    final MenuHost owner;

    RefreshListener(MenuHost owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.deleteSelectedItems();
    }
}
