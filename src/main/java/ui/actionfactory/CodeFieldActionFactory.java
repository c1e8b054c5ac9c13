/*
 * Maps a field model element's sync state to field sync actions queued on an ActionController.
 * State 'u' sends the owner element to processElement before queuing an update, 'c' queues a
 * create, and other states are only logged; hasHandler accepts exactly 'u' and 'c'.
 */
package ui.actionfactory;

import app.arm.DebugLogger;
import app.model3.ModelElement2;
import app.actioncontrol.ActionController;
import ide.codesync.action.FieldSyncCreateAction;
import ide.codesync.action.FieldSyncDeleteAction;
import ide.codesync.action.FieldSyncUpdateAction;
import v.action.HandledAction;
import v.actionhandler.ActivityActionHandler;

public class CodeFieldActionFactory implements ActivityActionHandler{

	public void register(ModelElement2 element, ActionController ctrl) {
		DebugLogger.log("---------------------IJCodeFieldActionFactory------" + element.getName());
		if(element.getState() == 'u'){
			ctrl.processElement(element.getOwnerElement());
			FieldSyncUpdateAction action = new FieldSyncUpdateAction();
			action.setElement(element);
			ctrl.addSyncAction(action);						
		}else if(element.getState() == 'c'){
			FieldSyncCreateAction action = new FieldSyncCreateAction();
			action.setElement(element);
			ctrl.addSyncAction(action);						
		}else{
			DebugLogger.log("Sorry IJCodeFieldActionFactory handleCodeElement syn state ok wo . nothing do" +element.getName() + " cs = " + element.getStateCode());
		}
	}

	public void unregister(ModelElement2 element, ActionController ctrl) {		
		//delete
		if(element.getChildren()!=null){
			// Any non-null child array, even an empty one, queues a delete action.
			FieldSyncDeleteAction action = new FieldSyncDeleteAction();
			action.setElement(element);
			ctrl.addSyncAction(action);
		}
	}

	public HandledAction getHandler(ModelElement2 element) {
		// No handled action is supplied for fields; callers get null.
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
