/*
 * Radio item listener that sets the owning PropertyMenu element's conditionType to 2, the value
 * buildConditionMenu marks as Default.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConditionDefaultListener implements ActionListener {
    final PropertyMenu owner;

    ConditionDefaultListener(PropertyMenu owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        this.owner.element.setModelPropertyAsInt("conditionType", 2);
    }
}
