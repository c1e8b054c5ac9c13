/*
 * Menu separator that carries a bundle key and an id, taken from the SeparatorItem's name when
 * built from one, so it can be handled like other ActionItem entries. It has no model, and
 * executeModel does nothing.
 */
package app.menu6;

import javax.swing.JSeparator;

import app.menu7.SeparatorItem;
import ui.model.Item;

public class ActionSeparator extends JSeparator implements ActionItem {
	
	private String resourceKey;

	private String menuId;


	public ActionSeparator(SeparatorItem def, String bundleName) {
		super();
		this.def = def;
		this.menuId = this.def.getName();
		this.resourceKey = bundleName;
	}

	public ActionSeparator(String bundleName, String menuId) {
		super();
		this.resourceKey = bundleName;
		this.menuId = menuId;
	}

	private SeparatorItem def;

	/**
     * Returns the name of the L&F class that renders this component.
     *
     * @return "PopupMenuSeparatorUI"
     */
	public String getUIClassID() {
		// Makes the look and feel draw it as a popup menu separator rather than a standalone one.
		return "PopupMenuSeparatorUI";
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
