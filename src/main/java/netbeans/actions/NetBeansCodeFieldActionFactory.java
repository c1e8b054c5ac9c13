/*
 * Turns a field element's sync state into queued sync actions on the ActionController. register
 * acts only on states 'u' and 'c': it hands the owner element to the controller first, then queues
 * a marker action for 'u' or a create action for 'c'; other states only log a warning. unregister
 * queues a no-op action bound to the element, and getHandler supplies no default action.
 */
package netbeans.actions;

import v.action.HandledAction;
import v.actionhandler.ActivityActionHandler;
import app.codegen.sync.DebugTrace;
import app.model3.ModelElement2;
import app.actioncontrol.ActionController;
import app.util.Logger;
import v.syncactions.FieldSyncCreateAction;
import v.syncactions.FieldSyncMarkerAction;
import v.syncactions.FieldSyncNoOpAction;

/**
 * The ActionFactory that creates SyncActions for 
 * CodeElements representing fields
 */
public class NetBeansCodeFieldActionFactory implements ActivityActionHandler{
    
    public void register(ModelElement2 element, ActionController actionController) {
        DebugTrace.log("---------------------NetBeansCodefieldActionFactory------");
        // For both 'u' and 'c' the owner is processed before the field's own action is added.
        if (element.getState() == 'u' ) {
            actionController.processElement(element.getOwnerElement());
            
            FieldSyncMarkerAction fieldSyncMarkerAction = new FieldSyncMarkerAction();
            fieldSyncMarkerAction.setElement(element);
            actionController.addSyncAction(fieldSyncMarkerAction);
        } else if (element.getState() == 'c') {            
            actionController.processElement(element.getOwnerElement());

            FieldSyncCreateAction syncCreateAction = new FieldSyncCreateAction();
            syncCreateAction.setElement(element);
            actionController.addSyncAction(syncCreateAction);
        } else{            
            // Any other state adds nothing to the controller.
            Logger.warn("Sorry NetBeansCodefieldActionFactory handleCodeElement syn state ok wo . nothing do" +
                    element.getName() + " cs = " + element.getPropertyState());
        }                
    }    
    
    public void unregister(ModelElement2 element,
        ActionController actionController) {
      // A null children result skips the no-op action; an empty non-null collection still queues
      // it.
      if(element.getChildren() != null) {
          FieldSyncNoOpAction  syncNoOpAction = new FieldSyncNoOpAction();
          syncNoOpAction.setElement(element);
          actionController.addSyncAction(syncNoOpAction);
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
