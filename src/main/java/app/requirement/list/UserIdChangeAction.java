package app.requirement.list;

import app.binding.ActionCallback;

/**
 * Notifies the list when user IDs change.
 */
class UserIdChangeAction implements ActionCallback
{
	/**
	 * The owner
	 */
	final ElementPropertiesPanel owner;

    /**
     * The listener to notify of user ID changes
     */
    final ElementChangeListener2 listener;

	/**
	 * Create the callback
	 */
	UserIdChangeAction(ElementPropertiesPanel owner, ElementChangeListener2 listener)
	{
		this.owner = owner;
		this.listener = listener;
	}

    /**
     * Execute the action.
     */
    public void execute()
    {
    	// Passes the owner's current element, so the listener is told about the element being
    	// shown when the callback runs.
    	listener.onUserIdChanged(owner.element);
    }
}
