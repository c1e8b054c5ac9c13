/*
 * Shows, in the tree view, the specification of the model given to the menu's constructor;
 * buildMenu adds this item only when that model is non-null.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Open Model Specification
 */
class OpenModelSpecAction implements ActionListener {
    final ElementPopupMenu2 owner;

    OpenModelSpecAction(ElementPopupMenu2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.element.showSpecification((Object) owner.model);
    }
}
