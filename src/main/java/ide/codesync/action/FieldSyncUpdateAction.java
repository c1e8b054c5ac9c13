/*
 * Pushes edits made to a model field onto its counterpart in the IntelliJ source. execute resolves
 * the PSI class of the field's owning namespace, going through the outermost class and
 * findInnerClass when the owner is an inner class. It then picks the PSI field at the same
 * position the model field holds in its owner and hands both to syncField. A missing class or any
 * exception passes this action to StateRecovery; on success the class is reformatted and the field
 * gets state '2'.
 */
package ide.codesync.action;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiField;

import v.action.DeleteAction;
import ide.codesync.command.SyncContext;
import app.actioncontrol.ActionHost;
import app.util.Logger;
import app.model3.Namespace;
import app.model3.SyncableField;
import ark.refactor.FieldRefactorer;
import ark.refactor.ProjectState;
import app.arm.ClassLocator;
import app.arm.DebugLogger;
import app.arm.IdeUtils;
import app.arm.NameUtil;
import app.arm.StateRecovery;
import app.arm.TypeNameUtil;

public class FieldSyncUpdateAction extends DeleteAction {
    private FieldRefactorer fieldSyncer = null;
       
    @Override
    public void execute(ActionHost host) {
        DebugLogger.log("---start----------------------------IJCodeFieldSyncUpdateAction "+this.getDiagram().getName());
       
        try {
            SyncContext ctx= (SyncContext) host;
            fieldSyncer=ctx.getModel().getService().getFieldRefactorer();
            SyncableField fld=(SyncableField)this.getDiagram();
            Namespace accessor= (Namespace) fld.getOwnerElement();
          
            Namespace className2= accessor.getOwnerElement() instanceof Namespace? NameUtil.getOutermostBlock((Namespace)accessor.getOwnerElement()):NameUtil.getClassBlock(accessor);
          
            PsiClass psiClass = null;
       
            // A top-level class resolves directly. An inner class needs its outermost class first;
            // if that is missing, psiClass stays null and the null branch below handles recovery.
            if (!TypeNameUtil.isInnerClass(accessor))
                psiClass = ClassLocator.getInstance().findClass(accessor,ctx.getPackages());
            else  {
                psiClass = ClassLocator.getInstance().findClass(className2,ctx.getPackages());
                if (psiClass!=null) {
                   psiClass=ClassLocator.getInstance().findInnerClass(psiClass, accessor);                
                }
                else {
                    Logger.warn("Updatefield-----[failed]");
                }
            }
            
            if (psiClass == null)
            {
                
                StateRecovery.getInstance().handleState(this);
                Logger.warn("Updatefield 2-----[failed]");
            }
            else {
            
            // The field is matched by position, not by name: the model field's index among its
            // owner's elements selects the PSI field. This means the model's element order has to
            // line up with the class's field order, and a renamed field is still reached.
            PsiField f1=fieldSyncer.getFieldByIndex( accessor.indexOfElement(fld), psiClass);
       
            syncField(fieldSyncer,fld, f1);

            IdeUtils.getInstance().reformatElement(psiClass);

            fld.refreshView();
            fld.setState('2');
            }
        } catch (Exception e_e) {
            Logger.logException(e_e);
            // Unlike the create action, a failure here is also passed to StateRecovery after it is
            // logged.
            StateRecovery.getInstance().handleState(this);
        }
        DebugLogger.log("---end----------------------------IJCodeFieldSyncUpdateAction "+this.getDiagram().getName());
    }


    @Override
    public void revert(ActionHost host) {
        
    }

    
    /**
     * Applies the doc comment, initializer, modifiers, name and type in that order, each call with
     * the flag set to true. The rename therefore runs before the type change.
     */
    private void syncField(FieldRefactorer refactorer,SyncableField cf, PsiField psiField) {
        refactorer.updateDocComment(psiField,cf,true);
        refactorer.updateInitializer(psiField,cf,true);
        refactorer.setFieldModifiers(psiField,cf,true);
        refactorer.renameField(psiField,cf,true);
        refactorer.updateType(psiField,cf,true);
       // Opens the file in the project held by ProjectState, not in the first open project that
       // the create actions use.
       IdeUtils.getInstance().openFile(psiField.getContainingFile().getVirtualFile(),ProjectState.getInstance().getProject());
    }

    
}
