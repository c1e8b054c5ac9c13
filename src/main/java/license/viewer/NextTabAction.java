/*
 * Moves the tab selection forward, wrapping from the last tab to the first.
 */
package license.viewer;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.util.Logger;

class NextTabAction extends AbstractAction {
	final LicenseViewerPanel2 frame;

	NextTabAction(final LicenseViewerPanel2 mainFrame) {
		this.frame = mainFrame;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		try {
			final int count = frame.tabs.getTabCount();
			final int index = frame.tabs.getSelectedIndex();

			// With three tabs, index 2 wraps to 0; with no selection (-1) the first tab is chosen.
			if (index < (count - 1)) {
				frame.tabs.setSelectedIndex(index + 1);
			} else {
				frame.tabs.setSelectedIndex(0);
			}
		} catch (final Exception ex) {
			Logger.logException(ex);
		}
	}
}
