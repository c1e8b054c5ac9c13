/*
 * Listener that reads the owner menu's checkable item once and passes that value to setSelected on
 * the selected nodes' elements.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.tree.TreePath;

import app.diagram.DiagramElement;
import app.diagram.tree.ModelTreeNode;

class SelectionToggleAction implements ActionListener {

    final DiagramPopupMenu owner;

    SelectionToggleAction(DiagramPopupMenu menu) {
        this.owner = menu;

    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // apply the menu item's checked state to every selected element
        TreePath[] paths = this.owner.tree.getSelectionPaths();

        // The check state is read once before the loop, so every node gets the same value.
        boolean toggle = this.owner.selectableItem.isSelected();
        for (int i = 0; i < paths.length; i++) {
            Object node = paths[i].getLastPathComponent();

            // Only ModelTreeNodes whose user object is a DiagramElement are changed; all other
            // selected nodes are left as they are.
            if (node instanceof ModelTreeNode) {
                ModelTreeNode modelNode = (ModelTreeNode) node;
                if (modelNode.getUserObject() instanceof DiagramElement) {
                    ((DiagramElement) modelNode.getUserObject()).setSelected(toggle);
                }
            }
        }
    }
}
