package netbeans.actions;

import v.action.HandledAction;
import v.actionhandler.ActionHandlerRegistry;
import v.actionhandler.CollaborationActionHandler;
import app.codegen.sync.DebugTrace;
import app.model3.ModelElement2;
import app.actioncontrol.ActionController;

/**
 * The action factory for code elements representing parameters;
 * it hands the work on to the owner element.
 */
public class NetBeansCodeParameterActionFactory implements CollaborationActionHandler{

    /**
     * A parameter queues no action of its own; a change to it is passed up to its owner.
     */
    public void register(ModelElement2 element, ActionController actionController) {   
        DebugTrace.log("---------------------NetBeansCodeParameterActionFactory------");
        // Requires a non-null owner element; getOwnerElement is called without a null check.
        if (hasHandler(element)) {            
            //update the owner if needed
            if(element.getOwnerElement().getState() == 'u' || 
               element.getOwnerElement().getState() == 'c') {
               // the owner is already handled
            }else {                
                
                // Runs only when the owner is in neither 'u' nor 'c', so an owner that is already
                // marked is not registered twice.
                actionController.processElement(element.getOwnerElement());
                
                ActionHandlerRegistry ownerActionHandlerRegistry = actionController.getActionFor(element.getOwnerElement());
                // Marking the owner 'u' before registering it makes the owner's handler see an
                // updated element.
                element.getOwnerElement().setState('u'); 
                ownerActionHandlerRegistry.register(element.getOwnerElement(), actionController );
                // Moves the parameter out of 'u' and 'c', so hasHandler rejects it from now on and it
                // is not handed up again.
                element.setState('2');
            }
        }
    }
    
    /**
     * Deliberately empty: no child actions are created for a parameter.
     */
    public void unregister(ModelElement2 element,
        ActionController actionController) {        
        //we assume no children on a parameter
     }

    /**
     * No default action exists for parameters; callers get null.
     */
    public HandledAction getHandler(ModelElement2 element) {        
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
