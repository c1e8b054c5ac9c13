/*
 * Runnable that hands one refresh result to the owning refresh thread's handler; RefreshThread
 * posts it to the Swing event thread.
 */
package app.teamwork3;

import com.vp.task.model.TWKTaskManagerRefreshResult;

class RefreshResultTask implements Runnable {
	final RefreshThread owner;
	final TWKTaskManagerRefreshResult result;

	RefreshResultTask(RefreshThread owner, TWKTaskManagerRefreshResult result) {
		this.owner = owner;
		this.result = result;
	}

	public void run() {
		owner.refreshHandler.handleRefreshResult(result);
	}
}
