package app.elements;

import app.model.ModelElement3;

/**
 * A version of an imported model (model type "PMVersion"), named by its version text and kept in
 * the project's version container.
 */
public interface ModelVersion extends ModelElement3 {
}
