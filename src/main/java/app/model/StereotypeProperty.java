package app.model;

/**
 * The "stereotypes" property of an element: the stereotypes applied to it.
 */
public class StereotypeProperty extends ModelProperty {

    public StereotypeProperty(ModelPropertyOwner owner, String name) {
        super(owner, name);
    }
}
