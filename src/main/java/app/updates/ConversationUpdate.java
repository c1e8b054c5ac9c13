package app.updates;

import app.model.ConversationItem;

/**
 * A point of a story's conversation whose text or indent another editor changed.
 */
public class ConversationUpdate {

	private final ConversationItem item;

	public ConversationUpdate(ConversationItem item) {
		this.item = item;
	}

	public ConversationItem getItem() {
		return item;
	}
}
