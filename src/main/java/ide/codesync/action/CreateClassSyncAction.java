/*
 * Turns a class element added to the diagram into Java source through the IntelliJ PSI. execute
 * first works out which diagram element is the outermost class block. When that block is the
 * element itself, it creates a new source file in the project's first content source root and has
 * the ClassRefactorer build the class there. Otherwise createInnerClass adds a nested class inside
 * the PSI class of the element's owner. On success the file is opened and reformatted, the
 * element's changes are accepted and its state is set to '2'; on a null result or an exception
 * StateRecovery.handleState is called instead.
 */
package ide.codesync.action;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiFile;

import v.action.ContentAction;
import ide.codesync.command.SyncContext;
import app.actioncontrol.ActionHost;
import app.model3.Namespace2;
import app.model3.Namespace;
import ark.refactor.ClassRefactorer;
import app.util.Logger;
import app.arm.ClassLocator;
import app.arm.DebugLogger;
import app.arm.IdeUtils;
import app.arm.NameUtil;
import app.arm.StateRecovery;

/**
 * CodeDiagram Creation Synchronizer for CodeType
 */
public class CreateClassSyncAction extends ContentAction {

    /**
     * Class refactorer fetched from the context's synchronizers at the start of execute;
     * createInnerClass reads it, so it relies on execute having set it first.
     */
    private ClassRefactorer element = null;
    /**
     * File created for a top-level class; it stays set after execute returns and is only assigned
     * on that path.
     */
    private PsiFile psiFile = null;

    @Override
    public void execute(ActionHost host) {
        try {
            SyncContext osc = (SyncContext) host;
            element = osc.getModel().getSynchronizers().getClassRefactorer();
            DebugLogger.log("---start----------------------------IJCodeClassSyncCreateAction "+this.getDiagram().getName());
            Namespace diagram = (Namespace) this.getDiagram();

            // Outermost class block: taken from the owner chain when the owner is a Namespace,
            // otherwise from the element itself.
            Namespace topdiagram = null;
            if (diagram.getOwnerElement() instanceof Namespace) {
                topdiagram = NameUtil.getOutermostBlock((Namespace) diagram.getOwnerElement());
            } else {
                topdiagram = NameUtil.getClassBlock(diagram);
            }
            // Owner and parent differ when the element has been re-parented. If its parent is a
            // Namespace2 and its owner a Namespace, the element is handled as a top-level class
            // itself; in the opposite arrangement the outermost block is recomputed by the rule
            // above.
            if (diagram.getOwnerElement() != diagram.getParentElement() && diagram.getParentElement() instanceof Namespace2 && diagram.getOwnerElement() instanceof Namespace) {
                topdiagram = diagram;
            } else if (diagram.getOwnerElement() != diagram.getParentElement() && diagram.getParentElement() instanceof Namespace && diagram.getOwnerElement() instanceof Namespace2) {
                if (diagram.getOwnerElement() instanceof Namespace) {
                    topdiagram = NameUtil.getOutermostBlock((Namespace) diagram.getOwnerElement());
                } else {
                    topdiagram = NameUtil.getClassBlock(diagram);
                }
            }

            // Reference comparison: a new file is created only when the element is its own
            // outermost block.
            if (topdiagram == diagram) {
                VirtualFile[] vfs = ((SyncContext) host).getService().getContentSourceRoots(((SyncContext) host).getService().getFirstOpenProject());
                // With no source roots nothing is created, the state is left as it was and no
                // recovery is called.
                if (vfs != null && vfs.length > 0) {
                    VirtualFile vf = vfs[0];
                    // The file takes the element's name and the label of the owner when the owner
                    // is a Namespace2, else the label of the parent; if neither is a Namespace2
                    // the cast throws and the catch runs recovery. The packages are refreshed
                    // straight after, so the array passed to createClass is reloaded once the new
                    // file exists.
                    this.psiFile = IdeUtils.getInstance().createPsiFile(vf, ((SyncContext) host).getService().getFirstOpenProject(),
                            this.getDiagram().getName(),
                            ((Namespace2) (topdiagram.getOwnerElement() instanceof Namespace2 ? topdiagram.getOwnerElement() : topdiagram.getParentElement())).getLabel());
                    ((SyncContext) host).refreshPackages();
                    PsiClass psiClass = element.createClass(this.psiFile, diagram, ((SyncContext) host).getService().getFirstOpenProject(), ((SyncContext) host).getPackages());
                    // A null class means creation failed; returning here also skips the closing
                    // debug log.
                    if (psiClass == null) {
                        StateRecovery.getInstance().handleState(this);
                        return;
                    }
                    IdeUtils.getInstance().openFile(psiFile.getVirtualFile(), IdeUtils.getInstance().getFirstOpenProject());
                    IdeUtils.getInstance().reformatElement(psiFile);

                    // acceptChanges and the state change happen only after the source exists and
                    // has been formatted.
                    diagram.acceptChanges();

                    diagram.setState('2');
                }
            } else {
                // Any element that is not its own outermost block is treated as a nested class.
                this.createInnerClass(host);
            }
        } catch (Exception ex) {
            // The error is logged after the recovery call, and execute then carries on to the
            // closing log.
            StateRecovery.getInstance().handleState(this);
            Logger.error(ex);
        }
        DebugLogger.log("---end----------------------------IJCodeClassSyncCreateAction "+this.getDiagram().getName());
    }

    /**
     * Adds the element as a nested class. The outermost PSI class is located through the outermost
     * block, and then the nested PSI class that matches the element's owner is found inside it.
     * The new class goes into that owner's file, and afterwards the outermost class is reformatted
     * as a whole.
     */
    private void createInnerClass(ActionHost host) {
        try {
            SyncContext osc = (SyncContext) host;
            Namespace diagram = (Namespace) this.getDiagram();

            Namespace topdiagram = null;
            if (diagram.getOwnerElement() instanceof Namespace) {
                topdiagram = NameUtil.getOutermostBlock((Namespace) diagram.getOwnerElement());
            } else {
                topdiagram = NameUtil.getClassBlock(diagram);
            }
            PsiClass subPsiClass = null;
            PsiClass topPsiClass = ClassLocator.getInstance().findClass(topdiagram, ((SyncContext) host).getPackages());
            // Without the outermost PSI class there is nowhere to insert the new class, so state
            // recovery is called.
            if (topPsiClass == null) {
                DebugLogger.log("innerClassCreate failed[2]");
                StateRecovery.getInstance().handleState(this);
                return;
            }
            subPsiClass = ClassLocator.getInstance().findInnerClass(topPsiClass, (Namespace) diagram.getOwnerElement());

            if (subPsiClass != null) {
                // The refactorer gets the owner's file and PSI class together with the element and
                // its outermost block.
                PsiClass psiClass = element.createInnerClass(subPsiClass.getContainingFile(), subPsiClass, diagram, topdiagram, ((SyncContext) host).getPackages());
                if (psiClass == null) {
                    StateRecovery.getInstance().handleState(this);
                    return;
                }
                IdeUtils.getInstance().openFile(topPsiClass.getContainingFile().getVirtualFile(), IdeUtils.getInstance().getFirstOpenProject());
                IdeUtils.getInstance().reformatElement(topPsiClass);

                diagram.acceptChanges();
                diagram.setState('2');
            } else {
                DebugLogger.log("innerClassCreate failed[1]");
                StateRecovery.getInstance().handleState(this);
                return;
            }
        } catch (Exception ex) {
            StateRecovery.getInstance().handleState(this);
            Logger.error(ex);
        }
    }

    /**
     * Reverting is a no-op: a created file or class is left in place.
     */
    @Override
    public void revert(ActionHost host) {
    }
}
