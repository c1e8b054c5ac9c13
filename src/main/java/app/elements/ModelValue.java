package app.elements;

import app.model.ModelElement3;

/**
 * A value element of a compartment, such as an enumeration literal, which a compartment lists by
 * its short name.
 */
public interface ModelValue extends ModelElement3 {
}
