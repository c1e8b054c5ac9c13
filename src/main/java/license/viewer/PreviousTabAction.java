/*
 * Moves the tab selection backward, wrapping from the first tab to the last.
 */
package license.viewer;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.util.Logger;

class PreviousTabAction extends AbstractAction {
	final LicenseViewerPanel2 frame;

	PreviousTabAction(final LicenseViewerPanel2 mainFrame) {
		this.frame = mainFrame;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		try {
			final int count = frame.tabs.getTabCount();
			final int index = frame.tabs.getSelectedIndex();

			// With three tabs, index 0 wraps to 2, and no selection (-1) also selects the last
			// tab.
			if (index > 0) {
				frame.tabs.setSelectedIndex(index - 1);
			} else {
				frame.tabs.setSelectedIndex(count - 1);
			}
		} catch (final Exception ex) {
			Logger.logException(ex);
		}

	}
}
