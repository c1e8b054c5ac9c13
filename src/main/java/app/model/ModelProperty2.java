package app.model;

/**
 * A model property as an element hands it out by name: its value as text, or as the meta model
 * element it refers to.
 */
public class ModelProperty2 extends ModelProperty {

    public ModelProperty2(ModelPropertyOwner owner, String name) {
        super(owner, name);
    }

    /** The element that the property refers to; null when its value is not an element. */
    public ModelElement3 getMetaModelElementValue() {
        return isMetaModelElement() ? (ModelElement3) getValue() : null;
    }

    /** The model types that an element value may have; null, as the property names none: any type. */
    public String[] getAllowModelTypes() {
        return null;
    }

    public boolean isMetaModelElement() {
        return getValue() instanceof ModelElement3;
    }

    public String getTextValue() {
        return getValueAsString();
    }

    public boolean isText() {
        return getValue() instanceof String;
    }
}
