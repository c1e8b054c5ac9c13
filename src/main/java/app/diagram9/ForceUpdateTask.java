/*
 * Runnable that ModelController.runForceUpdateCode queues on the Swing event thread. It stashes on
 * the teamwork panel, then runs the same showHistory step as UpdateCodeTask, logging start and end
 * markers around both.
 */
package app.diagram9;

import app.view.SdeApplication;
import command.NativeHandler;

class ForceUpdateTask implements Runnable {
	final ModelController owner;

	ForceUpdateTask(final ModelController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		NativeHandler.logDebug("====== Force Update code -- START ======");
		// The timer starts before stash, so the elapsed milliseconds logged at the end cover both
		// the stash and the showHistory step.
		long startTime = System.currentTimeMillis();
		SdeApplication.getInstance().getUmlController().getPanel().stash();
		NativeHandler.logDebug("====== Update Code -- START ======");
		SdeApplication.getInstance().getUmlController().getPanel().showHistory();
		NativeHandler.logDebug("====== Update Code -- END ====== : " + (System.currentTimeMillis() - startTime));
		NativeHandler.logDebug("====== Force Update code -- END ======");
	}
}
