/*
 * Pushes a new model field into the matching IntelliJ PSI class. execute casts the host to a
 * SyncContext, takes the field refactorer from its model service and resolves the class of the
 * field's owning namespace. Inner classes are handed to createInnerField, which resolves the
 * outermost class first and then the inner one. On success the field is created, the file is
 * opened and reformatted, and the model field is refreshed and given state '2'. A class that
 * cannot be found passes this action to StateRecovery instead.
 */
package ide.codesync.action;

import com.intellij.psi.PsiClass;

import v.action.DeleteAction;
import ide.codesync.command.SyncContext;
import app.actioncontrol.ActionHost;
import app.util.Logger;
import app.model3.Namespace;
import app.model3.SyncableField;
import ark.refactor.FieldRefactorer;
import app.arm.ClassLocator;
import app.arm.DebugLogger;
import app.arm.IdeUtils;
import app.arm.NameUtil;
import app.arm.StateRecovery;
import app.arm.TypeNameUtil;

public class FieldSyncCreateAction extends DeleteAction {
    /**
     * Filled at the start of every execute call; createInnerField reads it, so it must be set
     * before that helper runs.
     */
    private FieldRefactorer fieldSyncer = null;
       
    @Override
    public void execute(ActionHost host) {
        DebugLogger.log("---start----------------------------IJCodeFieldSyncCreateAction "+this.getDiagram().getName());
        try {
            // The host must be a SyncContext; any other ActionHost makes this cast throw, and the
            // catch below logs it.
            SyncContext ctx= (SyncContext) host;
            fieldSyncer=ctx.getModel().getService().getFieldRefactorer();
            SyncableField fld=(SyncableField)this.getDiagram();
            Namespace accessor = (Namespace) fld.getOwnerElement();

           Namespace className2= accessor.getOwnerElement() instanceof Namespace? NameUtil.getOutermostBlock((Namespace)accessor.getOwnerElement()):NameUtil.getClassBlock(accessor);
           
             // Top-level classes are looked up directly below, while inner classes take the
             // two-step lookup in createInnerField.
             if (TypeNameUtil.isInnerClass(accessor)) {
                 
                 createInnerField(ctx);
             } else {

            PsiClass psiClass = ClassLocator.getInstance().findClass(accessor,ctx.getPackages());
            if (psiClass == null) {
                // On a missing class the field is neither created nor given state '2', and this
                // action goes to StateRecovery.
                StateRecovery.getInstance().handleState(this);
                DebugLogger.log("executeSync failed[1]");
                return;
            } 
            fieldSyncer.createField(psiClass,fld); 
            // Opens the file holding the class in the first open project, then reformats the whole
            // class so the inserted field is laid out.
            IdeUtils.getInstance().openFile(psiClass.getContainingFile().getVirtualFile(), IdeUtils.getInstance().getFirstOpenProject());
            IdeUtils.getInstance().reformatElement(psiClass);
            fld.refreshView();
            fld.setState('2');
             }
        } catch (Exception e_e) {
            // Exceptions are only logged here and do not reach StateRecovery, so the field keeps
            // whatever state it had.
            Logger.logException(e_e);
        }
        DebugLogger.log("---end----------------------------IJCodeFieldSyncCreateAction "+this.getDiagram().getName());
    }


    @Override
    public void revert(ActionHost host) {
        
    }

    // An inner class is looked up through its outermost class first.
    private void createInnerField(ActionHost host)  {
        try {
            SyncContext ctx= (SyncContext) host;
  SyncableField fld=(SyncableField)this.getDiagram();
            Namespace accessor = (Namespace) fld.getOwnerElement();
          
            // When the accessor's owner is a Namespace, this takes the outermost block above that
            // owner; otherwise it takes the accessor's own class block. The result is the class
            // searched before the inner class.
            Namespace className2= accessor.getOwnerElement() instanceof Namespace ? NameUtil.getOutermostBlock((Namespace)accessor.getOwnerElement()):NameUtil.getClassBlock(accessor);
   
            PsiClass psiClass = ClassLocator.getInstance().findClass(className2,ctx.getPackages());

            // This early return hands the model state to recovery, like the inner-class miss
            // below.
            if (psiClass == null) {
                StateRecovery.getInstance().handleState(this);
                DebugLogger.log("createInnerField failed[1]");
                return;
            } 
            // Searches inside the found outer class for the class that matches the accessor.
            PsiClass innerClass=ClassLocator.getInstance().findInnerClass(psiClass, accessor);
            
            if (innerClass == null) {
                StateRecovery.getInstance().handleState(this);
                DebugLogger.log("createInnerField failed[2]");
                return;
            }

            // The field goes into the inner class, but the file that is opened and the element
            // that is reformatted belong to the outer class containing it.
            fieldSyncer.createField(innerClass,fld); 
            IdeUtils.getInstance().openFile(psiClass.getContainingFile().getVirtualFile(), IdeUtils.getInstance().getFirstOpenProject());
            IdeUtils.getInstance().reformatElement(psiClass);
            fld.refreshView();
            fld.setState('2');
        } catch (Exception e1) {
            // Exceptions are logged and swallowed, so execute still reaches its closing log line.
            Logger.logException(e1);
        }
    }
}
