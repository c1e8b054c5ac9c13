package app.checkout;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Selects the panel's next tab, after the last the first. */
class NextTabAction extends AbstractAction {
	final TeamworkPanel owner;

	NextTabAction(TeamworkPanel teamworkPanel) {
		this.owner = teamworkPanel;
	}

	public void actionPerformed(ActionEvent ev) {
		int count = this.owner.tabbedPane == null ? 0 : this.owner.tabbedPane.getTabCount();
		if(count > 0) {
			this.owner.tabbedPane.setSelectedIndex((this.owner.tabbedPane.getSelectedIndex() + 1) % count);
		}
	}
}
