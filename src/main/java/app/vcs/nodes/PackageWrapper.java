/*
 * Wraps a PackageItem, taking its change items from the item.
 */
package app.vcs.nodes;

import app.diff.ChangeState;
import app.diff.PackageItem;
import teamwork.ui.ChangeRecord;

public class PackageWrapper extends ModifiedNode<PackageItem> {
	public PackageWrapper(PackageItem value) {
		super(value);
	}

	public ChangeState[] getChangeItems() {
		return getValue().getChangeItems();
	}

	/**
	 * Every package reports the same shared MERGED_CHANGE record, whatever its item holds.
	 */
	public ChangeRecord getChangeKind() {
		return ChangeRecord.MERGED_CHANGE;
	}	
}
