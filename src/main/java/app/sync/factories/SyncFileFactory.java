/*
 * Handler for package-level elements. register queues a PackageSyncAction for state 'u' or a
 * PackageSyncCreateAction for 'c', after processing the owner first. unregister queues a
 * PackageSyncDeleteAction when getChildren is non-null, and getHandler returns a new
 * PackageSyncHelper.
 */
package app.sync.factories;

import v.action.HandledAction;
import v.actionhandler.UseCaseActionHandler;
import app.actioncontrol.ActionController;
import app.model3.ModelElement2;
import app.sync.actions.PackageSyncAction;
import app.sync.actions.PackageSyncCreateAction;
import app.sync.actions.PackageSyncDeleteAction;
import app.sync.actions.PackageSyncHelper;

public class SyncFileFactory implements UseCaseActionHandler {

	/**
	 * Accepts only the states 'u' and 'c'; any other state char returns false.
	 */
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
		// An element in any other state queues nothing.
		if (elem.getState() == 'u') {
			// The owner is processed before this element's action is queued.
			ac.processElement(elem.getOwnerElement());
			PackageSyncAction updateAction = new PackageSyncAction();
			updateAction.setElement(elem);
			ac.addSyncAction(updateAction);
		}
		else if (elem.getState() == 'c') {
			ac.processElement(elem.getOwnerElement());
			PackageSyncCreateAction updateAction = new PackageSyncCreateAction();
			updateAction.setElement(elem);
			ac.addSyncAction(updateAction);
		}
	}

	private void addDeleteAction(ModelElement2 elem, ActionController ac) {
		// A null children result skips the delete action.
		if (elem.getChildren() != null)
		{
			PackageSyncDeleteAction delAction = new PackageSyncDeleteAction();
			delAction.setElement(elem);
			ac.addSyncAction(delAction);
		}
	}

	public HandledAction getHandler(ModelElement2 elem) {
		// A new helper is built on each call and bound to the given element.
		PackageSyncHelper uAction = new PackageSyncHelper();
		uAction.setElement(elem);
		return uAction;
	}

}
