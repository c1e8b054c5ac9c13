package app.metamodel;

import app.model.ModelElement3;

/**
 * The from side of a copy that reads a variable, a part of it and a query into it.
 */
public interface VariableSource extends ModelElement3 {
    ModelElement3 getVariable();

    ModelElement3 getPart();

    ModelElement3 getQuery();
}
