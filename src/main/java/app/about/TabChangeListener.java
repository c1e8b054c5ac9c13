/*
 * Builds the dump memory panel lazily: each time the utilities tab becomes selected, activate is
 * called, and it builds the widgets only the first time. A null gcPanel is skipped.
 */
package app.about;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener implements ChangeListener {
	final AboutPanel panel;
	
	TabChangeListener(AboutPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void stateChanged(ChangeEvent e) {
		if (panel.utilitiesPanel == panel.tabbedPane.getSelectedComponent()) {
			if (panel.gcPanel != null) {
				panel.gcPanel.activate();
			}
		}
	}
}
