package app.model;

/**
 * A property of a model transition that refers to the element it goes from or to; the XMI export
 * writes it as a reference ("fromToModel").
 */
public class FromToModelProperty extends ModelProperty {

    public FromToModelProperty(ModelPropertyOwner owner, String name) {
        super(owner, name);
    }

    /** The element, or null. */
    @Override
    public ModelElement3 getValue() {
        Object value = super.getValue();
        return value instanceof ModelElement3 ? (ModelElement3) value : null;
    }
}
