/*
 * Builds the context menu for an information item. It creates a root item tied to the model popup
 * processor and appends three property entries in order: a visibility entry and two boolean
 * entries for the abstract and leaf flags.
 */
package app.modeling.ui;

import app.menu.ContextMenuItem;
import app.menu.PropertyMenuItem;

public class InformationItemMenu implements MenuContributor{
	@Override
	public ContextMenuItem createMenu() {
		// The root is named after the model element type the menu serves.
		ContextMenuItem informationItem = new ContextMenuItem("InformationItem", null, "ModelPopupMenuProcessor");
		
		PropertyMenuItem visibilityItem = new PropertyMenuItem("visibility", "VisibilityPropertyMenuItem");
		visibilityItem.setIcon((String) null);
		visibilityItem.setItemClass("VisibilityPropertyMenuItem");
		visibilityItem.setLabel("Visibility");
		informationItem.addItem(visibilityItem);
		
		// Abstract 
		PropertyMenuItem abstractItem = new PropertyMenuItem("abstract", "BooleanPropertyMenuItem");
		abstractItem.setIcon((String) null);
		abstractItem.setItemClass("BooleanPropertyMenuItem");
		abstractItem.setLabel("Abstract");
		informationItem.addItem(abstractItem);
		
		// Leaf 
		PropertyMenuItem leafItem = new PropertyMenuItem("leaf", "BooleanPropertyMenuItem");
		leafItem.setIcon((String) null);
		leafItem.setItemClass("BooleanPropertyMenuItem");
		leafItem.setLabel("Leaf");
		informationItem.addItem(leafItem);
		
		// The caller receives the root with all three entries already attached.
		return informationItem;
	}
}
