/*
 * Turns a method element's sync state into queued sync actions on the ActionController. register
 * acts only on states 'u' and 'c': it hands the owner element to the controller first, then queues
 * a marker action for 'u' or a create action for 'c'; other states only log a warning. unregister
 * queues a no-op action bound to the element, and getHandler gives no default action.
 */
package netbeans.actions;

import v.action.HandledAction;
import v.actionhandler.SequenceActionHandler;
import app.codegen.sync.DebugTrace;
import app.model3.ModelElement2;
import app.actioncontrol.ActionController;
import app.util.Logger;
import v.syncactions.MethodSyncCreateAction;
import v.syncactions.MethodSyncMarkerAction;
import v.syncactions.MethodSyncNoOpAction;

/**
 * The ActionFactory that creates SyncActions for 
 * CodeElements representing Methods
 */
public class NetBeansCodeMethodActionFactory implements SequenceActionHandler {       

    public void register(ModelElement2 element, ActionController actionController) {
        DebugTrace.log("---------------------NetBeansCodeMethodActionFactory------");        
        // For both 'u' and 'c' the owner is processed before the method's own action is added.
        if (element.getState() == 'u' ) {
            actionController.processElement(element.getOwnerElement());
             
            MethodSyncMarkerAction methodSyncMarkerAction = new MethodSyncMarkerAction();
            methodSyncMarkerAction.setElement(element);
            actionController.addSyncAction(methodSyncMarkerAction);
        } else if (element.getState() == 'c') {            
            
            actionController.processElement(element.getOwnerElement());

            MethodSyncCreateAction syncCreateAction = new MethodSyncCreateAction();
            syncCreateAction.setElement(element);
            actionController.addSyncAction(syncCreateAction);
        } else{            
            // Any other state adds nothing to the controller.
            Logger.warn("Sorry NetBeansCodeMethodActionFactory handleCodeElement syn state ok wo . nothing do" +
                    element.getName() + " cs = " + element.getPropertyState());
        }                
    }    
    
    public void unregister(ModelElement2 element,
        ActionController actionController) {
      // Only a null children result skips the no-op action; an empty non-null collection still
      // queues it.
      if(element.getChildren() != null) {
          MethodSyncNoOpAction  syncNoOpAction = new MethodSyncNoOpAction();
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
