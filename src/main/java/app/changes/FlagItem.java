package app.changes;

import app.diff.DescribableItem;

/**
 * A project file that one side deleted: its path.
 */
public class FlagItem extends DescribableItem {

	public FlagItem(String path) {
		super(path);
	}
}
