package app.modelprop;

import app.model.ModelElement3;

/**
 * Answers property questions about a model element passed in as a plain Object.
 */
public interface PropertyHandler {
    Object getValue(Object target);

    int getOrder(Object target);

    String toText(Object target);

    boolean isNavigable(Object target);

    ModelElement3 getModelElement(Object target);

    /** The value a report lists for the target: its property value. */
    default Object convert(Object target) {
        return getValue(target);
    }
}
