package app.buy;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Copies the selected tab of other into tabs on each change. OverlayEntry registers it on the
 * right panel, and setting the index a panel already has fires no further change.
 */
class RightTabSyncListener implements ChangeListener{


	final OverlayEntry owner;
	final DiffSummaryPanel tabs;
	final DiffSummaryPanel other;

	RightTabSyncListener(OverlayEntry owner, DiffSummaryPanel tabs, DiffSummaryPanel other){
		this.owner = owner;
		this.tabs = tabs;
		this.other = other;
	}

	public void stateChanged(ChangeEvent evt){
		tabs.selectTab(other.selectedTab());
	}
}
