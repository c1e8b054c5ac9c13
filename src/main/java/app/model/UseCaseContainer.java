package app.model;

/**
 * The project's use case priority list: the use cases in the order of their priority.
 */
public interface UseCaseContainer extends ModelElementCollection {

    /** Adds the use case at the end unless the list holds it already. */
    default void attachMetaModelElement(ModelElement3 element) {
        if (!containsMetaModelElement(element)) {
            addMetaModelElement(element);
        }
    }

    default UseCase3[] getUseCases() {
        ModelElement3[] elements = toMetaModelElementArray();
        UseCase3[] useCases = new UseCase3[elements.length];
        System.arraycopy(elements, 0, useCases, 0, elements.length);
        return useCases;
    }
}
