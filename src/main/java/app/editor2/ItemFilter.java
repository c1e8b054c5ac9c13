package app.editor2;

import app.text.Visitor;

class ItemFilter implements Visitor<ItemTextArea>
{
	/**
	 * @param owner the owning object
	 */
	ItemFilter(ConversationEditor owner)
	{
		this.owner = owner;
	}

	/**
	 * @param element the element to evaluate
	 */
	public boolean accepts(ItemTextArea element)
	{
		int index = owner.indexOfItem(element);
		boolean sel = owner.selection
			.contains(index);

		return sel;
	}

	/**
	 * Reports false rather than allowing an empty match.
	 */
	public boolean allowsNone() { return false; }

	final ConversationEditor owner;
}
