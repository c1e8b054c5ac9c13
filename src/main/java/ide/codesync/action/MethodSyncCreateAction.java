/*
 * Creates a model method inside its matching IntelliJ PSI class. execute casts the host to
 * SyncContext, takes the method synchronizer from the model service and resolves the class of the
 * method's owning namespace. Inner classes go to createInnerMethod, which finds the outermost
 * class and then the inner one. On success the method is created, the outer file is opened and
 * reformatted, and the model method is refreshed and given state '2'. A class that cannot be found
 * passes this action to StateRecovery; exceptions are only logged.
 */
package ide.codesync.action;

import com.intellij.psi.PsiClass;

import v.action.EditAction;
import ide.codesync.command.SyncContext;
import app.actioncontrol.ActionHost;
import app.util.Logger;
import app.model3.CodeMethod;
import app.model3.Namespace;
import ark.refactor.MethodSynchronizer;
import app.arm.ClassLocator;
import app.arm.DebugLogger;
import app.arm.IdeUtils;
import app.arm.NameUtil;
import app.arm.StateRecovery;
import app.arm.TypeNameUtil;

public class MethodSyncCreateAction extends EditAction {
    /**
     * Set by execute before createInnerMethod runs; the helper relies on this field being filled
     * already.
     */
    private MethodSynchronizer methodSyncer=null;
    
    @Override
    public void execute(ActionHost host) {
        DebugLogger.log("---start----------------------------IJCodeMethodSyncCreateAction "+this.getDiagram().getName());
        
        try {
            // Any host that is not a SyncContext makes this cast throw, and the catch below logs
            // it.
            SyncContext ctx= (SyncContext) host;
            methodSyncer=ctx.getModel().getService().getMethodSynchronizer();
            CodeMethod method=(CodeMethod)this.getDiagram();
            Namespace ac=(Namespace) method.getOwnerElement();

           Namespace className2= ac.getOwnerElement() instanceof Namespace? NameUtil.getOutermostBlock((Namespace)ac.getOwnerElement()):NameUtil.getClassBlock(ac);
           
             // Owners that are inner classes take the two-step lookup; top-level owners are found
             // directly below.
             if (TypeNameUtil.isInnerClass(ac)) {                 
                 createInnerMethod(ctx);
             } else {
             
            PsiClass psiClass = ClassLocator.getInstance().findClass(ac,ctx.getPackages());

 
        // A missing class here is logged and the state is handed to recovery.
        if (psiClass == null) {
            StateRecovery.getInstance().handleState(this);
            DebugLogger.log("executeSync failed[1]");
            return;
        }

            // Runs only after a class was found, so a failed lookup never reaches the
            // synchronizer.
            methodSyncer.createMethod(psiClass,method); 
 
          // Shows the class's file in the first open project and reformats the class so the new
          // method is laid out.
          IdeUtils.getInstance().openFile(psiClass.getContainingFile().getVirtualFile(), IdeUtils.getInstance().getFirstOpenProject());
          IdeUtils.getInstance().reformatElement(psiClass);
          method.refreshView();
          method.setState('2');
             }

        } catch (Exception e_e) {
            // Exceptions are logged but not passed to StateRecovery, so the method keeps its
            // earlier state.
            Logger.logException(e_e);
        }
        DebugLogger.log("---end----------------------------IJCodeMethodSyncCreateAction "+this.getDiagram().getName());
        
    }
    
    
    
    @Override
    public void revert(ActionHost host) {
        
    }

    // An inner class is looked up through its outermost class first.
    private void createInnerMethod(ActionHost host)  {
        try {
            SyncContext ctx= (SyncContext) host;

            CodeMethod method=(CodeMethod)this.getDiagram();
            Namespace accessor = (Namespace) method.getOwnerElement();
          
            // When the accessor's owner is a Namespace, this takes the outermost block above that
            // owner; otherwise it takes the accessor's own class block. The result is the class
            // searched first.
            Namespace className2= accessor.getOwnerElement() instanceof Namespace ? NameUtil.getOutermostBlock((Namespace)accessor.getOwnerElement()):NameUtil.getClassBlock(accessor);
   
            PsiClass psiClass = ClassLocator.getInstance().findClass(className2, ctx.getPackages());

            if (psiClass == null) {
                StateRecovery.getInstance().handleState(this);
                DebugLogger.log("createInnerMethod failed[1]");
                return;
            } 
            // Looks inside the found outer class for the class that matches the accessor.
            PsiClass innerClass=ClassLocator.getInstance().findInnerClass(psiClass, accessor);
            
            // The success path sits inside this non-null test, and a missing inner class falls to
            // the else branch for recovery.
            if (innerClass != null) {                
             methodSyncer.createMethod(innerClass,method); 
 
             // The method is added to the inner class, but the file opened and the element
             // reformatted belong to the enclosing outer class.
             IdeUtils.getInstance().openFile(psiClass.getContainingFile().getVirtualFile(), IdeUtils.getInstance().getFirstOpenProject());
            IdeUtils.getInstance().reformatElement(psiClass);
            method.refreshView();
            method.setState('2');
            } else {
                StateRecovery.getInstance().handleState(this);
                DebugLogger.log("createInnerMethod failed[2]");
            }

        } catch (Exception e1) {
            Logger.logException(e1);
        }
    }

}
