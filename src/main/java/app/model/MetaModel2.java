package app.model;

/**
 * An extension of a use case scenario (model type "Extension"): the testing procedures (as a
 * ModelNode's) and the sub-steps that it runs instead of the step it extends.
 */
public interface MetaModel2 extends ModelNode {

    default ModelNodeCollection getSteps() {
        return (ModelNodeCollection) getModelPropertyAsMetaModelElementCollection("subSteps");
    }

    /** The use case the extension runs instead of its own steps (its "useCase"), or null. */
    default UseCase3 getUseCase() {
        ModelElement3 useCase = getModelPropertyAsMetaModelElement("useCase");
        return useCase instanceof UseCase3 ? (UseCase3) useCase : null;
    }

    default ModelElementCollection getElements(boolean create) {
        return getModelPropertyAsMetaModelElementCollection("subSteps", create);
    }
}
