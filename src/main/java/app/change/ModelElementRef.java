package app.change;

import app.model.ModelItem;

/**
 * A change tree item of a numbering resource of the project (the id format of one model type),
 * known by its name.
 */
public class ModelElementRef extends ModelItem {

	private String type;
	private boolean readOnly;

	public ModelElementRef(String name) {
		super(name, name);
	}

	/** A resource made before its name was set is known by its name. */
	@Override
	public String getId() {
		return super.getId() != null ? super.getId() : getName();
	}

	/** The model type whose ids the resource numbers. */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/** The name the change views show: the file's path. */
	public String getDisplayName() {
		return getName();
	}

	/** Whether the file may only be read here; only such a file is selected in the files tree. */
	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	/** Whether the resource is still in the project; one that a side deleted is not. */
	public boolean exists() {
		return true;
	}

	/** The change codes of the resource ('a' added, 'd' deleted, 'm' modified); none while unchanged. */
	public char[] getStatusCodes() {
		return null;
	}
}
