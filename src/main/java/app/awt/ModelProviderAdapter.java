/*
 * Exposes the owning panel's current use case to search code as a ModelContext. Each call reads
 * owner.useCase afresh, so the answers follow whichever use case the panel holds at that moment.
 */
package app.awt;

import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.search.ModelContext;

class ModelProviderAdapter implements ModelContext {
    ModelProviderAdapter(UseCaseEditorPanel owner) {
        this.owner = owner;
    }

    /**
     * @see app.search.ModelContext#getModel()
     */
    public ModelElement3 getModel() {
        return owner.useCase;
    }

    /**
     * @see app.search.ModelContext#getSchema()
     */
    public ModelElementCollection getSchema() {
        // The schema and requirements return null when the panel has no use case, instead of
        // failing.
        return owner.useCase == null ? null
                : owner.useCase.getElementCollection();
    }

    /**
     * @see app.search.ModelContext#getRequirements()
     */
    public ModelProperty getRequirements() {
        // Looks up the property named requirements on the use case.
        return owner.useCase == null ? null
                : owner.useCase.getModelPropertyByName("requirements");
    }

    final UseCaseEditorPanel owner;
}
