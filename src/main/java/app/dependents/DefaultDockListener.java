package app.dependents;

import com.jidesoft.docking.DockingManager;

/**
 * The base of the workbench implementations: it follows the docking manager of the main window
 * that it is attached to.
 */
public abstract class DefaultDockListener implements WorkbenchView {

	private DockingManager dockingManager;

	/** Attaches the workbench to the main window's docking manager. */
	public void attach(DockingManager manager) {
		dockingManager = manager;
	}

	public DockingManager getDockingManager() {
		return dockingManager;
	}
}
