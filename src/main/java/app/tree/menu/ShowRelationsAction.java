/*
 * Calls NicknameEditor.openEditor for one model element, passing the project and tree unchanged.
 * All three values are fixed when the action is built.
 */
package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;

import ui.nickname.NicknameEditor;
import app.project.Project2;
import app.model.ModelElement3;

final class ShowRelationsAction implements ActionListener {

    ShowRelationsAction(Project2 element, JTree tree, ModelElement3 node) {
        this.element = element;
        this.tree = tree;
        this.node = node;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        NicknameEditor.openEditor(this.element, this.tree, this.node);
    }

    final Project2 element;
    final JTree tree;
    final ModelElement3 node;

}
