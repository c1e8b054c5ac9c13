/*
 * Pushes edits made to a model method onto the matching IntelliJ PSI method. execute resolves the
 * owning PSI class, going through the outermost class for inner classes, and picks the PSI method
 * at the model method's index in its owner. It then either updates the method in place, converts
 * it to a constructor, or converts it to a plain method. Afterwards the class is reformatted and
 * the model method is refreshed, given state '2' and has its children cleared. A missing class or
 * any exception sends this action to StateRecovery.
 */
package ide.codesync.action;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiMethod;

import v.action.EditAction;
import ide.codesync.command.SyncContext;
import app.actioncontrol.ActionHost;
import app.util.Logger;
import app.model3.CodeMethod;
import app.model3.Namespace;
import ark.refactor.MethodSynchronizer;
import ark.refactor.ProjectState;
import app.arm.ClassLocator;
import app.arm.DebugLogger;
import app.arm.IdeUtils;
import app.arm.NameUtil;
import app.arm.StateRecovery;
import app.arm.TypeNameUtil;

public class MethodSyncUpdateAction extends EditAction {
    private MethodSynchronizer methodSyncer=null;
    
    @Override
    public void execute(ActionHost host) {
        DebugLogger.log("---start----------------------------IJCodeMethodSyncUpdateAction "+this.getDiagram().getName());
       
        try {
            SyncContext ctx= (SyncContext) host;
            methodSyncer=ctx.getModel().getService().getMethodSynchronizer();
            CodeMethod cm=(CodeMethod) this.getDiagram();
            Namespace ac= (Namespace) cm.getOwnerElement();
           
            Namespace className2= ac.getOwnerElement() instanceof Namespace? NameUtil.getOutermostBlock((Namespace)ac.getOwnerElement()):NameUtil.getClassBlock(ac);
           
            PsiClass psiClass = null;
       
            // A top-level owner resolves directly. For an inner owner, a missing outer class
            // leaves psiClass null, and the check below handles that case.
            if (!TypeNameUtil.isInnerClass(ac))
                psiClass = ClassLocator.getInstance().findClass(ac,ctx.getPackages());
            else  {
                psiClass = ClassLocator.getInstance().findClass(className2,ctx.getPackages());
                if (psiClass!=null) {
                    psiClass= ClassLocator.getInstance().findInnerClass(psiClass, ac);
                }
            }
            if (psiClass==null) {
                Logger.warn("UpdateMethod-----[Failed]");
                StateRecovery.getInstance().handleState(this);
            }
            else {
            int indexFromParent = ac.indexOfElement(cm);
           
            // The method is matched by position, so the model owner's element order has to line up
            // with the PSI class's method order.
            PsiMethod psiMethod=methodSyncer.getMethodByIndex(indexFromParent,psiClass);
           
            String st1=TypeNameUtil.getFirstSegment(cm);
            String st2=cm.getName();
            
            // Decides between a plain update and turning the code member into a constructor or a method.
            if ((psiMethod.isConstructor() && st1.equals(st2) ) || ( !st2.equals(ac.getName()) || !cm.isStaticFlag())) {
                // Example: the PSI method is a constructor, the model name is Foo, the first
                // segment is Foo, the owner is Foo and the static flag is off. The outer test
                // passes on its first clause, every clause here is false, so convertToConstructor
                // runs.
                if ((st1.equals(st2) && !psiMethod.isConstructor())
                        || !st1.equals(ac.getName()) || cm.isStaticFlag())
                        syncMethod(methodSyncer,cm,psiMethod);
                    else
                        methodSyncer.convertToConstructor(psiClass,psiMethod,cm);
            }
            else {
                // Reached only when the model name equals the owner's name, the static flag is
                // set, and the PSI method is not a constructor whose first segment equals the
                // model name. Example: owner Foo, model method Foo flagged static, PSI method a
                // plain method.
                methodSyncer.convertToMethod(psiClass,psiMethod,cm);
            }
           
            IdeUtils.getInstance().reformatElement(psiClass);
            cm.refreshView();
            cm.setState('2');
            // Runs only on the success path, after the state has been set.
            cm.clearChildren();
            }
        } catch (Exception e_e) {
            Logger.logException(e_e);
            // Any exception, including one from the conversions above, is logged and the action is
            // passed to recovery.
            StateRecovery.getInstance().handleState(this);
        }
        DebugLogger.log("---end----------------------------IJCodeMethodSyncUpdateAction "+this.getDiagram().getName());
    }
    
     @Override
     public void revert(ActionHost host) {
        
    }
    
    /**
     * Applies the doc comment, modifiers, throws clause and body before the name, parameters and
     * return type. updateBody is the only call made without the flag argument.
     */
    private void syncMethod(MethodSynchronizer s,CodeMethod cm,PsiMethod c1) {
         s.updateDocComment(c1,cm,true);
        s.updateModifiers(c1,cm,true);
        s.updateThrows(c1,cm,true);
        s.updateBody(c1,cm);
          s.updateName(c1,cm,true);
          s.updateParameters(c1,cm,true);
          s.updateReturnType(c1,cm,true);

       // Opens the file in the project held by ProjectState.
       IdeUtils.getInstance().openFile(c1.getContainingFile().getVirtualFile(),ProjectState.getInstance().getProject());
    }
}
