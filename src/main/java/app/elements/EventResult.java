package app.elements;

import app.model.ModelElement3;

/**
 * An end event of a business process, with the result it throws (its event definition).
 */
public interface EventResult extends ModelElement3 {

    ModelElement3 getResult();

    void setResult(ModelElement3 result);
}
