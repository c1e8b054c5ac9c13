/*
 * Focuses the folder name field when the default-folder box is selected, otherwise the target
 * field; queued with invokeLater by the dialog's constructor.
 */
package teamwork.ui;

class InitialFocusTask implements Runnable {

	final BranchDialogBase dialog;

	InitialFocusTask(BranchDialogBase dialog) {
		super();
		this.dialog = dialog;
	}

	public void run() {
		if(dialog.defaultFolderBox.isSelected())
			dialog.folderField.requestFocus();
		else
			dialog.targetField.requestFocus();
	}

}
