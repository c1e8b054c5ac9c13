package app.model;

/**
 * A patch in the local changes tree: its label, kind and file path.
 */
public class Patch extends LocalChangeItem {
	public Patch(String label, String kind, String path) {
		super(label, kind, path);
	}
}
