/*
 * Attaches this handler's model element to an activation's composite "activations" collection.
 * When the activation has no such collection, an empty list is created and stored on it first.
 * Construction, preparation and element creation come from the parent handler, and reference
 * resolution only defers to it.
 */
package importer.core;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;

public class ActivationImportHandler extends ElementImportHandler {
    public ActivationImportHandler(ModelElement3 createSeqElement) {
        super(createSeqElement);
    }

    /**
     * A null activation is ignored. Otherwise the model is appended without checking for an
     * existing entry in the list.
     */
    public void addActivation(ModelElement3 activation) {
        if (activation != null) {
            ModelElementCollection composites = null;
            composites = activation.getModelPropertyAsCompositeMetaModelElementCollection("activations");
            if (composites == null) {
                composites = new ModelElementList();
                activation.setModelPropertyAsCompositeMetaModelElementCollection("activations", composites);
            }
            composites.addMetaModelElement(getModel());
        }
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        super.resolveReferences(context);

    }

}
