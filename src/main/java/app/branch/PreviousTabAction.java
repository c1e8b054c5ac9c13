/*
 * Action that moves the owner's tab selection backward, wrapping from the first tab to the last
 * and passing over disabled tabs.
 */
package app.branch;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PreviousTabAction extends AbstractAction {

	final TeamworkPanel owner;

	PreviousTabAction(TeamworkPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
		int idx = owner.tabs.getSelectedIndex();
		selectPrevious(idx, idx);
	}

	// skips disabled tabs, stopping once back at the starting tab
	private void selectPrevious(int cur, int orig) {
		// With 4 tabs, index 0 wraps to 3.
		cur = (cur > 0) ? cur - 1 : owner.tabs.getTabCount() - 1;
		if (owner.tabs.isEnabledAt(cur)) {
			owner.tabs.setSelectedIndex(cur);
		} else if (cur != orig) {
			selectPrevious(cur, orig);
		}
	}
}
