/*
 * Declares how controllers are registered and unregistered per model element and how a
 * HandledAction is looked up for an element; only method signatures, so behaviour comes from
 * implementations.
 */
package v.actionhandler;

import v.action.HandledAction;
import app.model3.ModelElement2;
import app.actioncontrol.ActionController;

/**
 * Registry of handler actions for model elements.
 */
public interface ActionHandlerRegistry {

	public void register(ModelElement2 element, ActionController action);
	
	public void unregister(ModelElement2 element, ActionController action);
	
	public HandledAction getHandler(ModelElement2 element);
	
	public boolean hasHandler(ModelElement2 element);
}
