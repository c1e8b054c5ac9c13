/*
 * Handler that queues no actions of its own. When an element in state 'u' or 'c' registers, an
 * owner in neither state is processed, set to 'u' and registered with its own handler, so the
 * change moves up the owner chain.
 */
package app.sync.factories;

import v.action.HandledAction;
import v.actionhandler.ActionHandlerRegistry;
import v.actionhandler.CollaborationActionHandler;
import app.actioncontrol.ActionController;
import app.model3.ModelElement2;

public class SyncElementFactory implements CollaborationActionHandler {

	public boolean hasHandler(ModelElement2 elem) {
		if (elem.getState() != 'u' && elem.getState() != 'c')
			return false;
		return true;
	}

	public void unregister(ModelElement2 elem, ActionController ac) {
	}

	public void register(ModelElement2 elem, ActionController ac) {
		// An untouched owner is marked as updated and handed to its own handler
		if (hasHandler(elem) && elem.getOwnerElement().getState() != 'c' && elem.getOwnerElement().getState() != 'u') {
			ac.processElement(elem.getOwnerElement());
			ActionHandlerRegistry reg = ac.getActionFor(elem.getOwnerElement());
			// The state is set before reg.register, so a later sibling finds the owner in 'u' and
			// skips this block.
			elem.getOwnerElement().setState('u');
			reg.register(elem.getOwnerElement(), ac);

		}

	}

	public HandledAction getHandler(ModelElement2 elem) {
		return null;
	}

}
