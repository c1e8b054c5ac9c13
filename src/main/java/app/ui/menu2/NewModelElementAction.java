package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import app.i18n.LanguageManager;

/**
 * Asks for the model type of a new model element and creates one of it in the tree.
 */
class NewModelElementAction implements ActionListener {
    final TreeContextMenu2 owner;

    NewModelElementAction(TreeContextMenu2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        String type = JOptionPane.showInputDialog(SwingUtilities.getRoot(owner.getInvoker()),
                LanguageManager.getInstance().translate("Model type:"),
                LanguageManager.getInstance().translate("New Model Element"), JOptionPane.QUESTION_MESSAGE);
        if (type != null && type.trim().length() > 0) {
            owner.createDiagramOfType(type.trim());
        }
    }
}
