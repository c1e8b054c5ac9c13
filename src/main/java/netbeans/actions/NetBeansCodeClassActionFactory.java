/*
 * Turns a class element's sync state into queued sync actions on the ActionController. register
 * acts only on states 'u' and 'c': it first hands the owner element to the controller, then queues
 * a group action for 'u' or a create action for 'c', and for any other state it only logs a
 * warning. unregister queues a delete action, and getHandler returns a fresh skip action bound to
 * the element. hasHandler accepts exactly the two states register acts on.
 */
package netbeans.actions;

import v.action.HandledAction;
import v.actionhandler.ExtendedActionHandler;
import app.codegen.sync.DebugTrace;
import app.model3.ModelElement2;
import app.actioncontrol.ActionController;
import app.util.Logger;
import v.syncactions.ClassSyncCreateAction;
import v.syncactions.ClassSyncDeleteAction;
import v.syncactions.ClassSyncGroupAction;
import v.syncactions.ClassSyncSkipAction;

/**
 *The NetBeansCodeClassActionFactory creates SyncActions for 
 * CodeElements representing Classes.
 */
public class NetBeansCodeClassActionFactory implements ExtendedActionHandler{

    public void register(ModelElement2 element, ActionController actionController) {
        DebugTrace.log("---------------------NetBeansCodeClassActionFactory------");        
        // The owner element goes to the controller before this element's own action is added, in
        // both branches.
        if (element.getState() == 'u' ) {
            actionController.processElement(element.getOwnerElement());
            
            ClassSyncGroupAction classSyncGroupAction = new ClassSyncGroupAction();
            classSyncGroupAction.setElement(element);
            actionController.addSyncAction(classSyncGroupAction);
        } else if (element.getState() == 'c') {      
            actionController.processElement(element.getOwnerElement());            
            
            ClassSyncCreateAction classSyncCreateAction = new ClassSyncCreateAction();
            classSyncCreateAction.setElement(element);
            actionController.addSyncAction(classSyncCreateAction);
        } else {            
            // No action is queued for any other state; the warning carries the element name and
            // its property state.
            Logger.warn("Sorry NetBeansCodeClassActionFactory handleCodeElement syn state ok wo . nothing do " +
                     element.getName() + " cs = " + element.getPropertyState());
        }
    }    
    
    
    public void unregister(ModelElement2 element,
        ActionController actionController) {      
        
        // Only a null children result skips the delete; an empty but non-null collection still
        // queues it.
        if(element.getChildren() != null) {
            ClassSyncDeleteAction  syncDeleteAction = new ClassSyncDeleteAction();
            syncDeleteAction.setElement(element);
            actionController.addSyncAction(syncDeleteAction);
        } 
    }


    
    /**
     * Unlike the other factories here, this one returns an action, already set on the
     * element, as the default.
     */
    public HandledAction getHandler(ModelElement2 element) {        
        // A new skip action is built on every call, so callers never share one instance.
        ClassSyncSkipAction classSyncSkipAction = new ClassSyncSkipAction();
        classSyncSkipAction.setElement(element);    
        return classSyncSkipAction;
    }

    /**
     * True only for states 'u' and 'c', the same states register acts on.
     */
    public boolean hasHandler(ModelElement2 element) {
        if ((element.getState() == 'u') ||
              (element.getState() == 'c')) {
            return true;
        } else {
            return false;
        }
    }    
}
