/*
 * Reacts to tab changes in the remote revision panel, using the tab index directly as the revision
 * number; if it differs from the current revision, it refreshes the remote table and queues a diff
 * load.
 */
package app.buy;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/*
 * Lazy loading handler for revisions tab panels
 */
class TabChangeListener implements ChangeListener {

	/**
	 * True while a failed load resets the tab, so that programmatic change is ignored.
	 */
	boolean suppressed = false;
	
	final RemoteComparePane owner;

	TabChangeListener(RemoteComparePane owner) {
		this.owner = owner;
	}

	public void stateChanged(ChangeEvent e) {
		if (suppressed) {
			return;
		}		
		int rev=0;
		app.tabs.TabbedPane source = (app.tabs.TabbedPane)e.getSource();
		rev = source.getModel().getSelectedIndex();
		if (owner.owner.currentRevision != rev) {
			owner.refreshItems();
			SwingUtilities.invokeLater(new TabSelectionRunnable(this, rev, e));
		}
	}
}
