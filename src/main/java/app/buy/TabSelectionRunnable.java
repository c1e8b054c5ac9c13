/*
 * Loads the diff for the chosen tab after the tab change; if loading fails, the tab goes back to
 * the last successfully loaded revision.
 */
package app.buy;

import javax.swing.event.ChangeEvent;

class TabSelectionRunnable implements Runnable {
	final int tabIndex;

	final ChangeEvent event;

	final TabChangeListener listener;

	TabSelectionRunnable(TabChangeListener listener, int tabIndex, ChangeEvent event) {
		this.listener = listener;
		this.tabIndex = tabIndex;
		this.event = event;
	}

	public void run() {
		if (!this.listener.owner.owner.loadDiff(tabIndex)) {
			// Suppression keeps the reset from firing the listener again, and finally clears it
			// even if setting the selection throws.
			this.listener.suppressed = true;
			try {
				((app.tabs.TabbedPane) this.event.getSource())
						.setSelectedIndex(this.listener.owner.owner.currentRevision);
			} finally {
				this.listener.suppressed = false;
			}
		}
	}
}
