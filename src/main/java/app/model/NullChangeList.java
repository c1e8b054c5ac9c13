package app.model;

import app2.items.NullItem;

/**
 * The changes that no named change list holds.
 */
public class NullChangeList extends ItemRefList implements NullItem {

	public NullChangeList(String name) {
		super(name);
	}
}
