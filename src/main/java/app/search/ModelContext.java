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

    /** The requirements the panel lists; a context writes this or getSchema. */
    default ModelElementCollection getModelElements() {
        return getSchema();
    }

    default ModelElementCollection getSchema() {
        return getModelElements();
    }

    default ModelElementCollection getElementCollection() {
        return getModelElements();
    }

    default ModelElementCollection getElements() {
        return getModelElements();
    }

    default ModelElement3 getOwnerElement() {
        return getModel();
    }

    default ModelElement3 getParentElement() {
        return getModel();
    }

    /** The project of the element; null when there is no element. */
    default app.project.Project2 getProject() {
        return getModel() == null ? null : getModel().getProject();
    }

    ModelProperty getRequirements();
}
