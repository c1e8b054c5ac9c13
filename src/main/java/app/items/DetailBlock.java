package app.items;

import app.diff.DetailItem;

/**
 * The property changes of a block of a definition, compared on their own (without an element of
 * the change tree around them): its changed values and the groups of its element-valued properties.
 */
public class DetailBlock extends DetailItem {

	public DetailBlock() {
		super(null);
	}
}
