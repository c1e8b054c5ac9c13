/*
 * Base for the relocate dialogs: subclasses supply the content, the target item and the tree
 * filter, and this class moves the selected item to that target through the project files model.
 * OK runs onRelocate, which reports failures and keeps the dialog open; Cancel runs onConfirm,
 * which closes with result 2.
 */
package app.branch;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.SwingUtilities;

import app.i18n.LanguageManager;
import app.dialog.Dialogs;
import app.teamwork2.RevisionFilter;
import app.vcs.model.BaseItem;
import app.vcs.model.RemoteItem;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;

public abstract class RelocateDialog extends RelocateDialogBase {

	/**
	 * context and selected are set before initUi, because subclass createContent and the tree
	 * adapter read them during construction.
	 */
	public RelocateDialog(ProjectContext context, RemoteItem selected) {
		this.context = context;
		this.selected = selected;
		initUi();
		DialogUtils.setupDialog(this, 400, 400, "Relocate");
	}

	protected void onConfirm() {
		setResult(2);
		close();
	}

	/**
	 * Sets result 0 and closes only after a successful relocation; otherwise an error has already
	 * been shown and the dialog stays open.
	 */
	protected void onRelocate() {
		if (relocate()) {
			setResult(0);
			close();
		}
	}

	private boolean relocate() {
		boolean replaced = false;
		RemoteItem target = getTarget();
		if (target != null) {
			ProjectFiles model = new ProjectFiles(context);
			BaseItem result = model.relocateItem(selected, target);
			if (result != null && result.isSuccess()) {
				replaced = true;
			} else {
				LanguageManager ln = LanguageManager.getInstance();
				String message = null;
				if (result != null) {
					message = result.getErrorMessage();
				}
				// An empty or missing error text falls back to the generic failure message.
				if (message == null || message.equals("")) { //$NON-NLS-1$
					message = ln.translate("Relocate fail."); //$NON-NLS-1$
				}
				showError(message);
			}
		}
		return replaced;
	}

	protected void showError(String msg) {
		LanguageManager ln = LanguageManager.getInstance();
		// Uses the root window as parent; message type 0 is JOptionPane.ERROR_MESSAGE.
		Dialogs.showMessage(
				SwingUtilities.getRoot(this),
				msg,
				ln.translate("Error"), //$NON-NLS-1$
				0);
	}
	
	protected abstract RemoteItem getTarget();

	private void initUi() {
		this.setLayout(new BorderLayout());
		this.add(createContent(), BorderLayout.CENTER);
		this.add(createButtons(), BorderLayout.SOUTH);
	}

	protected abstract Component createContent();
	
	private Component createButtons() {
		RelocateAction okAction = new RelocateAction(this);
		CancelAction cancelAction = new CancelAction(this);
		return DialogUtils.createOkCancelPanel(this, okAction, cancelAction);
	}

	protected abstract RevisionFilter createFilter();
	
	protected final ProjectContext context;
	protected final RemoteItem selected;
}
