package app.change;

/**
 * A diagram that the server's revision added.
 */
public class RefEntryItem extends RefEntry {

	public RefEntryItem(String id) {
		super(id);
	}
}
