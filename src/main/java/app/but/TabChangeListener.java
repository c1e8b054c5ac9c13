/*
 * On each tab selection change, asks the debug frame to build the newly selected tab, which
 * happens only while that panel is empty.
 */
package app.but;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener implements ChangeListener {
	final DebugFrame frame;

	TabChangeListener(DebugFrame frame) {
		this.frame = frame;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		this.frame.refreshActiveTab();
	}
}
