package app.model;

/**
 * A model property as the element hands it out by name, with its value's views.
 */
public class ModelProperty2 extends ModelProperty {

    public ModelProperty2(ModelPropertyOwner owner, String name) {
        super(owner, name);
    }
}
