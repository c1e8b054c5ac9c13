package app.about;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Window listener that refreshes the dump path on focus gain.
 */
final class FocusRefreshAdapter extends WindowAdapter {
	final AboutPanel panel;

	FocusRefreshAdapter(AboutPanel panel) {
		this.panel = panel;
	}

	@Override
	public void windowGainedFocus(WindowEvent e) {
		// Refresh the dump memory utility path when the window regains focus
		if (panel.gcPanel == null) {
			// The tab may have no dump panel.
			return;
		}
		panel.gcPanel.refreshPath();
	}

}
