package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.SwingUtilities;

/**
 * Updates the code of every model of the project.
 */
class UpdateAllToCodeAction implements ActionListener {
    final TreeContextMenu2 owner;

    UpdateAllToCodeAction(TreeContextMenu2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.tree.getActionService().updateAllToCode(SwingUtilities.getRoot(owner.getInvoker()));
    }
}
