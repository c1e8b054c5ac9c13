/*
 * Public action listener that forwards every action event, unread, to the owning tree menu's
 * pasteElements.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class PasteElementsAction implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.pasteElements();
    }
    final TreeContextMenu2 owner;

    public PasteElementsAction(TreeContextMenu2 tree) {
        owner = tree;
    }
}
