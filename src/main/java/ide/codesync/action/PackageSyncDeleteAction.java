/*
 * Removes a model package from the source tree. execute walks the package's direct model children:
 * a Namespace child is treated as a class and removed through ClassLocator and the class
 * refactorer. A Namespace2 child is resolved to a PsiPackage by its label and removed recursively
 * by deletePackage. Afterwards the package gets state '2', its model children are cleared and the
 * context's packages are refreshed. Failures inside the helpers are logged per item, so one
 * failure does not stop the rest.
 */
package ide.codesync.action;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiPackage;

import v.action.FormatAction;
import ide.codesync.command.SyncContext;
import app.actioncontrol.ActionHost;
import jaltator.ideaapi.IdeBridge;
import app.util.Logger;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import ark.refactor.ClassRefactorer;
import app.arm.ClassLocator;
import app.arm.DebugLogger;
import app.arm.IdeUtils;
import app.arm.StateRecovery;

public class PackageSyncDeleteAction extends FormatAction {
    private ClassRefactorer packageSyncer=null;

    @Override
    public void execute(ActionHost host) {
        DebugLogger.log("---start----------------------------IJCodePackageSyncDeleteAction "+this.getDiagram().getName());     
        try {
            Namespace2 nop=(Namespace2)this.getDiagram();
            SyncContext ctx= (SyncContext) host;
            
            packageSyncer=ctx.getModel().getService().getClassRefactorer();
            // A null child array skips straight to the state change and cleanup.
            ModelElement2[] nops=nop.getChildren();
            
            if (nops!=null) {
                Namespace2 cp;
                
                for (ModelElement2 nop1 : nops) {

                    // Namespace is tested first, so any child that passes it is handled as a class
                    // and never reaches the package branch.
                    if (nop1 instanceof Namespace) {
                        deleteClass(nop1,host);
                    } else if (nop1 instanceof Namespace2) {
                        cp=(Namespace2)nop1;
                        // Looks up the sub-package by its label in the first open project; a null
                        // result is ignored by deletePackage.
                        PsiPackage pp1=IdeBridge.getInstance().findPackage2(IdeUtils.getInstance().getFirstOpenProject(), cp.getLabel());
                        DebugLogger.log("cp.getFullyQualify() = "+cp.getLabel());
                        deletePackage(pp1,host);                      
                    }        
                }
            } 
            nop.setState('2');
            // Model children are cleared only after their source counterparts have been processed,
            // since the loop above reads them.
            nop.clearChildren();
            ctx.refreshPackages();
        } catch (Exception e_e) {
            // Only an exception raised in execute itself reaches this handler, because the helpers
            // catch their own failures.
            StateRecovery.getInstance().handleState(this);
            Logger.logException(e_e);
        }
       DebugLogger.log("---end----------------------------IJCodePackageSyncDeleteAction "+this.getDiagram().getName());  
    }


    @Override
    public void revert(ActionHost host) {
        
    }
    
    private void deleteClass(ModelElement2 ce,ActionHost ctx) {  
        try {
            SyncContext sc= (SyncContext) ctx;
       
            // Resolves the class against the context's current package list; if nothing is found,
            // only a debug line is written.
            PsiClass psiClass = ClassLocator.getInstance().findClass((Namespace) ce,sc.getPackages());

            if (psiClass!=null) {
                packageSyncer.removeClass(psiClass,null); // remove the class
            }
            else
                DebugLogger.log("deleteClass-----[failed 1]");
        } catch (Exception e1) {
            Logger.logException(e1);
        }
    }
    
    // Sub-packages are removed first, then the package's own classes, then the package itself.
    private void deletePackage(PsiPackage pp, ActionHost host) {
        try {
            if (pp!=null) {
              // Classes and sub-packages are read before anything is deleted, so the recursion
              // works from a fixed snapshot.
              PsiClass[] pcs=pp.getClasses();
              PsiPackage[] pps=pp.getSubPackages();
              
              if (pps != null) {
                  for (PsiPackage pp2 : pps) {
                      deletePackage(pp2, host);
                      
                  }
              }
              
              if (pcs != null) {
                  for (PsiClass pcs2 : pcs)
                      packageSyncer.removeClass(pcs2,null);
              }
              
              
              // Deletes the package once its sub-packages and classes are gone; a null package is
              // skipped without a log line.
              pp.delete();
            }
        } catch (Exception e1) {
            // Each recursive call has its own handler, so a failure in one sub-package is logged
            // there and the parent carries on with its remaining items.
            Logger.logException(e1);
        }
    }
}
