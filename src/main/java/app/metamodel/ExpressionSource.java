package app.metamodel;

import app.model.ModelElement3;

/**
 * The from side of a copy that is an expression.
 */
public interface ExpressionSource extends ModelElement3 {
    ModelElement3 getExpression();
}
