package app.ui.actions;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;

import app.i18n.LanguageManager;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;

/**
 * Shows the update progress dialog.
 */
public class UpdateProgressDialog {

	/**
	 * Stays null until showInProgressDialog runs; if setFinished runs before that, the flag is set
	 * and nothing is closed.
	 */
	private BaseDialog2 dialog;
	private boolean finished;

	public UpdateProgressDialog() {}

	/**
	 * Shows the dialog.
	 */
	public void showInProgressDialog(final Component parent) {
		final JLabel content = new JLabel("Update is in process. Please finish it first.");
		final BaseDialog2 progressDialog = new NonClosableDialog(this);
		progressDialog.setTitle(LanguageManager.getInstance().translate("Automatic Update"));
		progressDialog.setLayout(new BorderLayout());
		progressDialog.add(content);
		progressDialog.setResizable(false);
		dialog = progressDialog;

		final DialogWindow dialogWindow = DialogWindow.create(parent, true, 4);
		dialogWindow.setContent(progressDialog);
		dialogWindow.setSize(400, 100);
		// Modal, so this blocks until setFinished closes the dialog.
		dialogWindow.show();
	}

	/**
	 * Sets the finished state, and close the dialog.
	 * @param finished   true for finished, false for unfinished.
	 */
	public synchronized void setFinished(final boolean finished) {
		this.finished = finished;
		if (dialog != null) {
			dialog.close();
		}
	}

	/**
	 * @return true for finished, false for unfinished.
	 */
	public boolean isFinished() {
		return finished;
	}
}
