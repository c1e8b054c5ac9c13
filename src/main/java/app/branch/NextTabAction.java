/*
 * Action that moves the owner's tab selection forward, wrapping from the last tab to the first and
 * passing over disabled tabs.
 */
package app.branch;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NextTabAction extends AbstractAction {

	final TeamworkPanel owner;

	NextTabAction(TeamworkPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
		int idx = owner.tabs.getSelectedIndex();
		selectNext(idx, idx);
	}

	// skips disabled tabs, stopping once back at the starting tab
	private void selectNext(int cur, int orig) {
		// With 4 tabs, index 3 wraps to 0.
		cur = (cur < owner.tabs.getTabCount() - 1) ? cur + 1 : 0;
		if (owner.tabs.isEnabledAt(cur)) {
			owner.tabs.setSelectedIndex(cur);
		} else if (cur != orig) {
			selectNext(cur, orig);
		}
	}
}
