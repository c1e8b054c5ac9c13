/*
 * Runnable queued by ModelController.runUpdateCode. On the Swing event thread it calls the
 * teamwork panel's showHistory and logs how many milliseconds that took.
 */
package app.diagram9;

import app.view.SdeApplication;
import command.NativeHandler;

class UpdateCodeTask implements Runnable {
	final ModelController owner;

	UpdateCodeTask(final ModelController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		long startTime = System.currentTimeMillis();
		NativeHandler.logDebug("====== Update Code -- START ======");
		SdeApplication.getInstance().getUmlController().getPanel().showHistory();
		NativeHandler.logDebug("====== Update Code -- END ====== : " + (System.currentTimeMillis() - startTime));
	}
}
