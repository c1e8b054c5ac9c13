/*
 * Represents one menu node that stands either for a fixed MenuCategory or for a ButtonConfig menu.
 * It collects the items assigned to it by menu path and by toolbar path in two separate lists.
 */
package app.ribbon.menu;

import java.util.ArrayList;

import app.ordering.KeyedItem;
import app.ordering.PathEntry;
import app.pluginconfig.ButtonConfig;
import app.pluginconfig.Node2;

public class MenuNode implements KeyedItem, PathEntry {
    
	/**
	 * Each constructor sets one of category and menu and leaves the other null; the display name
	 * and key prefer the category.
	 */
	public final MenuCategory category;
	public final ButtonConfig menu; 
	
    private ArrayList<Node2> menuItems = new ArrayList<Node2>();
    private ArrayList<Node2> toolbarItems = new ArrayList<Node2>();
	
    public MenuNode(MenuCategory category) {
		this.category = category;
		this.menu = null;
	}
	
	public MenuNode(ButtonConfig menu) {
		this.category = null;
		this.menu = menu;
	}
	
	public void addMenuItem(Node2 item) {
		menuItems.add(item);
	}
	
	public void addToolbarItem(Node2 item) {
		toolbarItems.add(item);
	}
	
	public String getDisplayName() {
		if (category != null) {
			return category.label;
		}
		return menu.getId();
	}
	
	@Override
	public String getKey() {
		return getDisplayName();
	}
	
	@Override
	public String getPath() {
		return menu.getPath();
	}
	
	/**
	 * Returns a new array on each call, in the order the items were added.
	 */
	public Node2[] getMenuItems() {
		return menuItems.toArray(new Node2[menuItems.size()]);
	}
	
	public Node2[] getToolbarItems() {
		return toolbarItems.toArray(new Node2[toolbarItems.size()]);
	}
}
