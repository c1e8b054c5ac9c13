/*
 * Runnable queued on the SWT display thread by EclipseSync; it creates the debug window on first
 * use, then shows it.
 */
package app.eclipse.sync;

import app.monitor.DebugWindow;

class ShowWindowTask implements Runnable {

	final EclipseSync eclipseSync;

	ShowWindowTask(EclipseSync eclipseSync) {
		this.eclipseSync = eclipseSync;
	}

	public void run() {
		if (DebugWindow.frame == null) DebugWindow.showWindow();
		DebugWindow.frame.show();
	}

}
