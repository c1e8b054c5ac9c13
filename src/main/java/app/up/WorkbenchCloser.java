/*
 * Closes the whole workbench when run; the updater is only held.
 */
package app.up;

import org.eclipse.ui.PlatformUI;

class WorkbenchCloser implements Runnable {
	final IntegrationUpdater updater;
	WorkbenchCloser(IntegrationUpdater option) {
		updater = option;
	}

	public void run() {
		PlatformUI.getWorkbench().close();
	}

}
