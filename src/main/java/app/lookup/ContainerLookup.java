package app.lookup;

import app.model.ElementContainer;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelRepository2;
import app.model.UseCase3;
import app.model.UseCaseContainer;

/**
 * Finds the repository's use case priority list (the one {@link ElementContainer} of the model)
 * and answers the questions the use case list asks of it.
 */
public final class ContainerLookup {

    private ContainerLookup() {
    }

    /** The container of the repository; with create one is made where there is none, else null. */
    public static ElementContainer find(ModelRepository2 repository, boolean create) {
        if (repository == null) {
            return null;
        }
        ModelElement3[] found = repository.findElementsOfType(ElementContainer.MODEL_TYPE);
        if (found != null && found.length > 0) {
            return (ElementContainer) found[0];
        }
        return create ? (ElementContainer) repository.createElement(ElementContainer.MODEL_TYPE) : null;
    }

    public static ElementContainer lookup(ModelRepository2 repository, boolean create) {
        return find(repository, create);
    }

    public static ElementContainer findContainer(ModelRepository2 repository, boolean create) {
        return find(repository, create);
    }

    public static ElementContainer findPriorityList(ModelRepository2 repository, boolean create) {
        return find(repository, create);
    }

    /** The use case's place in the priority list, from 0; -1 when it is not in the list. */
    public static int getPriorityIndex(UseCase3 useCase, ModelRepository2 repository) {
        UseCaseContainer list = priorityList(repository);
        return list == null ? -1 : list.indexOfMetaModelElement(useCase);
    }

    /** The use case at the top of the priority list: the one worked on now; null when none. */
    public static UseCase3 currentUseCase(ModelRepository2 repository) {
        UseCaseContainer list = priorityList(repository);
        if (list == null || list.isMetaModelElementEmpty()) {
            return null;
        }
        return (UseCase3) list.getMetaModelElementAt(0);
    }

    /**
     * The order of the listed use cases once the moved ones go one place up (direction -1) or
     * down (1), each past the nearest use case that does not move.
     */
    public static ModelElementCollection orderFor(UseCase3[] moves, UseCase3[] listed, int direction) {
        java.util.List<UseCase3> order = new java.util.ArrayList<>(java.util.Arrays.asList(listed));
        java.util.Set<UseCase3> moving = new java.util.HashSet<>(java.util.Arrays.asList(moves));
        if (direction < 0) {
            for (int i = 1; i < order.size(); i++) {
                if (moving.contains(order.get(i)) && !moving.contains(order.get(i - 1))) {
                    java.util.Collections.swap(order, i, i - 1);
                }
            }
        } else {
            for (int i = order.size() - 2; i >= 0; i--) {
                if (moving.contains(order.get(i)) && !moving.contains(order.get(i + 1))) {
                    java.util.Collections.swap(order, i, i + 1);
                }
            }
        }
        ModelElementList result = new ModelElementList();
        for (UseCase3 useCase : order) {
            result.addMetaModelElement(useCase);
        }
        return result;
    }

    private static UseCaseContainer priorityList(ModelRepository2 repository) {
        ElementContainer container = find(repository, false);
        return container == null ? null : container.getUseCaseContainer(false);
    }
}
