package app.shape;

import app.model.ModelElement3;

/**
 * A shape of an analysis diagram that shows a model element the analysis found.
 */
public interface AnalysisElementShape {

    /** The model element the shape shows. */
    ModelElement3 getAnalysisModelElement();
}
