/*
 * Lets an item expose a boolean selected flag that callers read and set.
 */
package app.treeui;

interface Selectable {
	boolean isSelected();
	
	void setSelected(boolean selected);
}
