package ui.actionfactory;

import app.arm.DebugLogger;
import app.model3.ModelElement2;
import app.actioncontrol.ActionController;
import v.action.HandledAction;
import v.actionhandler.ActionHandlerRegistry;
import v.actionhandler.CollaborationActionHandler;

/**
 * A changed parameter causes no action of its own; instead it makes its owner be synced once as an
 * update.
 */
public class CodeParameterActionFactory implements CollaborationActionHandler {

	public void register(ModelElement2 element, ActionController ctrl) {
		DebugLogger.log("---------------------IJCodeParameterActionFactory------");

		if(!hasHandler(element)){
			return;
		}

		//find the first parent
		ModelElement2 elem = element.getOwnerElement();

		// If the owner is already 'u' or 'c', the owner will be synced anyway, so nothing more is
		// done.
		if(elem.getState() == 'u' || elem.getState() == 'c')
			return;

		ctrl.processElement(element.getOwnerElement());		

		// set the owner element to sync state update
		ActionHandlerRegistry registry = ctrl.getActionFor(element.getOwnerElement());
		// The owner is set to 'u' only for the register call, so it is handled as an update.
		element.getOwnerElement().setState('u');
		registry.register(element.getOwnerElement(),ctrl);
		// Afterwards owner and parameter are both marked '2'; neither passes hasHandler again, so
		// they are not queued twice.
		element.getOwnerElement().setState('2');
		element.setState('2');
	}

	public void unregister(ModelElement2 element, ActionController ctrl) {
	}

	public HandledAction getHandler(ModelElement2 element) {
		return null;
	}

	public boolean hasHandler(ModelElement2 element) {
		if(element.getState() == 'u' || 
				element.getState() == 'c'){
			return true;
		}
		return false;
	}	
}
