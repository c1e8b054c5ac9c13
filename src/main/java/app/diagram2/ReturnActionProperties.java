/*
 * Connector properties that hide "Pin" and do not allow children. For an element whose "type"
 * model property is 2, they also hide the returnValue and actionType properties.
 */
package app.diagram2;

import app.model.helpers.TagBuilder;
import app.model.ModelElement3;
import app.propertyeditor.PropertyPanel;

public class ReturnActionProperties extends ConnectorProperties {

    public ReturnActionProperties(PropertyPanel panel) {
        super(panel);
    }

    @Override
    protected boolean doHasValue(String name) {
        if ("Pin".equals(name)) { //$NON-NLS-1$
            return false;
        }
        if (isOperationElement()) {
            TagBuilder builder = TagBuilder.getInstance();
            // Only names without a colon that TagBuilder recognises as properties are mapped to a
            // property name and checked.
            if (name.indexOf(':') == -1 && builder.isProperty(name)) {
                String propName = builder.getPropertyName(name);
                if ("returnValue".equals(propName) //$NON-NLS-1$
                        || "actionType".equals(propName)) { //$NON-NLS-1$
                    return false;
                }
            }
        }
        return super.doHasValue(name);
    }

    private boolean isOperationElement() {
        // An element with no model element counts as not matching, so nothing extra is hidden.
        ModelElement3 element = getElement().getModelElement();
        boolean result = false;
        if (element != null) {
            result = element
                    .getModelPropertyAsInt("type") == 2; //$NON-NLS-1$
        }
        return result;
    }

    protected boolean allowsChildren() {
        return false;
    }

}
