package app.ui.eclipse;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

import app.config2.ProductEnvironment;
import app.eclipse.integration.ErrorLog;

/**
 * Runnable task, so that it can operate nicely inside the internal thread of
 * the Display manager.
 * 
 */
class ProjectChooserRunnable implements Runnable {

	/**
	 * Our parent shell.
	 */
	final Shell shell;

	final String[] projects;

	final ProjectSelector owner;

	/**
	 * Constructor.
	 * 
	 * @param selector
	 *            Owning project selector.
	 * @param parent
	 *            Parent shell.
	 * @param projectLists
	 *            Project names to choose from.
	 */
	ProjectChooserRunnable(ProjectSelector selector, Shell parent,
			String[] projectLists) {
		owner = selector;
		shell = parent;
		projects = projectLists;
	}

	/**
	 * Actual methods that does the contents inside the Display internal/main
	 * thread.
	 */
	public void run() {
		try {
			MessageDialog dialog = new ProjectSelectDialog(this,
					shell,
					ProductEnvironment.getEditionLabel()
							+ " Project",
					null, // accept the default window icon
					"Please select a project to open in "
							+ ProductEnvironment.getProductDisplayName()
							+ ".\n", MessageDialog.QUESTION, new String[] {
							"OK", "Cancel" }, 0); // OK is
			// the default
			dialog.open(); // dialog is modal, wait here
		} catch (Exception e) {
			ErrorLog.log("1" + e);
		}

	}

}
