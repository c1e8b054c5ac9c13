/*
 * Runs on its own thread, started by loadCurrent, and connects to the teamwork server for the
 * given module with the panel's root window as dialog parent. It calls loadCurrent again only when
 * the returned change is non-null and source based.
 */
package app.filetree2;

import javax.swing.SwingUtilities;

import app.model8.ModuleChange;
import app.model8.VcsModule;

class ProjectLoadTask implements Runnable {
	
	final FileTreePanel this0;
	
	final VcsModule module;

	ProjectLoadTask(FileTreePanel this0, VcsModule module) {

		this.this0 = this0;
		this.module = module;
	}

	@Override
	public void run() {
		ModuleChange change = this0.teamworkManager.connectServer(module, SwingUtilities.getRoot(this0));
		if (change != null && change.isSourceBased()) {
			this0.loadCurrent();
		}
	}
}
