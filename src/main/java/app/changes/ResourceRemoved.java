package app.changes;

import app.change.ModelElementRef;

/**
 * A numbering resource that one side deleted: its name.
 */
public class ResourceRemoved extends ModelElementRef {

	public ResourceRemoved() {
		super(null);
	}

	@Override
	public boolean exists() {
		return false;
	}

	@Override
	public char[] getStatusCodes() {
		return new char[] {'d'};
	}
}
