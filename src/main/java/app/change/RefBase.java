package app.change;

import app.model.ItemRef;
import app.model.ModelItem;

/**
 * A diagram or shape that the server's revision changed, as an update brings it: its id, name,
 * owner, type and property changes.
 */
public abstract class RefBase implements ItemRef {

	private final String id;
	private String name;
	private boolean included = true;
	private String ownerId;
	private String type;
	private app.diff.ChangeState[] changeStates;

	protected RefBase(String id) {
		this.id = id;
		this.name = id;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** The update is known by its id. */
	public String getReference() {
		return id;
	}

	public boolean isChanged() {
		return true;
	}

	public boolean isIncluded() {
		return included;
	}

	public void setIncluded(boolean included) {
		this.included = included;
	}

	/** The update concerns the local change of the same id. */
	public boolean matches(ModelItem item) {
		return item != null && id != null && id.equals(item.getId());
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
