package app.filter;

import java.util.Set;

/**
 * Accepts the model types it was built with (see ModelTypeFilterBuilder).
 */
public class ModelTypeFilter {
    private final Set<String> modelTypes;

    public ModelTypeFilter(Set<String> modelTypes) {
        this.modelTypes = modelTypes;
    }

    public boolean accepts(String modelType) {
        return modelTypes.contains(modelType);
    }
}
