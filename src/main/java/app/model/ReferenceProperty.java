package app.model;

/**
 * The from or the to end of a relationship (end index 0 or 1): the element at that end, which the
 * XMI export writes as a reference ("fromTo") and pulls in with the relationship.
 */
public class ReferenceProperty extends ModelProperty implements ModelReferrer, app2.property.ReferringProperty {
    private final int endIndex;

    public ReferenceProperty(ModelPropertyOwner owner, String name, int endIndex) {
        super(owner, name);
        this.endIndex = endIndex;
    }

    /** 0 for the from end, 1 for the to end. */
    public int getEndIndex() {
        return endIndex;
    }

    /** The element at the end, or null. */
    @Override
    public ModelElement3 getValue() {
        Object value = super.getValue();
        return value instanceof ModelElement3 ? (ModelElement3) value : null;
    }

    public ModelElement3 getReferencedElement() {
        return getValue();
    }

    /** The element at the end where it is a column (the end of a database relationship), else null. */
    public Column2 getColumn() {
        return getValue() instanceof Column2 ? (Column2) getValue() : null;
    }

    public String getPropertyName() {
        return getName();
    }

    /** The relationship that holds the end. */
    public ModelElement3 getTarget() {
        return getParent();
    }
}
