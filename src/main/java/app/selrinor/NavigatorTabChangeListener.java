/*
 * Enables the Generate drop-down only while the selected navigator tab is a WorkspaceView or a
 * Marker.
 */
package app.selrinor;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import app.main.Marker;
import app.main.WorkspaceView;

class NavigatorTabChangeListener implements ChangeListener {

	final SqlEditorToolBarFrame config;

	NavigatorTabChangeListener(SqlEditorToolBarFrame config) {
		this.config = config;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		JTabbedPane source = (JTabbedPane) e.getSource();
		// The cast assumes the event comes from a JTabbedPane; with no tab selected,
		// getSelectedComponent is null, both checks fail and the button is disabled.
		if (source.getSelectedComponent() instanceof WorkspaceView || source.getSelectedComponent() instanceof Marker) {
			config.generateButton.setEnabled(true);
		}else{
			config.generateButton.setEnabled(false);
		}
	}

}
