/*
 * Wraps a model element that may be null so it can be shown and compared as a list or combo item.
 * It displays the element's name, or an empty string when the element is null, and it compares and
 * hashes by the wrapped element.
 */
package app.propertyeditor;

import app.model.ModelElement3;
import app.model.ModelElement4;

public class ElementWrapper {

    private final ModelElement4 element;

    public ElementWrapper(ModelElement4 element) {
        this.element = element;
    }

    public ModelElement4 getElement() {
        return element;
    }

    @Override
    public String toString() {
        if (element != null) {
            return element.getName();
        } else {
            return ""; //$NON-NLS-1$
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ElementWrapper) {
            if (element != null) {
                return element.equals(((ElementWrapper) obj).element);
            } else {
                // Two wrappers around null count as equal, which matches the 0 hash code below.
                return ((ElementWrapper) obj).element == null;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return element != null ? element.hashCode() : 0;
    }

    public ModelElement3 getMetaModelElement() {
        if (element != null) {
            return element.getMetaModelElement();
        } else {
            return null;
        }
    }
}
