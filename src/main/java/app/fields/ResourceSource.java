package app.fields;

import app.model.ModelElement4;

/**
 * The elements an element field offers to pick from.
 */
public interface ResourceSource {

    boolean isSearchable();

    /** The elements to pick from; null when there are none. */
    ModelElement4[] getElements();

    /** The element of that name; null when the source can't tell. */
    ModelElement4 findElement(String name);
}
