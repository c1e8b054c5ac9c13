package app.model;

/**
 * The from or the to end of an association (end index 0 or 1): the association end element, which
 * the XMI export writes in place under the property ("fromToEnd").
 */
public class AssociationProperty extends ModelProperty {
    private final int endIndex;

    public AssociationProperty(ModelPropertyOwner owner, String name, int endIndex) {
        super(owner, name);
        this.endIndex = endIndex;
    }

    /** 0 for the from end, 1 for the to end. */
    public int getEndIndex() {
        return endIndex;
    }

    public int getEnd() {
        return getEndIndex();
    }

    /** The association end, or null. */
    @Override
    public ModelElement3 getValue() {
        Object value = super.getValue();
        return value instanceof ModelElement3 ? (ModelElement3) value : null;
    }

    public ModelElement3 getReferencedElement() {
        return getValue();
    }

    public ModelElement3 getModelElement() {
        return getValue();
    }

    public ModelElement3 getTarget() {
        return getValue();
    }
}
