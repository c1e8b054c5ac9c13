package app.meta;

import app.model.ModelElement3;

/**
 * The model element that a diagram node is made from, such as one step of a use case's flow of
 * events: its id is the mapping's source id, and its "value" property names what is made from it.
 */
public interface SourceNode extends ModelElement3 {
}
