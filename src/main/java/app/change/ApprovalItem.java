package app.change;

/**
 * A diagram element that the server's revision changed.
 */
public class ApprovalItem extends RefGroup {

	public ApprovalItem(String id) {
		super(id);
	}
}
