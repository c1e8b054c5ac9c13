/*
 * Callbacks that a ToolbarManager fires after each item add or removal.
 */
package app.toolbar4;

public interface ToolbarListener {

	void onItemAdded(ToolbarManager parent, ToolbarItem item);

	void onItemRemoved(ToolbarManager parent, ToolbarItem item);
}
