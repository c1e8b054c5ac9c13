package app.teamwork2;

import app.vcs.model.ItemContext;
import app.vcs.model.RemoteItem;
import app.util.Logger;

/**
 * Worker body for CommitController. It runs doCommit and hands the result to the controller, or
 * releases it if the user has already cancelled.
 */
class CommitRunnable implements Runnable {
	final RemoteItem file;
	final CommitController controller;

	CommitRunnable(CommitController controller, RemoteItem file) {
		this.controller = controller;
		this.file = file;
	}

	public void run() {
		try {
			Logger.debug(" --- Thread commit START");
			ItemContext result = controller.doCommit(this.file);
			if (!controller.forced) {
				controller.commitResult = result;
			} else {
				if (result != null)
					result.release();
			}

			controller.done = true;
		} catch (Exception ex) {
			Logger.debug(ex);
		}
		Logger.debug("--- Thread commit END ");
		// done is set again after the catch, so the waiting loops stop even when doCommit throws.
		controller.done = true;
	}

}
