package app.metamodel;

import app.model.ModelElement3;

/**
 * The to side of a copy that writes a variable, a part of it and a query into it.
 */
public interface VariableTarget extends ModelElement3 {
    ModelElement3 getVariable();

    ModelElement3 getPart();

    ModelElement3 getQuery();
}
