package app.change;

/**
 * A diagram or shape that the server's revision changed, as an update brings it: its id, name,
 * owner, type and property changes.
 */
public abstract class RefBase extends UpdateRef {

	private String ownerId;
	private String type;
	private app.diff.ChangeState[] changeStates;

	protected RefBase(String id) {
		super(id);
	}

	/** What holds the changed item: a diagram's owning element, a shape's diagram. */
	public String getOwnerId() {
		return ownerId;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	/** The model type of the changed diagram or shape. */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/** The property changes the server's revision made to it. */
	public app.diff.ChangeState[] getChangeStates() {
		return changeStates;
	}

	/** The property changes, as the version control tree's nodes list them. */
	public app.diff.ChangeState[] getChangeItems() {
		return getChangeStates();
	}

	public void setChangeStates(app.diff.ChangeState[] changeStates) {
		this.changeStates = changeStates;
	}
}
