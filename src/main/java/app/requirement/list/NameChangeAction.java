package app.requirement.list;

import app.binding.ActionCallback;

/**
 * Notifies the list when names change.
 */
class NameChangeAction implements ActionCallback
{
	/**
	 * The owner
	 */
	final ElementPropertiesPanel owner;

    /**
     * The listener to notify of name changes
     */
    final ElementChangeListener2 listener;

	/**
	 * Create the callback
	 */
	NameChangeAction(ElementPropertiesPanel owner, ElementChangeListener2 listener)
	{
		this.owner = owner;
		this.listener = listener;
	}

	/**
	 * Execute the action.
	 */
	public void execute()
	{
		// The owner's current element is passed, which is null while the panel shows nothing.
		listener.onNameChanged(owner.element);
	}
}
