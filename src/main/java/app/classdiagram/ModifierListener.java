package app.classdiagram;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ModifierListener implements PropertyChangeListener {
    final OperationCompartment owner;

    ModifierListener(OperationCompartment compartment) {
        this.owner = compartment;
    }

    /**
     * Refreshes on a fixed set of modifier names. "final", "const" and "returnTypeConst" always
     * trigger it. The other listed names ("virtual", "friend", "inline" and so on) trigger it only
     * while the view reports enumeration visible. For example, "virtual" needs enumeration
     * visible, "const" never does, and "abstract" never triggers.
     */
    public void propertyChange(PropertyChangeEvent event) {
        String propertyName = event.getPropertyName();
        boolean isFinal = "final".equals(propertyName);
        boolean isConst = "const".equals(propertyName);
        boolean isReturnTypeConst = "returnTypeConst".equals(propertyName);
        if ((isFinal || isConst || isReturnTypeConst || owner.view.isEnumerationVisible())
                && ("virtual".equals(propertyName) || isFinal || "friend".equals(propertyName) || isConst || isReturnTypeConst
                || "inline".equals(propertyName) || "override".equals(propertyName) || "shadow".equals(propertyName)
                || "delegate".equals(propertyName) || "unsafe".equals(propertyName) || "extern".equals(propertyName)
                || "overload".equals(propertyName))) {
            owner.refresh();
            owner.view.repaint();
        }
    }
}
