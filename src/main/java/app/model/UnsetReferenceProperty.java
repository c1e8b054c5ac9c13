package app.model;

/**
 * A property whose value is a reference to another element that may be left unset; the report
 * filters treat it as holding its default while no reference is set.
 */
public class UnsetReferenceProperty extends ModelProperty {

    public UnsetReferenceProperty(ModelPropertyOwner owner, String name) {
        super(owner, name);
    }
}
