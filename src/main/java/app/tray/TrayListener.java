package app.tray;

import v.nativeevents.EventListener2;
import v.nativeevents.NativeEventSource;

/**
 * On the first native event it restores the window and fully tears down the tray icon state.
 */
class TrayListener implements EventListener2{
	private final TrayIcon icon;

	TrayListener(final TrayIcon icon){
		this.icon=icon;
	}
	// Restores the hidden window and removes the tray icon.
	public void handle(NativeEventSource source) {
		// Throws NullPointerException if no tray window is stored when the event arrives.
		TrayIcon.getTrayWindow().setVisible(true);
		// Clearing the field lets showTrayIcon accept a new window.
		TrayIcon.setTrayWindow(null);
		icon.clearIcons();
		// Unregisters itself so it never handles more than one event per registration.
		icon.removeListener(TrayIcon.getListener(icon));
	}
}
