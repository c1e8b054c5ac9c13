/*
 * Supplies the shared XML placement and change check for diagram property handlers. Properties
 * live under a DiagramProperties child of the given element, and that child is created on demand
 * when writing. A value counts as unchanged when it equals what PropertyStore returns for that
 * diagram id and name.
 */
package app.property.handlers;

import app.diagram.props.PropertyNames2;
import app.diagram.props.PropertyAccessor;
import app.properties.PropertyStore;
import app.xml.XmlElement;

public abstract class BaseDiagramHandler extends PropertyAccessor {
    @Override
    protected final XmlElement getPropertyParent(XmlElement parent) {
        XmlElement result = this.getPropertyContainer(parent);

        if (result == null) {
            result = parent.addChild(PropertyNames2.diagramProperties);
        }

        return result;
    }


    @Override
    protected final XmlElement getPropertyContainer(XmlElement searchRoot) {
        XmlElement result = searchRoot.getChild(PropertyNames2.diagramProperties, 0);

        return result;
    }


    @Override
    protected final boolean isUnchanged(String diagramId, String name, Object value) {
        boolean result = false;
        Object currentValue = PropertyStore.getValue(diagramId, name);

        if (value == null) {
            // A null value counts as unchanged only when the stored value is null too.
            result = currentValue == null;
        }
        else if (value.equals(currentValue)) {
            result = true;
        }

        return result;
    }
}
