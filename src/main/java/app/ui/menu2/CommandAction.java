/*
 * Switches the held repository's nickname to the action command carried by the triggering event,
 * so the chosen nickname comes from the source item's command string.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelRepository2;

class CommandAction implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent evt) {
        target.switchNickname(evt.getActionCommand());
    }
    final ModelRepository2 target;
    final TreeContextMenu2 owner;
    
    CommandAction(TreeContextMenu2 tree, ModelRepository2 n) {
        owner = tree;
        target = n;
    }
}
