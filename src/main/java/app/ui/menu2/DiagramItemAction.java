package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.SwingUtilities;

/**
 * Forms a diagram from the selected model elements.
 */
class DiagramItemAction implements ActionListener {
    final TreeContextMenu2 owner;

    DiagramItemAction(TreeContextMenu2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.tree.getActionService().formDiagram(owner.getSelectedModelElementsAll(), SwingUtilities.getRoot(owner.getInvoker()));
    }
}
