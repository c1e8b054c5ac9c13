package app.transaction;

import app.project.Project2;

/**
 * Whether changes made to a model are grouped into transactions on their own: a job that changes
 * the model outside an editor (an import) switches the automatic management on while it runs and
 * off for its project when it ends.
 */
public class TransactionManager {

	private static boolean automatic;

	/** One project's transaction state: whether its changes are recorded, held back, or being committed. */
	private boolean active;
	private boolean suspended;
	private boolean committing;

	/** The transaction state of one project (Project2.getTransactionManager). */
	public TransactionManager() {
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/** A suspended project records no transaction while a teamwork update applies its changes. */
	public boolean isSuspended() {
		return suspended;
	}

	public void setSuspended(boolean suspended) {
		this.suspended = suspended;
	}

	public boolean isCommitting() {
		return committing;
	}

	public void setCommitting(boolean committing) {
		this.committing = committing;
	}

	public static synchronized void enableAutomaticTransactionManagement() {
		automatic = true;
	}

	public static synchronized void disableAutomaticTransactionManagement(Project2 project) {
		automatic = false;
	}
}
