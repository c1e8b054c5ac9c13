package app.model;

/**
 * The model element that holds the project's use case priority list, in its property
 * "useCasePriorityList".
 */
public interface ElementContainer extends ModelElement3 {

    String MODEL_TYPE = "ElementContainer";

    String PRIORITY_LIST = "useCasePriorityList";

    /** The priority list; with create an empty one is made where there is none, else null. */
    default UseCaseContainer getUseCaseContainer(boolean create) {
        return (UseCaseContainer) getModelPropertyAsMetaModelElementCollection(PRIORITY_LIST, create);
    }

    default UseCaseContainer getElements(boolean create) {
        return getUseCaseContainer(create);
    }

    default ModelElementCollection getContainedElements() {
        return getUseCaseContainer(true);
    }
}
