/*
 * Maps a package model element's sync state to package sync actions queued on an ActionController.
 * Both 'u' and 'c' send the owner element to processElement before queuing the update or create
 * action; other states are only logged, and hasHandler accepts exactly those two states.
 */
package ui.actionfactory;

import app.arm.DebugLogger;
import app.model3.ModelElement2;
import app.actioncontrol.ActionController;
import ide.codesync.action.PackageSyncCreateAction;
import ide.codesync.action.PackageSyncDeleteAction;
import ide.codesync.action.PackageSyncUpdateAction;
import v.action.HandledAction;
import v.actionhandler.UseCaseActionHandler;

public class CodePackageActionFactory implements UseCaseActionHandler{

	public void register(ModelElement2 element, ActionController ctrl) {
		DebugLogger.log("---------------------IJCodePackageActionFactory------");
		if(element.getState() == 'u'){
			ctrl.processElement(element.getOwnerElement());
			PackageSyncUpdateAction action = new PackageSyncUpdateAction();
			action.setElement(element);
			ctrl.addSyncAction(action);
		}else if(element.getState() == 'c'){
			ctrl.processElement(element.getOwnerElement());
			PackageSyncCreateAction action = new PackageSyncCreateAction();
			action.setElement(element);
			ctrl.addSyncAction(action);						
		}else {
			DebugLogger.log("Sorry IJCodePackageActionFactory handleCodeElement syn state ok wo . nothing do" +element.getName() + " cs = " + element.getStateCode());		}
	}

	public void unregister(ModelElement2 element, ActionController ctrl) {
		if(element.getChildren()!=null && element.getChildren().length > 0){
			// A delete is queued only for a package with at least one child; a null or empty child
			// array queues nothing.
			PackageSyncDeleteAction action = new PackageSyncDeleteAction();
			action.setElement(element);
			ctrl.addSyncAction(action);
		}
	}

	public HandledAction getHandler(ModelElement2 element) {
		// No handled action is supplied for packages; callers get null.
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
