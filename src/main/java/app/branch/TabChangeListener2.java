/*
 * Change listener that calls updateRevisionsTab with true whenever the tab selection lands on the
 * revision cards component; a change to any other tab is ignored.
 */
package app.branch;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener2 implements ChangeListener {

	final TeamworkPanel owner;

	TabChangeListener2(TeamworkPanel panel) {
		owner = panel;
	}

	public void stateChanged(ChangeEvent e) {
		if (owner.tabs.getSelectedComponent() == owner.revisionCards) {
			owner.updateRevisionsTab(true);
		}
	}
}
