/*
 * Exposes the owning use case editor panel's use case as an element context. The model and the
 * repository come from owner.useCase, while the presentation, extras and selection info are always
 * null.
 */
package app.awt;

import app.editor.ui.ElementContextBase;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement4;
import app.model.ModelRepository2;

class ElementContextAdapter extends ElementContextBase {
    ElementContextAdapter(UseCaseEditorPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Diagram2 getPresentation() {
        return null;
    }

    @Override
    public ModelElement4 getModel() {
        return owner.useCase;
    }

    @Override
    public Object[] getExtras() {
        return null;
    }

    @Override
    public DiagramElement getSelectionInfo() {
        return null;
    }

    @Override
    public ModelRepository2 getRepository() {
        // The use case is read from the owner at call time, so this throws if the panel holds no
        // use case.
        return owner.useCase.getModelRepository();
    }

    final UseCaseEditorPanel owner;
}
