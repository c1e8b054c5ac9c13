package app.metamodel;

import app.model.ModelElement3;

/**
 * One copy of an assignment: the from side (a variable, expression, property or partner link source) and the to side.
 */
public interface AssignCopy extends ModelElement3 {
    ModelElement3 getFrom();

    ModelElement3 getTo();
}
