package v.chi;

import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * The containers a project holds once each (the lookup lists of statuses, priorities, domains,
 * tags, ...): an importer that meets one takes the repository's own, made when it has none.
 */
public final class DefaultContainers {

    private DefaultContainers() {
    }

    public static ModelElement3 create(String modelType, ModelRepository2 repository) {
        return repository.getElementByType(modelType);
    }
}
