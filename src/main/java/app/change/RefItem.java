package app.change;

/**
 * A diagram that the server's revision changed.
 */
public class RefItem extends RefEntry {

	public RefItem(String id) {
		super(id);
	}
}
