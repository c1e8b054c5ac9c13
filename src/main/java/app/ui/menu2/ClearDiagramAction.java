/*
 * Handles the menu's detach-from-parent item. It has the owning menu detach its diagram from the
 * parent model. When the menu was built with a model and the tree root is a
 * RelationshipContainerNode, it empties and regenerates that root.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.evneren.RelationshipContainerNode;

class ClearDiagramAction implements ActionListener {
    final ElementPopupMenu2 owner;

    ClearDiagramAction(ElementPopupMenu2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.getSelectedResourceObjects();

        // rebuild the tree's root node so it reflects the change
        if (owner.model != null) {
            if (owner.element.getModel().getRoot() instanceof
                    RelationshipContainerNode) {
                RelationshipContainerNode root =
                        (RelationshipContainerNode) owner.element.getModel().getRoot();
                // Runs childCount times but always removes index 0, so each pass takes the current
                // first child; with 3 children it removes three times and leaves the root empty
                // before createChildren refills it.
                for (int j = root.getChildCount() - 1; j >= 0; j--) {
                    root.remove(0);
                }
                root.createChildren();
                owner.element.updateUI();
            }
        }

    }
}
