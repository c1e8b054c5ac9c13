/*
 * Attaches the monitor's DirtyEditorListener to a part when it is first activated and detaches it
 * when the part closes, with the monitor's pendingParts recording which parts carry it. Every
 * other part event is ignored.
 */
package app.source;

import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartReference;

class PartListener implements IPartListener2 {

	final JavaChangeMonitor monitor;

	PartListener(JavaChangeMonitor monitor) {
		this.monitor = monitor;
	}

	public void partActivated(IWorkbenchPartReference partRef) {
		IWorkbenchPart part = partRef.getPart(false);
		// Activation repeats each time a part gains focus, so the pendingParts check stops the
		// listener from being added again.
		if (!monitor.pendingParts.contains(part)) {
			part.addPropertyListener(monitor.partListener);
			monitor.pendingParts.add(part);
		}
	}

	public void partBroughtToTop(IWorkbenchPartReference partRef) {
	}

	public void partClosed(IWorkbenchPartReference partRef) {
		IWorkbenchPart part = partRef.getPart(false);
		if (monitor.pendingParts.contains(part)) {
			part.removePropertyListener(monitor.partListener);
			monitor.pendingParts.remove(part);
		}
	}

	public void partDeactivated(IWorkbenchPartReference partRef) {
	}

	public void partOpened(IWorkbenchPartReference partRef) {
	}

	public void partHidden(IWorkbenchPartReference partRef) {
	}

	public void partVisible(IWorkbenchPartReference partRef) {
	}

	public void partInputChanged(IWorkbenchPartReference partRef) {
	}

}
