/*
 * Handles the menu's delete item by having the owning tree view delete its selected items. When
 * the menu was built with a model and the tree root is a RelationshipContainerNode, it then
 * regenerates that root's children.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.evneren.RelationshipContainerNode;

class ClearModelAction implements ActionListener {
    final ElementPopupMenu2 owner;

    ClearModelAction(ElementPopupMenu2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent ev) {
        owner.addModelMenu();
        // rebuild the tree's root node so it reflects the change
        if (owner.model != null) {
            if (owner.element.getModel().getRoot() instanceof
                    RelationshipContainerNode) {
                RelationshipContainerNode root =
                        (RelationshipContainerNode) owner.element.getModel().getRoot();
                // Removing index 0 once per original child empties the root; for 2 children, two
                // removals of index 0 take both.
                for (int j = root.getChildCount() - 1; j >= 0; j--) {
                    root.remove(0);
                }
                root.createChildren();
                owner.element.updateUI();
            }
        }
    }
}
