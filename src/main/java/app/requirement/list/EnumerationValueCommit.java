package app.requirement.list;

import app.binding.ActionCallback;
import app.command.ModelAccessor;
import app.model.TaggedValue;

/**
 * Tells the panel's listener that a tagged value changed once a combo value has been applied.
 */
class EnumerationValueCommit implements ActionCallback
{
	/**
	 * The accessor
	 */
	final ModelAccessor source;

	/**
	 * The owner
	 */
	final EnumerationRowFactory owner;
	
	/**
	 * Create the callback
	 */
	EnumerationValueCommit(EnumerationRowFactory owner, ModelAccessor source)
	{
		this.owner = owner;
		this.source = source;
	}

    /**
     * Notifies the listener of the changed tagged value.
     */
    public void execute()
    {
        // The accessor's element must be a TaggedValue, or the cast fails.
        owner.owner.listener.onEnumerationChanged(owner.owner.element, (TaggedValue)source.getElement());
    }
}
