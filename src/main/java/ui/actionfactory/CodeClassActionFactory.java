/*
 * Maps a class model element's sync state to sync actions queued on an ActionController. register
 * acts on states 'u' and 'c', which are exactly the states hasHandler accepts; unregister queues a
 * delete, and getHandler wraps the element in an index-update action.
 */
package ui.actionfactory;

import app.arm.DebugLogger;
import app.model3.ModelElement2;
import app.actioncontrol.ActionController;
import ide.codesync.action.CreateClassSyncAction;
import ide.codesync.action.DeleteClassSyncAction;
import ide.codesync.action.UpdateClassSyncAction;
import ide.codesync.action.UpdateIndexSyncAction;
import v.action.HandledAction;
import v.actionhandler.ExtendedActionHandler;

public class CodeClassActionFactory implements ExtendedActionHandler {
	/*
	 * If element state is update, we have to send the nearest parent with the must sync action
	 */
	public void register(ModelElement2 element, ActionController ctrl) {
		DebugLogger.log("---------------------IJCodeClassActionFactory------" + element.getName());
		// For an update, the owner element goes to processElement before the update action is
		// queued; a create queues only its own action, and any other state is only logged.
		if(element.getState() == 'u'){
			ctrl.processElement(element.getOwnerElement());		
			UpdateClassSyncAction action = new UpdateClassSyncAction();
			action.setElement(element);
			ctrl.addSyncAction(action);
		}else if(element.getState() == 'c'){
			CreateClassSyncAction action = new CreateClassSyncAction();
			action.setElement(element);
			ctrl.addSyncAction(action);						
		}else{
			DebugLogger.log("Sorry IJCodeClassActionFactory handleCodeElement syn state ok wo . nothing do " +element.getName() + " cs = " + element.getStateCode());
		}
	}
	
	public void unregister(ModelElement2 element, ActionController ctrl) {		
		//delete children
		if(element.getChildren()!=null && element.getChildren().length > 0){
			DeleteClassSyncAction action = new DeleteClassSyncAction();
			action.setElement(element);
			ctrl.addSyncAction(action);
		}
	}

	public HandledAction getHandler(ModelElement2 element) {
		// Returns a new UpdateIndexSyncAction whatever the element's state.
		UpdateIndexSyncAction action = new UpdateIndexSyncAction();
		action.setElement(element);
		return action;
	}

	public boolean hasHandler(ModelElement2 element) {

		if(element.getState() == 'u' || element.getState() == 'c')
			return true;
		return false;
	}	

}
