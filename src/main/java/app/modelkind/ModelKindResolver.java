package app.modelkind;

import app.change.ModelKind;
import app2.DiagramElementClassRegistry;

/**
 * Tells the kind of a model type name: a relationship type (one the registry lists among its
 * relationship model types) is a LINK, any other model type an ELEMENT.
 */
public class ModelKindResolver {

    public static ModelKind resolve(String modelType) {
        return DiagramElementClassRegistry.instance.isRelationshipModelType(modelType) ? ModelKind.LINK : ModelKind.ELEMENT;
    }
}
