package app.change;

/**
 * A diagram that the server's revision deleted.
 */
public class RefEntryIcon extends RefEntry {

	public RefEntryIcon(String id) {
		super(id);
	}
}
