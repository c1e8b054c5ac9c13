/*
 * Switches the held repository's nickname to the fixed value "Realname", unlike CommandAction,
 * which takes the nickname from the event's action command.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelRepository2;

class RealNameAction implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent evt) {
        target.switchNickname("Realname");
    }
    final ModelRepository2 target;
    final TreeContextMenu2 owner;
    
    RealNameAction(TreeContextMenu2 tree, ModelRepository2 n) {
        owner = tree;
        target = n;
    }
}
