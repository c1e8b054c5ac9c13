/*
 * Checks only the element's name and reports a failure at errorSeverity, with a message built from
 * its model type and name. The registry uses it for packages, subsystems, models and
 * collaborations.
 */
package app.validation;

import app.dispatch.ModelDispatcher;
import v.validation.NameValidator;
import app.model.ModelElement3;

/**
 * Checker for all kinds of UML elements.
 */
public class NamedElementChecker extends Checker {

    public boolean handle(ModelElement3 me, ModelDispatcher stack,
            Object context) {
        boolean ret = true;
        String name = me.getName();
        if (!NameValidator.isValidName(name)) {
            String msg = "Invalid name of " + me.getModelType() + "[" + name
                    + "]";

            reportProblem(me, msg, errorSeverity);
            ret = false;
        }
        return ret;
    }
}
