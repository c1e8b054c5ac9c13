package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.SwingUtilities;

/**
 * Shows the code of the selected model elements.
 */
class BrowseCodeAction implements ActionListener {
    final TreeContextMenu2 owner;

    BrowseCodeAction(TreeContextMenu2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.tree.getActionService().browseCode(owner.getSelectedModelElementsAll(), SwingUtilities.getRoot(owner.getInvoker()));
    }
}
