package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.SwingUtilities;

/**
 * Updates the code of the project from the model, overwriting changed code.
 */
class ForceUpdateToCodeAction implements ActionListener {
    final TreeContextMenu2 owner;

    ForceUpdateToCodeAction(TreeContextMenu2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.tree.getActionService().forceUpdateToCode(SwingUtilities.getRoot(owner.getInvoker()));
    }
}
