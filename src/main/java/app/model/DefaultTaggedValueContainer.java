package app.model;

/**
 * The default tagged values of one base type: the tagged values that elements of that model type
 * get on creation.
 */
public interface DefaultTaggedValueContainer extends ModelElement3 {

    /** The model type the defaults are for (its "baseType"). */
    default String getBaseType() {
        return getModelPropertyAsString("baseType");
    }
}
