/*
 * Opens the nickname editor for the model element fixed at construction, passing the tree's
 * project and the popup's invoker component; the event itself is ignored, so each menu item needs
 * its own instance per element.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelElement3;
import ui.nickname.NicknameEditor;

class ExportElementAction implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
        NicknameEditor.openEditor(owner.tree.getProject(), owner.getInvoker(), element);
    }
    final ModelElement3 element;
    final TreeContextMenu2 owner;

    ExportElementAction(TreeContextMenu2 tree, ModelElement3 n) {
        owner = tree;
        element = n;
    }
}
