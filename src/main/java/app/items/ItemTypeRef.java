package app.items;

import app.model.ItemRef;
import app.model.ModelItem;

/**
 * A note of an update that a model type stands in the project under an id and display name: the
 * model migration turns the items of that type into items of the id.
 */
public class ItemTypeRef implements ItemRef {

	private final String id;
	private final String typeName;
	private final String displayName;

	public ItemTypeRef(String id, String typeName, String displayName) {
		this.id = id;
		this.typeName = typeName;
		this.displayName = displayName;
	}

	public String getId() {
		return id;
	}

	public String getTypeName() {
		return typeName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public boolean isChanged() {
		return true;
	}

	public boolean isIncluded() {
		return true;
	}

	/** The note concerns the items of its type. */
	public boolean matches(ModelItem item) {
		return item instanceof app.diff.DescribableItem && typeName.equals(((app.diff.DescribableItem) item).getTypeName());
	}
}
