/*
 * Validates a UML class and drives the checking of its contents. handle checks the name and sends
 * the owner back through the dispatcher. It then tests the final, abstract and interface
 * modifiers, the names along each dependency target's owner chain, the superclass count and
 * finality, and the source of each to-relationship. Attributes and operations are dispatched last.
 * Operations receive the single non-interface superclass as context, which OperationChecker uses
 * for its override checks. findNonInterfaceParents is shared with OperationChecker so that it can
 * climb the inheritance chain.
 */
package app.validation;

import app.codegen.java.ClassWriter;
import app.dispatch.ModelDispatcher;
import v.validation.NameValidator;
import model.node.TypeNode;
import app.util.Logger;
import app.model.Classifier;
import app.model.CompositeElement;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.Relationship;
import app.model.Relationship2;
import app.codegen7.ModelUtil;
import java.util.Vector;

public class ClassChecker extends Checker {

    /** Finds non-interface parents of <code>me</code> (has Generalization link).
     * @param me any element that may have parents (generally a Classifier)
     * @return the non-interface classes at the "from" end of its Generalization links.
     */    public static ModelElement3[] findNonInterfaceParents(ModelElement3 me) {
        // Precondition: me must be a Classifier, or the cast below fails. Only Generalization
        // links whose from element has model type Class are considered. A parent whose interface
        // test throws is logged and left out, so the result can be shorter than the number of
        // matching links.
        Vector parents = new Vector();
        Classifier c = (Classifier) me;
        int rcount = c.toRelationshipCount();
        for (int i = 0; i < rcount; ++i) {
            ModelElement3 er = c.getToRelationshipAt(i);
            String rtype = er.getModelType();
            if ("Generalization".equals(rtype)) {
                ModelElement3 parent = ((Relationship) er)
                        .getFromModelElement();
                String f1mt = parent.getModelType();
                if ("Class".equals(f1mt)) {
                    TypeNode n = new TypeNode();
                    n.setElement(parent);
                    ClassWriter cw = n.getWriter();
                    try {
                        if (!cw.isInterface()) {
                            parents.add(parent);
                        }
                    } catch (Throwable t) {
                        Logger.log(t);
                    }
                    cw.setNode((TypeNode) null);
                }
            }
        }
        // The array is empty when nothing matches. Callers treat a length of exactly one as a
        // single superclass.
        return (ModelElement3[]) parents
                .toArray(new ModelElement3[parents.size()]);
    }

    public boolean handle(ModelElement3 me, ModelDispatcher stack,
            Object context) {
        boolean ret = true;
        if (!NameValidator.isValidName(me.getName())) {
            report(messages.invalidIdentifier(me));
            ret = false;
        }

        ModelParent parent = me.getParent();
        if (parent != null) {
            // The owner goes to the handler registered for its own type, so a Package owner is
            // checked by the named-element checker, and its failure also fails this class.
            if (!stack.dispatch(parent, null))
                ret = false;
        }

        TypeNode n = new TypeNode();
        n.setElement(me);
        boolean isFinal = false;
        boolean isAbstract = false;
        boolean isInterface = false;
        ClassWriter cw = n.getWriter();
        // A throw leaves the later flags false, so when the isFinal read fails, none of the final
        // combinations below are tested.
        try {
            isFinal = cw.isFinal();
            isAbstract = cw.isAbstract();
            isInterface = cw.isInterface();
        } catch (Throwable t) {
            Logger.log(t);
            ret = false;
        }
        cw.setNode((TypeNode) null);
        if (isFinal) {
            if (isAbstract) {
                report(messages.abstractOrFinalError(me));
                ret = false;
            }
            else if (isInterface) {
                report(messages.interfaceOrFinalError(me));
                ret = false;
            }
        }
        if (isAbstract && isInterface) {
            report(messages.abstractOrInterfaceError(me));
            ret = false;
        }
        // check names of dependency targets and their enclosing elements
        ModelElement3[] me3 = ModelUtil.getFromDependencies(me);
        // For each dependency target, walks up through its owners and reports only the first
        // invalid name on that chain, then moves on to the next dependency.
        for (int i = me3.length - 1; i >= 0; i--) {
            ModelElement3 client = ((Relationship) me3[i])
                    .getToModelElement();
            while (client != null) {
                String delegee = client.getName();
                if (!NameValidator.isValidName(delegee)) {
                    report(messages.invalidName(client));
                    ret = false;
                    break;
                }
                client = client.getParent();
            }
        }
        
        ModelElement3 oper = null;
        int fcount = me.childrenCount("Attribute");
        // Attribute results are not folded into ret; each attribute reports its own problems.
        for (int i = 0; i < fcount; ++i) {
            stack.dispatch(me.getChildAt("Attribute", i), null);
        }
        ModelElement3[] parents = findNonInterfaceParents(me);
        // Example: a class with two non-interface Class parents gets the multiple-superclass error
        // and oper stays null, so its operations are checked without override comparisons. With
        // exactly one parent, oper is that parent.
        if (!isInterface) {
            // check too many parents
            if (parents.length > 1) {
                report(messages.multipleSuperclassError(me));
                ret = false;
            }
            else if (parents.length > 0) {
                oper = parents[0];
                if (ClassWriter.isFinalModel(oper)) {
                    report(messages.finalSuperclassError(me));
                    ret = false;
                }
            }
        }
        else if (parents.length > 0) {
            report(messages.interfaceExtendsClassError(me));
        }
        
        Relationship2[] rfs = ((Classifier) me)
                .toToRelationshipArray();
        // Problems here go through reportProblem at warningSeverity and do not clear ret. A from
        // element of any type other than Class is rejected outright. For a class from element, a
        // class may take Generalization only from a non-interface and Realization only from an
        // interface, while an interface may not take Realization at all.
        for (int i = 0; i < rfs.length; ++i) {
            String rtype = rfs[i].getModelType();
            ModelElement3 f1 = rfs[i].getFromModelElement();
            if (f1 != null) {
                String f1mt = f1.getModelType();
                if (!"Class".equals(f1mt)) {
                    // only classes may have a relationship to a class
                    String msg = me.getModelType() + "[" + me.getName()
                            + "] can't has " + rtype + " from " + f1mt + "["
                            + f1.getName() + "]";
                    reportProblem(me, msg, warningSeverity);
                }
                else {
                    boolean f1Interface = ClassWriter.isInterfaceModel(f1);
                    if (!isInterface) {
                        if ("Generalization".equals(rtype) && f1Interface) {
                            String msg = me.getModelType() + "["
                                    + me.getName() + "] can't has " + rtype
                                    + " from Interface Class";
                            reportProblem(me, msg, warningSeverity);
                        }
                        else if ("Realization".equals(rtype) && !f1Interface) {
                            String msg = me.getModelType() + "["
                                    + me.getName() + "] can't has " + rtype
                                    + " from Non-Interface Class";
                            reportProblem(me, msg, warningSeverity);
                        }
                    }
                    else if ("Realization".equals(rtype)) {
                        String msg = me.getModelType() + "["
                                + me.getName() + "] can't has " + rtype;
                        reportProblem(me, msg, warningSeverity);
                    }
                }
            }
        }

        int ccount = me.childrenCount("Operation");
        // oper is null when this element is an interface or lacks exactly one non-interface
        // parent, and then OperationChecker skips its inheritance walk.
        for (int i = 0; i < ccount; ++i) {
            stack.dispatch(me.getChildAt("Operation", i), oper);
        }
        return ret;
    }
}
