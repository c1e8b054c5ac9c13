/*
 * Radio item listener that sets the owning PropertyMenu element's direction to 1, the value
 * buildDirectionMenu marks as To.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DirectionToListener implements ActionListener {
    final PropertyMenu owner;

    DirectionToListener(PropertyMenu owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        this.owner.element.setModelPropertyAsInt("direction", 1);
    }
}
