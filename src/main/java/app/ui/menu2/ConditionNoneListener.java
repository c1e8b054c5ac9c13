/*
 * Radio item listener that sets the owning PropertyMenu element's conditionType to 0, the value
 * buildConditionMenu marks as None.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConditionNoneListener implements ActionListener {
    final PropertyMenu owner;

    ConditionNoneListener(PropertyMenu owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        this.owner.element.setModelPropertyAsInt("conditionType", 0);
    }
}
