/*
 * Runnable that passes the server's error message to the owning refresh thread's handler as an
 * invalid-session notice.
 */
package app.teamwork3;

class RefreshErrorTask implements Runnable {
	final RefreshThread owner;
	final ServerResponseException error;

	RefreshErrorTask(RefreshThread owner, ServerResponseException error) {
		this.owner = owner;
		this.error = error;
	}

	public void run() {
		owner.refreshHandler.handleSessionInvalid(error.getMessage());
	}
}
