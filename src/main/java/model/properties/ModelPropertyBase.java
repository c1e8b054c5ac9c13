/*
 * Places model properties inside one ModelProperties child of each XML parent, and compares new
 * values with those kept in ElementPropertyStore.
 */
package model.properties;

import app.diagram.props.PropertyAccessor;
import app.xml.XmlElement;

/**
 * Abstract base class for model property accessors.
 */
public abstract class ModelPropertyBase extends PropertyAccessor {

    @Override
    protected final XmlElement getPropertyParent(XmlElement parent) {
        // The first ModelProperties child is reused, and one is created only when none exists.
        XmlElement bestParent = this.getPropertyContainer(parent);
        if (bestParent == null) {
            bestParent = parent.addChild("ModelProperties");
        }
        return bestParent;
    }

    @Override
    protected final XmlElement getPropertyContainer(XmlElement parent) {
        return parent.getChild("ModelProperties", 0);
    }

    /**
     * The new value's equals decides, so a Double 1.0 against a stored Integer 1 counts as
     * changed. A null new value matches only a stored null.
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
