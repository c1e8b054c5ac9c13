/*
 * Passes the delegate's Java project and the delegate itself, with the flag true, to the addObject
 * of the handler last set through setTeamwork.
 */
package app.up;

import app.model15.JavaProjectContext;

class RefreshTask implements Runnable {
	final UmlUpdateHandler owner;

	RefreshTask(UmlUpdateHandler owner) {
		this.owner = owner;
	}

	public void run() {
		UmlUpdateHandler.activeHandler.addObject( ((JavaProjectContext)PackageNames.getInstance().getDelegate()).getJavaProject(), PackageNames.getInstance().getDelegate(), true);
	}
}
