package report.menu;

import java.util.Collection;
import java.util.HashSet;

import app.model.ModelElement3;

/**
 * Filters model types.
 */
class ModelTypeFilter {
    /**
     * Filled lazily on first accepts call and never changed after that.
     */
    private Collection<String> allowedModelTypes;

    public ModelTypeFilter() {
        allowedModelTypes = null;
    }

    /**
     * Checks if a particular element has one of the accepted model types.
     *
     * @param modelElem the model element
     * @return {@code true} if accepted
     */
    public boolean accepts(final ModelElement3 modelElem) {
        // Null elements are rejected before the set is touched.
        if (modelElem == null)
            return false;
        if (allowedModelTypes == null) {
            allowedModelTypes = new HashSet<String>();
            allowedModelTypes.add("Class");
            allowedModelTypes.add("Package");
        }
        // Only model types "Class" and "Package" are accepted; the match is exact and
        // case-sensitive.
        return allowedModelTypes.contains(modelElem.getModelType());
    }
}
