/*
 * Removes from source the members that a deleted class element held in the diagram. execute picks
 * the outermost class block the same way the create action does, but without the re-parenting
 * checks. It sends a top-level element to deleteClass and a nested one to deleteInnerClass. Both
 * locate the PSI class and hand it to deleteMembers, which matches each child element to a PSI
 * method, field or nested class by name and asks the matching synchronizer to remove it.
 * Afterwards the element's state is set to '2' and its children are cleared, whether or not
 * anything was found.
 */
package ide.codesync.action;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiMethod;

import v.action.ContentAction;
import ide.codesync.command.SyncContext;
import app.actioncontrol.ActionHost;
import app.model3.ModelElement2;
import app.model3.CodeMethod;
import app.model3.Namespace;
import app.model3.SyncableField;
import ark.refactor.ClassRefactorer;
import ark.refactor.MethodSynchronizer;
import app.util.Logger;
import app.arm.ClassLocator;
import app.arm.DebugLogger;
import app.arm.NameUtil;

/**
 * CodeDiagram Delete Synchronizer for CodeType
 */
public class DeleteClassSyncAction extends ContentAction {

    /**
     * Class refactorer read from the synchronizers in execute.
     */
    private ClassRefactorer element = null;
    /**
     * Host cast to SyncContext in execute; deleteMembers and findMethod reach the synchronizers
     * through it, so execute must run first.
     */
    private SyncContext context = null;

    @Override
    public void execute(ActionHost host) {
        DebugLogger.log("---start----------------------------IJCodeClassSyncDeleteAction "+this.getDiagram().getName());
        try {
            this.context = (SyncContext) host;
            element = context.getModel().getSynchronizers().getClassRefactorer();
            Namespace diagram = (Namespace) this.getDiagram();
            Namespace topdiagram = null;
            if (diagram.getOwnerElement() instanceof Namespace) {
                topdiagram = NameUtil.getOutermostBlock((Namespace) diagram.getOwnerElement());
            } else {
                topdiagram = NameUtil.getClassBlock(diagram);
            }
            // Reference comparison: only an element that is its own outermost block counts as a
            // top-level class.
            if (topdiagram == diagram) {
                this.deleteClass(host);

            } else {
                this.deleteInnerClass(host);
            }
            // Must follow the delete calls, which read the children that clearChildren then
            // empties; it also runs when no PSI class was located.
            diagram.setState('2');
            diagram.clearChildren();

        } catch (Exception ex) {
            // Exceptions are only logged here; unlike the create and update actions, no state
            // recovery is called.
            Logger.error(ex);
        }
        DebugLogger.log("---end----------------------------IJCodeClassSyncDeleteAction "+this.getDiagram().getName());
    }

    @Override
    public void revert(ActionHost host) {
    }

    /**
     * Finds the PSI class by the element itself and removes the members that match its children;
     * if the class is not found, nothing changes.
     */
    private void deleteClass(ActionHost host) {
        Namespace diagram = (Namespace) this.getDiagram();

        SyncContext osc = (SyncContext) host;
        PsiClass psiClass = ClassLocator.getInstance().findClass(diagram, osc.getPackages());
        if (psiClass != null) {
            deleteMembers(diagram, psiClass);
        }
    }

    /**
     * Nothing is removed unless both the outermost class and the nested class itself are found.
     */
    private void deleteInnerClass(ActionHost host) {
        SyncContext osc = (SyncContext) host;
        Namespace diagram = (Namespace) this.getDiagram();
        Namespace topdiagram = null;
        if (diagram.getOwnerElement() instanceof Namespace) {
            topdiagram = NameUtil.getOutermostBlock((Namespace) diagram.getOwnerElement());
        } else {
            topdiagram = NameUtil.getClassBlock(diagram);
        }
        // The outermost PSI class is found through the outermost block, and then the nested class
        // is matched by the element itself rather than by its owner.
        PsiClass psiClass = ClassLocator.getInstance().findClass(topdiagram, osc.getPackages());
        if (psiClass != null) {
            PsiClass subPsiClass = ClassLocator.getInstance().findInnerClass(psiClass, diagram);
            if (subPsiClass != null) {
                deleteMembers(diagram, subPsiClass);
            }
        }
    }

    /*
     * delete methods,innerclasses and fields
     */
    private void deleteMembers(Namespace diagram, PsiClass psiClass) {
        //Delete PsiElement
        ModelElement2[] elements = diagram.getChildren();
        // A null children array means there is nothing to remove. Each child is tested as a
        // CodeMethod, then as a SyncableField, then as a Namespace; children of any other type are
        // skipped.
        if (elements != null) {
            int length = elements.length;

            for (int i = 0; i < length; i++) {
                if (elements[i] instanceof CodeMethod) {
                    // In the PSI, getAllMethods, getAllFields and getAllInnerClasses also return
                    // members inherited from supertypes, so a name match can land on a member
                    // declared in a supertype.
                    PsiMethod psiMethod = findMethod(psiClass.getAllMethods(), (CodeMethod) elements[i]);
                    if (psiMethod != null) {
                        context.getModel().getSynchronizers().getMethodSynchronizer().removeMethod(psiMethod, (CodeMethod) elements[i]);
                    }
                } else if (elements[i] instanceof SyncableField) {
                    PsiField field = findField(psiClass.getAllFields(), (SyncableField) elements[i]);
                    if (field != null) {
                        context.getModel().getSynchronizers().getFieldRefactorer().removeField(field, (SyncableField) elements[i]);
                    }
                } else if (elements[i] instanceof Namespace) {
                    PsiClass subPsiClass = findInnerClass(psiClass.getAllInnerClasses(), (Namespace) elements[i]);
                    if (subPsiClass != null) {
                        context.getModel().getSynchronizers().getClassRefactorer().removeClass(subPsiClass, (Namespace) elements[i]);
                    }
                }
            }
        }
    }


    /*
     * compare stored Name with Class Name correctly.
     * containing innerclass name may mixed up
     */
    private PsiClass findInnerClass(PsiClass[] psiClasses, Namespace diagram) {
        // Returns the first PSI class whose simple name equals the element's current name; null
        // input or no match logs the failure and returns null.
        int length = 0;
        if (psiClasses != null && diagram != null) {
            length = psiClasses.length;
            for (int i = 0; i < length; i++) {
                if (psiClasses[i].getName().equals(diagram.getName())) {
                    return psiClasses[i];
                }
            }
        }
        Logger.debug("findCorrectInnerClass to delete ------[failed] "+diagram.getName());
        return null;
    }

    /*
     * compare stored Name with Field Name correctly.
     */
    private PsiField findField(PsiField[] psiFields, SyncableField field) {
        // Matches by getName, the field's current name rather than its stored name, and returns
        // the first hit.
        int length = 0;
        if (psiFields != null && field != null) {
            length = psiFields.length;
            for (int i = 0; i < length; i++) {
                if (psiFields[i].getName().equals(field.getName())) {
                    return psiFields[i];
                }
            }
        }
        Logger.debug("findCorrectField to delete ------[failed] "+field.getName());
        return null;
    }

    /*
     * compare stored Name and parameters with Method correctly.
     */
    private PsiMethod findMethod(PsiMethod[] psiMethods, CodeMethod method) {
        // Matches on the method name plus the joined parameter names from the method synchronizer,
        // so methods sharing a name are told apart only by their parameter names; the first method
        // that matches both wins.
        int length = 0;
        if (psiMethods != null && method != null) {
            length = psiMethods.length;
            MethodSynchronizer s = context.getModel().getSynchronizers().getMethodSynchronizer();
            for (int i = 0; i < length; i++) {
                if (psiMethods[i].getName().equals(method.getName()) && s.joinParameterNames(method).equals(s.parameterNamesOf(psiMethods[i]))) {
                    return psiMethods[i];
                }
            }
        }
        Logger.debug("findCorrectMethod to delete ------[failed] "+method.getName());
        return null;
    }
}
