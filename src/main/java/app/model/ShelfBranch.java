package app.model;

import app2.items.ShelfBranchItem;

/**
 * The shelved change lists of one branch.
 */
public class ShelfBranch extends ItemRefList implements ShelfBranchItem {

	public ShelfBranch(String name) {
		super(name);
	}
}
