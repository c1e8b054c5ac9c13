/*
 * Refreshes and repaints on a "params", "const" or "optional" change. "const" always triggers it;
 * the other two only while the view reports inherited visible.
 */
package app.classdiagram;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ParameterModifierListener implements PropertyChangeListener {
    final OperationCompartment owner;

    ParameterModifierListener(OperationCompartment compartment) {
        this.owner = compartment;
    }

    public void propertyChange(PropertyChangeEvent event) {
        String propertyName = event.getPropertyName();
        boolean isConst = "const".equals(propertyName);
        if ((isConst || owner.view.isInheritedVisible())
                && ("params".equals(propertyName) || isConst || "optional".equals(propertyName))) {
            owner.refresh();
            owner.view.repaint();
        }
    }
}
