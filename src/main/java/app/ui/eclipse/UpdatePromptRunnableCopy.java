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
class UpdatePromptRunnableCopy implements Runnable {

	/**
	 * Our parent shell.
	 */
	final Shell shell;

	final UpdatePrompt owner;

	/**
	 * Constructor.
	 * 
	 * @param parent
	 *            Owning update prompt.
	 * @param parentShell
	 *            Parent shell.
	 */
	UpdatePromptRunnableCopy(UpdatePrompt parent, Shell parentShell) {
		owner = parent;
		shell = parentShell;
	}

	/**
	 * Actual methods that does the contents inside the Display internal/main
	 * thread.
	 */
	public void run() {
		try {
			// default answer is No
			UpdatePrompt.answer = 2;

			MessageDialog dialog = new UpdatePromptCopyDialog(
					this,
					shell,
					"Acme Modeler Project",
					null, // accept the default window icon
					"File(s) is updated. Do you want to update it to "
							+ ProductEnvironment.getProductDisplayName() + "?",
					MessageDialog.QUESTION,
					new String[] { "Yes", "Yes to all", "No", "No to all" }, 0); // yes
																				// is
																				// the
																				// default
			dialog.open(); // dialog is modal, wait here
		} catch (Exception e) {
			ErrorLog.log(e);
		}
	}

}
