package app.changes;

import app.change.ExternalElement;

/**
 * A project file that one side deleted: its path.
 */
public class FlagItem extends ExternalElement {

	public FlagItem(String path) {
		super(path);
	}
}
