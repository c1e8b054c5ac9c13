package app.model12;

import app.signature.TypeSpec;

/**
 * A reference to a single-member annotation in the source file, such as {@code @IdClass(Key.class)}
 * or {@code @A({x, y})}: its one element is a value expression, or a group of them.
 */
public class ArrayAnnotation extends Annotation2 {

    public ArrayAnnotation(TypeSpec key, Object value) {
        super(key, value);
    }

    /** The annotation's element; null when it has none yet. */
    public Resettable getElement() {
        return (Resettable) super.getValue();
    }

    public Resettable getValue() {
        return getElement();
    }

    public Resettable getValueExpression() {
        return getElement();
    }

    /**
     * Adds a value to the element: the first value becomes the element, later ones join its group,
     * a group being made of a single value when a second one comes.
     */
    public void add(Resettable value) {
        Resettable element = getElement();
        if (element == null) {
            setValue(value);
        } else if (element instanceof ElementGroup) {
            ((ElementGroup) element).add(value);
        } else {
            ElementGroup group = new ElementGroup();
            group.add(element);
            group.add(value);
            setValue(group);
        }
    }
}
