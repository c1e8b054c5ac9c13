package ui.layout2;

import java.awt.datatransfer.DataFlavor;

/**
 * Describes one toolbar item: the id of its registered type, its title, its icon and its
 * description.
 */
public class ToolBarItemModel {
	/** Carries the descriptions of dragged items (a ToolBarItemModel[]). */
	public static final DataFlavor ITEM_ARRAY_FLAVOR = new DataFlavor(ToolBarItemModel[].class, "Toolbar items");

	private final String id;
	private String title;
	private final String icon;
	private String description;

	public ToolBarItemModel(String id, String title, String icon, String description) {
		this.id = id;
		this.title = title;
		this.icon = icon;
		this.description = description;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getIcon() {
		return icon;
	}

	public String getDescription() {
		return description;
	}

	public void setName(String title) {
		this.title = title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public ToolBarItemModel copy() {
		return new ToolBarItemModel(id, title, icon, description);
	}
}
