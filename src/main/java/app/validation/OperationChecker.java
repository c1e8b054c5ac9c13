/*
 * Validates a UML operation as a Java method or constructor. handle reads the modifiers, return
 * type and signature through a JavaMethod, asks the owner whether it is an interface, and applies
 * either the interface rules or the abstract and constructor conflict rules. When the context is a
 * superclass from ClassChecker, the signature is compared with the operations of that class and of
 * each further single non-interface ancestor, to catch narrowed visibility and overridden finals.
 * Parameters are dispatched last, and errors accumulate in the boolean result instead of stopping
 * the checks.
 */
package app.validation;

import app.codegen.java.ClassWriter;
import app.codegen.java.JavaMethod;
import app.dispatch.ModelDispatcher;
import v.validation.NameValidator;
import model.node.ImplementsClause;
import model.node.TypeNode;
import app.util.Logger;
import app.model.ModelElement3;

public class OperationChecker extends Checker {

    public boolean handle(ModelElement3 me, ModelDispatcher stack, Object context) {
        boolean ret = true;
        if (!NameValidator.isValidName(me.getName())) {
            report(messages.invalidFieldName(me));
            ret = false;
        }
        
        ImplementsClause n = new ImplementsClause();
        n.setElement(me);
        String rType = null;
        boolean isPublic = false;
        boolean isPrivate = false;
        boolean isProtected = false;
        boolean isAbstract = false;
        boolean isFinal = false;
        boolean isStatic = false;
        boolean isNative = false;
        boolean isSynchronized = false;
        String oSig = null;
        boolean isConstructor = false;
        String methodName = null;
        boolean parentInterface = false;
        JavaMethod jm = n.getJavaMethod();
        // isFinal2 supplies the final flag and isClassifier the static flag. If any read throws,
        // isConstructor stays false, so the return-type check below also runs and reports a null
        // return type.
        try {
            isPublic = jm.isPublic();
            isPrivate = jm.isPrivate();
            isProtected = jm.isProtected();
            isAbstract = jm.isAbstract();
            isFinal = jm.isFinal2();
            isStatic = jm.isClassifier();
            isNative = jm.isNative();
            isSynchronized = jm.isSynchronized();
            rType = jm.getReturnTypeName();
            oSig = jm.getSignature();
            isConstructor = jm.isConstructor();
        } catch (Throwable t) {
            Logger.log(t);
            ret = false;
        }
        jm.setNode((ImplementsClause) null);
        // Constructors carry no return type, so only other operations need a valid one.
        if (!isConstructor) {
            if (rType == null) {
                report(messages.nullReturnTypeError(me));
                ret = false;
            }
            else if (!NameValidator.isValidReturnType(rType)) {
                report(messages.invalidDeclaredType(me, rType));
                ret = false;
            }
        }

        ModelElement3 parent = me.getParent();
        TypeNode type = new TypeNode();
        type.setElement(parent);
        ClassWriter cw = type.getWriter();
        // A throw while reading the owner leaves parentInterface false, so the operation is then
        // checked under the class rules.
        try {
            methodName = parent.getName();
            parentInterface = cw.isInterface();
        } catch (Throwable t) {
            Logger.log(t);
            ret = false;
        }
        cw.setNode((TypeNode) null);

        // Interface owners get interface rules; abstract and concrete classes get the else
        // branch.
        if (parentInterface) {
            if (isConstructor) {
                report(messages.constructorInInterfaceError(me));
                ret = false;
            }
            if (isFinal) {
                report(messages.finalInInterfaceError(me));
                ret = false;
            }
            if (isStatic) {
                report(messages.staticInInterfaceError(me));
                ret = false;
            }
            if (isSynchronized) {
                report(messages.synchronizedInInterfaceError(me));
                ret = false;
            }
            // Private and protected are exclusive branches, so an operation flagged as both
            // reports only the private error.
            if (isPrivate) {
                report(messages.privateInInterfaceError(me));
                ret = false;
            }
            else if (isProtected) {
                report(messages.protectedInInterfaceError(me));
                ret = false;
            }
        } else {
            // Outside interfaces, each forbidden combination is tested on its own. For example, an
            // abstract operation that is also final and static produces two separate reports.
            if (isAbstract) {
                if (isPrivate) {
                    report(messages.privateOrAbstractError(me));
                    ret = false;
                }
                if (isFinal) {
                    report(messages.finalOrAbstractError(me));
                    ret = false;
                }
                if (isStatic) {
                    report(messages.staticOrAbstractError(me));
                    ret = false;
                }
                if (isNative) {
                    report(messages.nativeOrAbstractError(me));
                    ret = false;
                }
                if (isSynchronized) {
                    report(messages.synchronizedOrAbstractError(me));
                    ret = false;
                }
            }
            if (isConstructor) {
                if (isFinal) {
                    report(messages.constructorFinalError(me));
                    ret = false;
                }
                if (isAbstract) {
                    report(messages.constructorAbstractError(me));
                    ret = false;
                }
                if (isStatic) {
                    report(messages.constructorStaticError(me));
                    ret = false;
                }
                if (isNative) {
                    report(messages.constructorNativeError(me));
                    ret = false;
                }
                if (isSynchronized) {
                    report(messages.constructorSynchronizedError(me));
                    ret = false;
                }
            }
        }
        // context is the superclass chosen by ClassChecker, or null when dispatched with no
        // context; in that case the loop below does not run. It must be a ModelElement3 or null
        // for the cast.
        if (!isConstructor) {
            // to accommodate multi-level inheritance
            ModelElement3 me3 = (ModelElement3) context;
            ModelElement3[] parents = null;
            // Each pass compares against one ancestor's operations, then moves to that ancestor's
            // single non-interface parent, and the walk stops at zero or several parents. Example:
            // with C extends B extends A, each having one such parent, an operation of C is
            // compared with B's operations and then with A's.
            while (me3 != null) {
                int ccount = me3.childrenCount("Operation");
                for (int i = 0; i < ccount; ++i) {
                    ModelElement3 inherited = me3.getChildAt("Operation", i);
                    String pSig = null;
                    boolean pPublic = false;
                    boolean pFinal = false;
                    ImplementsClause niv = new ImplementsClause();
                    niv.setElement(inherited);
                    JavaMethod pmethod = niv.getJavaMethod();
                    try {
                        pSig = pmethod.getSignature();
                        pPublic = pmethod.isPublic();
                        pFinal = pmethod.isFinal2();
                    } catch (Throwable t) {
                        Logger.log(t);
                        ret = false;
                    }
                    pmethod.setNode((ImplementsClause) null);
                    JavaMethod.formatSignature(inherited);
                    // pSig is null if the inherited method's reads threw; such methods are not
                    // compared.
                    if (pSig != null && pSig.equals(oSig)) {
                        // check operation access which restrict access
                        if (pPublic && !isPublic) {
                            String msg = "Can't restrict the visibility in override "
                                    + me.getModelType() + "[" + me.getName() + "]";
                            reportProblem(me, msg, errorSeverity);
                            ret = false;
                            // Matching is by exact signature string equality. The break ends the
                            // scan of this ancestor's operations, so a public final parent method
                            // overridden as non-public reports only the visibility error; the next
                            // ancestor is still scanned.
                            break;
                        }
                        // check illegal override final modifier
                        if (pFinal) {
                            String msg = "Can't override the final "
                                    + me.getModelType() + "[" + me.getName() + "]";
                            reportProblem(me, msg, errorSeverity);
                            ret = false;
                            break;
                        }
                    }
                }
                parents = ClassChecker.findNonInterfaceParents(me3);
                if (parents.length != 1)
                    break;
                me3 = parents[0];
            }
        }
        
        ModelElement3 me2 = null;
        int pcount = me.childrenCount("Parameter");
        // Parameters are dispatched with no context, and their results do not change ret.
        for (int i = 0; i < pcount; ++i) {
            me2 = me.getChildAt("Parameter", i);
            stack.dispatch(me2, null);
        }
        return ret;
    }
}
