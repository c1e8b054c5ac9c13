/*
 * Maps a method model element's sync state to method sync actions queued on an ActionController.
 * State 'u' sends the owner element to processElement before queuing an update, 'c' queues a
 * create without touching the owner, and other states are only logged; hasHandler accepts exactly
 * 'u' and 'c'.
 */
package ui.actionfactory;

import app.arm.DebugLogger;
import app.model3.ModelElement2;
import app.actioncontrol.ActionController;
import ide.codesync.action.MethodSyncCreateAction;
import ide.codesync.action.MethodSyncDeleteAction;
import ide.codesync.action.MethodSyncUpdateAction;
import v.action.HandledAction;
import v.actionhandler.SequenceActionHandler;

public class CodeMethodActionFactory implements SequenceActionHandler {
	/*
	 * If element state is update, we have to send the nearest parent with the must sync action
	 */
	public void register(ModelElement2 element, ActionController ctrl) {
		DebugLogger.log("---------------------IJCodeMethodActionFactory------" + element.getName());

		if(element.getState() == 'u'){
			ctrl.processElement(element.getOwnerElement());			
			MethodSyncUpdateAction action = new MethodSyncUpdateAction();
			action.setElement(element);
			ctrl.addSyncAction(action);
		}else if(element.getState() == 'c'){
			MethodSyncCreateAction action = new MethodSyncCreateAction();
			action.setElement(element);
			ctrl.addSyncAction(action);						
		}else{
			DebugLogger.log("Sorry IJCodeMethodActionFactory handleCodeElement syn state ok wo . nothing do" +element.getName() + " cs = " + element.getStateCode());
		}

	}

	public void unregister(ModelElement2 element, ActionController ctrl) {
		//delete
		if(element.getChildren()!=null){
			// Any non-null child array, even an empty one, queues a delete action.
			MethodSyncDeleteAction action = new MethodSyncDeleteAction();
			action.setElement(element);
			ctrl.addSyncAction(action);
		}
	}

	public HandledAction getHandler(ModelElement2 element) {
		// No handled action is supplied for methods; callers get null.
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
