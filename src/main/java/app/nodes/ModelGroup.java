package app.nodes;

import app.model.ModelElement3;

/** A model element that only groups other elements (a model). */
public interface ModelGroup extends ModelElement3 {
}
