package app.model;

/**
 * A group of patches in the local changes tree: its label, kind and folder path.
 */
public class PatchGroup extends LocalChangeItem {
	public PatchGroup(String label, String kind, String path) {
		super(label, kind, path);
	}
}
