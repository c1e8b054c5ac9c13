package app.model;

/**
 * A property of a relationship end that refers to the relationship it ends; the XMI export writes
 * it as a reference ("endRelationship") and does not read it back, as the relationship sets it.
 */
public class EndRelationshipProperty extends ModelProperty {

    public EndRelationshipProperty(ModelPropertyOwner owner, String name) {
        super(owner, name);
    }

    /** The relationship, or null. */
    @Override
    public ModelElement3 getValue() {
        Object value = super.getValue();
        return value instanceof ModelElement3 ? (ModelElement3) value : null;
    }
}
