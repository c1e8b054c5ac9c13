package app.fields;

import app.model.ModelElement4;

/**
 * One item an element field shows, as its renderer is handed it.
 */
public interface ElementHandle {

    ModelElement4 getPart();
}
