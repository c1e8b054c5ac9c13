/*
 * Runnable that ModelController.openModelFile queues on the Swing event thread to clear
 * TeamworkSupport's cached path.
 */
package app.diagram9;

import app.integration.TeamworkSupport;

class CloseTask implements Runnable {
	final ModelController owner;

	CloseTask(final ModelController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		TeamworkSupport.clearCachedPath();
	}

}
