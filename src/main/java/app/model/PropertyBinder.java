package app.model;

/**
 * Binds a property that names an element in its text (an attribute's type written as a class name)
 * to the element found or made under that name: the property then refers to the element.
 */
public final class PropertyBinder {

    private PropertyBinder() {
    }

    /** The property takes the element as its value; with no element the text stays as it was. */
    public static void bind(ModelProperty2 property, ModelElement3 element) {
        if (property != null && element != null) {
            property.setValue(element);
        }
    }
}
