package app.dependents;

import javax.swing.Icon;

import app.model.ModelElement3;

/**
 * Gives the icon of each value of a model element's property, for the items of a menu that
 * chooses the property's value (such as the type of a gateway or task), and is told of each change
 * the menu makes to it.
 */
public interface ModelPropertyListener {

    Icon getIcon(String propertyValue);

    /** Told before the property of the element changes to the new value; nothing here. */
    default void beforePropertyChange(ModelElement3 element, String propertyName, ModelElement3 value) {
    }

    /** Told after the property of the element changed to the new value; nothing here. */
    default void afterPropertyChange(ModelElement3 element, String propertyName, ModelElement3 value) {
    }

    /** beforePropertyChange, under the name the property menus call it by. */
    default void beforeSet(ModelElement3 element, String propertyName, ModelElement3 value) {
        beforePropertyChange(element, propertyName, value);
    }

    /** afterPropertyChange, under the name the property menus call it by. */
    default void afterSet(ModelElement3 element, String propertyName, ModelElement3 value) {
        afterPropertyChange(element, propertyName, value);
    }
}
