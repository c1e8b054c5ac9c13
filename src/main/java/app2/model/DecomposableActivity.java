package app2.model;

import app.model.ModelElement3;

/**
 * An activity that is broken down into a diagram of its own, named by its "decomposedDiagramId".
 */
public interface DecomposableActivity extends ModelElement3 {
}
