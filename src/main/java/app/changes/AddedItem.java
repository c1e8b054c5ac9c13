package app.changes;

import app.diff.XmlFileItem;

/**
 * An element that only the selected revision holds: restoring the revision adds it, from its
 * definition.
 */
public class AddedItem extends XmlFileItem {

	public AddedItem(String id, String definition) {
		super(id, definition);
	}
}
