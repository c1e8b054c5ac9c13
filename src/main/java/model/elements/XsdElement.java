package model.elements;

import app.model.ModelElement3;

/**
 * The detail of an XML schema field type written as an element; its "nillable", "block" and
 * "form" selections are read by name.
 */
public interface XsdElement extends ModelElement3 {
}
