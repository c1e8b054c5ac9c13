/*
 * Validates a UML attribute for Java generation. It checks the name, then reads the declared type
 * and the final, volatile and initial-value settings through an AttributeWriter, and finally
 * applies the modifier rules. Each problem is reported and checking goes on, so one call can
 * report several errors, while the boolean result only says whether any occurred.
 */
package app.validation;

import app.codegen.java.AttributeWriter;
import app.codegen.java.ClassWriter;
import app.dispatch.ModelDispatcher;
import v.validation.NameValidator;
import model.node.MethodNode;
import model.node.TypeNode;
import app.util.Logger;
import app.model.ModelElement3;
import app.model.ModelParent;

/**
 * Validator of a UML property element.
 */
public class AttributeChecker extends Checker {

    public boolean handle(ModelElement3 me, ModelDispatcher stack,
            Object context) {
        boolean ret = true;
        if (!NameValidator.isValidName(me.getName())) {
            report(messages.invalidMemberNameError(me));
            ret = false;
        }
        MethodNode n = new MethodNode();
        n.setElement(me);
        boolean isFinal = false;
        boolean isVolatile = false;
        boolean hasInitial = false;
        String jType = null;
        AttributeWriter aw = n.getAttributeWriter();
        // If a read throws, the flags after it keep their false defaults. For example, a failing
        // getDisplayType leaves jType null, so the null-type error below is reported as well.
        try {
            jType = aw.getDisplayType();
            isFinal = aw.isFinal();
            isVolatile = aw.isVolatile();
            hasInitial = aw.getInitialValue() != null;
        } catch (Throwable t) {
            Logger.log(t);
            ret = false;
        }
        // Clears the writer's node once the reads are finished.
        aw.setNode((MethodNode) null);
        if (jType == null) {
            report(messages.nullTypeError(me));
            ret = false;
        }
        else if (!NameValidator.isValidType(jType)) {
            report(messages.invalidTypeError(me, jType));
            ret = false;
        }
        if (isFinal) {
            if (isVolatile) {
                report(messages.volatileOrFinalError(me));
                ret = false;
            }
            else if (!hasInitial) {
                ModelParent parent = me.getParent();
                boolean isInterface = false;
                TypeNode type = new TypeNode();
                type.setElement(parent);
                ClassWriter cw = type.getWriter();
                try {
                    isInterface = cw.isInterface();
                }
                catch (Throwable t) {
                    Logger.log(t);
                    ret = false;
                }
                cw.setNode((TypeNode) null);
                if (isInterface) {
                    report(messages.finalInitializedError(me));
                    ret = false;
                }
            }
        }
        return ret;
    }
}
