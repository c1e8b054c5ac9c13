package app.model;

/** A check constraint of a table (model type "DBCheckConstraint"): its name and its expression. */
public interface CheckConstraintElement extends ModelElement3 {

    default String getExpression() {
        return getModelPropertyAsString("expression");
    }

    default void setExpression(String expression) {
        setModelPropertyAsString("expression", expression);
    }
}
