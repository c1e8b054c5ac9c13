/*
 * Adds the item's stereotype by name to the target's stereotypes property, but only when the
 * element allows modification while locked. The property must be a StereotypeProperty, or the cast
 * throws.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.StereotypeProperty;

class StereotypeItemListener implements ActionListener {
    final StereotypeItem owner;

    StereotypeItemListener(StereotypeItem owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        if (this.owner.element.isAllowModifyForLocked()) {
            ((StereotypeProperty) this.owner.element.getModelPropertyByName(
                    "stereotypes")).addStereotype(this.owner.namedElement.getName(),
                this.owner.context);
        }
    }
}
