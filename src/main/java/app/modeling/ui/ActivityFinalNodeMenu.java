/*
 * Builds the context menu for an activity final node. It creates one root item named for that node
 * type and tied to the model popup processor, then appends three property entries in order:
 * visibility, the must-isolate flag and the leaf flag.
 */
package app.modeling.ui;

import app.menu.ContextMenuItem;
import app.menu.PropertyMenuItem;

public class ActivityFinalNodeMenu implements MenuContributor{
	@Override
	public ContextMenuItem createMenu() {
		ContextMenuItem menuItem = new ContextMenuItem("ActivityFinalNode", null, "ModelPopupMenuProcessor");

		// Visibility
		PropertyMenuItem visibilityItem = new PropertyMenuItem("visibility", "VisibilityPropertyMenuItem");
		// No icon is set; the cast gives the null argument the String type.
		visibilityItem.setIcon((String) null);
		// Sets again the same item-class string that the constructor received.
		visibilityItem.setItemClass("VisibilityPropertyMenuItem");
		visibilityItem.setLabel("Visibility");
		menuItem.addItem(visibilityItem);

		// Must Isolate
		PropertyMenuItem mustIsolateItem = new PropertyMenuItem("mustIsolate", "BooleanPropertyMenuItem");
		mustIsolateItem.setIcon((String) null);
		mustIsolateItem.setItemClass("BooleanPropertyMenuItem");
		mustIsolateItem.setLabel("Must Isolate");
		menuItem.addItem(mustIsolateItem);

		// Leaf 
		PropertyMenuItem leafItem = new PropertyMenuItem("leaf", "BooleanPropertyMenuItem");
		leafItem.setIcon((String) null);
		leafItem.setItemClass("BooleanPropertyMenuItem");
		leafItem.setLabel("Leaf");
		menuItem.addItem(leafItem);

		return menuItem;
	}
}
