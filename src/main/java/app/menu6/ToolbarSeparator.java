package app.menu6;

import javax.swing.JToolBar;

import app.menu7.TitledEntry;
import ui.model.Item;

/**
 * A separator of a tool bar that takes part in the ActionItem protocol, as ActionSeparator does in
 * menus; it has no model.
 */
public class ToolbarSeparator extends JToolBar.Separator implements ActionItem {

	private final String resourceKey;
	private final String menuId;

	public ToolbarSeparator(String bundleName, String menuId) {
		super();
		this.resourceKey = bundleName;
		this.menuId = menuId;
	}

	/** A separator that starts the group of the titled entry. */
	public ToolbarSeparator(TitledEntry entry, String bundleName) {
		this(bundleName, entry.getTitle());
	}

	public String getMenuKey() {
		return resourceKey;
	}

	public String getActionId() {
		return menuId;
	}

	public void setItemModel(Item action) {
	}

	public Item getItemModel() {
		return null;
	}

	public void executeModel() {
	}
}
