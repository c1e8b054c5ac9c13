/*
 * Places diagram properties inside one DiagramElementProperties child of each XML parent, and
 * decides whether a value differs from the one kept in ElementPropertyStore.
 */
package diagram.properties;

import app.diagram.props.PropertyAccessor;
import app.xml.XmlElement;

/**
 * Base class for diagram property accessors.
 */
public abstract class DiagramPropertyBase extends PropertyAccessor {

    @Override
    protected final XmlElement getPropertyParent(XmlElement parent) {
        // Only the first matching child is used, and one is created when none exists, so repeated
        // calls share a single container.
        XmlElement bestParent = this.getPropertyContainer(parent);
        if (bestParent == null) {
            bestParent = parent.addChild("DiagramElementProperties");
        }
        return bestParent;
    }

    @Override
    protected final XmlElement getPropertyContainer(XmlElement parent) {
        return parent.getChild("DiagramElementProperties", 0);
    }

    /**
     * The new value's equals decides, so types must match: an Integer 1 against a stored Long 1
     * counts as changed. A null new value matches only a stored null.
     */
    @Override
    protected final boolean isUnchanged(String entryKey, String valKey, Object newValue) {
        Object oldValue = app.settings.ElementPropertyStore.get(entryKey, valKey);
        if (newValue == null) {
            if (oldValue == null)
                return true;
            else
                return false;
        } else if (newValue.equals(oldValue))
            return true;

        return false;
    }
}
