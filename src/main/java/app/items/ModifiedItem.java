package app.items;

import app.diff.DescribableItem;

/**
 * A change tree item for an element of the original project whose property changed locally: its
 * id (the change record's name) and the latest value the local change log gives it. Later modify
 * records of the same element replace the value.
 */
public class ModifiedItem extends DescribableItem {

	private String value;

	public ModifiedItem(String name, String value) {
		super(name);
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
