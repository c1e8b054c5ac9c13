/*
 * Adapts a UseCase3 to ModelContext by reading its "requirements" property, both as an element
 * collection and as the raw property.
 */
package app.search;

import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.model.UseCase3;

/**
 * Provides a ModelContext for a UseCase3 model.
 */
public class PackageModelContext implements ModelContext {

    public PackageModelContext(UseCase3 model) {
        this.model = model;
    }

    public ModelElement3 getModel() {
        return model;
    }

    /**
     * Overriding this ends the mutual default calls between getModelElements and getSchema in
     * ModelContext, which would otherwise recurse without end.
     */
    public ModelElementCollection getModelElements() {
        return model.getModelPropertyAsMetaModelElementCollection("requirements", true);
    }

    public ModelProperty getRequirements() {
        return model.getModelPropertyByName("requirements");
    }

    private final UseCase3 model;
}
