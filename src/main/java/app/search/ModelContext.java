package app.search;

import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;

/**
 * A ModelContext provides the data on which a requirements panel operates,
 * separately from the panel itself.
 */
public interface ModelContext {

    /**
     * Returns the model element whose requirements the panel edits.
     */
    ModelElement3 getModel();

    ModelElementCollection getModelElements();

    ModelProperty getRequirements();
}
