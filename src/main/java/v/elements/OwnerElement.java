package v.elements;

import app.model.ModelElement4;

/**
 * The model element that owns the element a view binding refers to, such as the lifeline that
 * sends a message.
 */
public interface OwnerElement extends ModelElement4 {
}
