/*
 * Radio item listener that sets the owning PropertyMenu element's direction to 2, the value
 * buildDirectionMenu marks as From.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DirectionFromListener implements ActionListener {
    final PropertyMenu owner;

    DirectionFromListener(PropertyMenu owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        this.owner.element.setModelPropertyAsInt("direction", 2);
    }
}
