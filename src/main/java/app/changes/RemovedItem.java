package app.changes;

import app.diff.DescribableItem;

/**
 * An element that only the current project holds: restoring the revision removes it.
 */
public class RemovedItem extends DescribableItem {

	public RemovedItem(String id) {
		super(id);
	}
}
