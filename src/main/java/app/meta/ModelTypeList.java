package app.meta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import app2.DiagramElementClassRegistry;

/**
 * The model types the product knows, as the diagram element class registry lists them.
 */
public final class ModelTypeList {

    private ModelTypeList() {
    }

    /**
     * The registered model types in name order; with elementsOnly the relationship model types are
     * left out.
     */
    public static Collection<String> getModelTypes(boolean elementsOnly) {
        DiagramElementClassRegistry registry = DiagramElementClassRegistry.instance;
        List<String> types = new ArrayList<String>(Arrays.asList(registry.getAllModelTypes()));
        if (elementsOnly) {
            types.removeIf(registry::isRelationshipModelType);
        }
        Collections.sort(types);
        return types;
    }
}
