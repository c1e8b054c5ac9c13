package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.SwingUtilities;

/**
 * Opens the analysis of the selected diagrams.
 */
class OwnerAction implements ActionListener {
    final TreeContextMenu2 owner;

    OwnerAction(TreeContextMenu2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.tree.getActionService().analyze(owner.getSelectedDiagramsAll(), SwingUtilities.getRoot(owner.getInvoker()));
    }
}
