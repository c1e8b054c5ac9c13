/*
 * Callback receiving the Selectable item whose selected state changed.
 */
package app.treeui;

interface SelectionListener {
	void onItemChanged(Selectable item);
}
