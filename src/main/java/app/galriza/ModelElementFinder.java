package app.galriza;

import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * Gives the new, empty model element of a type that the New Model Element dialog, the model
 * tree's New menu and the element menus create: made in the repository, at its root, until the
 * caller moves it under its parent.
 */
public class ModelElementFinder {

    private ModelElementFinder() {
    }

    /** A new element of the model type in the repository; null when there is no repository. */
    public static ModelElement3 findElement(ModelRepository2 repository, String modelType) {
        if (repository == null) {
            return null;
        }
        return repository.createElement(modelType);
    }
}
