package app.changes;

import app.diff.DescribableItem;
import app.model.ConnectorItem;

/**
 * A model element whose owner changed: the id of the owner before (old value) and after (new
 * value), with each owner's type and name, and the geometry changes of the connectors that moved
 * with it (its children).
 */
public class AttributeItem extends DescribableItem {

	private String oldValue;
	private String newValue;
	private String oldType;
	private String newType;
	private String oldName;
	private String newName;

	public AttributeItem(String id, String newValue) {
		super(id);
		this.newValue = newValue;
	}

	public String getFqName() {
		return getId();
	}

	public String getOldValue() {
		return oldValue;
	}

	public void setOldValue(String oldValue) {
		this.oldValue = oldValue;
	}

	public String getNewValue() {
		return newValue;
	}

	public void setNewValue(String newValue) {
		this.newValue = newValue;
	}

	public String getOldType() {
		return oldType;
	}

	public void setOldType(String oldType) {
		this.oldType = oldType;
	}

	public String getNewType() {
		return newType;
	}

	public void setNewType(String newType) {
		this.newType = newType;
	}

	public String getOldName() {
		return oldName;
	}

	public void setOldName(String oldName) {
		this.oldName = oldName;
	}

	public String getNewName() {
		return newName;
	}

	public void setNewName(String newName) {
		this.newName = newName;
	}

	/** The owner the element moved to (its id), its name and type. */
	public String getNewTarget() {
		return newValue;
	}

	public String getNewReference() {
		return newType;
	}

	public String getOldTarget() {
		return oldValue;
	}

	public String getOldReference() {
		return oldType;
	}

	public void addConnector(ConnectorItem connector) {
		addChild(connector);
	}
}
