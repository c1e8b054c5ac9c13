/*
 * Class-level handler. register queues an UpdateClassAction for state 'u' or a CreateClassAction
 * for 'c', processing the owner first in both cases. unregister queues a DeleteClassAction when
 * getChildren is non-null, and getHandler supplies a ClassSyncSkipAction.
 */
package app.sync.factories;

import v.action.HandledAction;
import v.actionhandler.ExtendedActionHandler;
import app.actioncontrol.ActionController;
import app.model3.ModelElement2;
import v.syncactions.ClassSyncSkipAction;
import app.sync.actions.DeleteClassAction;
import app.sync.actions.CreateClassAction;
import app.sync.actions.UpdateClassAction;

/**
 * Turns elements in state 'u' or 'c' into sync actions; every other state is refused by hasHandler.
 */
public class SyncUnitFactory implements ExtendedActionHandler {

	public boolean hasHandler(ModelElement2 elem) {
		if (elem.getState() != 'u' && elem.getState() != 'c')
			return false;
		return true;
	}

	public void register(ModelElement2 elem, ActionController ac) {
		createActions(elem, ac);
	}

	public void unregister(ModelElement2 elem, ActionController ac) {
		addDeleteAction(elem, ac);
	}

	/**
	 * Creates actions on the indicated element.
	 */
	private void createActions(ModelElement2 elem, ActionController ac) {
		// Both branches process the owner before queuing, unlike the package and type factories,
		// whose create branch does not.
		if (elem.getState() == 'u') {
			ac.processElement(elem.getOwnerElement());
			UpdateClassAction updateAction = new UpdateClassAction();
			updateAction.setElement(elem);
			ac.addSyncAction(updateAction);
		}
		else if (elem.getState() == 'c') {
			ac.processElement(elem.getOwnerElement());
			CreateClassAction updateAction = new CreateClassAction();
			updateAction.setElement(elem);
			ac.addSyncAction(updateAction);
		}
	}

	private void addDeleteAction(ModelElement2 elem, ActionController ac) {
		// A null children result leaves nothing queued for the removal.
		if (elem.getChildren() != null)
		{
			DeleteClassAction delAction = new DeleteClassAction();
			delAction.setElement(elem);
			ac.addSyncAction(delAction);
		}
	}

	public HandledAction getHandler(ModelElement2 elem) {
		// A new skip action is built on each call and bound to the given element.
		ClassSyncSkipAction uAction = new ClassSyncSkipAction();
		uAction.setElement(elem);
		return uAction;
	}

}
