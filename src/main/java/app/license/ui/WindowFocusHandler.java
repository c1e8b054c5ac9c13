package app.license.ui;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/**
 * Acts only once: the first time the dialog gains focus, the handler unregisters itself and calls
 * onShow on the dialog's current page. Losing focus does nothing, and later focus gains no longer
 * reach it.
 */
class WindowFocusHandler implements WindowFocusListener {
	
	final LicenseDialog dialog;

	WindowFocusHandler(LicenseDialog dialog) {
		
		this.dialog = dialog;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.WindowFocusListener#windowLostFocus(java.awt.event.WindowEvent)
	 */
	public void windowLostFocus(WindowEvent e) {
		
	}

	/* (non-Javadoc)
	 * @see java.awt.event.WindowFocusListener#windowGainedFocus(java.awt.event.WindowEvent)
	 */
	public void windowGainedFocus(WindowEvent e) {
		
		dialog.removeWindowFocusListener(this);
		dialog.currentPage.onShow();
	}
}
