/*
 * Check box menu item that mirrors one category panel of a category pane. Setting the menu entry
 * finds the matching panel by the entry's index in the pane, and that panel supplies the item's
 * text and checked state from its header text and visibility.
 */
package app.ui.laf;

import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

import app.dock.CategoryPane;
import app.dock.CategoryPanel;
import app.dock.MenuEntry;

public class SmartCheckBoxMenuItem extends JCheckBoxMenuItem {

	private CategoryPane action;
	private MenuEntry group;
	private CategoryPanel item;

	public SmartCheckBoxMenuItem(CategoryPane action, MenuEntry group, ActionListener listener) {
		addActionListener(listener);

		// The pane must be set before the group, because setGroup reads it to find the panel.
		setCategoryPane(action);
		setGroup(group);
	}

	public void setCategoryPane(CategoryPane action) {
		this.action = action;
	}

	public CategoryPane getCategoryPane() {
		return this.action;
	}

	public void setGroup(MenuEntry group) {
		this.group = group;
		if(group != null) {
			setItem(getCategoryPane().getCategory(getCategoryPane().indexOfItem(group)));
		}
	}

	public MenuEntry getGroup() {
		return this.group;
	}

	public void setItem(CategoryPanel item) {
		this.item = item;

		if(item != null) {
			setText(item.getHeaderText());
			setSelected(item.isComponentVisible());
		}
		else{
			// With no panel, the text falls back to the entry's description, so setItem(null)
			// needs a non-null group.
			setText(getGroup().getDescription());
			setSelected(false);
		}
	}

	public CategoryPanel getItem() {
		return this.item;
	}
}
