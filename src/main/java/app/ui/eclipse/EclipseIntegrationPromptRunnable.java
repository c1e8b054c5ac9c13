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
class EclipseIntegrationPromptRunnable implements Runnable {

	/**
	 * Our parent shell.
	 */
	final Shell shell; 
	
	final EclipseIntegration owner;
	/**
	 * Constructor.
	 * 
	 * @param parent
	 *            Owning integration prompt.
	 * @param parentShell
	 *            Parent shell.
	 */
	EclipseIntegrationPromptRunnable(EclipseIntegration parent, Shell parentShell) {
		this.owner = parent;
		shell = parentShell;
	}

	/**
	 * Actual methods that does the contents inside the Display internal/main
	 * thread.
	 */
	public void run() {
		try {
			MessageDialog dialog = new EclipseIntegrationDialog(
					this,
					shell, 
					ProductEnvironment.getEditionLabel()+" Eclipse Integration",
					null, // accept the default window icon
					"Your " + ProductEnvironment.getProductDisplayName()
							+ " Eclipse Integration is outdated.\nDo you want to update it?",
					MessageDialog.QUESTION, new String[] { "Yes", "No",
							"Remind me later" }, 0);
			// Returns after the button handler has stored the answer.
			dialog.open(); // dialog is modal, wait here
		} catch (Exception e) {
			ErrorLog.log("1" + e);
		}
	}

}
