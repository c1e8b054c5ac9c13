package app.changes;

import app.diff.DescribableItem;

/**
 * A numbering resource that one side deleted: its name.
 */
public class ResourceRemoved extends DescribableItem {

	public ResourceRemoved() {
		super(null);
	}
}
