package v.metamodel;

import app.model.ModelElement3;

/**
 * The script task type of a business process task. Callers tell it apart by its type alone.
 */
public interface ScriptTaskType extends ModelElement3 {
}
