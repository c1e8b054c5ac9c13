package app.model;

/**
 * A saved snapshot of a change list: its label, kind and file path.
 */
public class ChangeListSnapshot extends LocalChangeItem {
	public ChangeListSnapshot(String label, String kind, String path) {
		super(label, kind, path);
	}
}
