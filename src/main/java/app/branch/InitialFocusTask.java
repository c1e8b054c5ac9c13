/*
 * Gives focus to the folder field when default-folder is checked, otherwise to the name field.
 */
package app.branch;

class InitialFocusTask implements Runnable {

	final BranchTagDialog owner;

	InitialFocusTask(BranchTagDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public void run() {
		if (owner.defaultFolderBox.isSelected()) {
			owner.folderField.requestFocus();
		} else {
			owner.nameField.requestFocus();
		}
	}
}
