/*
 * Public action listener that forwards every action event, unread, to the owning tree menu's
 * copyElements.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CopyElementsAction implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.copyElements();
    }
    final TreeContextMenu2 owner;

    public CopyElementsAction(TreeContextMenu2 tree) {
        owner = tree;
    }
}
