/*
 * Resets the owning tool's editor whenever the observed object reports a name or nickname change,
 * ignoring every other property.
 */
package app.classdiagram;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Listens to the properties "name" and "nickname".
 */
class NamePropertyListener implements PropertyChangeListener {

    final EnumerationLiteralTool owner;

    NamePropertyListener(EnumerationLiteralTool owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String name = evt.getPropertyName();
        if ("name".equals(name) || "nickname".equals(name)) {
            owner.resetEditor();
        }
    }

}
