/*
 * Returns a use case's complex flag directly. Every other element type, and a null element, gives
 * false.
 */
package model.validation;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.UseCase3;

/**
 * Condition for use case complex flag
 */
public final class ComplexFlagRule implements Condition {

    public boolean matches(ModelElement3 element, ModelRepository2 repository) {
        boolean result = false;
        if (element instanceof UseCase3) {
            result = ((UseCase3) element).isComplex();
        }
        return result;
    }
}
