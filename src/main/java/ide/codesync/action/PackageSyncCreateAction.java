/*
 * Creates the directory for a new model package. execute takes the class refactorer from the
 * host's model service and creates or reuses a directory named after the package label under the
 * first content source root of the first open project. It then marks the package with state '2',
 * refreshes its view and refreshes the context's packages. Any exception is logged and passed to
 * StateRecovery.
 */
package ide.codesync.action;

import com.intellij.openapi.vfs.VirtualFile;

import v.action.FormatAction;
import ide.codesync.command.SyncContext;
import app.actioncontrol.ActionHost;
import app.util.Logger;
import app.model3.Namespace2;
import ark.refactor.ClassRefactorer;
import app.arm.DebugLogger;
import app.arm.IdeUtils;
import app.arm.StateRecovery;

public class PackageSyncCreateAction extends FormatAction {
    private ClassRefactorer packageSyncer=null;
    
    @Override
    public void execute(ActionHost host) {
        DebugLogger.log("---start----------------------------IJCodePackageSyncCreateAction "+this.getDiagram().getName());
        try {
            SyncContext ctx= (SyncContext) host;
            
            packageSyncer=ctx.getModel().getService().getClassRefactorer();
            
            Namespace2 nop=(Namespace2)this.getDiagram();
            
    	    VirtualFile[] vfs = IdeUtils.getInstance().getContentSourceRoots(
            IdeUtils.getInstance().getFirstOpenProject());
            // With no source roots nothing is created on disk, yet the package is still given
            // state '2' and refreshed below.
            if (vfs!=null && vfs.length>0)
                IdeUtils.getInstance().findOrCreateDirectory(vfs[0],nop.getLabel());
            
            nop.setState('2');
            
            nop.refreshView();
            // Runs last, after the directory step and the model update.
            ctx.refreshPackages();
        } catch (Exception e_e) {
            // Recovery is called before logging, so it runs even if the logging step fails.
            StateRecovery.getInstance().handleState(this);
            Logger.logException(e_e);
        }
       DebugLogger.log("---end----------------------------IJCodePackageSyncCreateAction "+this.getDiagram().getName());
     }
    
    @Override
    public void revert(ActionHost host) {
        
    }
}
