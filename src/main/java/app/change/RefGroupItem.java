package app.change;

/**
 * A diagram element that the server's revision added.
 */
public class RefGroupItem extends RefGroup {

	public RefGroupItem(String id) {
		super(id);
	}
}
