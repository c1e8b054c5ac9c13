/*
 * Connector properties that hide the "Pin" property by reporting it as absent. Every other name is
 * passed to the inherited connector check.
 */
package app.diagram2;

import app.propertyeditor.PropertyPanel;

public class PinHidingProperties extends ConnectorProperties {

    public PinHidingProperties(PropertyPanel panel) {
        super(panel);
    }

    @Override
    protected boolean doHasValue(String name) {
        if ("Pin".equals(name)) { //$NON-NLS-1$
            return false;
        }
        return super.doHasValue(name);
    }
}
