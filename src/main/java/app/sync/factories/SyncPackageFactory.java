/*
 * Method-level handler. register queues a MethodSyncRemoveAction for state 'u' after processing
 * the owner, or a MethodSyncCreateAction for 'c'. unregister queues a MethodSyncDeleteAction when
 * getChildren is non-null, and getHandler returns a new EmptyIndexAction bound to the element.
 */
package app.sync.factories;

import v.action.HandledAction;
import v.actionhandler.SequenceActionHandler;
import app.actioncontrol.ActionController;
import app.model3.ModelElement2;
import app.sync.actions.EmptyIndexAction;
import app.sync.actions.MethodSyncCreateAction;
import app.sync.actions.MethodSyncDeleteAction;
import app.sync.actions.MethodSyncRemoveAction;

public class SyncPackageFactory implements SequenceActionHandler {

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
		// The action is chosen by the state at call time; any state other than 'u' or 'c' queues
		// nothing.
		if (elem.getState() == 'u') {
			ac.processElement(elem.getOwnerElement());
			MethodSyncRemoveAction updateAction = new MethodSyncRemoveAction();
			updateAction.setElement(elem);
			ac.addSyncAction(updateAction);
		}
		else if (elem.getState() == 'c') {
			MethodSyncCreateAction updateAction = new MethodSyncCreateAction();
			updateAction.setElement(elem);
			ac.addSyncAction(updateAction);
		}
	}

	private void addDeleteAction(ModelElement2 elem, ActionController ac) {
		// A null children result leaves nothing queued for the removal.
		if (elem.getChildren() != null)
		{
			MethodSyncDeleteAction delAction = new MethodSyncDeleteAction();
			delAction.setElement(elem);
			ac.addSyncAction(delAction);
		}
	}

	public HandledAction getHandler(ModelElement2 elem) {
		EmptyIndexAction eAction = new EmptyIndexAction();
		eAction.setElement(elem);
		return eAction;
	}

}
