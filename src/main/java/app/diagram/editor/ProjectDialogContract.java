package app.diagram.editor;

import com.vp.vpsde.ec.VPSDEECPlugin;

/**
 * Runs after a view was closed: the views of the same kind left in the active window refresh, so
 * that one of them takes over the content the closed view showed.
 */
class ProjectDialogContract implements Runnable {
	final ModelElement2 owner;

	ProjectDialogContract(ModelElement2 view) {
		this.owner = view;
	}

	public void run() {
		ModelElement2[] views = owner.getInstances();
		if (views != null) {
			for (int i = 0; i < views.length; i++) {
				if (views[i].getSite().getWorkbenchWindow() == VPSDEECPlugin.getActiveWorkbenchWindow()) {
					views[i].refresh();
					break;
				}
			}
		}
	}
}
