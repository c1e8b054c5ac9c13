/*
 * Supplies the owning panel's use case to classifier UI code as a ModelSource, reading
 * owner.useCase at each call.
 */
package app.awt;

import app.classifier.ui.ModelSource;
import app.model.ModelElement3;

class ModelSupplierAdapter implements ModelSource {
    ModelSupplierAdapter(UseCaseEditorPanel owner) {
        this.owner = owner;
    }

    /**
     * @see app.classifier.ui.ModelSource#getModel()
     */
    public ModelElement3 getModel() {
        return owner.useCase;
    }

    final UseCaseEditorPanel owner;
}
