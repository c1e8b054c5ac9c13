package app.model;

/**
 * A formal expression: the language it is written in and the type it evaluates to.
 */
public interface EvaluatedExpression extends ModelElement3 {

    default String getLanguage() {
        return getModelPropertyAsString("language");
    }

    default ModelElement3 getEvaluatesToType() {
        return getModelPropertyAsMetaModelElement("evaluatesToType");
    }

    default void setLanguage(String language) {
        setModelPropertyAsString("language", language);
    }

    default void setEvaluatesToType(ModelElement3 type) {
        setModelPropertyAsMetaModelElement("evaluatesToType", type);
    }
}
