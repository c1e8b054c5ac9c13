package app.change;

/**
 * A diagram element that the server's revision changed.
 */
public class ApprovalItem extends RefGroup {

	public ApprovalItem(String id) {
		super(id);
	}

	/** The shape is known by its id. */
	public String getCode() {
		return getId();
	}

	public String getCaption() {
		return getName();
	}

	/** The element that owns the shape. */
	public String getHint() {
		return getOwnerId();
	}

	/** The shape's type. */
	public String getTag() {
		return getType();
	}
}
