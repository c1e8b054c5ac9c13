package app.render;

import javax.swing.Icon;

import app.tree.TreeItem;

/**
 * A list item shown as its text beside its icon.
 */
public class IconItem extends TreeItem {

	public IconItem(String text, Icon icon) {
		super(text, icon);
	}
}
