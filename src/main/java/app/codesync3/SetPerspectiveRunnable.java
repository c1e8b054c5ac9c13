/*
 * Switches a given workbench page to a given perspective when run, letting PerspectiveHelper hand
 * the switch to JobRunner.
 */
package app.codesync3;

import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbenchPage;

class SetPerspectiveRunnable implements Runnable {
	final IWorkbenchPage page;
	final IPerspectiveDescriptor desc;

	SetPerspectiveRunnable(IWorkbenchPage page, IPerspectiveDescriptor desc) {
		this.page = page;
		this.desc = desc;
	}

	public void run() {
		page.setPerspective(desc);
	}
}
