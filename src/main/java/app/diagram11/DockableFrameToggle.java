/*
 * Toggles a dockable pane by name. Under the enterprise license flag, two named panes are handled
 * by marking the event dispatcher dirty; every other pane is hidden or shown through the abstract
 * frame hooks.
 */
package app.diagram11;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;

import app.events2.EventDispatcher;
import app.util3.LicenseFlags;

public abstract class DockableFrameToggle {

	protected abstract DockingManager getDockingManager();

	protected abstract void showFrame(String paneName);

	protected abstract void hideFrame(String paneName);

	protected abstract DockableFrame findFrame(String paneName);

	public void toggleFrame(String paneName) {

		if (!showBuiltinPane(paneName)) {
			DockableFrame frame = findFrame(paneName);
			// Hides only a frame that exists, is active and belongs to this toggle's docking
			// manager; any other case shows the pane.
			if (frame != null
					&& frame.isActive()
					&& (frame.getDockingManager() == getDockingManager())) {
				hideFrame(paneName);
			} else {
				showFrame(paneName);
			}
		}

	}

	/* Internal */

	private boolean showBuiltinPane(String paneName) {

		boolean result = false;

		if (LicenseFlags.isEnterpriseEnabled()) {
			if ("Documentation".equals(paneName)) {
				EventDispatcher.getInstance().markDirty2();
				result = true;
			} else if ("MessagePane".equals(paneName)) {
				EventDispatcher.getInstance().markDirty();
				result = true;
			}
		}

		return result;

	}

}
