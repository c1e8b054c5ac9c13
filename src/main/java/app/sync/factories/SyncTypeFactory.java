/*
 * Field-level member of the sync factories: only register does work, and it picks the action from
 * the element's state at call time.
 */
package app.sync.factories;

import v.action.HandledAction;
import v.actionhandler.ActivityActionHandler;
import app.actioncontrol.ActionController;
import app.model3.ModelElement2;
import app.sync.actions.FieldSyncCreateAction;
import app.sync.actions.FieldSyncRemoveAction;

/**
 * Queues field actions for elements in state 'u' or 'c'; removal queues nothing and getHandler
 * returns null.
 */
public class SyncTypeFactory implements ActivityActionHandler {

	public boolean hasHandler(ModelElement2 elem) {
		if (elem.getState() != 'u' && elem.getState() != 'c')
			return false;
		return true;
	}

	public void register(ModelElement2 elem, ActionController ac) {
		createActions(elem, ac);
	}

	/**
	 * Left empty, so removing a field element queues no delete action, unlike the file, package
	 * and unit factories.
	 */
	public void unregister(ModelElement2 elem, ActionController ac) {
	}

	/**
	 * Creates actions on the indicated element.
	 */
	private void createActions(ModelElement2 elem, ActionController ac) {

		// Only 'u' processes the owner before queuing; the 'c' branch queues its create action
		// directly.
		if (elem.getState() == 'u') {
			ac.processElement(elem.getOwnerElement());
			FieldSyncRemoveAction updateAction = new FieldSyncRemoveAction();
			updateAction.setElement(elem);
			ac.addSyncAction(updateAction);
		}
		else if (elem.getState() == 'c') {
			FieldSyncCreateAction updateAction = new FieldSyncCreateAction();
			updateAction.setElement(elem);
			ac.addSyncAction(updateAction);
		}
	}

	/**
	 * A null handler means no handled action is supplied for field elements.
	 */
	public HandledAction getHandler(ModelElement2 elem) {
		return null;
	}

}
