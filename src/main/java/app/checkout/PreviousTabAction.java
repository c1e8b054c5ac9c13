package app.checkout;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Selects the panel's previous tab, before the first the last. */
class PreviousTabAction extends AbstractAction {
	final TeamworkPanel owner;

	PreviousTabAction(TeamworkPanel teamworkPanel) {
		this.owner = teamworkPanel;
	}

	public void actionPerformed(ActionEvent ev) {
		int count = this.owner.tabbedPane == null ? 0 : this.owner.tabbedPane.getTabCount();
		if(count > 0) {
			this.owner.tabbedPane.setSelectedIndex((this.owner.tabbedPane.getSelectedIndex() + count - 1) % count);
		}
	}
}
