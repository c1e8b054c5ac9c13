/*
 * On any action event, switches the owning tree menu to tree mode 0 through setTreeMode; the event
 * itself is never read.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyModeAction implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.setTreeMode((byte) 0);
    }
    final TreeContextMenu2 owner;
    
    ApplyModeAction(TreeContextMenu2 tree) {
        owner = tree;
    }
}
