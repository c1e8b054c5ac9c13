package app.elements;

import app.model.ModelElement3;

/** The root element of a project's model tree. */
public interface ModelRoot extends ModelElement3 {
}
