package app.chooser;

import app.model.ModelElement4;

/**
 * Makes a new element for an element field when its user asks for one not offered yet.
 */
public interface ElementOptions {

    /** The new element, named as typed; null when none is made. */
    ModelElement4 create(String name);
}
