package app.gallery;

import app.toolbar5.ToolBarItem;
import ui.layout2.ToolBarItemModel;

/**
 * One entry of a gallery column: the toolbar item that a label of the column shows.
 */
public class ColumnItem {
	private final ToolBarItem item;

	public ColumnItem(ToolBarItem item) {
		this.item = item;
	}

	public ToolBarItem getItem() {
		return item;
	}

	/**
	 * The description of the item's registered type: its id, title, icon and description.
	 */
	public ToolBarItemModel getTypeName() {
		return item.getInfo();
	}

	/** The description the entry stands for; a stencil's is its node. */
	public ToolBarItemModel getColumnId() {
		return item.getInfo();
	}
}
