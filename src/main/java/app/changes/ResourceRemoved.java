package app.changes;

import app.change.ModelElementRef;

/**
 * A numbering resource that one side deleted: its name.
 */
public class ResourceRemoved extends ModelElementRef {

	public ResourceRemoved() {
		super(null);
	}
}
