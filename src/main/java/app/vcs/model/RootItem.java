package app.vcs.model;

/**
 * Marker subtype of BaseItem with no state of its own.
 */
public class RootItem extends BaseItem {

	private boolean exported;

	public void setExported(boolean exported) {
		this.exported = exported;
	}

	/** The label and comment of the revision the item stands for. */
	private String label, description;

	public void setLabel(String label) {
		this.label = label;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
