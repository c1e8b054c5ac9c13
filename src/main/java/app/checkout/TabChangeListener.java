/*
 * Change listener on the panel's tabbed pane: only when the selected component is cardPanel, by
 * identity, does it call showSelectedDetails with true.
 */
package app.checkout;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener implements ChangeListener {
	final TeamworkPanel owner;

	TabChangeListener(TeamworkPanel teamworkPanel) {
		this.owner = teamworkPanel;
	}

	public void stateChanged(ChangeEvent ev) {
		if(this.owner.tabbedPane.getSelectedComponent()==this.owner.cardPanel){
			this.owner.showSelectedDetails(true);
		}
	}
}
