/*
 * Applies edits of a class element to its PSI class. execute sorts the element into one of four
 * cases by the types of its parent and owner: a top-level class turned into a nested one, a nested
 * class made stand-alone, an unchanged top-level class, or a nested class. The last two go through
 * updateClassElement. It deletes the class when its interface flag no longer matches, moves it
 * when owner and parent differ, or else just refreshes it. refreshClass pushes the name, doc
 * comment, modifiers, supertypes and package to the PSI. Every case except the stand-alone
 * conversion ends by accepting changes, setting state '2' and clearing the element's children.
 */
package ide.codesync.action;

import com.intellij.psi.PsiClass;

import java.lang.reflect.Modifier;

import v.action.ContentAction;
import ide.codesync.command.SyncContext;
import app.actioncontrol.ActionHost;
import app.model3.Namespace2;
import app.model3.Namespace;
import ark.refactor.ClassRefactorer;
import ark.refactor.ProjectState;
import app.util.Logger;
import app.arm.ClassLocator;
import app.arm.DebugLogger;
import app.arm.IdeUtils;
import app.arm.NameUtil;
import app.arm.StateRecovery;

/**
 * CodeDiagram Update Synchronizer For CodeType
 */
public class UpdateClassSyncAction extends ContentAction {

    /**
     * Class refactorer, fetched in execute and fetched again in refreshClass.
     */
    private ClassRefactorer element = null;
    /**
     * Set in execute and read by refreshClass and the refactorer calls, so those need execute to
     * have run on this instance.
     */
    private SyncContext context = null;

    @Override
    public void execute(ActionHost host) {
        DebugLogger.log("---start>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>IJCodeClassSyncUpdateAction "+this.getDiagram().getName());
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
            // Parent a Namespace2, owner a Namespace: the PSI class is found by the element
            // itself, refreshed, and then converted into a nested class.
            if (diagram.getParentElement() instanceof Namespace2 && diagram.getOwnerElement() instanceof Namespace) {
                PsiClass psiClass = ClassLocator.getInstance().findClass(diagram, context.getPackages());
                refreshClass(diagram, psiClass);
                updateMembers(diagram, psiClass);
            } else if (diagram.getParentElement() instanceof Namespace && diagram.getOwnerElement() instanceof Namespace2) {
                Namespace topDiagram = null;
                if (diagram.getParentElement() instanceof Namespace) {
                    topDiagram = NameUtil.getOutermostBlock((Namespace) diagram.getParentElement());
                } else {
                    topDiagram = NameUtil.getClassBlock(diagram);
                }
                PsiClass psiClass = ClassLocator.getInstance().findClass(topDiagram, context.getPackages());
                psiClass = ClassLocator.getInstance().findInnerClass(psiClass, diagram);
                refreshClass(diagram, psiClass);
                element.convertToStandAloneClass(psiClass, diagram, context);
                // Returning skips acceptChanges, the state change and clearChildren, as well as
                // the closing log.
                return;
            } else if (topdiagram == diagram) {
                this.updateClass(host);
            } else {
                this.updateInnerClass(host);
            }
            // Reached on the other three paths, including when updateClass or updateInnerClass
            // found no PSI class.
            diagram.acceptChanges();
            diagram.setState('2');
            diagram.clearChildren();
        } catch (Exception ex) {
            Logger.error(ex);
            // Here the error is logged before state recovery, and the closing log still runs.
            StateRecovery.getInstance().handleState(this);
        }
        DebugLogger.log("---end<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<IJCodeClassSyncUpdateAction "+this.getDiagram().getName());
    }

    /**
     * Updates a top-level class found by the element itself and reformats it; a missing class is
     * skipped without a message.
     */
    private void updateClass(ActionHost host) {
        Namespace diagram = (Namespace) this.getDiagram();
        SyncContext osc = (SyncContext) host;
        PsiClass psiClass = ClassLocator.getInstance().findClass(diagram, osc.getPackages());
        if (psiClass != null) {
            updateClassElement(diagram, psiClass);
            IdeUtils.getInstance().reformatElement(psiClass);
        }
    }

    /**
     * Finds the nested class through the owner's PSI class and the element's position among the
     * owner's children. When that position yields no PSI class, the class is treated as moved. It
     * is then looked up under the parent's outermost block, refreshed and moved with the
     * refactorer.
     */
    private void updateInnerClass(ActionHost host) {
        SyncContext osc = (SyncContext) host;
        Namespace diagram = (Namespace) this.getDiagram();
        Namespace topdiagram = null;
        if (diagram.getOwnerElement() instanceof Namespace) {
            topdiagram = NameUtil.getOutermostBlock((Namespace) diagram.getOwnerElement());
        } else {
            topdiagram = NameUtil.getClassBlock(diagram);
        }
        PsiClass psiClass = ClassLocator.getInstance().findClass(topdiagram, osc.getPackages());
        PsiClass subPsiClass = null;
        if (psiClass != null) {
            subPsiClass = ClassLocator.getInstance().findInnerClass(psiClass, (Namespace) diagram.getOwnerElement());
            // Without the owner's PSI class no position can be resolved, so nothing is updated.
            if (subPsiClass == null) {
                Logger.debug("updateInnerClassElement ----- [failed] parent_psiclass==null");
                return;
            }
            // locate the inner class by the element's index in its owner
            int targetIndex = ((Namespace) diagram.getOwnerElement()).indexOfElement(diagram);
            // Positions count fields first, then methods, then nested classes, the order that
            // UpdateIndexSyncAction sets up; getPsiInnerClassByIndex subtracts the PSI field and
            // method counts. Example: position 6 with 2 fields and 3 methods picks nested class 1,
            // the second one.
            PsiClass subclass = UpdateIndexSyncAction.getPsiInnerClassByIndex(targetIndex, subPsiClass);
            if (subclass != null) {
                updateClassElement(diagram, subclass);
                IdeUtils.getInstance().reformatElement(subclass);
            } else {
                Logger.debug("Exception is fixed by moving innerclass--- [OK]");
                Namespace topEntityElement = NameUtil.getOutermostBlock((Namespace) diagram.getParentElement());
                PsiClass topPsiClass = ClassLocator.getInstance().findClass(topEntityElement, osc.getPackages());
                PsiClass movedClass = ClassLocator.getInstance().findInnerClass(topPsiClass, diagram);
                refreshClass(diagram, movedClass);
                element.moveInnerClass(movedClass, diagram, context);
            }
        }
    }

    /**
     * Delegates to the refactorer's convertToInnerClass with the shared context.
     */
    private void updateMembers(Namespace diagram, PsiClass psiClass) {
        element.convertToInnerClass(psiClass, diagram, context);
    }

    private void updateClassElement(Namespace diagram, PsiClass psiClass) {
        try {
            // Modifier.isInterface tests the interface bit of the element's flag value. When that
            // bit and the PSI class disagree on being an interface, the class is deleted through
            // the refactorer rather than edited.
            if (!Modifier.isInterface(diagram.getFlagIndex()) && psiClass.isInterface() || Modifier.isInterface(diagram.getFlagIndex()) && !psiClass.isInterface()) {
                element.deleteClass(psiClass, diagram, context);
            } else if (diagram.getOwnerElement() != null && diagram.getParentElement() != null && diagram.getOwnerElement() != diagram.getParentElement()) {
                refreshClass(diagram, psiClass);
                element.moveClass(psiClass, diagram, context);
            } else {
                refreshClass(diagram, psiClass);
            }
        } catch (Exception ex) {
            // The exception stops here, so execute still goes on to accept the element's changes.
            StateRecovery.getInstance().handleState(this);
            Logger.error(ex);
        }
    }

    /**
     * Updates the PSI class from the diagram element.
     */
    public void refreshClass(Namespace diagram, PsiClass psiClass) {
        element = context.getModel().getSynchronizers().getClassRefactorer();
        element.renameClass(psiClass, diagram, true);
        element.updateDocComment(psiClass, diagram, true);
        element.setModifiers(psiClass, diagram, true);
        element.updateSuperclass(psiClass, diagram, true);
        element.updateInterfaces(psiClass, diagram, true);
        element.updatePackage(psiClass.getContainingFile(), psiClass, diagram, true);
        IdeUtils.getInstance().openFile(psiClass.getContainingFile().getVirtualFile(), ProjectState.getInstance().getProject());
    }

    /**
     * Reverting does nothing; PSI changes stay in place.
     */
    @Override
    public void revert(ActionHost host) {
    }
}
