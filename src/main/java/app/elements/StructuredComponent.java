package app.elements;

import app.model.ModelElement3;

/**
 * A model element of type "StructuredComponent": a classifier with an internal structure of parts, which may own
 * a composite structure diagram.
 */
public interface StructuredComponent extends ModelElement3 {
}
