/*
 * Before the tab pane's menu appears, sets the Pinned checkbox to the selected tab's state, or
 * disables and clears it when no tab is selected, so toggling it acts on that tab.
 */
package app.orm.ui;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class PopupMenuUpdater implements PopupMenuListener {
	
	final ClosableTabPane tabs;
	
	PopupMenuUpdater(ClosableTabPane tabs) {
		this.tabs = tabs;
	}
	
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		PinnableTab tab = (PinnableTab) tabs.getSelectedComponent();
		if (tab != null) {
			tabs.pinnedItem.setEnabled(true);
			tabs.pinnedItem.setSelected(tab.isPinned());
		}
		else {
			tabs.pinnedItem.setEnabled(false);
			tabs.pinnedItem.setSelected(false);
		}
	}
	
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {}
	
	public void popupMenuCanceled(PopupMenuEvent e) {}
}
