package app.diagram;

import app.model.ModelElement3;

/**
 * An item of a diagram that the action handler adds to or removes from a diagram.
 */
public interface DiagramItem {

    /** The model element the item shows. */
    ModelElement3 getModel();
}
