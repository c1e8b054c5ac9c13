package model.element;

import app.model.ModelElement3;

/**
 * A model element whose transit links the report follows to the element it was refined into,
 * such as an actor's goal linked to the use case that realises it.
 */
public interface Relatable extends ModelElement3 {
}
