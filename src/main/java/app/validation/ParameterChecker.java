/*
 * Validates a UML parameter's name and Java type, building messages that name its operation and
 * that operation's owning class. The type is read through a JavaAttribute taken from a temporary
 * JavaParameterDetail, and a failed read is logged and fails the check.
 */
package app.validation;

import app.codegen.java.JavaAttribute;
import app.dispatch.ModelDispatcher;
import v.validation.NameValidator;
import model.node.JavaParameterDetail;
import app.util.Logger;
import app.model.ModelElement3;

public class ParameterChecker extends Checker {

    public boolean handle(ModelElement3 me, ModelDispatcher stack, Object context) {
        boolean ret = true;
        if (!NameValidator.isValidName(me.getName())) {
            // Building the message requires the parameter to have an owner and that owner to have
            // an owner too, as in the chain parameter, operation, class.
            String msg = "Invalid name of " + me.getModelType() + "["
                    + me.getName() + "] of Operation["
                    + me.getParent().getName() + "]"
                    + " in Class["
                    + me.getParent().getParent().getName() + "]";
            reportProblem(me, msg, errorSeverity);
            ret = false;
        }
        JavaParameterDetail n = new JavaParameterDetail();
        n.setElement(me);
        String jType = null;
        JavaAttribute ja = n.getJavaAttribute();
        try {
            jType = ja.getDisplayType();
        } catch (Throwable t) {
            Logger.log(t);
            ret = false;
        }
        ja.setNode((JavaParameterDetail) null);
        if (jType == null) {
            String msg = "Type of " + me.getModelType() + "["
                    + me.getName() + "] is null of Operation["
                    + me.getParent().getName() + "]"
                    + " in Class["
                    + me.getParent().getParent().getName()
                    + "]";
            // A missing type is reported at warningSeverity yet still fails the check, while an
            // invalid type below is reported at errorSeverity.
            reportProblem(me, msg, warningSeverity);
            ret = false;
        }
        else if (!NameValidator.isValidType(jType)) {
            String msg = "Invalid type[" + jType + "] of "
                    + me.getModelType() + "[" + me.getName() + "]"
                    + " of Operation["
                    + me.getParent().getName() + "]"
                    + " in Class["
                    + me.getParent().getParent().getName() + "]";
            reportProblem(me, msg, errorSeverity);
            ret = false;
        }
        return ret;
    }
}
