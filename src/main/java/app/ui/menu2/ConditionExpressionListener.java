/*
 * Radio item listener that sets the owning PropertyMenu element's conditionType to 1, the value
 * buildConditionMenu marks as Expression.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConditionExpressionListener implements ActionListener {
    final PropertyMenu owner;

    ConditionExpressionListener(PropertyMenu owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        this.owner.element.setModelPropertyAsInt("conditionType", 1);
    }
}
