/*
 * Radio item listener that sets the owning PropertyMenu element's direction to 0, the value
 * buildDirectionMenu marks as None.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DirectionNoneListener implements ActionListener {
    final PropertyMenu owner;

    DirectionNoneListener(PropertyMenu owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        this.owner.element.setModelPropertyAsInt("direction", 0);
    }
}
