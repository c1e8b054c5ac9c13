/*
 * Passes a tab model's item drop and item removal notifications to the owning
 * CollapsableToolBarTab so its labels follow the model. The drag enter, over and exit callbacks
 * and the tab callbacks are ignored.
 */
package app.gallery;

import ui.toolbar.event.ItemsDropEvent;
import ui.toolbar.event.ItemsDropListener;
import ui.toolbar.event.TabDropEvent;

class ModelListener implements ItemsDropListener {
	final CollapsableToolBarTab owner;
	ModelListener(CollapsableToolBarTab owner) {
		this.owner = owner;
	}
	public void itemsDropped(ItemsDropEvent e) {
		owner.addDroppedItems(e);
	}
	public void tabDragExited(TabDropEvent e) {
	}
	public void itemsRemoved(ItemsDropEvent e) {
		owner.removeDroppedItems(e);
	}
	public void tabDragEntered(TabDropEvent e) {
	}
	public void itemsDragEntered(ItemsDropEvent e) {
	}
	public void itemsDragOver(ItemsDropEvent e) {
	}
	public void itemsDragExited(ItemsDropEvent e) {
	}
}
