package app.listener2;

import com.vp.vpsde.ec.VPSDEECLogger;
import com.vp.vpsde.ec.VPSDEECPlugin;

import org.eclipse.core.resources.IProject;

import app.diagram.editor.AbstractDiagramEditor;

class DelayedActivatorThread extends Thread {
	
	private final long delayMillis;
	private final DelayedActivator owner;

	DelayedActivatorThread(DelayedActivator owner, long delayMillis) {
		this.owner = owner;
		this.delayMillis =  delayMillis;
	}

	@Override
	public void run() {
		try {
			sleep(delayMillis);
			AbstractDiagramEditor part = owner.getPart();
			// The part is read after the sleep, so the most recent schedule wins. Nothing happens
			// if the user has moved to another editor.
			if (VPSDEECPlugin.getWorkbenchWindow().getActivePage().getActiveEditor() == part) {
				if(!VPSDEECPlugin.getDefault().isProjectLoading()){
					IProject project = part.getProject();
					// The project is opened only when it is not already current, it exists, and
					// the plugin is ready. This avoids reopening the current project.
					if (project.exists() && VPSDEECPlugin.getDefault().isReady() && !project.equals(VPSDEECPlugin.getDefault().getProjectManager().getCurrentProject())) {
						VPSDEECPlugin.getDefault().openProject(project, null);						
					}					
				}
			} 

		} catch (Throwable t) {
			VPSDEECLogger.logException(t);
		} finally {
			// Clearing the reference lets the next schedule create a fresh thread, because a
			// Thread cannot be started twice. Failures are logged, and the reference is still
			// reset.
			owner.setThread(null);
		}
	}
}
