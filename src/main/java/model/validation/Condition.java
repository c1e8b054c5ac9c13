package model.validation;

import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * A test on a model element, such as whether it has children or a property set. Implementations
 * write the test under one of its two names, evaluate or matches; the other hands on to it.
 */
public interface Condition {

    default boolean evaluate(ModelElement3 element, ModelRepository2 repository) {
        return matches(element, repository);
    }

    default boolean matches(ModelElement3 element, ModelRepository2 repository) {
        return evaluate(element, repository);
    }
}
