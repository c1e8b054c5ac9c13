/*
 * Gives command code access to the owning panel's use case through ModelAccessor, reading
 * owner.useCase afresh on each getModel call.
 */
package app.awt;

import app.command.ModelAccessor;
import app.model.ModelElement3;

class ModelAccessorAdapter implements ModelAccessor {
    ModelAccessorAdapter(UseCaseEditorPanel owner) {
        this.owner = owner;
    }

    /**
     * @see app.command.ModelAccessor#getModel()
     */
    public ModelElement3 getModel() {
        return owner.useCase;
    }

    final UseCaseEditorPanel owner;
}
