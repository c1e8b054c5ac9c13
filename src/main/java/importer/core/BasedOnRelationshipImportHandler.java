/*
 * Wraps an already-created relationship model so the import pass can connect it to the model
 * elements of two other diagram handlers, which are looked up later by key. Creation returns the
 * given model unchanged, and the real work happens in resolveReferences. That call needs the
 * handlers for both keys to be registered in the context by then. A relationship left without a
 * source or target is deleted, unless its model type is "Anchor".
 */
package importer.core;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.lifeline.BaseImportHandler;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Relationship2;
import app.util.Logger;
import app.xml.XmlElement;

public class BasedOnRelationshipImportHandler extends BaseImportHandler {
    /**
     * Keys of the handlers in the context whose elements become the relationship's source and
     * target.
     */
    private String sourceKey;
    private String targetKey;

    public BasedOnRelationshipImportHandler(ModelElement3 baseModel, String importedSource, String importedTarget) {
        setModel(baseModel);

        sourceKey = importedSource;
        targetKey = importedTarget;
    }

    @Override
    protected void prepare(XmlElement imphandler, DiagramContext context) {
        getFragment();

    }

    @Override
    protected ModelElement3 createCore(XmlElement imphandler, ModelElement3 action, ModelProperty property,
                                       DiagramContext context) {

        return getModel();
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        DiagramElementBuilder importedSource = context.getHandlerByKey(sourceKey);
        DiagramElementBuilder importedTarget = context.getHandlerByKey(targetKey);

        // The wrapped model must be a Relationship2; any other model type fails this cast with a
        // ClassCastException.
        Relationship2 rele = (Relationship2) getModel();
        if (importedSource != null && importedTarget != null && importedSource.getElement() != null && importedTarget.getElement() != null) {

            ModelElement3 source = importedSource.getElement().getModelElement();
            ModelElement3 target = importedTarget.getElement().getModelElement();

            // Only classifiers are linked. A non-classifier element leaves that end of the
            // relationship as it was.
            if (source != null && source instanceof Classifier) {
                rele.setSource((Classifier) source);
            }
            if (target != null && target instanceof Classifier) {
                rele.setTarget((Classifier) target);
            }

        }

        // This check runs even when a handler lookup failed, so an unknown key leads to deletion,
        // while anchors are kept with open ends. Example: the source key is found but the target
        // key is unknown, so no target is set, the model is deleted and both keys are logged.
        if (!rele.getModelType().equals("Anchor") && (rele.getSource() == null || rele.getTarget() == null)) {
            getModel().delete(null);
            Logger.log("delete  BasedOnDiagramElementRelationshipImportHandler's model: " + sourceKey + ", " + targetKey);
        }

    }

}
