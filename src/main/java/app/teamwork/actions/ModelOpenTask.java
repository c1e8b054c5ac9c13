/*
 * Runnable that, when run, first completes the open on the plugin's session and then marks the
 * plugin as started.
 */
package app.teamwork.actions;

import app.diagram.file.SyncPlugin;

class ModelOpenTask implements Runnable
{
	final SyncPlugin session;
	final OpenModelAction action;
	ModelOpenTask(final OpenModelAction action, final SyncPlugin session) {
		this.action = action;
		this.session = session;
	}
	
	
	/**
	 * completeOpen runs before markStarted, so the plugin is flagged only after the open step
	 * returns.
	 */
	public void run() {
		this.session.getSession().completeOpen();
		this.session.markStarted();
	}
}
