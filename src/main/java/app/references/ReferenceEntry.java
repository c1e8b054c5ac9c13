package app.references;

import app.model.ModelElement3;
import app.model.ModelReference;

/**
 * What refers to a diagram: a diagram (through a reference to it) or a model element.
 */
public class ReferenceEntry {

    private final ModelReference reference;

    private final ModelElement3 modelElement;

    public ReferenceEntry(ModelReference reference, ModelElement3 modelElement) {
        this.reference = reference;
        this.modelElement = modelElement;
    }

    /** The referring diagram's reference, or null when a model element refers. */
    public ModelReference getReference() {
        return reference;
    }

    public ModelElement3 getModelElement() {
        return modelElement;
    }
}
