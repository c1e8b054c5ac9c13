/*
 * Radio item listener that sets the owning PropertyMenu element's direction to 3, the value
 * buildDirectionMenu marks as Both.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DirectionBothListener implements ActionListener {
    final PropertyMenu owner;

    DirectionBothListener(PropertyMenu owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        this.owner.element.setModelPropertyAsInt("direction", 3);
    }
}
