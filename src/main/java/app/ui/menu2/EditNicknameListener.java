/*
 * Menu action that asks the tree's teamwork to edit the nickname of the menu's diagram, with the
 * invoker's root window as parent. The menu attaches it only when the item is enabled.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class EditNicknameListener implements ActionListener {
    final DiagramPopupMenu3 owner;

    EditNicknameListener(DiagramPopupMenu3 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        owner.tree.getTeamwork().editNickname(owner.element, SwingUtilities.getRoot(owner.getInvoker()));
    }
}
