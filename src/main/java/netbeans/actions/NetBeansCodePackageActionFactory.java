/*
 * Turns a package element's sync state into queued sync actions on the ActionController. register
 * acts only on states 'u' and 'c': it hands the owner element to the controller first, then queues
 * an update action for 'u' or a create action for 'c'; any other state only logs a warning.
 * unregister queues a refresh action bound to the element, and getHandler gives no default action.
 * hasHandler accepts exactly the states register acts on.
 */
package netbeans.actions;

import v.action.HandledAction;
import v.actionhandler.UseCaseActionHandler;
import app.codegen.sync.DebugTrace;
import app.model3.ModelElement2;
import app.actioncontrol.ActionController;
import app.util.Logger;
import v.syncactions.PackageSyncCreateAction;
import v.syncactions.PackageSyncRefreshAction;
import v.syncactions.PackageSyncUpdateAction;

/**
 * The ActionFactory that creates SyncActions for 
 * CodeElements representing Packages
 */
public class NetBeansCodePackageActionFactory implements UseCaseActionHandler {
    
    public void register(ModelElement2 element, 
                        ActionController actionController) {
        DebugTrace.log("---------------------NetBeansCodePackageActionFactory------");        
        // For both 'u' and 'c' the owner is processed before the package's own action is added.
        if (element.getState() == 'u' ) {
            actionController.processElement(element.getOwnerElement());           
            
            PackageSyncUpdateAction packageSyncUpdateAction = new PackageSyncUpdateAction();
            packageSyncUpdateAction.setElement(element);
            actionController.addSyncAction(packageSyncUpdateAction);
        } else if (element.getState() == 'c') {            
            
            actionController.processElement(element.getOwnerElement());
                        
            PackageSyncCreateAction packageSyncCreateAction = new PackageSyncCreateAction();
            packageSyncCreateAction.setElement(element);
            actionController.addSyncAction(packageSyncCreateAction);
        } else {            
            // Any other state adds nothing to the controller.
            Logger.warn("Sorry NetBeansCodePackageActionFactory handleCodeElement syn state ok wo . nothing do" +
                    element.getName() + " cs = " + element.getPropertyState());
        }
    }    
    
    public void unregister(ModelElement2 element,
        ActionController actionController) {        
      // A null children result skips the refresh; an empty non-null collection still queues it.
      if(element.getChildren() != null) {
          PackageSyncRefreshAction  syncRefreshAction = new PackageSyncRefreshAction ();
          syncRefreshAction.setElement(element);
          actionController.addSyncAction(syncRefreshAction);
      }
    }

    public HandledAction getHandler(ModelElement2 element) {        
        // Callers get null here, not a default action.
        return null;
    }

    public boolean hasHandler(ModelElement2 element) {    
        if ((element.getState() == 'u') ||
              (element.getState() == 'c')) {
            return true;
        } else {
            return false;
        }
    }      
}
