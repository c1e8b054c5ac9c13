/*
 * Closes the frame's license key panel when the user closes the standalone manager frame window.
 */
package license.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FrameCloseListener extends WindowAdapter {
	final LicenseManagerFrame frame;

	FrameCloseListener(LicenseManagerFrame frame) {
		this.frame = frame;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		frame.contentPanel.close();
	}
}
