package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.SwingUtilities;

/**
 * Forms an ER diagram from the selected model elements.
 */
class FormAction implements ActionListener {
    final TreeContextMenu2 owner;

    FormAction(TreeContextMenu2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.tree.getActionService().formERDiagram(owner.getSelectedModelElementsAll(), SwingUtilities.getRoot(owner.getInvoker()));
    }
}
