package app.model;

/**
 * Binds a resource parameter (its parameter reference) to the value of an expression.
 */
public interface ParameterBinding extends ModelElement3 {

    default ModelElement3 getParameterRef() {
        return getModelPropertyAsMetaModelElement("parameterRef");
    }

    default String getExpression() {
        return getModelPropertyAsString("expression");
    }
}
