package app2.model;

import app.model.ModelElement3;

/**
 * A model element that stands for a diagram, named by its "diagramId".
 */
public interface ModelDiagram extends ModelElement3 {
}
