package model.elements;

import app.model.ModelElement3;

/**
 * An element that holds attributes (model type "Attribute" children), as an association end's
 * qualifier does.
 */
public interface AttributeContainer extends ModelElement3 {
}
