package app.transaction;

import app.project.Project2;

/**
 * Whether changes made to a model are grouped into transactions on their own: a job that changes
 * the model outside an editor (an import) switches the automatic management on while it runs and
 * off for its project when it ends.
 */
public class TransactionManager {

	private static boolean automatic;

	private TransactionManager() {
	}

	public static synchronized void enableAutomaticTransactionManagement() {
		automatic = true;
	}

	public static synchronized void disableAutomaticTransactionManagement(Project2 project) {
		automatic = false;
	}
}
